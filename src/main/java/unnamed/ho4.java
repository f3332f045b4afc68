package unnamed;

/** An ad's manager; F gives the listener its overlay reports to. */
public final class ho4 {
    public final Provider F;

    public ho4(Provider F) {
        this.F = F;
    }
}
