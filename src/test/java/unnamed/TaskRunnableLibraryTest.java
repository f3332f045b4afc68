/*
 * Tests TaskRunnable, whose integer argument selects the action run against its target and value.
 * The cases cover a serial queue, a set-once provider, a lazy set, a personalization logger, work
 * futures and cancellation, callables, suppliers, a crash facade and an event flusher. Several
 * tests read shared singletons, such as the analytics instance and the transport uploader. They
 * record sizes before acting so that only their own additions are counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableLibraryTest {

    @Test
    public void serialQueueStartsTheNextTaskEvenWhenOneThrows() {
        // The executor stores runnables instead of running them, so the test decides when each
        // queued task runs.
        ArrayList<Runnable> submitted = new ArrayList<>();
        SerialTaskQueue queue = new SerialTaskQueue(submitted::add);
        ArrayList<String> ran = new ArrayList<>();
        queue.execute(() -> {
            throw new IllegalStateException("first");
        });
        queue.execute(() -> ran.add("second"));
        // Only the first task is handed on; the second waits until the first has finished.
        assertEquals(1, submitted.size());
        // The first task's exception still reaches the caller, yet the second task is handed on
        // afterwards.
        assertThrows(IllegalStateException.class, () -> submitted.get(0).run());
        submitted.get(1).run();
        assertEquals(Collections.singletonList("second"), ran);
    }

    @Test
    public void deferredProviderIsSetOnceAndLazySetQueuesUntilItsFirstGet() {
        ArrayList<Provider> handled = new ArrayList<>();
        // The handler receives the provider when it is set.
        DeferredProvider deferred = new DeferredProvider(handled::add);
        Provider component = () -> "component";
        new TaskRunnable(deferred, 3, component).run();
        assertEquals("component", deferred.get());
        assertEquals(Collections.singletonList(component), handled);
        // A second set on the same DeferredProvider throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(deferred, 3, component).run());

        LazySet set = new LazySet();
        new TaskRunnable(set, 4, (Provider) () -> "a").run();
        // Adding before the first get leaves values null. The first get builds the set, and later
        // adds go straight into it.
        assertNull(set.values);
        assertEquals(Collections.singleton("a"), set.get());
        new TaskRunnable(set, 4, (Provider) () -> "b").run();
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), set.get());
    }

    @Test
    public void personalizationIsLoggedOncePerChoiceId() throws Exception {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // The analytics instance is shared, so events are counted from this point.
        int before = analytics.measurement.events.size();
        Personalization personalization = new Personalization(() -> new AnalyticsConnectorImpl(analytics));
        JSONObject metadata = new JSONObject().put("ads", new JSONObject().put("choiceId", "c1").put("personalizationId", "p1"));
        // The "ads" value "on" becomes arm_value, and choiceId c1 becomes _fpid.
        TaskRunnable task = new TaskRunnable(new PersonalizationListener(personalization), 5,
                new ConfigContainer(new JSONObject().put("ads", "on"), metadata));
        task.run();
        // Running twice with the same choiceId logs only one pair of events.
        task.run();
        assertEquals(Arrays.asList("personalization_assignment", "_fpc"), analytics.measurement.events.subList(before, analytics.measurement.events.size()));
        assertEquals("on", analytics.measurement.params.get(before).getString("arm_value"));
        assertEquals("c1", analytics.measurement.params.get(before + 1).getString("_fpid"));
    }

    @Test
    public void constraintTrackingWorkerRetriesWhenConstraintsAreUnmetElseFollowsItsWork() throws Exception {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.areConstraintsUnmet = true;
        new TaskRunnable(unmet, 7, new SettableResultFuture()).run();
        // Unmet constraints complete the worker's future with a retry result.
        assertTrue(unmet.future.get() instanceof RetryResult);

        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        SettableResultFuture work = new SettableResultFuture();
        new TaskRunnable(met, 7, work).run();
        // With constraints met, the worker's future follows the work future and stays pending
        // until that future is set.
        assertFalse(met.future.isDone());
        work.set("done");
        assertEquals("done", met.future.get());
    }

    @Test
    public void cancelledWorkIsPassedOnToTheResultFutures() {
        WorkRunner runner = new WorkRunner();
        SettableResultFuture result = new SettableResultFuture();
        new TaskRunnable(runner, 24, result).run();
        // While the runner's future is live, running case 24 leaves the result alone. After that
        // future is cancelled, the same call cancels the result.
        assertFalse(result.isCancelled());
        runner.future.cancel(true);
        new TaskRunnable(runner, 24, result).run();
        assertTrue(result.isCancelled());

        SettableResultFuture foreground = new SettableResultFuture();
        new TaskRunnable(new ForegroundInfoTask(runner.future, new ConstraintTrackingWorker()), 23, foreground).run();
        // A foreground task built on the cancelled runner future cancels its own result future.
        assertTrue(foreground.isCancelled());
    }

    @Test
    public void callableCompletesItsFutureAndAFailingSupplierReachesOnFailure() throws Exception {
        FutureHolder ok = new FutureHolder();
        new TaskRunnable((Callable) () -> 7, 11, ok).run();
        // The callable's value completes the future. A callable that throws makes get fail with
        // ExecutionException.
        assertEquals(7, ok.future.get());
        FutureHolder failed = new FutureHolder();
        new TaskRunnable((Callable) () -> {
            throw new IOException("no value");
        }, 11, failed).run();
        assertThrows(ExecutionException.class, failed.future::get);

        ArrayList<Object> seen = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                seen.add(result);
            }

            @Override
            public void onFailure(Exception e) {
                seen.add(e.getMessage());
            }
        };
        new TaskRunnable((ValueSupplier) () -> {
            throw new IOException("no value");
        }, 14, callback).run();
        // The supplier's IOException reaches onFailure with its message, and onSuccess is never
        // called.
        assertEquals(Collections.singletonList("no value"), seen);
    }

    @Test
    public void nonFatalIsKeptForTheSessionUnlessACrashIsBeingHandled() {
        CrashHandler handler = new CrashHandler(null);
        ReportCoordinator reports = new ReportCoordinator();
        CrashController controller = new CrashController(handler, reports);
        // The session id appears in the recorded event text.
        controller.sessionId = "s1";
        CrashlyticsFacade facade = new CrashlyticsFacade(controller);
        new TaskRunnable(facade, new IllegalStateException("kept")).run();
        handler.handlingCrash.set(true);
        // Once a crash is being handled, further non-fatals are dropped, so only the first is
        // kept.
        new TaskRunnable(facade, new IllegalStateException("dropped")).run();
        assertEquals(1, reports.events.size());
        assertTrue(reports.events.get(0).startsWith("error in session s1 at "));
        assertTrue(reports.events.get(0).endsWith("kept"));
    }

    @Test
    public void flushAsksForAHighestPriorityUploadAndAlwaysReleasesTheLatch() {
        // The uploader belongs to the shared engine, so requests are counted from this point.
        Uploader uploader = TransportEngine.getInstance().uploader;
        int before = uploader.requests.size();
        // Each flush counts the latch down once, including the one whose holder has no
        // transaction, so two runs bring it to 0.
        CountDownLatch latch = new CountDownLatch(2);
        new TaskRunnable(new EventFlusher(new TransportHolder(new Transaction("cct", null, EventPriority.DEFAULT))), 20, latch).run();
        new TaskRunnable(new EventFlusher(new TransportHolder(null)), 20, latch).run();
        assertEquals(0, latch.getCount());
        assertEquals(before + 1, uploader.requests.size());
        // One upload request is made, for the holder with a transaction, and it is raised to
        // HIGHEST although the transaction is DEFAULT.
        assertEquals(EventPriority.HIGHEST, uploader.requests.get(before).priority);
    }
}
