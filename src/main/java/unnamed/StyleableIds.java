/*
 * Holds the attribute array that a styled-attributes lookup of a layout child reads; each value
 * comes back at its attribute's index.
 */
package unnamed;

public final class StyleableIds {
    // A ConstraintLayout child's layout attributes: android:visibility at 6, android:elevation at 22.
    public static final int[] layoutAttrs = {
            android.R.attr.orientation, android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop,
            android.R.attr.paddingRight, android.R.attr.paddingBottom, android.R.attr.visibility, android.R.attr.layout_width,
            android.R.attr.layout_height, android.R.attr.layout_margin, android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop, android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom,
            android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.minWidth, android.R.attr.minHeight,
            android.R.attr.paddingStart, android.R.attr.paddingEnd, android.R.attr.layout_marginStart,
            android.R.attr.layout_marginEnd, android.R.attr.elevation};
}
