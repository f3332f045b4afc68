/*
 * A KeyframeProvider for values with several keyframes, adding nothing beyond its base.
 */
package unnamed;

import java.util.ArrayList;

/** The animation of a value that moves between its keyframes. */
public final class MultiKeyframeList extends KeyframeProvider {
    public MultiKeyframeList(ArrayList keyframes) {
        super(keyframes);
    }
}
