/*
 * Handles taps in the cannon selector, and the action code fixed at construction decides what a
 * tap does: 0 closes the fragment, 1 applies the chosen cannon, 2 buys or unlocks the tapped
 * cannon, 3 moves the selection back one step and any other code moves it forward one. Applying
 * saves the cannon index to preferences and syncs the profile when the store's context is an
 * Activity. It then removes the fragment through a transaction and pushes the new cannon into
 * MainActivity's cannon view and its coin and control displays. Buying goes through a coin dialog
 * or the purchase helper, and each gets a CannonPurchaseListener for the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;
import cib.org.ballsbreaker.views.Cannon;

public final class CannonClickListener implements View.OnClickListener {

    /**
     * The action code is chosen by whoever builds the listener and never changes, so each instance
     * serves one button.
     */
    public final int action;
    public final CannonSelectorFragment owner;

    public CannonClickListener(final CannonSelectorFragment owner, final int actionType) {
        this.action = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                owner.closeFragment();
                break;
            case 1:
                // Nothing happens when the selected cannon is locked or the fragment has no
                // activity.
                if (!owner.cannonManager.isCannonLocked(owner.selectedCannonId) && owner.getActivity() != null) {
                    final PlayerProgress store = owner.cannonManager;
                    // The value written is equippedCannonId, and the same field is logged and
                    // pushed to the cannon view below.
                    final int cannonIndex = owner.equippedCannonId;
                    final SharedPreferences preferences = store.getUserPreferences(store.context);
                    // If the preferences or the editor are missing, only the save and the sync are
                    // skipped; logging, fragment removal and the callback still run.
                    if (preferences != null) {
                        final SharedPreferences.Editor editor = preferences.edit();
                        if (editor != null) {
                            editor.putInt("current_cannon", cannonIndex);
                            editor.apply();
                            final Context context = store.context;
                            if (context instanceof Activity) {
                                // The profile sync is attempted only when the store's context is
                                // an Activity; with any other context the choice is only saved
                                // locally.
                                PlayGamesProfileSync.getInstance((Activity) context).syncNow();
                            }
                        }
                    }
                    owner.logAnalyticsEvent("cannon_selected", owner.equippedCannonId, "applied");
                    // Lock states are refreshed before the fragment is removed.
                    owner.refreshLockStates();
                    final FragmentStackManager manager = owner.getParentFragmentManager();
                    final FragmentTransactionRecord transaction = new FragmentTransactionRecord(manager);
                    transaction.prepare();
                    transaction.remove(owner);
                    // The transaction is committed whether or not a callback is registered, so the
                    // selector closes either way.
                    transaction.commit(false);
                    final ListenerHolder holder = owner.selectionListener;
                    if (holder != null) {
                        final CannonChangeCallback callback = (CannonChangeCallback) holder.listener;
                        if (callback != null) {
                            final int selected = owner.equippedCannonId;
                            // The callback's owner is cast to ActivityRef to reach MainActivity;
                            // the cannon type is set before buildLayout is called, and then
                            // controls and coins are re-read and redrawn.
                            final MainActivity activity = ((ActivityRef) callback.owner).activity;
                            final Cannon cannon = activity.cannon;
                            cannon.cannonType = selected;
                            cannon.buildLayout();
                            activity.initControlValues();
                            activity.coins = activity.gameHelper.getCoins();
                            activity.initCoinsCountUI();
                            activity.initializeCurrentControlUI();
                        }
                    }
                }
                break;
            case 2: {
                // The tapped view's tag carries the cannon id, and a tap on a view without an
                // Integer tag is ignored.
                final Object tag = v.getTag();
                if (tag instanceof Integer) {
                    final int cannonId = (Integer) tag;
                    // A purchase only starts on a tap of the cannon that is already selected and
                    // still locked; any other tagged tap just refreshes the action buttons for the
                    // current selection.
                    if (cannonId == owner.selectedCannonId && owner.cannonManager.isCannonLocked(cannonId)) {
                        // Cannons 7 and 8 are not bought with coins.
                        if (cannonId != 7 && cannonId != 8) {
                            // A coin cannon needs the player's current level to be at least
                            // getCannonRange for that id; below that the tap does nothing.
                            if (owner.cannonManager.getCurrentLevel() >= PlayerProgress.getCannonRange(cannonId)) {
                                final int price = PlayerProgress.getCannonPrice(cannonId);
                                final int coins = owner.cannonManager.getCoins();
                                // Example: a price of 500 with 300 coins shows the
                                // insufficient-coins dialog with both numbers; with 500 or more
                                // coins the confirm dialog appears instead, so an exact match is
                                // affordable.
                                if (price > coins) {
                                    owner.logAnalyticsEvent("cannon_purchase_blocked", cannonId, "insufficient_coins");
                                    final InfoDialogHelper info = new InfoDialogHelper(owner.requireContext(), 7);
                                    final String title = owner.getString(R.string.cannon_insufficient_coins_title);
                                    final String message = owner.getResources().getString(
                                            R.string.cannon_insufficient_coins_message,
                                            String.valueOf(price),
                                            String.valueOf(coins)
                                    );
                                    final String okText = owner.getString(R.string.ok_button_text);
                                    final GameDialog dialog = (GameDialog) info.dialog;
                                    final Context context = (Context) info.context;
                                    // The dialog is shown only for an Activity that is not
                                    // finishing or destroyed; otherwise it is skipped, but the
                                    // listener below is still attached.
                                    if (context instanceof Activity) {
                                        final Activity activity = (Activity) context;
                                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                                            dialog.requestWindowFeature(1);
                                            dialog.setContentView(R.layout.dialog_info_layout);
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(true);
                                            if (dialog.getWindow() != null) {
                                                // Sets a transparent background, the DialogAnimation
                                                // style and a match-parent size in both dimensions;
                                                // all of this is skipped when the dialog has no
                                                // window.
                                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                                dialog.getWindow().setLayout(-1, -1);
                                            }
                                            final TextView titleView = (TextView) dialog.findViewById(R.id.titleTxt);
                                            final TextView messageView = (TextView) dialog.findViewById(R.id.messageTxt);
                                            final TextView okButton = (TextView) dialog.findViewById(R.id.okBtn);
                                            titleView.setText(title);
                                            messageView.setText(message);
                                            okButton.setText(okText);
                                            // The OK button and cancelling both lead to a
                                            // DismissAction bound to the same helper.
                                            new ButtonBinder(okButton, true).bind(new DismissAction(8, info));
                                            dialog.setCancelable(true);
                                            dialog.setOnCancelListener(new DismissAction(5, info));
                                            dialog.show();
                                        }
                                    }
                                    final CannonPurchaseListener listener = new CannonPurchaseListener(owner, cannonId);
                                    // The result holder is created on first use and then reused,
                                    // and setting its listener replaces any earlier one.
                                    ListenerHolder resultHolder = (ListenerHolder) info.resultHolder;
                                    if (resultHolder == null) {
                                        resultHolder = new ListenerHolder(7);
                                        info.resultHolder = resultHolder;
                                    }
                                    resultHolder.listener = listener;
                                } else {
                                    owner.logAnalyticsEvent("cannon_purchase_started", cannonId, "coins");
                                    // With enough coins, a confirmation dialog shows the price
                                    // with cancel and buy buttons and receives the purchase
                                    // listener the same way.
                                    final ConfirmDialogHelper confirm = new ConfirmDialogHelper(owner.requireContext());
                                    final String title = owner.getString(R.string.cannon_purchase_title);
                                    confirm.show(
                                            title,
                                            owner.getResources().getString(R.string.cannon_purchase_confirmation, String.valueOf(price)),
                                            owner.getString(R.string.cancel_button_text),
                                            owner.getString(R.string.buy_button_text)
                                    );
                                    final CannonPurchaseListener listener = new CannonPurchaseListener(owner, cannonId);
                                    ListenerHolder resultHolder = (ListenerHolder) confirm.resultHolder;
                                    if (resultHolder == null) {
                                        resultHolder = new ListenerHolder(9);
                                        confirm.resultHolder = resultHolder;
                                    }
                                    resultHolder.listener = listener;
                                }
                            }
                        } else {
                            // Cannons 7 and 8 skip the level and coin checks; the listener is
                            // attached before purchase starts, using a product id chosen for each
                            // cannon.
                            final PurchaseHelper purchase = PurchaseHelper.from(owner.getActivity());
                            final CannonPurchaseListener listener = new CannonPurchaseListener(owner, cannonId);
                            ListenerHolder resultHolder = (ListenerHolder) purchase.resultHolder;
                            if (resultHolder == null) {
                                resultHolder = new ListenerHolder(2);
                                purchase.resultHolder = resultHolder;
                            }
                            resultHolder.listener = listener;
                            purchase.purchase(cannonId == 7 ? "unlock_cannon_7" : "unlock_cannon_8");
                        }
                    } else {
                        owner.updateActionButtons(owner.selectedCannonId);
                    }
                }
                break;
            }
            case 3:
                // Code 3 steps the selection back by one, and every code not listed above steps it
                // forward by one.
                owner.moveSelection(-1);
                break;
            default:
                owner.moveSelection(1);
                break;
        }
    }
}
