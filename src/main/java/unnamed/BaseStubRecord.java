/*
 * Abstract binder stub that registers itself under a null interface descriptor.
 */
package unnamed;

public abstract class BaseStubRecord extends BinderStub implements StubInterface {
    public static final int FLAGS = 0;

    protected BaseStubRecord() {
        super(null);
    }
}
