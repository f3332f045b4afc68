/*
 * A single process-wide registry, reached through INSTANCE, that maps a parameters class to its
 * KeyCreator.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyCreatorRegistry {
    public static final KeyCreatorRegistry INSTANCE = new KeyCreatorRegistry();
    public final ConcurrentHashMap keyCreators = new ConcurrentHashMap();

    public final void registerKeyCreator(KeyCreator creator, Class parametersClass) {
        // putIfAbsent keeps the first creator. A later different creator is only logged and never
        // replaces it, and an equal one is accepted silently.
        KeyCreator alreadyInserted = (KeyCreator) keyCreators.putIfAbsent(parametersClass, creator);
        if (alreadyInserted != null && !alreadyInserted.equals(creator)) {
            LibraryLog.warnKeyCreator("Different key creator for parameters class already inserted");
        }
    }
}
