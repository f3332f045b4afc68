/*
 * Inflates each BaseFragment's view into a container of the activity and keeps the fragments in
 * the order they were added. remove takes one out again, tearing down its view and its link to
 * this manager.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Shows BaseFragments over an activity, the last one added on top. */
public final class FragmentStackManager {
    public final Activity activity;
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();

    public FragmentStackManager(Activity activity) {
        this.activity = activity;
    }

    public void add(int containerId, BaseFragment fragment) {
        ViewGroup container = this.activity.findViewById(containerId);
        // Set before onCreateView, so the fragment can already reach this manager while it builds
        // its view.
        fragment.mFragmentManager = this;
        View view = fragment.onCreateView(LayoutInflater.from(this.activity), container);
        fragment.mView = view;
        container.addView(view);
        // The fragment is listed before onViewCreated, onStart and onResume run, in that fixed
        // order.
        this.fragments.add(fragment);
        fragment.onViewCreated(view, null);
        fragment.onStart();
        fragment.onResume();
    }

    public void remove(BaseFragment fragment) {
        // Removing a fragment that was never added, or removing it twice, does nothing.
        if (!this.fragments.remove(fragment)) {
            return;
        }
        fragment.onDestroyView();
        ((ViewGroup) fragment.mView.getParent()).removeView(fragment.mView);
        fragment.mView = null;
        fragment.mFragmentManager = null;
    }
}
