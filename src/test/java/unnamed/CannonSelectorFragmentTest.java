/*
 * Robolectric tests of the cannon selection screen inside MainActivity. Each test writes the
 * user_data preferences, starts the activity and opens the screen from the store button. It then
 * clicks views and drives the billing client's static price list and purchases. Clicks and
 * purchase callbacks take effect on later main-looper turns, so every action is followed by a 300
 * ms idle. In the preferences, a state_cannon_N flag of false means unlocked, and coins, level and
 * the equipped cannon are stored as ints.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CannonSelectorFragmentTest {
    private MainActivity activity;
    private CannonSelectorFragment fragment;

    // Frames wait for the clock, so the endless game and preview frame loops stop between idles.
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * This is the same preferences file the game reads and writes; tests both prepare and check
     * state through it.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_data", 0);
    }

    /**
     * Advancing the clock by 300 ms lets posted work and delayed callbacks run while frames stay
     * paused.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Level and coins are committed before the activity is built, so the screen starts from them.
     */
    private void open(int level, int coins) {
        prefs().edit().putInt("current_level", level).putInt("current_coins", coins).commit();
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        showCannons();
    }

    // The carousel, its first selection and the preview come on later turns of the main loop.
    private void showCannons() {
        this.activity.findViewById(R.id.storeBtn).performClick();
        // The newest fragment in the activity's list is the one the store button just added.
        this.fragment = (CannonSelectorFragment) this.activity.fragments.fragments.get(this.activity.fragments.fragments.size() - 1);
        // Up to 20 idles, about 6 seconds of clock, for the preview to appear; the loop stops
        // early once gameWorldView is set.
        for (int i = 0; i < 20 && this.fragment.gameWorldView == null; i++) {
            idle();
        }
    }

    private View view(int id) {
        return this.fragment.rootView.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    @After
    public void clearStore() {
        BillingClient.prices.clear();
        BillingClient.pendingPurchases.clear();
    }

    @Test
    public void carouselShowsNineCannonsStepsAndSnaps() {
        open(1, 0);
        assertEquals(9, this.fragment.cannonViews.size());
        // One indicator per cannon card.
        assertEquals(9, ((ViewGroup) view(R.id.carouselIndicators)).getChildCount());
        assertEquals(this.activity.getString(R.string.cannon_1_title), text(R.id.cannonInfoTitleTxt));
        assertNotNull(this.fragment.gameWorldView);

        // Next from the first card shows cannon 9's title, and previous brings the selection back
        // to index 0.
        click(R.id.nextCannonBtn);
        assertEquals(this.activity.getString(R.string.cannon_9_title), text(R.id.cannonInfoTitleTxt));
        click(R.id.previousCannonBtn);
        assertEquals(0, this.fragment.selectedIndex);

        // Lifting the finger a little off card 3 snaps to it.
        View card = (View) this.fragment.cannonViews.get(3);
        // This puts card 3's centre 10 px off the scroller's centre: the card's left edge plus
        // half its width, minus half the scroller width, plus 10.
        this.fragment.cannonScroller.scrollTo(card.getLeft() + card.getWidth() / 2 - this.fragment.cannonScroller.getWidth() / 2 + 10, 0);
        this.fragment.cannonScroller.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0));
        idle();
        assertEquals(3, this.fragment.selectedIndex);
        assertEquals(this.activity.getString(R.string.cannon_3_title), text(R.id.cannonInfoTitleTxt));
    }

    @Test
    public void okEquipsAnUnlockedCannonOnTheMainScreen() {
        // False marks cannon 9 as unlocked, so OK can equip it.
        prefs().edit().putBoolean("state_cannon_9", false).commit();
        open(1, 0);
        click(R.id.nextCannonBtn);
        click(R.id.okBtn);
        // OK stores the cannon number, sets it on the activity's cannon and removes the screen.
        assertEquals(9, prefs().getInt("current_cannon", 0));
        assertEquals(9, this.activity.cannon.cannonType);
        assertFalse(this.activity.fragments.fragments.contains(this.fragment));
    }

    @Test
    public void coinPurchaseNeedsTheLevelAndTheCoins() {
        open(1, 0);
        click(R.id.nextCannonBtn);
        // At level 1 the buy button is disabled and shows the level needed. A click opens no
        // dialog, so the latest dialog stays the same.
        assertFalse(view(R.id.cannonBuyBtn).isEnabled());
        assertEquals(this.activity.getString(R.string.cannon_unlock_at_level, 3), text(R.id.cannonBuyTxt));
        Dialog before = ShadowDialog.getLatestDialog();
        click(R.id.cannonBuyBtn);
        assertSame(before, ShadowDialog.getLatestDialog());

        // After the level is raised, the test steps away and back before buying. With 0 coins the
        // purchase shows the insufficient-coins dialog, which its OK button closes.
        prefs().edit().putInt("current_level", 3).commit();
        click(R.id.previousCannonBtn);
        click(R.id.nextCannonBtn);
        click(R.id.cannonBuyBtn);
        Dialog info = ShadowDialog.getLatestDialog();
        assertNotSame(before, info);
        assertEquals(this.activity.getString(R.string.cannon_insufficient_coins_title), ((TextView) info.findViewById(R.id.titleTxt)).getText().toString());
        info.findViewById(R.id.okBtn).performClick();
        assertFalse(info.isShowing());

        // With 5000 coins, the confirm dialog's OK takes 4000, leaving 1000. It also clears the
        // lock flag, hides the lock icon on card 1 and enables OK.
        prefs().edit().putInt("current_coins", 5000).commit();
        click(R.id.cannonBuyBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.okBtn).performClick();
        idle();
        assertEquals(1000, prefs().getInt("current_coins", 0));
        assertFalse(prefs().getBoolean("state_cannon_9", true));
        assertEquals(View.GONE, ((View) this.fragment.cannonViews.get(1)).findViewById(R.id.lockedIcon).getVisibility());
        assertTrue(view(R.id.okBtn).isEnabled());
    }

    @Test
    public void storeCannonShowsTheStorePriceAndUnlocksOnlyOncePaid() {
        // The price is registered under cannon 7's product id before opening, so the buy text
        // becomes the button text, a space and that price.
        BillingClient.prices.put("unlock_cannon_7", "$1.99");
        open(1, 0);
        ((View) this.fragment.cannonViews.get(7)).performClick();
        idle();
        assertEquals(this.activity.getString(R.string.cannon_7_title), text(R.id.cannonInfoTitleTxt));
        assertEquals(this.activity.getString(R.string.buy_button_text) + " $1.99", text(R.id.cannonBuyTxt));

        // Starting the purchase leaves cannon 7 locked. Only completePurchase for its product id
        // unlocks it and hides the buy button.
        click(R.id.cannonBuyBtn);
        assertTrue(prefs().getBoolean("state_cannon_7", true));
        BillingClient.completePurchase("unlock_cannon_7");
        idle();
        assertFalse(prefs().getBoolean("state_cannon_7", true));
        assertEquals(View.GONE, view(R.id.cannonBuyBtn).getVisibility());
    }

    @Test
    public void aCompletedPurchaseUnlocksTheCannonPaidForAfterMovingOn() {
        open(1, 0);
        ((View) this.fragment.cannonViews.get(7)).performClick();
        idle();
        click(R.id.cannonBuyBtn);
        // Showing cannon 8 puts its own listener in the billing helper.
        ((View) this.fragment.cannonViews.get(8)).performClick();
        idle();
        // The completed purchase for cannon 7 unlocks 7, not the cannon now shown, and card 8
        // stays locked.
        BillingClient.completePurchase("unlock_cannon_7");
        idle();
        assertFalse(prefs().getBoolean("state_cannon_7", true));
        assertTrue(prefs().getBoolean("state_cannon_8", true));
        assertEquals(View.GONE, ((View) this.fragment.cannonViews.get(7)).findViewById(R.id.lockedIcon).getVisibility());
        assertEquals(View.VISIBLE, ((View) this.fragment.cannonViews.get(8)).findViewById(R.id.lockedIcon).getVisibility());

        ((View) this.fragment.cannonViews.get(8)).performClick();
        idle();
        click(R.id.cannonBuyBtn);
        BillingClient.completePurchase("unlock_cannon_8");
        idle();
        assertFalse(prefs().getBoolean("state_cannon_8", true));
    }

    @Test
    public void backAndCloseLeaveTheScreen() {
        open(1, 0);
        // A full back press, down then up, on the fragment's view removes the screen; the close
        // button does the same after the screen is reopened.
        this.fragment.mView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        this.fragment.mView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(this.activity.fragments.fragments.isEmpty());

        showCannons();
        click(R.id.closeXBtn);
        assertTrue(this.activity.fragments.fragments.isEmpty());
    }
}
