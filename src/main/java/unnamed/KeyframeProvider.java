/*
 * Base for animations over a list of keyframes; the constructor keeps the caller's list itself,
 * not a copy.
 */
package unnamed;

import java.util.ArrayList;

/** Animates a value through its keyframes. */
public abstract class KeyframeProvider {
    public final ArrayList keyframes;

    public KeyframeProvider(ArrayList keyframes) {
        this.keyframes = keyframes;
    }
}
