package unnamed;

/** An ad loader and the manager of the ad it loaded. */
public final class lj4 {
    public final ho4 manager;

    public lj4(ho4 manager) {
        this.manager = manager;
    }
}
