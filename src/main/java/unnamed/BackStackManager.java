/*
 * Abstract back stack holding its back callback and dispatcher; subclasses run pending work and
 * pop the stack.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/** A fragment back stack that takes part in back dispatch (BackCallback kind 0). */
public abstract class BackStackManager {
    public BackCallback backCallback;
    public OnBackPressedDispatcher dispatcher;

    public abstract void executePending(boolean allowStateLoss);

    public abstract void popBackStack();
}
