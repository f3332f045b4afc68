/*
 * A Runnable whose run does nothing for any kind.
 */
package unnamed;

/** Kind 4: nothing more to do once the player has answered the notification prompt. */
public final class SimpleCallback implements Runnable {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
