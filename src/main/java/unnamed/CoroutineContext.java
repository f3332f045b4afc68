/*
 * A base context class holding a fixed int priority.
 */
package unnamed;

/** A coroutine context with a priority. */
public class CoroutineContext {
    public final int priority;

    public CoroutineContext(int priority) {
        this.priority = priority;
    }
}
