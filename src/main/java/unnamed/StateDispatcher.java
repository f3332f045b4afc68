/*
 * One callback that takes an entry, a notify flag and an extra value.
 */
package unnamed;

public interface StateDispatcher {
    void dispatch(StateEntry entry, boolean notify, Object extra);
}
