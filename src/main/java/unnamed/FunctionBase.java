/*
 * Passes the arity straight to Kotlin's Lambda for subclasses.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

/** A Kotlin function object of the given arity. */
public abstract class FunctionBase extends Lambda {
    public FunctionBase(int arity) {
        super(arity);
    }
}
