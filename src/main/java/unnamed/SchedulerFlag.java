/*
 * Has one constant, DEVICE_IDLE.
 */
package unnamed;

/** A condition an upload job waits for. */
public enum SchedulerFlag {
    DEVICE_IDLE
}
