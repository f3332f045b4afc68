package unnamed;

public final class ht4 {
    public static ho4 W(lj4 loader) {
        return loader.manager;
    }
}
