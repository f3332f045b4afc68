package unnamed;

/** The second sub-message of a ProtoLiteMessage. */
public final class SecondaryPayload {
}
