/*
 * Robolectric tests for SoundPlayer. loadAll fills every sound id field, and reloadSome loads only
 * the menu sounds. play returns a non-zero stream id only for a loaded sound. Before loading, and
 * for id 0, play returns 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import cib.org.ballsbreaker.R;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadsAllSoundsAndPlaysOne() {
        SoundPlayer player = new SoundPlayer();
        // Before any loading, playing id 5 returns 0.
        assertEquals(0, player.play(1f, 5, 1));

        player.loadAll(context);
        // Every field must hold a non-zero id after loadAll.
        int[] ids = {player.ballDown, player.boom, player.specialBoom, player.coin, player.shot, player.earn_hint,
                player.select1, player.select2, player.record, player.levelCompleted2, player.protectOut,
                player.fraze, player.swipe, player.swipeMenu, player.rocketLaunch, player.buy,
                player.openGift, player.openSkin, player.loseTune, player.companionDestroyed};
        for (int id : ids) {
            assertNotEquals(0, id);
        }
        assertNotEquals(0, player.play(1f, player.boom, 1));
        // Id 0 plays nothing and returns 0.
        assertEquals(0, player.play(1f, 0, 1));
        // reloading the menu sounds keeps the explosion playable
        player.reloadSome(context);
        // The played record is cleared so the next check sees only the play that follows.
        shadowOf(player.soundPool).clearPlayed();
        player.play(1f, player.boom, 1);
        assertTrue(shadowOf(player.soundPool).wasResourcePlayed(R.raw.explosion_2));
    }

    @Test
    public void reloadSomeLoadsTheFiveMenuSounds() {
        SoundPlayer player = new SoundPlayer();
        // reloadSome on a fresh player fills the menu sounds but leaves boom at 0.
        player.reloadSome(context);
        assertNotEquals(0, player.select1);
        assertNotEquals(0, player.openGift);
        assertEquals(0, player.boom);
        // A menu sound loaded by reloadSome plays at half volume and returns a non-zero stream id.
        assertNotEquals(0, player.play(0.5f, player.swipe, 1));
    }
}
