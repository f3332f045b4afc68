/*
 * Tests RatePrompt through the integer passed to its constructor, which picks its behaviour. With
 * 6 or 0, compressStackTrace shortens very deep stack traces and collapses long runs of repeated
 * frames. With 0, get returns a scheduler configuration with one entry for every event priority.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatePromptLibraryTest {
    /**
     * The frames differ only in method name, so frame equality in the asserts comes down to that
     * name.
     */
    private static StackTraceElement frame(String method) {
        return new StackTraceElement("C", method, "C.java", 1);
    }

    @Test
    public void deepTraceKeepsItsFirstAndLast512Frames() {
        StackTraceElement[] trace = new StackTraceElement[2000];
        for (int i = 0; i < trace.length; i++) {
            trace[i] = frame("m" + i);
        }
        // A 2000-frame trace is cut to 1024 frames. The first 512 are kept, then the last 512,
        // which start at index 2000 − 512 = 1488.
        StackTraceElement[] trimmed = new RatePrompt(6).compressStackTrace(trace);
        assertEquals(1024, trimmed.length);
        assertArrayEquals(Arrays.copyOfRange(trace, 0, 512), Arrays.copyOfRange(trimmed, 0, 512));
        assertArrayEquals(Arrays.copyOfRange(trace, 1488, 2000), Arrays.copyOfRange(trimmed, 512, 1024));
        StackTraceElement[] shallow = Arrays.copyOf(trace, 1024);
        // A trace of exactly 1024 frames comes back as the same array instance, so nothing is
        // copied at that length.
        assertSame(shallow, new RatePrompt(6).compressStackTrace(shallow));
    }

    @Test
    public void repeatedRunsCollapseToTen() {
        // Twenty "a","b" pairs plus "c" make 41 frames. Ten repetitions of the pair are kept,
        // which gives 20 frames plus "c" = 21. Index 19 is therefore the tenth "b" and index 20 is
        // "c".
        ArrayList<StackTraceElement> trace = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            trace.add(frame("a"));
            trace.add(frame("b"));
        }
        trace.add(frame("c"));
        StackTraceElement[] trimmed = new RatePrompt(0).compressStackTrace(trace.toArray(new StackTraceElement[0]));
        assertEquals(21, trimmed.length);
        assertEquals(frame("b"), trimmed[19]);
        assertEquals(frame("c"), trimmed[20]);
    }

    @Test
    public void schedulerConfigCoversEveryPriority() {
        // Casting to SchedulerConfigImpl exposes the per-priority map the asserts read.
        SchedulerConfigImpl config = (SchedulerConfigImpl) new RatePrompt(0).get();
        assertEquals(EventPriority.values().length, config.configs.size());
        SchedulerConfigValue normal = config.configs.get(EventPriority.DEFAULT);
        // Times are in milliseconds: 30000 is 30 seconds and 86400000 is 24 hours. The very-low
        // priority waits a full day and also requires the device to be idle.
        assertEquals(30000L, normal.delta);
        assertEquals(86400000L, normal.maxAllowedDelay);
        assertEquals(1000L, config.configs.get(EventPriority.HIGHEST).delta);
        SchedulerConfigValue veryLow = config.configs.get(EventPriority.VERY_LOW);
        assertEquals(86400000L, veryLow.delta);
        assertEquals(Collections.singleton(SchedulerFlag.DEVICE_IDLE), veryLow.flags);
    }
}
