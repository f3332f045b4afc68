/*
 * Holds the state of one suspended call owned by a PendingCall: complete stores the result, sets
 * the high bit of flags, and passes this object back into parent.await.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CallbackChain extends SuspendedCallState {
    public final PendingCall parent;
    public PendingCall sink;
    public SavedCallContext context;
    public Object value;
    public int flags;

    public CallbackChain(PendingCall parent, Continuation source) {
        super(source);
        this.parent = parent;
    }

    @Override public final Object complete(Object result) {
        value = result;
        // sign bit marks a resumed call
        flags |= 0x80000000;
        return parent.await(this);
    }
}
