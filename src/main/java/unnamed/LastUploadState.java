/*
 * An immutable pair of millisecond timestamps bounding the window; nothing here checks that start
 * precedes end.
 */
package unnamed;

/** The window since client metrics were last uploaded: from start to end, in milliseconds. */
public final class LastUploadState {
    public final long start;
    public final long end;

    public LastUploadState(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
