/*
 * ThreadFactory whose threads run every task through a TaskRunnable built with this factory and
 * kind 10.
 */
package unnamed;

import android.os.StrictMode;

import java.util.concurrent.ThreadFactory;

/** Makes threads that set their priority and strict-mode policy before their task (TaskRunnable 10). */
public final class PriorityThreadFactory implements ThreadFactory {
    public final int threadPriority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityThreadFactory(int threadPriority, StrictMode.ThreadPolicy threadPolicy) {
        this.threadPriority = threadPriority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Thread newThread(Runnable task) {
        // The thread is returned unstarted and with a default name.
        return new Thread(new TaskRunnable(this, 10, task));
    }
}
