/*
 * Interface that refreshes the badge count or sets it to a given number.
 */
package unnamed;

public interface BadgeUpdater {
    void updateBadgeCount();

    void setBadgeCount(int count);
}
