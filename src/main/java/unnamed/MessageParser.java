/*
 * Parses a LiteMessage from a ByteInput, resolving extensions through the lookup.
 */
package unnamed;

public interface MessageParser {
    LiteMessage parse(ByteInput input, ExtensionLookup extensions);
}
