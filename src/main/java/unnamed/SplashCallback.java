/*
 * Running it resumes startup by calling continueStartup on the splash activity it was built with,
 * on whatever thread runs it.
 */
package unnamed;

import cib.org.ballsbreaker.SplashActivity;

/** Kind 16: the age is confirmed, so the splash continues its startup. */
public final class SplashCallback implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashCallback(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.continueStartup();
    }
}
