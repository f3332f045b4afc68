/*
 * Puts a level number into a TextView, with its label and colour set by the level.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import cib.org.ballsbreaker.R;

public final class ObjectUtils {
    /** Shows the level, as "Level N" when labelled; boss levels are shown in red. */
    public static void bindLevelText(TextView view, PlayerProgress progress, int level, boolean labelled) {
        // The level goes into the level_count string resource as text, not as an int.
        view.setText(labelled ? view.getContext().getString(R.string.level_count, String.valueOf(level)) : String.valueOf(level));
        int fightType = PlayerProgress.getFightType(level);
        // Every other fight type sets the text to white, so a view reused for a normal level does
        // not keep the red.
        view.setTextColor(fightType == PlayerProgress.FIGHT_BOSS || fightType == PlayerProgress.FIGHT_BIG_BOSS ? Color.rgb(229, 57, 53) : Color.WHITE);
    }
}
