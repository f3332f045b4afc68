/*
 * Holds a screen's state between its manager's calls. The manager field is both the attachment and
 * the route to the activity, context and resources, so these accessors return null or throw until
 * it is set. The default lifecycle callbacks only set mCalled, and dismiss asks the manager to
 * remove the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen laid over an activity. FragmentStackManager inflates its view into a container, runs
 * its lifecycle callbacks and takes it out again.
 */
public class BaseFragment {
    /**
     * Set by each default lifecycle method, so an override that does not call through leaves it
     * unchanged.
     */
    public boolean mCalled;
    public View mView;
    public Bundle mArguments;
    public FragmentStackManager mFragmentManager;
    // True while back or a tap outside may close the screen.
    public boolean canDismiss;
    // Set once the screen has started to close itself.
    public boolean dismissed;

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        this.mCalled = true;
    }

    public void onResume() {
        this.mCalled = true;
    }

    public void onDestroyView() {
        this.mCalled = true;
    }

    public boolean onBackPressed() {
        return false;
    }

    public Activity getActivity() {
        return this.mFragmentManager != null ? this.mFragmentManager.activity : null;
    }

    public Context getContext() {
        return getActivity();
    }

    /**
     * Throws IllegalStateException instead of returning null. requireContext, getResources and
     * getString all go through here, so they throw too when the screen has no manager.
     */
    public Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public Bundle getArguments() {
        return this.mArguments;
    }

    public FragmentStackManager getParentFragmentManager() {
        return this.mFragmentManager;
    }

    /**
     * Does nothing on a screen that was never given a manager.
     */
    public void dismiss() {
        if (this.mFragmentManager != null) {
            this.mFragmentManager.remove(this);
        }
    }
}
