/*
 * Holds one mutable flag, started, which callers read and set directly.
 */
package unnamed;

/** Keeps an owner's saved state; it may be saved only while the owner is started. */
public final class SavedStateOwner {
    public boolean started;
}
