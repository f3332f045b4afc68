/*
 * Reads size and text attributes, sets HTML text, and turns numeric size levels into pixel sizes
 * from dimension resources. Both constructors run applyAttributes, which stores the levels in
 * public fields that setNewTextSize later reuses. applyTextSize sets a fixed pixel size and, when
 * an auto-size level is given, a uniform auto-size range whose maximum is that base size. Every
 * instance loads the rounded font from assets.
 */
package cib.org.ballsbreaker.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;

import cib.org.ballsbreaker.R;

import unnamed.ScalableTextView;
import unnamed.SkinStyleable;

public class TextViewCustom extends ScalableTextView {

    public TextViewCustom(Context context) {
        super(context, null);

        applyAttributes(context, null);
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs);
    }

    private float getFontSize()
    {
        return 1f;
    }

    /**
     * Level codes as read from attributes: textSizeLevel picks the base size and autoSizeLevel the
     * auto-size minimum, with 0 meaning auto-sizing is off.
     */
    public int textSizeLevel;
    public int autoSizeLevel;
    public int autoSizeStepGranularity;
    public int autoSizeUnit;

    public final void applyAttributes(Context context, AttributeSet attrs) {
        // Values are read by index into SkinStyleable.ATTRS, with the fullscreen theme style as
        // the default style resource.
        TypedArray typedA = context.obtainStyledAttributes(attrs, SkinStyleable.ATTRS, 0, R.style.Theme_BallBreaker_Fullscreen);
        final String text = typedA.getString(2);
        // Defaults: base level 7, which falls to normal_text_size, auto-sizing off, granularity 5,
        // unit pixels.
        textSizeLevel = typedA.getInt(4, 7);
        autoSizeLevel = typedA.getInt(3, 0);
        autoSizeStepGranularity = typedA.getInt(1, 5);
        autoSizeUnit = typedA.getInt(5, TypedValue.COMPLEX_UNIT_PX);
        typedA.getInt(0, 1);
        typedA.recycle();
        setTextHtml(text);
        // Passing 0f makes applyTextSize take the size from textSizeLevel.
        applyTextSize(0f, textSizeLevel, autoSizeLevel, autoSizeStepGranularity, autoSizeUnit);

        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/arial_rounded.ttf");
        setTypeface(typeFace);
    }

    /**
     * Maps a level to a dimension in whole pixels: -1 big_max, 1 to 5 the big and large sizes, 6
     * medium, 8 to 12 the small sizes, 13 the limiter size; 0 shares 12's size, and 7 or any other
     * value gives normal_text_size.
     */
    public final float getTextSizeForLevel(int textSizeLevel) {
        int sizeFactor;
        //convert text size level to text size
        switch (textSizeLevel) {
            case 13:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.limiter_text);
                break;
            case 0:
            case 12:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.small_xxxx_text_size);
                break;
            case 11:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.small_xxx_text_size);
                break;
            case 10:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.small_xx_text_size);
                break;
            case 9:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.small_x_text_size);
                break;
            case 8:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.small_text_size);
                break;
            case 6:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.medium_text_size);
                break;
            case 1:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.big_xxx_text_size);
                break;
            case 2:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.big_xx_text_size);
                break;
            case 3:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.big_x_text_size);
                break;
            case 4:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.big_text_size);
                break;
            case 5:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.large_text_size);
                break;
            case -1:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.big_max_text_size);
                break;
            default:
                sizeFactor = getResources().getDimensionPixelSize(R.dimen.normal_text_size);
                break;
        }
        return sizeFactor;
    }
    public final void applyTextSize(float textSize, int textSizeLevel, int autoSizeLevel, int autoSizeStepGranularity, int autoSizeUnit){
        // The negated test also catches NaN and negatives, so any non-positive size falls back to
        // the level.
        if (!(textSize > 0))
        {
            textSize = getTextSizeForLevel(textSizeLevel);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // level 0 means no auto-sizing
        if (autoSizeLevel != 0) {
            // The minimum comes from the auto-size level, the maximum is the base size truncated
            // to int.
            int minSize = (int) getTextSizeForLevel(autoSizeLevel);
            int maxSize = (int) (textSize);
            // The platform rejects a range whose maximum isn't above its minimum; e.g. a 30px base
            // with a 36px minimum becomes 36 to 37.
            if (maxSize <= minSize)
            {
                maxSize = minSize + 1;
            }

            setAutoSizeTextTypeUniformWithConfiguration(
                    minSize,
                    maxSize,
                    autoSizeStepGranularity,
                    autoSizeUnit
            );
        }
    }

    /**
     * Sets an explicit pixel size; if auto-sizing was off it switches it on with level 11 as the
     * floor and stores that in autoSizeLevel, so later calls keep it.
     */
    public void setNewTextSize(float textSize){
        //set default autosize range

        int autoSizeLevelUsing = autoSizeLevel;
        if (autoSizeLevel == 0) {
            autoSizeLevelUsing = 11;
            autoSizeLevel = 11;
        }
        applyTextSize(textSize, textSizeLevel, autoSizeLevelUsing, autoSizeStepGranularity, autoSizeUnit);
    }

    /**
     * Same as the float overload, but the size comes from a level that is also stored for later
     * calls.
     */
    public void setNewTextSize(int levelOfTextSize){
        textSizeLevel = levelOfTextSize;
        //set default autosize range

        int autoSizeLevelUsing = autoSizeLevel;
        if (autoSizeLevel == 0) {
            autoSizeLevelUsing = 11;
            autoSizeLevel = 11;
        }
        applyTextSize(0f, levelOfTextSize, autoSizeLevelUsing, autoSizeStepGranularity, autoSizeUnit);
    }

    public void setTextHtml(String html) {
        // Each literal #000000 in the markup is replaced by the string read for
        // R.color.app_text_color before parsing.
        String textStyle = "#000000";

        // A null string leaves the current text unchanged.
        if (html != null) {
            html = html.replace(textStyle, getResources().getString(R.color.app_text_color));

            CharSequence sequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            setText(sequence);
        }
    }
}
