/*
 * Holds the message text a consent form shows.
 */
package unnamed;

/** What a consent form shows. */
public final class ConsentFormResources {
    public final String message;

    public ConsentFormResources(String message) {
        this.message = message;
    }
}
