/*
 * Robolectric tests for four runtime helpers. A shared logger forwards to whichever delegate was
 * installed last. A keyframe parser reads the "k" array and fills in end frames and end values. A
 * pending call bridges a result into a Kotlin continuation. A configurable flow buffers values by
 * capacity and overflow rule and merges settings through fuse. The logger test changes a static
 * delegate and puts NullLogger back at its end, so later tests start from the same state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuntimePiecesTest {

    /**
     * Keeps only the message text; the config and ad-manager lookups return null because these
     * tests never use them.
     */
    static final class RecordingLogger extends Logger {
        final ArrayList<String> messages = new ArrayList<>();

        @Override public void log(String msg, Level level, boolean flag) { this.messages.add(msg); }

        @Override public LoggerConfig config() { return null; }

        @Override public AdManagerInfo getAdManager() { return null; }
    }

    /**
     * A flow that sends 1 to 5 into its channel. create lets fuse build copies of it with new
     * capacity and overflow settings.
     */
    static final class NumbersFlow extends ConfigurableFlow {
        NumbersFlow(CoroutineContextImpl context, int capacity, OverflowStrategy overflow) {
            super(context, capacity, overflow);
        }

        @Override
        public ConfigurableFlow create(CoroutineContextImpl context, int capacity, OverflowStrategy overflow) {
            return new NumbersFlow(context, capacity, overflow);
        }

        @Override
        public Object produce(ProducerHandle channel, ContinuationHandle continuation) {
            for (int i = 1; i <= 5; i++) {
                channel.send(i);
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    @Test
    public void delegatingLoggerForwardsToTheLastInstalledLogger() {
        // This message is sent before either recorder is installed, so neither recorder may
        // receive it.
        DelegatingLogger.DEFAULT.log("dropped", Level.INFO, true);
        RecordingLogger first = new RecordingLogger();
        RecordingLogger last = new RecordingLogger();
        DelegatingLogger.DEFAULT.delegate.set(first);
        // Setting the delegate twice replaces the first recorder, so only the last one receives
        // the next message.
        DelegatingLogger.DEFAULT.delegate.set(last);
        DelegatingLogger.DEFAULT.log("kept", Level.WARNING, false);
        assertEquals(Collections.singletonList("kept"), last.messages);
        assertEquals(0, first.messages.size());
        // DEFAULT is static, so the neutral logger is put back to stop other tests writing into
        // this recorder.
        DelegatingLogger.DEFAULT.delegate.set(NullLogger.INSTANCE);
    }

    @Test
    public void keyframesAreParsedFromKAndGetTheirEndFrames() {
        // Reads a one-element array and multiplies it by the scale, so [2] with scale 2 becomes 4.
        ValueParser numbers = (reader, scale) -> {
            reader.beginArray();
            float value = (float) reader.nextDouble() * scale;
            reader.endArray();
            return value;
        };
        LottieLogger logger = new LottieLogger();
        // Entries sit at t = 0, 10 and 30. The first has no "e", so its end comes from the next
        // entry: end frame 10 and end value 2 × 2 = 4. The second has "e":[3], which gives 3 × 2 =
        // 6. The test expects only two keyframes back from these three entries.
        String json = "{\"a\":1,\"k\":[{\"t\":0,\"s\":[1]},{\"t\":10,\"s\":[2],\"e\":[3]},{\"t\":30,\"s\":[4]}]}";
        ArrayList frames = KeyframeParser.parseKeyframes(new JsonReader(new StringReader(json)), logger, 2f, numbers, false);
        assertEquals(2, frames.size());
        Keyframe first = (Keyframe) frames.get(0);
        assertEquals(10f, first.endFrame, 0f);
        assertEquals(4f, first.endValue);
        assertEquals(6f, ((Keyframe) frames.get(1)).endValue);
        // An object without "k" yields an empty list.
        assertEquals(0, KeyframeParser.parseKeyframes(new JsonReader(new StringReader("{\"a\":1}")), logger, 1f, numbers, false).size());
        // The reader is left on the string value of "p". The parser returns no keyframes for it
        // and records the single warning about expressions.
        JsonReader expression = new JsonReader(new StringReader("{\"p\":\"time * 2\"}"));
        expression.beginObject();
        expression.selectName(JsonPath.of("p"));
        assertEquals(0, KeyframeParser.parseKeyframes(expression, logger, 1f, numbers, false).size());
        assertEquals(Collections.singleton("Lottie doesn't support expressions."), logger.warnings);
    }

    @Test
    public void suspendedCallResumesWithTheResult() {
        ArrayList<Object> results = new ArrayList<>();
        Continuation caller = new Continuation() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }

            @Override public void resumeWith(Object result) { results.add(result); }
        };
        PendingCall call = new PendingCall();
        // await returns the COROUTINE_SUSPENDED marker and does not call the caller until resume
        // supplies a value.
        assertSame(CoroutineState.COROUTINE_SUSPENDED, call.await(caller));
        assertEquals(0, results.size());
        call.resume("done");
        assertEquals(Collections.singletonList("done"), results);
    }

    @Test
    public void flowCollectsThroughItsChannelAndFusesCapacities() {
        // Capacity 0 with SUSPEND delivers all five values. Capacity 2 with DROP_OLDEST keeps the
        // last two (4, 5), DROP_LATEST keeps the first two (1, 2), and capacity −1 keeps only the
        // newest value, 5.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), collect(new NumbersFlow(EmptyContext.INSTANCE, 0, OverflowStrategy.SUSPEND)));
        assertEquals(Arrays.asList(4, 5), collect(new NumbersFlow(EmptyContext.INSTANCE, 2, OverflowStrategy.DROP_OLDEST)));
        assertEquals(Arrays.asList(1, 2), collect(new NumbersFlow(EmptyContext.INSTANCE, 2, OverflowStrategy.DROP_LATEST)));
        assertEquals(Collections.singletonList(5), collect(new NumbersFlow(EmptyContext.INSTANCE, -1, OverflowStrategy.SUSPEND)));

        NumbersFlow flow = new NumbersFlow(EmptyContext.INSTANCE, 2, OverflowStrategy.SUSPEND);
        // Fusing with capacity −3 changes nothing, so the same instance comes back.
        assertSame(flow, flow.fuse(EmptyContext.INSTANCE, -3, OverflowStrategy.SUSPEND));
        // Under SUSPEND the capacities add, so 2 + 3 gives 5. A dropping strategy instead takes
        // the new capacity of 1 and records its own overflow rule.
        assertEquals(5, ((ConfigurableFlow) flow.fuse(EmptyContext.INSTANCE, 3, OverflowStrategy.SUSPEND)).capacity);
        ConfigurableFlow dropping = (ConfigurableFlow) flow.fuse(EmptyContext.INSTANCE, 1, OverflowStrategy.DROP_LATEST);
        assertEquals(1, dropping.capacity);
        assertSame(OverflowStrategy.DROP_LATEST, dropping.onBufferOverflow);
        // toString is the simple class name followed by the capacity.
        assertEquals("NumbersFlow[capacity=2]", flow.toString());
    }

    private static ArrayList<Object> collect(ConfigurableFlow flow) {
        ArrayList<Object> values = new ArrayList<>();
        // Each collected value is appended to the list. With a null continuation the collect call
        // must finish by returning Unit.
        assertSame(kotlin.Unit.INSTANCE, flow.collect(values::add, null));
        return values;
    }
}
