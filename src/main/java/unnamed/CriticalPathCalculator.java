/*
 * Walks a graph of path nodes grouped into runs to find time bounds by depth-first recursion.
 * computeLatest follows links into other runs and keeps the minimum time. computeEarliest does the
 * same and keeps the maximum. When either one reaches the matching end of a run, it crosses to the
 * other end, shifting the time by the run's length. Nodes in a HelperRun end the walk.
 */
package unnamed;

import java.util.ArrayList;

public final class CriticalPathCalculator {
    public GraphRun graph;

    public ArrayList nodes;

    public static long computeLatest(PathNode nodeB, long timeA) {
        PathNode nodeA;
        GraphRun graph = nodeB.run;
        ArrayList inEdges = nodeB.links;
        // A HelperRun node returns the given time unchanged and does not follow its links.
        if (graph instanceof HelperRun) {
            return timeA;
        }
        int inDegree = inEdges.size();
        long minTimeA = timeA;

        for (int i = 0; i < inDegree; i++) {
            PathLink ndl = (PathLink) inEdges.get(i);
            /*
             * Only nodes that belong to another run are followed
             */
            if (ndl instanceof PathNode
                    && (nodeA = (PathNode) ndl).run != graph) {
                // Links to nodes in the same run are skipped; each node in another run is visited
                // with the time shifted by that node's offset.
                minTimeA =
                        Math.min(
                                minTimeA, computeLatest(nodeA, nodeA.offset + timeA));
            }
        }

        PathNode nodeReturnB = graph.end;
        PathNode nodeReturnA = graph.start;

        // If this is the end node of the run
        if (nodeB == nodeReturnB) {
            // Crossing the run backwards: with timeA 100 and length 30, the start node is reached
            // at 70, and a start offset of 5 caps the result at 65.
            long possibleReturn = timeA - graph.length();
            // Trace the path back across the run
            minTimeA = Math.min(minTimeA, computeLatest(nodeReturnA, possibleReturn));
            return Math.min(minTimeA, possibleReturn - nodeReturnA.offset);
        } else {
            return minTimeA;
        }
    }

    public static long computeEarliest(PathNode nodeA, long timeA) {
        PathNode nodeB;
        GraphRun graph = nodeA.run;
        ArrayList outEdges = nodeA.links;
        if (graph instanceof HelperRun) {
            return timeA;
        }
        int outDegree = outEdges.size();
        long maxTimeA = timeA;

        for (int i = 0; i < outDegree; i++) {
            PathLink ndl = (PathLink) outEdges.get(i);
            /*
             * Only nodes that belong to another run are followed
             */
            if (ndl instanceof PathNode
                    && (nodeB = (PathNode) ndl).run != graph) {
                // Only nodes in other runs are visited, each with the time shifted by its own
                // offset.
                maxTimeA = Math.max(
                                maxTimeA, computeEarliest(nodeB, nodeB.offset + timeA));
            }
        }

        PathNode
                nodeReturnA = graph.start,
                nodeReturnB = graph.end;

        // If this is the start node of the run
        if (nodeA == nodeReturnA) {
            // Crossing the run forwards: with timeA 10 and length 30, the end node is reached at
            // 40, and an end offset of 5 makes the result at least 35.
            long possibleReturn = timeA + graph.length();
            // Forward the path across the run
            maxTimeA =
                    Math.max(maxTimeA, computeEarliest(nodeReturnB, possibleReturn));
            return Math.max(maxTimeA, possibleReturn - nodeReturnB.offset);
        } else {
            return maxTimeA;
        }
    }
}
