/*
 * Single-method callback; dispatch receives the reply channel together with the outcome.
 */
package unnamed;

/** Hears how the consent step ended: error is null, or the FormError that stopped it. */
public interface ActionDispatcher {
    void dispatch(ReplyChannel channel, Object error);
}
