/*
 * Contract for animatable values: their keyframe items, a provider built from them, and a
 * single-static check.
 */
package unnamed;

import java.util.List;

/** An animatable value: its keyframes and the animation made from them. */
public interface ListHolder {
    KeyframeProvider createKeyframeProvider();

    List getItems();

    boolean isSingleStatic();
}
