/*
 * A list of content tasks whose adds are synchronized on the queue.
 */
package unnamed;

import java.util.ArrayList;

/** The content tasks whose web views have all answered. */
public final class ContentQueue {
    public final ArrayList<ContentFetchTask> tasks = new ArrayList<>();

    public final synchronized void enqueue(ContentFetchTask task) {
        this.tasks.add(task);
    }
}
