/*
 * Order matters here: a styled-attributes lookup returns each value at the same index as its
 * attribute in these arrays.
 */
package unnamed;

import cib.org.ballsbreaker.R;

/**
 * Attribute arrays of the game's custom views, indexed as TextViewCustom and Skin read them.
 */
public final class SkinStyleable {

    public static final int[] ATTRS = {R.attr.textStyleFlags, R.attr.autoSizeStep, R.attr.htmlText,
            R.attr.autoSizeLevel, R.attr.textSizeLevel, R.attr.autoSizeUnit};

    public static final int[] SKIN_ATTRS = {R.attr.effectsEnabled};
}
