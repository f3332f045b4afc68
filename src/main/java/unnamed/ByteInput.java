package unnamed;

/** The encoded bytes a message is parsed from. */
public interface ByteInput {
}
