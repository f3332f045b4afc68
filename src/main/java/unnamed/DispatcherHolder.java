/*
 * A mutable slot. dispatcher starts null and is typed Object, so whoever reads it must cast it.
 */
package unnamed;

/** Holds the wake-lock dispatcher that a media lock manager posts its changes to. */
public final class DispatcherHolder {
    public Object dispatcher;
}
