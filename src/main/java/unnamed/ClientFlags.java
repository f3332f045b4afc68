package unnamed;

/** Flags of the client that reads the shared flag storage. */
public final class ClientFlags {
}
