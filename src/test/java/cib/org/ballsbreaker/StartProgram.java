/*
 * A scripted run rather than a check. It starts whatever activity the manifest names as launcher
 * and answers the age dialog and the notification permission if they appear. It then steps the
 * main looper until another activity starts, builds that activity, and saves a PNG of each screen
 * along the way. The only assertion is that an activity with a component started within the time
 * allowed.
 */
package cib.org.ballsbreaker;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game as its host does: the launcher activity from the manifest, a player who types an
 * age when asked, on until MainActivity shows. Each screen is written to target/screens as a PNG.
 * Run with: mvn -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * Counts the saved screenshots so the file names keep their order. With the age dialog the
     * files are 01-splash, 02-age-dialog, 03-splash and 04-main; without it they are 01-splash and
     * 02-main.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Display frames come every 16 ms of the looper clock, as on a device.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name from the launch intent, so the run follows the manifest
        // rather than a fixed class.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shoot(splash.getWindow().getDecorView(), "splash");
        // This is null or hidden when the splash did not ask for an age, and the run then goes
        // straight to waiting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shoot(dialog.getWindow().getDecorView(), "age-dialog");
            ((EditText) dialog.findViewById(R.id.ageInput)).setText("18");
            // An age of 18 is typed in and confirmed, as a player would.
            dialog.findViewById(R.id.ageConfirmButton).performClick();
            shoot(splash.getWindow().getDecorView(), "splash");
        }
        Intent next = null;
        // Steps at most 100 × 100 ms, which is 10 s of looper time, and stops as soon as an
        // activity start is seen.
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // The system's permission screen: the player allows notifications.
                ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
                // Clearing next keeps the loop waiting for the real activity start after the
                // permission answer.
                next = null;
            }
        }
        assertNotNull("MainActivity was not started", next);
        // The started activity is built from that same intent, so its extras and flags reach it.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // One second of looper time lets the first layout and any delayed start-up tasks run
        // before the shot.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shoot(main.getWindow().getDecorView(), "main");
    }

    private void shoot(View root, String name) throws Exception {
        // 20 ms more runs pending layout and frame callbacks, so the drawing shows the view's
        // current state.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // The root's laid-out size sets the image size. createBitmap rejects a zero width or
        // height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        this.shots++;
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", this.shots, name)))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + String.format("%02d-%s.png", this.shots, name));
    }
}
