/*
 * Keeps the app's launcher badge count in step with its notifications. isBadgeEnabled reads the
 * manifest meta-data once and caches the answer in badgesEnabled, and both updateBadgeCount and
 * setBadgeCount check it. updateBadgeCount chooses the count source by sdkVersion: from 23 to 25
 * it counts active status bar notifications, below 23 it queries the notification table, and from
 * 26 it does nothing. setBadgeCount passes the number to BadgeSetter only below 26.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.onesignal.core.internal.application.impl.ApplicationService;

public final class NotificationBadgeUpdater implements BadgeUpdater {
   public final AppService appService;
   public final BadgeQuerySource badgeSettings;
   public int badgesEnabled;
   public final DatabaseSource notificationSource;
   public final int sdkVersion;

   /**
    * The ConstructorMarker is ignored; this overload forwards to the private constructor with the
    * given sdkVersion.
    */
   public NotificationBadgeUpdater(AppService appService, BadgeQuerySource querySource, DatabaseSource databaseSource, int sdkVersion, ConstructorMarker marker) {
      this(appService, querySource, databaseSource, sdkVersion);
   }

   public final boolean isBadgeEnabled() {
      AppService appService = this.appService;
      // cached state: -1 not read yet, 0 disabled, 1 enabled
      int cached = this.badgesEnabled;
      // After the first call the cached value answers, so the package manager is read once per
      // instance.
      if (cached != -1) {
         return cached == 1;
      }
      try {
         Context context = ((ApplicationService) appService).appContext;
         PackageManager packageManager = context.getPackageManager();
         // Without GET_META_DATA metaData is not filled in.
         ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
         BaseBundle metaData = applicationInfo.metaData;
         if (metaData != null) {
            // Only the exact string DISABLE turns badges off; a missing key gives null, which
            // counts as enabled.
            this.badgesEnabled = !"DISABLE".equals(metaData.getString("com.onesignal.BadgeCount")) ? 1 : 0;
         } else {
            // With no meta-data bundle at all, badges default to enabled.
            this.badgesEnabled = 1;
         }
      } catch (PackageManager.NameNotFoundException e) {
         // If the package can't be found, the cache becomes 0, so badges stay disabled for this
         // instance.
         this.badgesEnabled = 0;
         Logging.log(LogLevel.ERROR, "Error reading meta-data tag 'com.onesignal.BadgeCount'. Disabling badge setting.", e);
      }
      return this.badgesEnabled == 1;
   }

   public final void updateBadgeCount() {
      if (this.isBadgeEnabled()) {
         ApplicationService application = (ApplicationService) this.appService;
         Context context = application.appContext;
         // Continues only when NotificationHelper.areNotificationsEnabled returns true for the app
         // context.
         if (NotificationHelper.areNotificationsEnabled(context, null)) {
            int sdkVersion = this.sdkVersion;
            if (sdkVersion < 26) {
               if (sdkVersion >= 23) {
                  Context activeContext = application.appContext;
                  StatusBarNotification[] notifications = NotificationHelper.getActiveNotifications(activeContext);
                  int count = 0;
                  // Counts active notifications that isExcluded does not reject; for example, 4
                  // active with 1 excluded gives a badge of 3.
                  for (StatusBarNotification notification : notifications) {
                     if (!NotificationHelper.isExcluded(notification)) {
                        count++;
                     }
                  }
                  this.setBadgeCount(count);
                  return;
               }
               // Below 23 the count comes from the notification table, filtered by the BadgeQuery
               // selection and limited to NotificationLimits.maxNotifications rows; the
               // BadgeCountCallback writes into the IntHolder whose value is then set.
               IntHolder count = new IntHolder();
               Database database = ((DatabaseProvider) this.notificationSource).getDatabase();
               String selection = ((BadgeQuery) this.badgeSettings).buildFilter().toString();
               DatabaseQueries.queryDefault(database, "notification", null, selection, null, null, String.valueOf(NotificationLimits.maxNotifications), new BadgeCountCallback(count), 122);
               this.setBadgeCount(count.value);
            }
         }
      }
   }

   public final void setBadgeCount(int count) {
      // Repeats the enabled and version checks so direct callers get the same limits; a
      // BadgeSetterException is swallowed.
      if (this.isBadgeEnabled() && this.sdkVersion < 26) {
         try {
            Context context = ((ApplicationService) this.appService).appContext;
            BadgeSetter.apply(context, count);
         } catch (BadgeSetterException e) {}
      }
   }

   static {
      new Companion(null);
   }

   public NotificationBadgeUpdater(AppService appService, BadgeQuerySource querySource, DatabaseSource databaseSource) {
      // Public entry point that takes the version from the running device's SDK_INT.
      this(appService, querySource, databaseSource, Build.VERSION.SDK_INT);
   }

   private NotificationBadgeUpdater(AppService appService, BadgeQuerySource querySource, DatabaseSource databaseSource, int sdkVersion) {
      this.appService = appService;
      this.badgeSettings = querySource;
      this.notificationSource = databaseSource;
      this.sdkVersion = sdkVersion;
      // -1 marks the meta-data as not read yet, so the first isBadgeEnabled call reads it.
      this.badgesEnabled = -1;
   }

   public static final class Companion {
      private Companion() {}

      public Companion(ConstructorMarker marker) {
         this();
      }
   }
}
