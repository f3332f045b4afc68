/*
 * Builds an OnBackAnimationCallback that passes the four back events to the four listeners given,
 * unchanged. The result is typed as OnBackInvokedCallback, and building it needs API 34, where
 * OnBackAnimationCallback exists.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

/** The system back callback on API 34 and above, which also hears the gesture's progress. */
public final class ProgressBackInvokedCompat {
    /**
     * Stateless shared instance; each createCallback call still returns a new callback.
     */
    public static final ProgressBackInvokedCompat INSTANCE = new ProgressBackInvokedCompat();

    public final OnBackInvokedCallback createCallback(BackEventListener started, BackEventListener progressed, BackActionListener invoked, BackActionListener cancelled) {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent event) {
                started.onEvent(event);
            }

            @Override
            public void onBackProgressed(BackEvent event) {
                progressed.onEvent(event);
            }

            @Override
            public void onBackInvoked() {
                invoked.run();
            }

            @Override
            public void onBackCancelled() {
                cancelled.run();
            }
        };
    }
}
