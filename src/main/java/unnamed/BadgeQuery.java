/*
 * Builds the filter anew on each call and returns a fresh builder that callers can append to.
 */
package unnamed;

/** Which stored push notifications a badge counts: those still shown, summaries left out. */
public class BadgeQuery implements BadgeQuerySource {
    public final StringBuilder buildFilter() {
        return new StringBuilder("dismissed = 0 AND opened = 0 AND is_summary = 0");
    }
}
