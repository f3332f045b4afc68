/*
 * Constants for key variants and output prefix types; each one keeps its own enum name in a field.
 */
package unnamed;

/** A key's variant (VARIANT_*) and the output prefix type that stores it (TINK, CRUNCHY, RAW, LEGACY). */
public enum PrefixType {
    VARIANT_TINK,
    VARIANT_CRUNCHY,
    VARIANT_NO_PREFIX,
    TINK,
    CRUNCHY,
    RAW,
    LEGACY;

    public final String name = name();
}
