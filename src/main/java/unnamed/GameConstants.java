/*
 * Draws a filled circle sized to the view's smaller side and moves it by translation between a
 * start and a target point as t advances.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A coin (or heart) sprite that flies across the screen. */
public final class GameConstants extends View implements FrameStep {
    public static final int CURRENCY_COINS = 1;
    public final FrameLoop frameLoop = new FrameLoop();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float startX, startY, targetX, targetY;

    public GameConstants(Context context, int currencyType) {
        super(context);
        // Any currency type other than CURRENCY_COINS gets the red colour.
        this.paint.setColor(currencyType == CURRENCY_COINS ? Color.rgb(255, 193, 7) : Color.rgb(229, 57, 53));
    }

    @Override
    public final boolean step(float t) {
        // Each axis is interpolated on its own from start to target with the same t.
        setTranslationX(DashboardActivity.lerp(this.startX, this.targetX, t));
        setTranslationY(DashboardActivity.lerp(this.startY, this.targetY, t));
        // Always returns true, so the step itself never signals an end.
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // For a 40 × 30 view the circle is centred at (20, 15) with radius 15.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, this.paint);
    }
}
