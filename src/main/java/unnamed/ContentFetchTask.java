/*
 * Gathers text strings from a number of web views under a lock, so calls from several threads do
 * not corrupt the list.
 */
package unnamed;

import java.util.ArrayList;

/** The text of a page, collected from pendingCount web views. */
public final class ContentFetchTask {
    public final Object lock = new Object();
    public int pendingCount;
    public final ArrayList<String> contents = new ArrayList<>();

    public ContentFetchTask(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public final void addContent(String content, boolean fromScroll, float x, float y, float width, float height) {
        // Only content is stored; the scroll flag and the coordinates are not kept, and
        // pendingCount is not changed here.
        synchronized (this.lock) {
            this.contents.add(content);
        }
    }
}
