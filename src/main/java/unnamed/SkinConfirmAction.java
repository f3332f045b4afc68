/*
 * Runs one skin selector button by its index. OK saves the selected skin as current only when the
 * activity is attached and the skin is unlocked, asks the dashboard's skin view to rebuild if it
 * has one, and closes either way. Next and previous move the selection by one step, and any other
 * index closes. The selection and the manager are read from the fragment when the action runs, not
 * when it is built.
 */
package unnamed;

import android.app.Activity;

/** The skin selector's buttons. Index 13: OK, 14: next, 15: previous, 16: close. */
public final class SkinConfirmAction implements Runnable {
    public final int index;
    public final SkinSelectorFragment fragment;

    public SkinConfirmAction(int index, SkinSelectorFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SkinSelectorFragment fragment = this.fragment;
        switch (this.index) {
            case 13:
                // OK on a locked skin reads "Cancel" and only closes.
                Activity activity = fragment.getActivity();
                // A null activity means the fragment is detached; the skin is then left unchanged,
                // but the close below still runs.
                if (activity != null && !fragment.skinManager.isSkinLocked(fragment.selectedSkinId)) {
                    fragment.skinManager.setCurrentSkin(fragment.selectedSkinId);
                    if (activity instanceof DashboardActivity && ((DashboardActivity) activity).skinView != null) {
                        ((DashboardActivity) activity).skinView.requestRebuild();
                    }
                }
                fragment.closeFragment();
                break;
            case 14:
                fragment.moveSelection(1);
                break;
            case 15:
                fragment.moveSelection(-1);
                break;
            default:
                fragment.closeFragment();
                break;
        }
    }
}
