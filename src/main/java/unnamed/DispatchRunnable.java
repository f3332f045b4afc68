/*
 * Packs many small deferred actions into one Runnable type. The constructor stores a kind and a
 * target, and run() casts the target to the type that kind expects and performs one action on it,
 * mostly view, animation, dialog or lifecycle work. Some branches schedule more work: case 5
 * reposts itself on every animation frame, and cases 9 and 25 post a PositionRunnable after
 * building a carousel. queryInvalidatedTables is called only from case 20, which runs it inside a
 * database transaction while holding the database's close read lock. Instances share no state;
 * everything mutable lives in the targets.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;
import cib.org.ballsbreaker.SplashActivity;
import cib.org.ballsbreaker.views.Skin;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

/** Runs one of several deferred actions; {@code kind} selects the action applied to {@code target}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch of run(). Values 0 to 27 each have their own case, and any other value
     * takes the default branch, which treats target as a TextInputLayout.
     */
    public final int kind;
    /**
     * Cast in run() to whatever type the chosen kind expects. If kind and target don't match, the
     * cast throws ClassCastException only when run() executes, not at construction.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Collects the int in column 0 of every modification-log row with invalidated = 1 into a set.
     * When that set is non-empty, it also executes the tracker's cleanupStatement before returning
     * the set. If that statement is missing, the problem is reported and null is returned instead
     * of the set. An empty log returns an empty set and executes no statement.
     */
    public MutableIdSet queryInvalidatedTables() {
        TableInvalidationTracker tracker = (TableInvalidationTracker) this.target;
        MutableIdSet mutableInvalidatedTables = new MutableIdSet();
        Cursor cursor = tracker.database.query(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 2));
        try {
            while (cursor.moveToNext()) {
                // Only column 0 is read, so the query's column order decides which value becomes
                // the id.
                mutableInvalidatedTables.add(cursor.getInt(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                IoUtil.closeFinally(cursor, th);
            }
        }
        cursor.close();
        MutableIdSet invalidatedTables = SetBuilders.build(mutableInvalidatedTables);
        // Cleanup runs only when at least one id was found.
        if (!invalidatedTables.backing.isEmpty()) {
            if (tracker.cleanupStatement != null) {
                SqlStatement statement = tracker.cleanupStatement;
                if (statement != null) {
                    statement.execute();
                } else {
                    ErrorReporter.reportMissing("Required value was null.");
                    return null;
                }
            } else {
                ErrorReporter.reportMissing("Required value was null.");
                return null;
            }
        }
        return invalidatedTables;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Removes the overlay layout from the activity's parent layout. It then restarts
                // the game world only if GameState is not 3 and a session controller exists that
                // is not already running. A null controller therefore leaves the world stopped.
                OverlayRemoval removal = (OverlayRemoval) this.target;
                MainActivity mainActivity = (MainActivity) removal.activity;
                mainActivity.parentLayout.removeView((LinearLayout) removal.overlay);
                if (mainActivity.GameState != 3 && mainActivity.gameSessionController != null
                        && !mainActivity.gameSessionController.isRunning()) {
                    mainActivity.startGameWorld();
                }
                return;
            }
            case 1:
                ((DashboardActivity) ((BoxCloseAction) this.target).activity).closeBox();
                return;
            case 2:
                ((DashboardActivity) ((BoxParentTask) ((BoxChildTask) this.target).parent).activity).showChallengeTime();
                return;
            case 3:
                ((DashboardActivity) this.target).showChallengeTime();
                return;
            case 4:
                ((ImageView) this.target).setImageResource(R.drawable.box_2);
                return;
            case 5: {
                // One frame of an auto-scroll loop. A pending reset restarts the scroller clock.
                // The loop stops once the ramp-down after stopTime has fully elapsed, or when
                // shouldAnimate() is false. Otherwise it scrolls by the time elapsed since the
                // previous frame and posts itself again.
                AutoScroller helper = (AutoScroller) this.target;
                DropDownList list = helper.target;
                RampScroller scroller = helper.scroller;
                if (helper.animating) {
                    if (helper.needsReset) {
                        helper.needsReset = false;
                        // The chained assignment stores the same timestamp as both the start time
                        // and the last-frame time, so the first frame's delta is measured from the
                        // reset. Setting stopTime to -1 disables the stop test below, which
                        // requires stopTime > 0.
                        long j = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.deltaTime = j;
                        scroller.stopValue = 0.5F;
                    }
                    if (scroller.stopTime > 0L
                            && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration
                            || !helper.shouldAnimate()) {
                        helper.animating = false;
                    } else {
                        if (helper.needsCancel) {
                            helper.needsCancel = false;
                            long j = SystemClock.uptimeMillis();
                            // Action 3 is ACTION_CANCEL. Sending one synthetic cancel event makes
                            // the list drop any touch gesture in progress before scrolling takes
                            // over. needsCancel is cleared first, so this happens once per scroll.
                            MotionEvent e = MotionEvent.obtain(j, j, 3, 0.0F, 0.0F, 0);
                            list.onTouchEvent(e);
                            e.recycle();
                        }
                        if (scroller.deltaTime != 0L) {
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.getValueAt(currentAnimationTimeMillis);
                            long deltaTime = currentAnimationTimeMillis - scroller.deltaTime;
                            scroller.deltaTime = currentAnimationTimeMillis;
                            // The factor 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v =
                            // 0.5. For example, with v = 0.5, a 16 ms frame and targetVelocity
                            // 0.5, dy = (int)(16 * 1 * 0.5) = 8 pixels.
                            int dy = (int) (deltaTime * (value * 4.0F + -4.0F * value * value) * scroller.targetVelocity);
                            helper.listView.scrollListBy(dy);
                            WeakHashMap animators = ViewCompatHelper.animatorMap;
                            // Reposting this runnable keeps the loop running frame after frame
                            // until the stop test sets animating to false.
                            list.postOnAnimation(this);
                        } else {
                            // A deltaTime of 0 means the start time was never recorded, so no
                            // delta can be computed.
                            Checks.fail("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                return;
            }
            case 6: {
                // posted is cleared first so another settle step can be posted. While the drag
                // helper still reports movement, the tracker settles toward targetState again.
                // Once movement stops, targetState is committed, but only if the behavior is still
                // in state 2.
                SettleTracker tracker = (SettleTracker) this.target;
                tracker.posted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
                DragHelper dragHelper = behavior.viewDragHelper;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState);
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(tracker.targetState);
                }
                return;
            }
            case 7: {
                CannonSelectorFragment fragment = (CannonSelectorFragment) ((CarouselTouchListener) this.target).fragment;
                ArrayList itemViews = fragment.cannonViews;
                if (fragment.cannonScroller != null && !itemViews.isEmpty()) {
                    int scrollX = fragment.cannonScroller.getScrollX();
                    // Finds the card whose horizontal center is closest to the visible center and
                    // selects it. For example, with scrollX 300 and width 400 the center is 500,
                    // so a card at left 440 with width 120 scores distance 0. A tie keeps the
                    // earlier index, because only a strictly smaller distance replaces the current
                    // best.
                    int center = fragment.cannonScroller.getWidth() / 2 + scrollX;
                    int closestDistance = Integer.MAX_VALUE;
                    int closestIndex = 0;
                    for (int index = 0; index < itemViews.size(); index++) {
                        View view = (View) itemViews.get(index);
                        int left = view.getLeft();
                        int distance = Math.abs(view.getWidth() / 2 + left - center);
                        if (distance < closestDistance) {
                            closestDistance = distance;
                            closestIndex = index;
                        }
                    }
                    fragment.selectCannon(closestIndex, true);
                }
                return;
            }
            case 8: {
                // Both paths scroll to selectedIndex without animation: the first when the task's
                // position already equals it, the second otherwise. When rootView is null, nothing
                // happens.
                SnapTask snapTask = (SnapTask) this.target;
                CannonSelectorFragment fragment = snapTask.fragment;
                View rootView = fragment.rootView;
                if (rootView != null) {
                    int targetPosition = fragment.selectedIndex;
                    int position = snapTask.position;
                    if (targetPosition == position) {
                        fragment.scrollToCard(position, false);
                        return;
                    }
                }
                if (rootView != null) {
                    fragment.scrollToCard(fragment.selectedIndex, false);
                }
                return;
            }
            case 9: {
                CannonSelectorFragment fragment = (CannonSelectorFragment) this.target;
                ArrayList itemsList = fragment.cannonModels;
                // Builds the cannon carousel only once. The isLoaded flag matters because the row
                // and cannonViews are only ever appended to, never cleared here, so a second build
                // would duplicate every card. The build needs a root view and a context; without
                // either it does nothing and can run again later.
                if (fragment.rootView != null && fragment.getContext() != null && !fragment.isLoaded) {
                    fragment.isLoaded = true;
                    fragment.cannonScroller = (HorizontalScrollView) fragment.rootView.findViewById(R.id.scrollView);
                    fragment.cannonRow = (LinearLayout) fragment.rootView.findViewById(R.id.containerCannons);
                    fragment.pageIndicator = (LinearLayout) fragment.rootView.findViewById(R.id.carouselIndicators);
                    int maxWidth = fragment.dpToPx(104);
                    // The card size comes from 29% of the root width, with 104 dp passed as
                    // maxWidth.
                    fragment.cardSize = MathUtil.clampedFraction(fragment.rootView.getWidth(), 0.29F, maxWidth);
                    itemsList.clear();
                    // Cards in unlock order: by required level, then the two store cannons.
                    int[] cannonIds = {1, 9, 2, 3, 5, 6, 4, 7, 8};
                    for (int index = 0; index < 9; index++) {
                        int cannonId = cannonIds[index];
                        itemsList.add(new SkinItem(cannonId, fragment.cannonManager.isCannonLocked(cannonId)));
                    }
                    // Each spacer is half the width left over beside one card, so the first and
                    // last cards can scroll to the center. For example, a 1080 px root and a 300
                    // px card give 390 px spacers. Math.max stops a root narrower than a card from
                    // producing a negative width.
                    int leadingWidth = (fragment.rootView.getWidth() - fragment.cardSize) / 2;
                    View spacerA = new View(fragment.getContext());
                    fragment.cannonRow.addView(spacerA, new LinearLayout.LayoutParams(Math.max(0, leadingWidth), 1));
                    LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                    for (int index = 0; index < itemsList.size(); index++) {
                        View inflated = inflater.inflate(R.layout.cannon_item, fragment.cannonRow, false);
                        // A height of -1 is MATCH_PARENT, so each card fills the row's height.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(fragment.cardSize, -1);
                        fragment.cannonRow.addView(inflated, lp);
                        fragment.cannonViews.add(inflated);
                        SkinItem item = (SkinItem) itemsList.get(index);
                        // The lock icon is VISIBLE (0) for locked cannons and GONE (8) otherwise.
                        inflated.findViewById(R.id.lockedIcon).setVisibility(item.locked ? 0 : 8);
                        inflated.setOnClickListener(new ItemClickListener(fragment, index, 0));
                    }
                    int trailingWidth = (fragment.rootView.getWidth() - fragment.cardSize) / 2;
                    View spacerB = new View(fragment.getContext());
                    fragment.cannonRow.addView(spacerB, new LinearLayout.LayoutParams(Math.max(0, trailingWidth), 1));
                    fragment.refreshLockStates();
                    fragment.pageIndicator.removeAllViews();
                    // The indicator count is fixed at 9, matching the nine ids above rather than
                    // itemsList.size().
                    for (int index = 0; index < 9; index++) {
                        View indicator = new View(fragment.getContext());
                        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(fragment.dpToPx(14), fragment.dpToPx(14));
                        lp.setMargins(fragment.dpToPx(7), 0, fragment.dpToPx(7), 0);
                        fragment.pageIndicator.addView(indicator, lp);
                    }
                    fragment.cannonScroller.setOnTouchListener(new CarouselTouchListener(0, fragment));
                    fragment.cannonScroller.setOnScrollChangeListener(new CarouselScrollListener(fragment, 0));
                    int selected = fragment.selectedCannonId;
                    int entry = 0;
                    // Linear search for the saved cannon id. entry becomes -1 when the id is not
                    // among the cards.
                    while (true) {
                        if (entry >= itemsList.size()) {
                            entry = -1;
                            break;
                        }
                        if (((SkinItem) itemsList.get(entry)).id == selected) {
                            break;
                        }
                        entry++;
                    }
                    fragment.selectedIndex = entry;
                    // An unknown saved id falls back to the first card and overwrites
                    // selectedCannonId with that card's id, so the index and the id stay
                    // consistent.
                    if (entry < 0) {
                        fragment.selectedIndex = 0;
                        fragment.selectedCannonId = ((SkinItem) itemsList.get(0)).id;
                    }
                    int position = fragment.selectedIndex;
                    // The positioning is posted to the scroller instead of run here, so it runs
                    // after this method returns and the new children have been added.
                    fragment.cannonScroller.post(new PositionRunnable(position, 4, fragment));
                    return;
                }
                return;
            }
            case 10:
                // Invokes the activity's super.onBackPressed() through its accessor.
                try {
                    ComponentActivity.superOnBackPressed((ComponentActivity) this.target);
                } catch (IllegalStateException e) {
                    // Only these two exceptions are swallowed, and only on an exact message match:
                    // back navigation after state was saved, and a null fragment host callback.
                    // Any other IllegalStateException or NullPointerException is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                return;
            case 11: {
                RealtimeClient client = (RealtimeClient) this.target;
                boolean canConnect;
                // canConnect is checked and connecting is set under the client's lock, so two runs
                // cannot both decide to start connecting.
                synchronized (client) {
                    canConnect = client.canConnect();
                    if (canConnect) {
                        synchronized (client) {
                            client.connecting = true;
                        }
                    }
                }
                if (canConnect) {
                    BackoffState backoff = client.metadata.getBackoffState();
                    // During an active backoff window, the client only schedules a retry.
                    // Otherwise it fetches the installation id and token. whenAllComplete fires
                    // after both finish, whether they succeed or fail, so MultiTask receives both
                    // results on client.executor. ConnectionListener then handles the outcome of
                    // that combined task.
                    if (new Date(System.currentTimeMillis()).before(backoff.backoffEnd)) {
                        client.retryAfterBackoff();
                    } else {
                        Installations installations = (Installations) client.installations;
                        TaskRequest idTask = installations.fetchId();
                        TaskRequest tokenTask = installations.fetchToken();
                        TaskRequest connectTask = Tasks.whenAllComplete(idTask, tokenTask)
                                .continueWithTask(client.executor, new MultiTask(1, client, tokenTask, idTask));
                        Tasks.whenAllComplete(connectTask)
                                .addOnCompleteListener(client.executor, new ConnectionListener(client, 4, connectTask));
                    }
                }
                return;
            }
            case 12: {
                TransitionEndAction endAction = (TransitionEndAction) this.target;
                // The container's pending transition on the view is ended first, and only then is
                // the animation info marked complete.
                endAction.container.endViewTransition(endAction.view);
                endAction.animationInfo.complete();
                return;
            }
            case 13: {
                BaseDialogFragment baseDialogFragment = (BaseDialogFragment) this.target;
                // dismissListener must be set, because it is called without a null check.
                baseDialogFragment.dismissListener.onDismiss(baseDialogFragment.dialog);
                return;
            }
            case 14:
                ((PlayGamesProfileSync) this.target).loadRemoteSnapshot();
                return;
            case 15: {
                DropDownList list = (DropDownList) this.target;
                // resolveHoverRunnable is cleared before the drawable state is refreshed, so it is
                // already null while drawableStateChanged runs.
                list.resolveHoverRunnable = null;
                list.drawableStateChanged();
                return;
            }
            case 16: {
                View view = (View) this.target;
                // The view is made VISIBLE first so the animation can be seen. It then slides in
                // from 1000 px to the left over 500 ms and overshoots its final position before
                // settling.
                view.setVisibility(0);
                TranslateAnimation anim = new TranslateAnimation(-1000.0F, 0.0F, 0.0F, 0.0F);
                anim.setDuration(500L);
                anim.setInterpolator(new OvershootInterpolator());
                view.startAnimation(anim);
                return;
            }
            case 17: {
                FastScrollBar scrollBar = (FastScrollBar) this.target;
                ValueAnimator animator = scrollBar.showHideAnimator;
                // Fade-out request. State 1 cancels the running animator first; state 2 starts the
                // fade directly; any other state is left alone. The fade starts from the
                // animator's current value, so a half-shown bar fades from where it is instead of
                // jumping. This assumes the animator holds Float values.
                int state = scrollBar.animationState;
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    animator.cancel();
                }
                scrollBar.animationState = 3;
                animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
                animator.setDuration(500L);
                animator.start();
                return;
            }
            case 18: {
                ListPopup controller = (ListPopup) this.target;
                // Updates the popup only when a popup window exists.
                if (controller.popupWindow != null) {
                    controller.update();
                }
                return;
            }
            case 19:
                ((MainActivity) ((LevelEndTask) this.target).target).openNewSkinDialogIfNeed();
                return;
            case 20: {
                TableInvalidationTracker tracker = (TableInvalidationTracker) this.target;
                // Holding the close read lock keeps the database from being closed while the
                // refresh runs. The finally block releases it on every path, including the early
                // return.
                Lock lock = tracker.database.closeLock.readLock();
                lock.lock();
                Set mutableInvalidatedTablesIds;
                try {
                    // The refresh goes ahead only when initialization succeeds, a refresh is
                    // pending, and no transaction is already open. compareAndSet consumes the
                    // pending flag, so only one run handles each refresh request.
                    if (!tracker.ensureInitialization() || !tracker.pendingRefresh.compareAndSet(true, false)
                            || tracker.database.getOpenHelper().getWritableDatabase().inTransaction()) {
                        return;
                    }
                    SqlDatabase db = tracker.database.getOpenHelper().getWritableDatabase();
                    db.beginTransaction();
                    try {
                        mutableInvalidatedTablesIds = queryInvalidatedTables();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } catch (IllegalStateException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    mutableInvalidatedTablesIds = EmptySet.INSTANCE;
                } catch (SQLiteException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    mutableInvalidatedTablesIds = EmptySet.INSTANCE;
                } finally {
                    lock.unlock();
                }
                if (!mutableInvalidatedTablesIds.isEmpty()) {
                    // Observers are notified under the observerMap lock, after the database lock
                    // has been released.
                    synchronized (tracker.observerMap) {
                        Iterator it = tracker.observerMap.iterator();
                        while (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            ((TableObserverWrapper) entry.getValue()).notifyByTableIds(mutableInvalidatedTablesIds);
                        }
                    }
                }
                return;
            }
            case 21: {
                LiveData liveData = (LiveData) this.target;
                Object pending;
                // Takes the pending value and resets the slot to NOT_SET under dataLock, so a
                // value posted after this point is kept for a new dispatch. setValue runs outside
                // the lock.
                synchronized (liveData.dataLock) {
                    pending = liveData.pendingData;
                    liveData.pendingData = LiveData.NOT_SET;
                }
                liveData.setValue(pending);
                return;
            }
            case 22:
                ((TextView) this.target).animate().alpha(1.0F).setDuration(260L).start();
                return;
            case 23: {
                SearchView.SearchAutoComplete view = (SearchView.SearchAutoComplete) this.target;
                // The keyboard is requested only when a request is pending. The flag is then
                // cleared, so repeated runs show it only once.
                if (view.hasPendingShowSoftInputRequest) {
                    // "input_method" is the system service name for InputMethodManager.
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                    inputMethodManager.showSoftInput(view, 0);
                    view.hasPendingShowSoftInputRequest = false;
                }
                return;
            }
            case 24: {
                Skin skin = (Skin) this.target;
                // rebuildPending is cleared before requestRebuild runs, so the flag is already
                // false during the rebuild request.
                skin.rebuildPending = false;
                skin.requestRebuild();
                return;
            }
            case 25: {
                SkinSelectorFragment fragment = (SkinSelectorFragment) this.target;
                ArrayList itemsList = fragment.skinItems;
                // Same one-time build as the cannon carousel, with some differences. The skin ids
                // run 1 to 9 in order. Cards are 40% of the root width, with 190 dp passed as
                // maxWidth. Cards get 4 dp side margins, and indicators are 8 dp instead of 14 dp.
                if (fragment.rootView != null && fragment.getContext() != null && !fragment.isInitialized) {
                    fragment.isInitialized = true;
                    fragment.skinScrollView = (HorizontalScrollView) fragment.rootView.findViewById(R.id.scrollView);
                    fragment.skinRow = (LinearLayout) fragment.rootView.findViewById(R.id.containerCannons);
                    fragment.pageIndicator = (LinearLayout) fragment.rootView.findViewById(R.id.carouselIndicators);
                    int maxWidth = fragment.dpToPx(190);
                    fragment.itemWidth = MathUtil.clampedFraction(fragment.rootView.getWidth(), 0.4F, maxWidth);
                    itemsList.clear();
                    for (int skinId = 1; skinId <= 9; skinId++) {
                        itemsList.add(new SkinItem(skinId, fragment.skinManager.isSkinLocked(skinId)));
                    }
                    int leadingWidth = (fragment.rootView.getWidth() - fragment.itemWidth) / 2;
                    View spacerA = new View(fragment.getContext());
                    fragment.skinRow.addView(spacerA, new LinearLayout.LayoutParams(Math.max(0, leadingWidth), 1));
                    LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                    for (int index = 0; index < itemsList.size(); index++) {
                        View inflated = inflater.inflate(R.layout.skin_item, fragment.skinRow, false);
                        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(fragment.itemWidth, -1);
                        lp.setMargins(fragment.dpToPx(4), 0, fragment.dpToPx(4), 0);
                        fragment.skinRow.addView(inflated, lp);
                        fragment.itemViews.add(inflated);
                        SkinItem item = (SkinItem) itemsList.get(index);
                        ImageView background = inflated.findViewById(R.id.skinBackground);
                        ImageView icon = inflated.findViewById(R.id.skinIcon);
                        View lockedIcon = inflated.findViewById(R.id.lockedIcon);
                        // Locked skins show a dimmed background at 0.66 alpha. The icon is cleared
                        // and hidden (GONE), and the light container is INVISIBLE (4), so it still
                        // takes up space.
                        background.setAlpha(item.locked ? 0.66F : 1.0F);
                        icon.setImageDrawable(null);
                        icon.setVisibility(8);
                        lockedIcon.setVisibility(item.locked ? 0 : 8);
                        inflated.findViewById(R.id.lightContainer).setVisibility(4);
                        inflated.setOnClickListener(new ItemClickListener(fragment, index, 1));
                    }
                    int trailingWidth = (fragment.rootView.getWidth() - fragment.itemWidth) / 2;
                    View spacerB = new View(fragment.getContext());
                    fragment.skinRow.addView(spacerB, new LinearLayout.LayoutParams(Math.max(0, trailingWidth), 1));
                    fragment.pageIndicator.removeAllViews();
                    for (int index = 0; index < 9; index++) {
                        View indicator = new View(fragment.getContext());
                        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(fragment.dpToPx(8), fragment.dpToPx(8));
                        lp.setMargins(fragment.dpToPx(7), 0, fragment.dpToPx(7), 0);
                        fragment.pageIndicator.addView(indicator, lp);
                    }
                    fragment.skinScrollView.setOnTouchListener(new CarouselTouchListener(2, fragment));
                    fragment.skinScrollView.setOnScrollChangeListener(new CarouselScrollListener(fragment, 1));
                    int selected = fragment.selectedSkinId;
                    int entry = 0;
                    while (true) {
                        if (entry >= itemsList.size()) {
                            entry = -1;
                            break;
                        }
                        if (((SkinItem) itemsList.get(entry)).id == selected) {
                            break;
                        }
                        entry++;
                    }
                    // As in the cannon carousel, an unknown saved skin id falls back to the first
                    // card, and selectedSkinId is updated to match.
                    fragment.currentPosition = entry;
                    if (entry < 0) {
                        fragment.currentPosition = 0;
                        fragment.selectedSkinId = ((SkinItem) itemsList.get(0)).id;
                    }
                    int position = fragment.currentPosition;
                    fragment.skinScrollView.post(new PositionRunnable(position, 9, fragment));
                    return;
                }
                return;
            }
            case 26: {
                SplashActivity splashActivity = (SplashActivity) this.target;
                // pendingDispatch is cleared before the main activity opens.
                splashActivity.pendingDispatch = null;
                splashActivity.openMainActivity();
                return;
            }
            case 27:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            default: {
                View endIcon = ((TextInputLayout) this.target).endLayout.endIconView;
                // Acts like a user tap on the end icon. jumpDrawablesToCurrentState then skips the
                // pressed-state drawable animation.
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
                return;
            }
        }
    }
}
