/*
 * Each instance binds one SplashActivity and an action code fixed at construction, and run
 * dispatches on that code alone, so one class serves every splash step.
 */
package unnamed;

import cib.org.ballsbreaker.SplashActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * One Runnable for several splash steps, chosen by action: 0 asks for the notification permission, 1 records
 * the store and the app-open event, and any other value continues the launch.
 */
public final class SplashTask implements Runnable {
   public final int action;
   public final SplashActivity activity;

   public SplashTask(SplashActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int action = this.action;
      SplashActivity activity = this.activity;
      switch (action) {
      case 0: {
         // Avoids showing the prompt on an activity that is finishing or already destroyed.
         if (!activity.isFinishing() && !activity.isDestroyed()) {
            SimpleCallback firstCallback = new SimpleCallback(4);
            SimpleCallback secondCallback = new SimpleCallback(4);
            NotificationPermissionPrompt.show(activity, firstCallback, secondCallback);
         }
         return;
      }
      case 1: {
         // Each tracking step has its own catch-all, so a failure in store tracking still lets the
         // open event be logged, and neither failure escapes run.
         try {
            StoreTracker.track(activity.getApplicationContext(), "store", "google");
         } catch (Throwable e) {}
         try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity.getApplicationContext()
                  .getApplicationContext().getApplicationContext());
            analytics.setUserProperty("release_version", "1.5.5");
            EventLogger eventLogger = EventLogger.getInstance();
            analytics.measurement.logEvent(null, null, "app_open", false);
            eventLogger.log("event=app_open");
         } catch (Throwable e) {}
         return;
      }
      default: {
         activity.openMainActivity();
         return;
      }
      }
   }
}
