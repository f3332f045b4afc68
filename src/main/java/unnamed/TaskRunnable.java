/*
 * Runs one of many small deferred actions, picked by taskType (0 to 23 plus a default), on a
 * receiver with one argument; both are stored as Object and cast in each case. Callers build it
 * with a type number, or with the two-argument constructor that fixes type 9 for recording an
 * exception. The cases cover removing views, chaining a serial queue, one-time provider delivery,
 * filling a lazy set, logging personalization, notifying observers, completing worker futures,
 * setting thread priority, font and list callbacks, and an event upload guarded by a latch.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.views.Cannon;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run; any value not listed takes the default branch.
     */
    public final int taskType;
    public final Object receiver;
    public final Object argument;

    public TaskRunnable(Object receiver, int taskType, Object argument) {
        this.taskType = taskType;
        this.receiver = receiver;
        this.argument = argument;
    }

    public TaskRunnable(CrashlyticsFacade facade, Exception exception) {
        this.taskType = 9;
        this.receiver = facade;
        this.argument = exception;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Removes the image view from the host's parent layout and does nothing while
            // parentLayout is null.
            case 0: {
                DashboardActivity host = (DashboardActivity) receiver;
                ImageView imageView = (ImageView) argument;
                ViewGroup parentLayout = host.parentLayout;
                if (parentLayout != null) {
                    parentLayout.removeView(imageView);
                }
                return;
            }
            case 1: {
                SerialTaskQueue queue = (SerialTaskQueue) receiver;
                Runnable task = (Runnable) argument;
                try {
                    task.run();
                } finally {
                    // scheduleNext runs in finally, so the queue moves on even when the task
                    // throws.
                    queue.scheduleNext();
                }
                return;
            }
            case 2: {
                Cannon cannon = (Cannon) receiver;
                TaskRunnable next = (TaskRunnable) argument;
                cannon.buildLayout();
                // The chained TaskRunnable runs on this same thread right after buildLayout
                // returns.
                next.run();
                return;
            }
            case 3: {
                DeferredProvider deferred = (DeferredProvider) receiver;
                Provider provider = (Provider) argument;
                // provide() succeeds only while the delegate is still EMPTY_PROVIDER; a second
                // call reaches throwIllegalState.
                if (deferred.delegate == DeferredProvider.EMPTY_PROVIDER) {
                    DeferredHandler handler;
                    synchronized (deferred) {
                        handler = deferred.handler;
                        deferred.handler = null;
                        deferred.delegate = provider;
                    }
                    // The handler is taken, cleared and the delegate swapped under the lock, but
                    // handle is called after the lock is released, so the handler runs without
                    // holding the monitor.
                    handler.handle(provider);
                } else {
                    ErrorUtils.throwIllegalState("provide() can be called only once.");
                }
                return;
            }
            case 4: {
                LazySet lazySet = (LazySet) receiver;
                Provider provider = (Provider) argument;
                synchronized (lazySet) {
                    // While values is null the provider is queued in pendingProviders; once values
                    // exists, the provider is resolved at once with get() inside the lock.
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                return;
            }
            case 5: {
                PersonalizationListener listener = (PersonalizationListener) receiver;
                ConfigContainer container = (ConfigContainer) argument;
                Personalization personalization = listener.personalization;
                AnalyticsConnector connector =
                        (AnalyticsConnector) ((Provider) personalization.analyticsProvider).get();
                // Logging needs an analytics connector, non-empty metadata and configs, an ads
                // object and a non-empty choiceId; a miss at any of these steps returns without
                // logging.
                if (connector != null) {
                    JSONObject metadata = container.personalizationMetadata;
                    if (metadata.length() >= 1) {
                        JSONObject configs = container.configs;
                        if (configs.length() >= 1) {
                            JSONObject ads = metadata.optJSONObject("ads");
                            if (ads != null) {
                                String choiceId = ads.optString("choiceId");
                                if (!choiceId.isEmpty()) {
                                    Map loggedChoiceIds = (Map) personalization.loggedChoiceIds;
                                    // each choice id is logged only once per parameter
                                    synchronized (loggedChoiceIds) {
                                        if (choiceId.equals(((Map) personalization.loggedChoiceIds).get("ads"))) {
                                            return;
                                        }
                                        ((Map) personalization.loggedChoiceIds).put("ads", choiceId);
                                    }
                                    // Two events go out: first the assignment with arm key, value,
                                    // personalization id, arm index (-1 when absent) and group,
                                    // then the choice id alone.
                                    Bundle assignment = CommonUtils.bundleOf("arm_key", "ads");
                                    assignment.putString("arm_value", configs.optString("ads"));
                                    assignment.putString("personalization_id", ads.optString("personalizationId"));
                                    assignment.putInt("arm_index", ads.optInt("armIndex", -1));
                                    assignment.putString("group", ads.optString("group"));
                                    AnalyticsConnectorImpl connectorImpl = (AnalyticsConnectorImpl) connector;
                                    connectorImpl.logEvent("fp", "personalization_assignment", assignment);
                                    Bundle choice = new Bundle();
                                    choice.putString("_fpid", choiceId);
                                    connectorImpl.logEvent("fp", "_fpc", choice);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                Iterable observers = (List) receiver;
                ValueSource source = (ValueSource) argument;
                for (ValueObserver observer : (Iterable<ValueObserver>) observers) {
                    // Each observer's currentValue is set to the source value before its
                    // onValueChanged call, and source.value is read again for every observer.
                    Object value = observer.currentValue = source.value;
                    observer.onValueChanged(observer.key, value);
                }
                return;
            }
            case 7: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) receiver;
                ListenableFuture innerFuture = (ListenableFuture) argument;
                // Under the worker's lock, unmet constraints resolve the future with a
                // RetryResult; otherwise the future follows the inner future.
                synchronized (worker.lock) {
                    boolean constraintsUnmet = worker.areConstraintsUnmet;
                    SettableResultFuture future = worker.future;
                    if (constraintsUnmet) {
                        future.set(new RetryResult());
                    } else {
                        future.setFuture(innerFuture);
                    }
                }
                return;
            }
            case 8:
                ((CrashController) receiver).writeFlag((String) argument, Boolean.FALSE);
                return;
            case 9: {
                CrashlyticsFacade facade = (CrashlyticsFacade) receiver;
                Exception exception = (Exception) argument;
                Map map = Collections.EMPTY_MAP;
                CrashController controller = facade.controller;
                Thread thread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
                CrashHandler crashHandler = controller.crashHandler;
                // Recording is skipped while a crash handler reports that it is handling a crash;
                // a null handler does not block it.
                if (crashHandler == null || !crashHandler.handlingCrash.get()) {
                    // Milliseconds become whole seconds by integer division; for example, 1500 ms
                    // gives 1.
                    long timestampSeconds = currentTimeMillis / 1000L;
                    String sessionId = controller.getCurrentSessionId();
                    // Without a current session id nothing is persisted.
                    if (sessionId != null) {
                        EventMetadata metadata = new EventMetadata(sessionId, timestampSeconds, map);
                        ReportCoordinator coordinator = controller.reportCoordinator;
                        Log.isLoggable("FirebaseCrashlytics", 2);
                        coordinator.persistEvent(exception, thread, "error", metadata, false);
                    }
                }
                return;
            }
            case 10: {
                PriorityThreadFactory factory = (PriorityThreadFactory) receiver;
                Runnable task = (Runnable) argument;
                // The priority and StrictMode policy are set on the running thread before the task
                // and stay on the thread after it.
                android.os.Process.setThreadPriority(factory.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
            }
            case 11: {
                Callable callable = (Callable) receiver;
                AbstractResultFuture future = ((FutureHolder) argument).future;
                try {
                    // The callable's result, or any Exception it throws, completes the future;
                    // Errors are not caught.
                    future.set(callable.call());
                } catch (Exception e) {
                    future.setException(e);
                }
                return;
            }
            case 12:
                ((StateDispatcher) receiver).dispatch((StateEntry) argument, true, null);
                return;
            case 13:
                ((StateEntry) receiver).apply((StateUpdate) argument);
                return;
            case 14: {
                ValueSupplier supplier = (ValueSupplier) receiver;
                ResultCallback callback = (ResultCallback) argument;
                try {
                    // Any Exception from get() or from onSuccess itself goes to onFailure.
                    callback.onSuccess(supplier.get());
                } catch (Exception e) {
                    callback.onFailure(e);
                }
                return;
            }
            case 15: {
                JobService service = (JobInfoSchedulerService) receiver;
                JobParameters parameters = (JobParameters) argument;
                // Finishes the job with needsReschedule set to false.
                service.jobFinished(parameters, false);
                return;
            }
            case 16:
                MainActivity.attachCannon((MainActivity) receiver, (Cannon) argument);
                return;
            case 17:
                MainActivity.attachImage((MainActivity) receiver, (ImageView) argument);
                return;
            case 18: {
                MaterialButton button = (MaterialButton) receiver;
                Runnable action = (Runnable) argument;
                // The action runs first. Any originalLayoutParams are set as the layout params and
                // cleared, so this happens at most once; a layout pass is requested either way.
                action.run();
                LinearLayout.LayoutParams params = button.originalLayoutParams;
                if (params != null) {
                    button.setLayoutParams(params);
                    button.originalLayoutParams = null;
                    button.originalWidth = -2.1474836E09F;
                }
                button.requestLayout();
                return;
            }
            case 19:
                ((RequestProcessor) receiver).process((ProcessRequest) argument, false);
                return;
            case 20: {
                EventFlusher flusher = (EventFlusher) receiver;
                CountDownLatch latch = (CountDownLatch) argument;
                try {
                    TransportHolder holder = flusher.transportHolder;
                    EventPriority priority = EventPriority.HIGHEST;
                    // The holder's transaction is given EventPriority.HIGHEST before being passed
                    // to the uploader with the argument 1.
                    Transaction target = ((Transaction) holder.context).withPriority(priority);
                    TransportEngine.getInstance().uploader.upload(target, 1);
                } catch (Exception e) {
                    // upload failures are ignored; the latch is released in any case
                }
                latch.countDown();
                return;
            }
            case 21:
                ((FontCallback) receiver).onFontRetrieved((Typeface) argument);
                return;
            case 22: {
                // Delivers the list to the delivery's handler along with the delivery's tag
                // string.
                PendingDelivery delivery = (PendingDelivery) receiver;
                List items = (List) argument;
                ((ListHandler) delivery.handler).deliver(items, (String) delivery.tag);
                return;
            }
            case 23: {
                ForegroundInfoTask task = (ForegroundInfoTask) receiver;
                SettableResultFuture future = (SettableResultFuture) argument;
                // If the task's own future is already cancelled, the given future is cancelled
                // too; otherwise it follows the worker's foreground info future.
                if (!(task.future.value instanceof CancellationState)) {
                    future.setFuture(task.worker.getForegroundInfoAsync());
                } else {
                    future.cancel(true);
                }
                return;
            }
            default: {
                WorkRunner runner = (WorkRunner) receiver;
                AbstractResultFuture future = (SettableResultFuture) argument;
                // The default branch only passes on cancellation; a runner future that is not
                // cancelled leaves the given future untouched.
                if (runner.future.value instanceof CancellationState) {
                    future.cancel(true);
                }
                return;
            }
        }
    }
}
