/*
 * Turns skin numbers into colours for drawables, button tints and progress bars. All lookups clamp
 * into the nine entries of colors. It also holds the split-health rule and the frame drawable
 * lookup.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ProgressBar;

import cib.org.ballsbreaker.R;
import cib.org.ballsbreaker.views.Skin;

/** The colours and frames of the nine skins. */
public final class SkinApplier {
    /**
     * Indexed by variant − 1, so variants 1 to 9 map to entries 0 to 8.
     */
    public static final int[] colors = {0xFF29B6F6, 0xFFAB47BC, 0xFF66BB6A, 0xFFFFA726, 0xFFEF5350, 0xFF26A69A, 0xFF5C6BC0, 0xFFFFEE58, 0xFF8D6E63};

    /** A drawable in the skin's colour, full when filled and faded otherwise. */
    public static GradientDrawable createSkinDrawable(int variant, boolean filled) {
        GradientDrawable drawable = new GradientDrawable();
        // Out-of-range variants are clamped: 0 uses entry 0, and 12 uses entry 8.
        int color = colors[Math.max(1, Math.min(9, variant)) - 1];
        // The faded form keeps the RGB and sets alpha to 0x55, about a third opaque.
        drawable.setColor(filled ? color : (color & 0x00FFFFFF) | 0x55000000);
        return drawable;
    }

    /** A carousel page dot in the skin's colour, full for the current page. */
    public static GradientDrawable createCircleDrawable(int variant, boolean selected) {
        GradientDrawable drawable = createSkinDrawable(variant, selected);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /** Gives a screen's OK button the skin's colour. */
    public static void applySkin(View root, int skin) {
        View button = root.findViewById(R.id.okBtn);
        if (button != null) {
            // The skin goes through Skin.mapSkinVariant before the same clamp. A screen without
            // okBtn is left unchanged.
            button.setBackgroundTintList(ColorStateList.valueOf(colors[Math.max(1, Math.min(9, Skin.mapSkinVariant(skin))) - 1]));
        }
    }

    /** Colours a screen's unlock progress bar in the skin's colour. */
    public static void applyProgressTints(View root, int skin) {
        ProgressBar bar = root.findViewById(R.id.progressBar);
        if (bar != null) {
            bar.setProgressTintList(ColorStateList.valueOf(colors[Math.max(1, Math.min(9, Skin.mapSkinVariant(skin))) - 1]));
        }
    }

    /** A split child's health: half its parent's, at least 1. */
    public static int splitHealth(int health) {
        // Example: 7 gives 3, while 1 gives 0 and is raised to 1, as is any negative value.
        return Math.max(1, health / 2);
    }

    /**
     * Returns the same drawable for every skin.
     */
    public static int frameResource(int skin) {
        return R.drawable.skin_frame;
    }
}
