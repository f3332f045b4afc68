/*
 * One method: given stack frames, it returns the frames to keep.
 */
package unnamed;

/** Shortens a stack trace before it is stored. */
public interface StackTraceTrimmer {
    StackTraceElement[] compressStackTrace(StackTraceElement[] elements);
}
