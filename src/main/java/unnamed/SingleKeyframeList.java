/*
 * A KeyframeProvider built from the given keyframes that also records a kind.
 */
package unnamed;

import java.util.ArrayList;

/** Kind 1: the animation of a value whose first keyframe holds it throughout. */
public final class SingleKeyframeList extends KeyframeProvider {
    public final int kind;

    public SingleKeyframeList(int kind, ArrayList keyframes) {
        super(keyframes);
        this.kind = kind;
    }
}
