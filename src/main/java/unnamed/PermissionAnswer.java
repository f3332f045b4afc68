/*
 * Holds a three-state answer in a boxed Boolean that only setAllowed fills.
 */
package unnamed;

/** Whether the user allowed push notifications; null until answered. */
public final class PermissionAnswer {
    public Boolean value;

    public final void setAllowed(boolean allowed) {
        this.value = allowed;
    }
}
