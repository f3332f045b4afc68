/*
 * Each run owns two PathNodes created with the run itself as owner; its length is the fixed size
 * given at construction.
 */
package unnamed;

/** A widget's run along one axis of the layout graph: from its start node to its end node. */
public class GraphRun {
    public final PathNode start = new PathNode(this);
    public final PathNode end = new PathNode(this);
    public final long size;

    public GraphRun(long size) {
        this.size = size;
    }

    public long length() {
        return this.size;
    }
}
