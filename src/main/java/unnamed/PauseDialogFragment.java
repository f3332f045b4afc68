/*
 * A pause dialog that applies the player's selected skin, wires the home, continue and outside-tap
 * actions, and shows an ad in a card unless the premium flag is set or the host is not
 * MainActivity. The skin id is read from a per-user preferences file, named by the stored user id
 * or by a default. The canDismiss flag makes the back key close the dialog only once. The ad
 * container is handed back to MainActivity at most once, whether the dialog closes through back or
 * its view is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;

public class PauseDialogFragment extends BaseFragment {
    /**
     * The ad container passed to showCustomAd; it is kept so the same view can be released later.
     */
    public ViewGroup adContainer;
    /**
     * Guards releaseAdContainer so it runs only once per shown ad.
     */
    public boolean adReleased;

    /**
     * Optional holder whose callback, if set, is told about a dismissal through the back key.
     */
    public TutorialHolder pauseHolder;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        Context context = requireContext();
        
        SharedPreferences prefs = context.getSharedPreferences("ball_breaker_settings", Context.MODE_PRIVATE);
        String userId = null;
        // The user id is read only when the logged-out flag is absent or false; otherwise userId
        // stays null.
        if (prefs == null || !prefs.getBoolean("play_games_logged_out", false)) {
            SharedPreferences globalPrefs = context.getSharedPreferences("ball_breaker_settings", Context.MODE_PRIVATE);
            if (globalPrefs != null) {
                userId = globalPrefs.getString("user_id", null);
            }
        }
        // With user id "u42" the skin is read from preferences "u42"; without one, from
        // "user_data".
        String prefsName = userId != null ? userId : "user_data";
        SharedPreferences userPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Falls back to skin 1 when the key is missing or no preferences object is returned.
        int selectedSkinId = userPrefs != null ? userPrefs.getInt("current_skin", 1) : 1;
        SkinApplier.applySkin(view, selectedSkinId);

        Activity activity = getActivity();
        if (activity != null) {
            CardView cardAdContainer = view.findViewById(R.id.cardAdContainer);
            
            View outsideView = view.findViewById(R.id.outsideView);
            
            View home = view.findViewById(R.id.homeBtn);
            View cont = view.findViewById(R.id.continueBtn);
            View bg = view.findViewById(R.id.backgroundView);

            // Arms the back-key close path so onBackPressed closes the dialog once.
            canDismiss = true;
            AdManager.showBackground(this, view, bg);

            new ButtonBinder(home, true).bind(new HomeAction(this, view, 10, false));
            
            new ButtonBinder(cont, true).bind(new HomeAction(this, view, 11, false));

            outsideView.setOnClickListener(new DialogClickListener(this, view, outsideView, 1));

            if (getActivity() instanceof MainActivity) {
                SharedPreferences sp = PlayGamesAuth.getPreferences(getContext());
                // Premium status comes from the "ads" flag; a null preferences object counts as
                // not premium.
                boolean isPremium = (sp != null) && sp.getBoolean("ads", false);

                if (!isPremium) {
                    adContainer = cardAdContainer.findViewById(R.id.customAdContainer);
                    // Resetting the flag lets the next releaseAdContainer call hand this container
                    // back.
                    adReleased = false;
                    ((MainActivity) getActivity()).showCustomAd(adContainer);
                } else {
                    cardAdContainer.setVisibility(View.GONE);
                }
            } else {
                cardAdContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the background, releases the ad, then dismisses, so the ad is returned before the
     * dialog goes away.
     */
    public final void closePause(View view) {
        AdManager.hideBackground(view.findViewById(R.id.backgroundView));
        releaseAdContainer();
        dismiss();
    }

    @Override
    public final void onResume() {
        // Marks the lifecycle callback as handled without calling the base implementation.
        mCalled = true;
        // mView is null before the view is created or after it is destroyed, and then no key
        // listener is installed.
        View view = mView;
        if (view != null) {
            // The view must take focus in touch mode, or the key listener would receive no key
            // events.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new BackKeyListener(this, 3));
        }
    }

    @Override
    public final boolean onBackPressed() {
        View view = mView;
        if (view == null) return false;

        // canDismiss is cleared before closing, so a second back press does nothing but is still
        // consumed.
        if (canDismiss) {
            canDismiss = false;
            closePause(view);
            if (pauseHolder != null && pauseHolder.callback != null) {
                ((DismissListener) pauseHolder.callback).onDismiss();
            }
        }

        // Returns true whenever a view exists, so the host never handles this back press itself.
        return true;
    }

    public final void releaseAdContainer() {
        // Both closePause and onDestroyView call this method, and the flag keeps the ad from being
        // released twice.
        if (adReleased) {
            return;
        }
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).releaseCustomAd(adContainer);
        }
        // Set even when the host is not MainActivity, so later calls return at once.
        adReleased = true;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.pause_dialog_layout, container, false);
    }

    @Override
    public final void onDestroyView() {
        releaseAdContainer();
        // Dropping the reference keeps the destroyed view hierarchy from being held by the
        // fragment.
        adContainer = null;
        mCalled = true;
    }
}
