package unnamed;

/** The extensions known while a message is parsed. */
public interface ExtensionLookup {
}
