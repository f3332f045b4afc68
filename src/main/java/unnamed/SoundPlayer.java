/*
 * Loads game sound effects into a SoundPool and plays them by the sound IDs stored in its fields.
 * loadAll or reloadSome must run before play does anything, because a missing pool or a field
 * still at 0 makes play return 0. stopAll stops one tracked stream and cancels a pending stop
 * callback held in handler and pendingStop.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;

import cib.org.ballsbreaker.R;

public final class SoundPlayer {
    public SoundPool soundPool;
    public int ballDown, boom, specialBoom, coin, shot, earn_hint, select1, select2, record, levelCompleted2, protectOut;
    public int fraze, swipe, swipeMenu, rocketLaunch, buy, openGift, openSkin, loseTune, companionDestroyed;

    public Handler handler;
    public StopRunnable pendingStop;
    public int streamId = 0;

    public final void loadAll(Context ctx) {
        if (ctx == null) return;

        // Each call builds a new pool and loads every sound into it again, replacing all the ID
        // fields.
        createPool(ctx);
        if (soundPool == null) return;

        ballDown = soundPool.load(ctx, R.raw.ball_down, 1);
        boom = soundPool.load(ctx, R.raw.explosion_2, 1);
        specialBoom = soundPool.load(ctx, R.raw.explosion_1, 1);
        coin = soundPool.load(ctx, R.raw.coin, 1);
        shot = soundPool.load(ctx, R.raw.bullet_2, 1);
        earn_hint =  soundPool.load(ctx, R.raw.earn_hint, 1);
        select1 =  soundPool.load(ctx, R.raw.select_1, 1);
        select2 =  soundPool.load(ctx, R.raw.select_2, 1);
        record = soundPool.load(ctx, R.raw.record, 1);
        levelCompleted2 = soundPool.load(ctx, R.raw.level_completed_2, 1);
        protectOut = soundPool.load(ctx, R.raw.protect_out, 1);
        fraze = soundPool.load(ctx, R.raw.fraze, 1);
        swipe = soundPool.load(ctx, R.raw.swipe, 1);
        swipeMenu = soundPool.load(ctx, R.raw.swipe_menu, 1);
        rocketLaunch = soundPool.load(ctx, R.raw.rocket_launch, 1);
        buy = soundPool.load(ctx, R.raw.buy, 1);
        openGift = soundPool.load(ctx, R.raw.open_gift, 1);
        openSkin = soundPool.load(ctx, R.raw.open_skin, 1);
        loseTune = soundPool.load(ctx, R.raw.lose, 1);
        companionDestroyed = soundPool.load(ctx, R.raw.companion_destroyed, 1);

    }

    public final void reloadSome(Context ctx) {
        if (ctx == null) return;

        // A pool from loadAll stays, so the sounds it holds keep playing.
        if (soundPool == null) createPool(ctx);
        // Only these five fields get new IDs; the others keep what loadAll stored, or 0 if it
        // never ran.
        select1 =  soundPool.load(ctx, R.raw.select_1, 1);
        select2 =  soundPool.load(ctx, R.raw.select_2, 1);
        swipe = soundPool.load(ctx, R.raw.swipe, 1);
        buy = soundPool.load(ctx, R.raw.buy, 1);
        openGift = soundPool.load(ctx, R.raw.open_gift, 1);

    }

    public final void createPool(Context ctx) {
        if (ctx == null) return;

        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .build();

        soundPool = new SoundPool.Builder()
                .setMaxStreams(16)
                .setAudioAttributes(attributes)
                .build();
    }

    public final int play(float vol, int id, int priority) {
        // A missing pool or an unloaded ID plays nothing and returns 0 instead of a stream ID.
        if (soundPool == null || id == 0) return 0;

        // Both channels get the same volume, with no loop (0) and normal rate (1).
        return soundPool.play(id, vol, vol, priority, 0, 1);
    }

    public final void playOpenGift() {
        play(1f, openGift, 1);
    }

    public final void playSelect() {
        play(0.5f, select2, 1);
    }

    public final void stopAll() {
        if (soundPool != null && streamId != 0) {
            soundPool.stop(streamId);
        }
        // This is reset even when nothing was stopped, so a later call won't stop a stale stream
        // ID.
        streamId = 0;

        if (handler != null && pendingStop != null) {
            handler.removeCallbacks(pendingStop);
        }
        // Both are cleared after the callback is removed, so a second stopAll does nothing here.
        handler = null;
        pendingStop = null;

    }

}
