/*
 * Runs DeferredTask by hand against its two kinds of target seen here. An activity-result registry
 * delivers a result to a registered callback, or else keeps it as pending. A listener notifier
 * tells only registrations that have not been released.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Instrumentation;
import android.content.IntentSender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeferredTaskLibraryTest {

    @Test
    public void activityResultReachesItsCallbackOrWaitsForOne() {
        ComponentResultRegistry registry = new ComponentResultRegistry();
        ArrayList<Object> results = new ArrayList<>();
        // The request code maps to a key with a callback, and the key is marked as launched, so
        // the result can be handed over at once.
        registry.requestCodeToKey.put(1, "pick");
        registry.keyToCallback.put("pick", new CallbackEntry(results::add));
        registry.launchedKeys.add("pick");
        // Kind 3 delivers the TaskResult's payload to the callback for request code 1.
        new DeferredTask(registry, 1, new TaskResult(0, "picked"), 3).run();
        assertEquals(Collections.singletonList("picked"), results);

        registry.requestCodeToKey.put(2, "send");
        IntentSender.SendIntentException failure = new IntentSender.SendIntentException("no sender");
        // Key "send" has no callback, so the failure is kept as a pending result instead of being
        // delivered.
        new DeferredTask(registry, 2, failure, 4).run();
        Instrumentation.ActivityResult pending = registry.pendingResults.get("send");
        // The pending result has result code 0, and the exception is carried unchanged under the
        // SendIntentException extra.
        assertEquals(0, pending.getResultCode());
        assertSame(failure, pending.getResultData().getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));
    }

    @Test
    public void eventReachesOnlyListenersStillRegistered() {
        ListenerRegistration live = new ListenerRegistration("live");
        ListenerRegistration released = new ListenerRegistration("released");
        // Marking a registration as released makes the notifier pass it over.
        released.released = true;
        CopyOnWriteArraySet<ListenerRegistration> registrations = new CopyOnWriteArraySet<>(Arrays.asList(live, released));
        ArrayList<Object> told = new ArrayList<>();
        ListenerNotifier notifier = told::add;
        new DeferredTask(notifier, 5, registrations, 11).run();
        // Event -1 still reaches the live listener, but only event 5 is recorded in its flags.
        new DeferredTask(notifier, -1, registrations, 11).run();
        assertEquals(Arrays.asList("live", "live"), told);
        assertEquals(Collections.singleton(5), live.eventFlags);
        // The released registration is never notified, by either run.
        assertFalse(released.notified);
    }
}
