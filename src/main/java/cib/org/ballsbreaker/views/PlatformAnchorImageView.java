/*
 * Draws the image and, when gameplayLightEnabled is set, paints a white-to-transparent vertical
 * gradient over its top part.
 */
package cib.org.ballsbreaker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The skin's foreground platform. Its top sits verticalOffset above anchorY, where the cannon
 * stands, and with the gameplay light on, a light fades down from its top edge.
 */
public class PlatformAnchorImageView extends ImageView {
    public boolean gameplayLightEnabled;
    public float maxLightScale;
    public float topBoost;
    public float lightHeight;
    public int anchorY;
    public int verticalOffset;
    public final Paint lightPaint = new Paint();

    public PlatformAnchorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // lightHeight is a fraction of the view height; a value of 0 or less draws no light.
        float height = getHeight() * this.lightHeight;
        if (this.gameplayLightEnabled && height > 0f) {
            // Example: topBoost 0.5 and maxLightScale 0.8 give round(255 * 0.4) = 102 at the top
            // edge.
            int alpha = Math.round(255f * this.topBoost * this.maxLightScale);
            // A new gradient is built on each draw because its end depends on the current height;
            // it is drawn after super so it lies over the image.
            this.lightPaint.setShader(new LinearGradient(0f, 0f, 0f, height, Color.argb(alpha, 255, 255, 255), Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(0f, 0f, getWidth(), height, this.lightPaint);
        }
    }
}
