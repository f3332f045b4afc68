/*
 * Forwards a consent form's outcome, an error object or null, to the dispatcher together with the
 * reply channel.
 */
package unnamed;

/** The listener of a consent form: hands the outcome to the dispatcher with the channel. */
public final class ConsentListener {
    public final ActionDispatcher dispatcher;
    public final ReplyChannel channel;

    public ConsentListener(ActionDispatcher dispatcher, ReplyChannel channel) {
        this.dispatcher = dispatcher;
        this.channel = channel;
    }

    public final void onResult(Object error) {
        this.dispatcher.dispatch(this.channel, error);
    }
}
