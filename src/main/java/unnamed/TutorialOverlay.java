/*
 * Full-size view with a translucent black background that draws a yellow outline around its
 * target.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Dims the screen and rings the highlighted view. */
public final class TutorialOverlay extends View {
    public final View target;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TutorialOverlay(Context context, View target) {
        super(context);
        this.target = target;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(8f);
        this.paint.setColor(Color.YELLOW);
        setBackgroundColor(0x66000000);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int[] at = new int[2];
        int[] own = new int[2];
        this.target.getLocationOnScreen(at);
        getLocationOnScreen(own);
        // Subtracting this overlay's screen position turns the target's screen coordinates into
        // canvas coordinates; a target at (300, 500) over an overlay at (0, 80) gives (300, 420).
        float x = at[0] - own[0], y = at[1] - own[1];
        canvas.drawRect(x, y, x + this.target.getWidth(), y + this.target.getHeight(), this.paint);
    }
}
