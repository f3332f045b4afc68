/*
 * Node whose run is fixed at construction, while its links list and offset are filled in and
 * changed later.
 */
package unnamed;

import java.util.ArrayList;

/** A start or end of a run in the layout graph, placed offset from what links to it. */
public final class PathNode implements PathLink {
    public final GraphRun run;
    public final ArrayList links = new ArrayList();
    public int offset;

    public PathNode(GraphRun run) {
        this.run = run;
    }
}
