/*
 * Holds only the Personalization it was built with and adds no behaviour of its own.
 */
package unnamed;

/** Hears each activated Remote Config: TaskRunnable 5 logs its personalization. */
public final class PersonalizationListener {
    public final Personalization personalization;

    public PersonalizationListener(Personalization personalization) {
        this.personalization = personalization;
    }
}
