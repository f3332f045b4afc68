/*
 * Drives the skin selector inside MainActivity on Robolectric's main looper. Saved progress is
 * written to the user_data preferences before the activity starts, and the test opens the selector
 * from the skins button, steps through skins, and checks the progress bar, labels and saved
 * choice. A locked skin turns OK into a cancel that saves nothing. An available skin is saved as
 * current_skin and replaces the activity's background. Close and back both remove the fragment,
 * and the helpers advance time in 300 ms steps because frames are paused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SkinSelectorFragmentTest {
    // Frames wait for the clock, so the endless game and preview frame loops stop between idles.
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static SharedPreferences prefs() {
        // MainActivity reads its saved level and skin state from these private preferences.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_data", 0);
    }

    private static void idle() {
        // Each call moves the paused main-looper clock forward by 300 ms and runs whatever became
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static SkinSelectorFragment open(MainActivity activity) {
        activity.findViewById(R.id.skinsBtn).performClick();
        // The newest fragment is the last one in the activity's list.
        SkinSelectorFragment fragment = (SkinSelectorFragment) activity.fragments.fragments.get(activity.fragments.fragments.size() - 1);
        // The carousel and its first selection come on later turns of the main loop.
        for (int i = 0; i < 20 && (fragment.itemViews.isEmpty() || fragment.itemViews.get(0).findViewById(R.id.lightContainer).getVisibility() != View.VISIBLE); i++) {
            idle();
        }
        return fragment;
    }

    private static String text(SkinSelectorFragment fragment, int id) {
        return ((TextView) fragment.rootView.findViewById(id)).getText().toString();
    }

    private static void click(SkinSelectorFragment fragment, int id) {
        fragment.rootView.findViewById(id).performClick();
        idle();
    }

    @Test
    public void stepsThroughSkinsAndUsesOnlyUnlockedOnes() {
        // commit writes the values at once, so the activity reads them during setup.
        prefs().edit().putInt("current_level", 21).putBoolean("state_skin_3", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        SkinSelectorFragment fragment = open(activity);
        // The carousel holds nine skins and starts on skin 1.
        assertEquals(9, fragment.itemViews.size());
        assertEquals(1, fragment.selectedSkinId);

        // Skin 2 unlocks at level 50: the bar shows 20 of 50 and OK only cancels.
        click(fragment, R.id.nextSkinBtn);
        assertEquals(2, fragment.selectedSkinId);
        ProgressBar bar = fragment.rootView.findViewById(R.id.progressBar);
        assertEquals(50, bar.getMax());
        assertEquals(20, bar.getProgress());
        assertEquals(activity.getString(R.string.skin_status_locked), text(fragment, R.id.skinStatusTxt));
        assertEquals(activity.getString(R.string.cancel_button_text), text(fragment, R.id.okBtn));
        // OK on a locked skin closes the selector, and current_skin stays at its default of 1.
        click(fragment, R.id.okBtn);
        assertFalse(activity.fragments.fragments.contains(fragment));
        assertEquals(1, prefs().getInt("current_skin", 1));

        // The reopened selector starts again from the saved skin 1, so two steps reach skin 3.
        fragment = open(activity);
        click(fragment, R.id.nextSkinBtn);
        click(fragment, R.id.nextSkinBtn);
        assertEquals(activity.getString(R.string.world_theme_sky_harbor), text(fragment, R.id.skinInfoTitleTxt));
        assertEquals(activity.getString(R.string.use_button_text), text(fragment, R.id.okBtn));
        // The current background view is kept so the test can show that choosing a skin replaces
        // it.
        View oldBackground = activity.skinView.getChildAt(0);
        click(fragment, R.id.okBtn);
        assertEquals(3, prefs().getInt("current_skin", 1));
        assertFalse(activity.fragments.fragments.contains(fragment));
        assertNotEquals(oldBackground, activity.skinView.getChildAt(0));
    }

    @Test
    public void backAndCloseLeaveTheScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(open(activity), R.id.closeXBtn);
        assertTrue(activity.fragments.fragments.isEmpty());
        // The fragment's root view receives a full back-key press, down then up.
        View root = open(activity).mView;
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.fragments.fragments.isEmpty());
    }
}
