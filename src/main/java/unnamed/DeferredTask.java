/*
 * Packs many small UI and callback jobs into one Runnable, choosing the job by kind and reading
 * its inputs from target, payload and arg. The constructors differ only in the order they take
 * these values, and the SplashActivity one fixes kind 8. In run each case casts target and payload
 * to the types that its kind expects, so a task built with mismatched objects fails with a
 * ClassCastException. Most cases do their work once, but kind 8 changes arg and reposts itself to
 * keep an animation going.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.work.impl.foreground.SystemForegroundService;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.SplashActivity;
import cib.org.ballsbreaker.utils.TextViewCustom;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DeferredTask implements Runnable {
    /**
     * Not final because kind 8 advances it on every run to cycle the dot count.
     */
    public int arg;
    public final Object payload;
    public final Object target;
    /**
     * Chooses the branch in run: 0 through 11 have their own cases, and any other value takes the
     * default signal dispatch.
     */
    public final int kind;

    public DeferredTask(Object target, View view, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = view;
        this.arg = arg;
    }

    public DeferredTask(Object payload, int arg, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
        this.target = target;
    }

    public DeferredTask(Object target, int arg, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
    }

    public DeferredTask(Object payload, Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    /**
     * arg keeps its default of 0, so the first run shows no dots.
     */
    public DeferredTask(SplashActivity splashActivity, TextViewCustom dotsView) {
        this.kind = 8;
        this.target = splashActivity;
        this.payload = dotsView;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                TextView textView = (TextView) this.payload;
                Typeface typeface = (Typeface) this.target;
                int fontStyle = this.arg;

                FontSettingsCache fontSettingsCache = TextViewFontCompat.cache;
                String existingSettings = textView.getFontVariationSettings();
                // Existing font variation settings are cleared before the typeface changes and set
                // again afterwards, so they are kept across the change.
                if (!TextUtils.isEmpty(existingSettings)) {
                    TextViewFontCompat.setFontVariationSettings(textView, null);
                }
                textView.setTypeface(typeface, fontStyle);
                if (!TextUtils.isEmpty(existingSettings)) {
                    TextViewFontCompat.setFontVariationSettings(textView, existingSettings);
                }
                return;
            case 1:
                ((BottomSheetBehavior) this.target).startSettling((View) this.payload, this.arg, false);
                return;
            case 2:
                final int startHeight = this.arg;
                final View childView = (View) this.payload;
                final int screenWidth = childView.getWidth();
                // Does nothing until the view has a width; it then measures at that exact width
                // with unbounded height to get the natural content height.
                if (screenWidth > 0) {
                    childView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    final int actualHeight = childView.getMeasuredHeight();
                    // For example, a start of 120 and a measured 300 animate the height from 120
                    // to 300 over 180 ms. The animator is stored on the fragment, and the
                    // listeners receive the layout params.
                    if (actualHeight > 0 && actualHeight != startHeight) {
                        final ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                        layoutParams.height = startHeight;
                        childView.setLayoutParams(layoutParams);
                        ValueAnimator animator = ValueAnimator.ofInt(startHeight, actualHeight);
                        final CannonSelectorFragment fragment = (CannonSelectorFragment) this.target;
                        fragment.selectionAnimator = animator;
                        animator.setDuration(180);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.addUpdateListener(new HeightUpdateListener(layoutParams, childView, 0));
                        animator.addListener(new HeightAnimationListener(this, animator, layoutParams));
                        animator.start();
                    } else {
                        // If the height is already right or measures as 0, the view goes straight
                        // to WRAP_CONTENT with no animation.
                        final ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        childView.setLayoutParams(layoutParams);
                    }
                }
                return;
            case 3:
                final ActivityResultRegistry activityResultRegistry = (ComponentResultRegistry) this.target;
                final int requestCode = this.arg;
                final Object result = ((TaskResult) this.payload).value;
                String key;
                // An unknown request code does nothing. With a live callback, the result is
                // delivered only if the key could still be removed from launchedKeys; otherwise
                // it is dropped. With no callback, the result is stored in parsedPendingResults
                // under the key.
                if ((key = (String) activityResultRegistry.requestCodeToKey.get(requestCode)) != null) {
                    final CallbackEntry activityResultCallbackWrapper = (CallbackEntry) activityResultRegistry.keyToCallback.get(key);
                    if (activityResultCallbackWrapper != null) {
                        final ActivityResultCallback callback = activityResultCallbackWrapper.callback;
                        if (callback != null) {
                            if (activityResultRegistry.launchedKeys.remove(key)) {
                                callback.onResult(result);
                            }
                            return;
                        }
                    }
                    // The raw pending entry is removed so that only the parsed result stays stored
                    // for the key.
                    activityResultRegistry.pendingResults.remove(key);
                    activityResultRegistry.parsedPendingResults.put(key, result);
                }
                return;
            case 4:
                final ComponentResultRegistry resultRegistry = (ComponentResultRegistry) this.target;
                final int pendingRequestCode = this.arg;
                // Kind 4 wraps the SendIntentException in an intent and dispatches it with result
                // code 0, which on Android is RESULT_CANCELED, for the request code in arg.
                final Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload);
                resultRegistry.dispatchResult(pendingRequestCode, 0, intent);
                return;
            case 5:
                final ResultCallbackHolder resultCallbackHolder = (ResultCallbackHolder) this.target;
                final int resultCode = this.arg;
                final Bundle resultData = (Bundle) this.payload;
                // Kind 5 forwards the result code and Bundle to the holder's receiver unchanged.
                resultCallbackHolder.receiver.send(resultCode, resultData);
                return;
            case 6:
                // Only step 3 stores last_tutorial as 2 in the "ball_breaker_settings" preferences
                // before the tutorial moves on; a null preferences or editor skips saving but not
                // the advance.
                if (this.arg == 3) {
                    final SharedPreferences prefs = ((MainActivity) this.payload).getSharedPreferences("ball_breaker_settings", 0);
                    if (prefs != null) {
                        final SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            editor.putInt("last_tutorial", 2);
                            editor.apply();
                        }
                    }
                }
                ((TutorialView) this.target).nextStep();
                return;
            case 7:
                final TutorialView tutorialView = (TutorialView) this.target;
                final TutorialOverlay overlay = (TutorialOverlay) this.payload;
                // The overlay is removed first in every case. Step 4 then completes the tutorial,
                // but only if a holder and controller exist, and otherwise nothing advances; any
                // other step moves to the next.
                tutorialView.container.removeView(overlay);
                if (this.arg == 4) {
                    TutorialHolder tutorialHolder = tutorialView.holder;
                    if (tutorialHolder != null) {
                        TutorialController tutorialController = (TutorialController) tutorialHolder.callback;
                        if (tutorialController != null) {
                            tutorialController.complete();
                            // currentStep is set to -1 and completed to true only after the
                            // controller's complete call returns.
                            tutorialView.currentStep = -1;
                            tutorialView.completed = true;
                        }
                    }
                } else {
                    tutorialView.nextStep();
                }
                return;
            case 8:
                final StringBuilder builder = new StringBuilder();
                int j = 0;
                // Shows arg dots, then steps arg through 0 to 3: 2 shows "..", the next run shows
                // "...", and after 3 the text goes back to empty.
                while (j < this.arg) {
                    builder.append('.');
                    j++;
                }
                ((TextViewCustom) this.payload).setText(builder.toString());
                this.arg = (this.arg + 1) % 4;
                ((SplashActivity) this.target).dotsHandler.postDelayed(this, 360);
                return;
            case 9:
                final Intent serviceIntent = (Intent) this.target;
                final int startId = this.arg;
                ((IntentDispatcher) this.payload).dispatch(serviceIntent, startId);
                return;
            case 10:
                final int notificationId = this.arg;
                final Notification notification = (Notification) this.payload;
                final SystemForegroundService foregroundService = (SystemForegroundService) this.target;
                // Kind 10 posts the notification under the id in arg through the service's
                // notification manager.
                foregroundService.notificationManager.notify(notificationId, notification);
                return;
            case 11:
                // The copy-on-write set gives a snapshot iterator, so listeners can be added or
                // removed during the loop without affecting this pass.
                final Iterator iterator = ((CopyOnWriteArraySet) this.payload).iterator();
                while (iterator.hasNext()) {
                    final ListenerNotifier notifier = (ListenerNotifier) this.target;
                    final int eventCode = this.arg;
                    final ListenerRegistration registration = (ListenerRegistration) iterator.next();
                    // Released registrations are skipped. An event code of -1 adds no flag but
                    // still marks the registration notified and invokes the listener.
                    if (!registration.released) {
                        if (eventCode != -1) {
                            registration.eventFlags.add(eventCode);
                        }
                        registration.notified = true;
                        notifier.invoke(registration.listener);
                    }
                }
                return;
            default:
                final SignalDispatcher signalDispatcher = (SignalDispatcher) this.payload;
                final int signalCode = this.arg;
                // The default case sends the code in arg with the future held in target.
                signalDispatcher.send(signalCode, (ListenableFuture) this.target);
                return;
        }
    }
}
