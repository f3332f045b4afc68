package unnamed;

/** Hears clicks on an ad. */
public interface gw2 {
}
