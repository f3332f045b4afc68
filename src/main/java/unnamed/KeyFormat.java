/*
 * An immutable pair built only through of, since the constructor is private; the salt size is not
 * validated.
 */
package unnamed;

/** A key format: its algorithm and salt size. */
public final class KeyFormat {
    public final Algorithm algorithm;
    public final int saltSize;

    private KeyFormat(Algorithm algorithm, int saltSize) {
        this.algorithm = algorithm;
        this.saltSize = saltSize;
    }

    public static KeyFormat of(Algorithm algorithm, int saltSize) {
        return new KeyFormat(algorithm, saltSize);
    }
}
