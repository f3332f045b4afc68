/*
 * Creates its token at construction from kind 0 and a fresh TaskRequest.
 */
package unnamed;

/** Cancels the task its token keeps. */
public final class CancelSource {
    public final SignalLoader token = new SignalLoader(0, new TaskRequest());
}
