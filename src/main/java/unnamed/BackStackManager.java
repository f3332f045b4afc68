package unnamed;

import androidx.activity.b;

/** A fragment back stack that takes part in back dispatch (BackCallback kind 0). */
public abstract class BackStackManager {
    public BackCallback backCallback;
    public b dispatcher;

    public abstract void executePending(boolean allowStateLoss);

    public abstract void popBackStack();
}
