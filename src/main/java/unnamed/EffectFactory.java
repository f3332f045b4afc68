/*
 * Builds a new blur of radius 24 on each call. CLAMP repeats the edge pixels, so the blur does not
 * fade out at the view's borders.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/** The blur laid over the skin backgrounds behind the selector screens (API 31+). */
public final class EffectFactory {
    public static RenderEffect createBlurEffect() {
        return RenderEffect.createBlurEffect(24.0F, 24.0F, Shader.TileMode.CLAMP);
    }
}
