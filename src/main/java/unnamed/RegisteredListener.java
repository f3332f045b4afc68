/*
 * Wraps a TimestampReceiver in a fixed reference so it can be held as a registered listener.
 */
package unnamed;

public final class RegisteredListener {
    public final TimestampReceiver receiver;

    public RegisteredListener(TimestampReceiver receiver) {
        this.receiver = receiver;
    }
}
