/*
 * One method that maps an object, passed untyped, to a TaskRequest.
 */
package unnamed;

/** Turns a reply bundle into a task. */
public interface BundleTaskContinuation {
    TaskRequest toTaskFromBundle(Object bundle);
}
