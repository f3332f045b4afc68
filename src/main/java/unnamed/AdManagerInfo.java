package unnamed;

/** The ads state a logger reports on. */
public final class AdManagerInfo {
}
