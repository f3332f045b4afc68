/*
 * Wraps a ConsentComponent so it can be handed to the form loader.
 */
package unnamed;

public final class ConsentComponentHolder {
    public final ConsentComponent component;

    public ConsentComponentHolder(ConsentComponent component) {
        this.component = component;
    }
}
