/*
 * Keeps only the receiver and the index from the reference's details; the other constructor
 * arguments are not stored.
 */
package unnamed;

/** A reference to a method of receiver; index 2 is OnBackPressedDispatcher's updateEnabledCallbacks. */
public final class FunctionRef {
    public final Object receiver;
    public final int index;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int index) {
        this.receiver = receiver;
        this.index = index;
    }
}
