/*
 * Holds an ArrayDeque of Long times inside an InstanceHolder of kind 13.
 */
package unnamed;

import java.util.ArrayDeque;

/** Keeps the times at which consent forms were asked for. */
public final class Sequencer {
    public final InstanceHolder timestamps = new InstanceHolder(13, new ArrayDeque<Long>());
}
