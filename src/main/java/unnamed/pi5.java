package unnamed;

/** The mediation metadata of an ad. */
public final class pi5 {
    public String g;
}
