/*
 * Owns at most one looping MediaPlayer at a time. switchTo always releases the current player
 * before creating the next, so an old track never keeps playing underneath. The paused flag
 * survives switches, so a track chosen while paused is prepared but only begins on resume.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import cib.org.ballsbreaker.R;

/** Loops the background music: state 1 is the menu track, 2 the game track, 0 none. */
public final class MusicPlayer {
    public final Context context;
    public MediaPlayer player;
    public int state;
    public boolean paused;

    public MusicPlayer(Context context) {
        this.context = context;
    }

    public final void switchTo(int track) {
        release();
        // Set before creation, so state names the requested track even if MediaPlayer.create fails
        // and returns null.
        this.state = track;
        this.player = MediaPlayer.create(this.context, track == 2 ? R.raw.music_game : R.raw.music_menu);
        if (this.player != null) {
            this.player.setLooping(true);
            this.player.setVolume(0.5f, 0.5f);
            if (!this.paused) {
                this.player.start();
            }
        }
    }

    public final void pause() {
        this.paused = true;
        // Pauses only a player that is actually playing; isPlaying keeps pause from being called
        // on one that is not.
        if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    public final void resume() {
        this.paused = false;
        if (this.player != null) {
            // Starts whatever player exists, whether it was paused earlier or never started after
            // switchTo.
            this.player.start();
        }
    }

    public final void release() {
        // Nulling the field after release lets pause, resume and switchTo skip a player that can
        // no longer be used.
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }
}
