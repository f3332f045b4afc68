package unnamed;

/**
 * Supplies a value on request.
 */
public interface ValueProvider
{
    /**
     * Called each time a value is needed; returns whatever the implementation supplies.
     */
    Object provide();
}
