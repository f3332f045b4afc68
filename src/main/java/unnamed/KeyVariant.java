package unnamed;

/**
 * A single-constant enum whose only value is DEFAULT.
 */
public enum KeyVariant {
    DEFAULT
}
