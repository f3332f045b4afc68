/*
 * Serializable wrapper for a Throwable that compares, hashes and prints by that throwable.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable cause;

    public Failure(Throwable cause) {
        // getClass() throws NullPointerException for a null cause, so cause is never null once
        // constructed.
        cause.getClass();
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Failure) {
            Throwable other = ((Failure) obj).cause;
            return ObjectUtil.equal(this.cause, other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return cause.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + cause + ")";
    }
}
