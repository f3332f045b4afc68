/*
 * Couples a class with the SerializeFunction for its objects; serialize passes the object to that
 * function and returns its KeySerialization, letting GeneralSecurityException through.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Serializes objects of one class, parameters or keys. */
public final class ParamsWriter {
    public final Class objectClass;
    public final SerializeFunction function;

    public ParamsWriter(Class objectClass, SerializeFunction function) {
        this.objectClass = objectClass;
        this.function = function;
    }

    public final KeySerialization serialize(Object object) throws GeneralSecurityException {
        return this.function.serialize(object);
    }
}
