package unnamed;

/** Hears an ad's web view; q2 runs before the overlay opens. */
public interface av4 {
    void q2();
}
