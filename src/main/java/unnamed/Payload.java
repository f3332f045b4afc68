package unnamed;

/** A value carried by a ValueWrapper. */
public final class Payload {
}
