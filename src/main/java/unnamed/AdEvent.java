/*
 * Ad event kinds passed to AdEventReceiver.onEvent; only LOADED exists.
 */
package unnamed;

public enum AdEvent {
    LOADED
}
