package unnamed;

import java.security.GeneralSecurityException;

/** Creates a new key for the parameters it is registered for. */
public interface e66 {
    Object createKey(Object parameters) throws GeneralSecurityException;
}
