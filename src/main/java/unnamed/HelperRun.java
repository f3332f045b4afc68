package unnamed;

/** The run of a helper, which takes no space of its own. */
public final class HelperRun extends GraphRun {
    /**
     * A GraphRun whose length is always 0.
     */
    public HelperRun() {
        super(0L);
    }
}
