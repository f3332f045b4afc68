package unnamed;

/** The first sub-message of a ProtoLiteMessage. */
public final class PrimaryPayload {
}
