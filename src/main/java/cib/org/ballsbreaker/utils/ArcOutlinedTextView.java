/*
 * Draws the view's text along a shallow quadratic arc near the bottom edge, painting it twice:
 * first as a purple stroke for the outline, then filled in the current text color. Each onDraw
 * call rebuilds the shared arcPath and measures it with arcMeasure, so neither keeps state between
 * frames.
 */
package cib.org.ballsbreaker.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;

/**
 * Text view that draws its text along a gentle upward arc and centers it on the visible text length.
 */
public class ArcOutlinedTextView extends TextViewCustom {

    public static final int outlineColor = Color.rgb(117, 41, 206);

    public final Path arcPath = new Path();
    public final PathMeasure arcMeasure = new PathMeasure();

    public ArcOutlinedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return;
        }

        String label = text.toString();
        android.text.TextPaint paint = getPaint();
        int baseTextColor = getCurrentTextColor();
        float density = getResources().getDisplayMetrics().density;
        float leftEdge = getPaddingLeft();
        float contentWidth = getWidth() - getPaddingRight() - leftEdge;
        float fullTextWidth = paint.measureText(label);
        // The arc spans the text plus 14dp of margin on each side, capped at the padded content
        // width; e.g. 200px text at density 2 gives 256px, cut to 240px if that is the content
        // width.
        float pathWidth = Math.min(contentWidth, fullTextWidth + 28f * density);
        float startX = (getWidth() - pathWidth) * 0.5f;
        float endX = startX + pathWidth;
        // Lifting the baseline by the descent keeps descenders above the bottom padding.
        float baseline = getHeight() - getPaddingBottom() - paint.descent();
        // Arc rise: 30% of the view height, clamped between 10dp and 18dp.
        float sagHeight = Math.min(18f * density, Math.max(10f * density, getHeight() * 0.3f));

        arcPath.reset();
        arcPath.moveTo(startX, baseline);
        // The control point sits sagHeight above the midpoint, and a quadratic curve reaches only
        // half that height at its middle, so an 18dp sag lifts the text about 9dp.
        arcPath.quadTo((startX + endX) * 0.5f, baseline - sagHeight, endX, baseline);
        arcMeasure.setPath(arcPath, false);

        float visibleLength = paint.measureText(label);
        float arcLength = arcMeasure.getLength();
        // Centers the text on the arc; text longer than the arc gets offset 0 and starts at the
        // left end.
        float hOffset = Math.max(0f, (arcLength - visibleLength) * 0.5f);

        // The outline is drawn first so the fill pass covers the stroke's inner half, leaving a
        // purple edge.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.2f * density);
        paint.setColor(outlineColor);
        canvas.drawTextOnPath(label, arcPath, hOffset, 0f, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        paint.setColor(baseTextColor);
        canvas.drawTextOnPath(label, arcPath, hOffset, 0f, paint);
    }
}
