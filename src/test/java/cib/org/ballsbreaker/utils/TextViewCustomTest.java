/*
 * Robolectric checks, run with native graphics so that fonts and pixels are real. They confirm
 * that TextViewCustom reads its custom XML attributes and that ArcOutlinedTextView paints its
 * outline color.
 */
package cib.org.ballsbreaker.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cib.org.ballsbreaker.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextViewCustomTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void takesSizeLevelHtmlTextAndRoundedFont() {
        // Builds an attribute set as if it came from layout XML: size level 8 and an HTML string.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textSizeLevel, "8")
                .addAttribute(R.attr.htmlText, "<font color=\"#000000\">Play</font>")
                .build();
        TextViewCustom view = new TextViewCustom(context, attrs);

        // Level 8 selects the small_text_size dimension, in whole pixels.
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.small_text_size), view.getTextSize(), 0f);
        assertEquals("Play", view.getText().toString());
        // The HTML is parsed, so only the four letters remain, each carrying a color span.
        ForegroundColorSpan[] spans = ((Spanned) view.getText()).getSpans(0, 4, ForegroundColorSpan.class);
        // The markup's black is not applied as written; the span holds 0xFF3B2A5C instead.
        assertEquals(0xFF3B2A5C, spans[0].getForegroundColor());
        // A typeface other than the default shows that the custom font was applied.
        assertNotEquals(Typeface.DEFAULT, view.getTypeface());
    }

    @Test
    public void newTextSizeTurnsAutoSizingOnAtLevelEleven() {
        TextViewCustom view = new TextViewCustom(context);
        // An explicit size turns auto-sizing on at level 11 and applies the given 24 exactly.
        view.setNewTextSize(24f);
        assertEquals(11, view.autoSizeLevel);
        assertEquals(24f, view.getTextSize(), 0f);
    }

    @Test
    public void arcTextDrawsItsOutline() {
        ArcOutlinedTextView view = new ArcOutlinedTextView(context, null);
        view.setText("LEVEL");
        // The view is laid out at 400 × 120 without a parent, so it can be drawn straight into a
        // bitmap of the same size.
        view.layout(0, 0, 400, 120);
        Bitmap bitmap = Bitmap.createBitmap(400, 120, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        boolean outline = false;
        // Scans pixels until one exactly equals outlineColor. Blended edge pixels do not match, so
        // at least one pixel must be painted fully in the outline color.
        for (int x = 0; x < 400 && !outline; x++) {
            for (int y = 0; y < 120 && !outline; y++) {
                outline = bitmap.getPixel(x, y) == ArcOutlinedTextView.outlineColor;
            }
        }
        assertTrue(outline);
    }
}
