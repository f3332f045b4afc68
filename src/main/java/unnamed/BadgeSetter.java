/*
 * One static method that broadcasts the badge count along with the package name and the launcher
 * activity's class name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Sets the number on the app's launcher icon through the launchers' badge broadcast. */
public final class BadgeSetter {
    public static void apply(Context context, int count) throws BadgeSetterException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch activity there is no class to name, so it throws BadgeSetterException
        // instead of broadcasting.
        if (launch == null || launch.getComponent() == null) {
            throw new BadgeSetterException("No launcher activity in " + context.getPackageName());
        }
        // The count is sent as given, with no range check, so 0 goes out unchanged.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
