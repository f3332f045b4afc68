/*
 * persistEvent takes no arguments, so implementers already hold the event they store.
 */
package unnamed;

/** Stores an event. */
public interface EventPersister {
    Object persistEvent();
}
