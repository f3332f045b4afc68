/*
 * A binder-style interface type that adds nothing to IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface StubInterface extends IInterface {
}
