/*
 * Holds a single compile-time limit on kept notifications.
 */
package unnamed;

public final class NotificationLimits {
    /** The most push notifications kept at once, so the most a badge counts. */
    public static final int maxNotifications = 49;
}
