/*
 * A predicate that a list's removeIf can use to drop finished world entries. The kind chosen at
 * construction picks which class the item is cast to and which done flag is read.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * Picks the finished entries of the world's lists: 2 balls, 3 shots, 4 rockets, 6 particles.
 */
public final class RemovalFilter implements Predicate<Object> {
    public final int kind;

    public RemovalFilter(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 2, 3 and 4 read destroyed or done. Every other kind reads Particle.finished, so an
     * item that does not match its kind's class throws ClassCastException.
     */
    @Override
    public final boolean test(Object item) {
        switch (this.kind) {
            case 2:
                return ((Ball) item).destroyed;
            case 3:
                return ((Trail) item).done;
            case 4:
                return ((HomingRocket) item).done;
            default:
                return ((Particle) item).finished;
        }
    }
}
