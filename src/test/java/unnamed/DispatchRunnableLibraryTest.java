/*
 * Runs DispatchRunnable, and in one case DeferredTask, directly against real objects to check the
 * work each kind does. Cases cover a table-invalidation refresh, a posted LiveData value, a bottom
 * sheet settling, drop-down auto-scroll, a fast-scroll bar fading out, and a realtime client
 * backing off. The main looper is moved on by hand, so animations posted by that work complete
 * before the assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableLibraryTest {

    private void idle(long millis) {
        // Unlike a frame-by-frame loop, this moves the clock in one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void roomRefreshTellsObserversOfChangedTablesOnce() {
        // A null path gives an in-memory database that is dropped when it is closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE scores (value INTEGER)");
        db.execSQL("CREATE TABLE coins (value INTEGER)");
        TableInvalidationTracker tracker = new TableInvalidationTracker(new RoomDatabase(db), "scores", "coins");
        ArrayList<Set<String>> seen = new ArrayList<>();
        // The observer watches table ids 0 and 1, given in the same order as the names passed to
        // the tracker.
        tracker.observerMap.put("observer", new TableObserverWrapper(new int[] {0, 1}, new String[] {"scores", "coins"}, seen::add));
        // The tracker is set up before the insert, so the change to "coins" is recorded for the
        // refresh.
        tracker.ensureInitialization();
        db.execSQL("INSERT INTO coins VALUES (5)");
        for (int i = 0; i < 2; i++) {
            // Both runs are marked pending, but the second finds no new change, so the observer is
            // told only once.
            tracker.pendingRefresh.set(true);
            new DispatchRunnable(20, tracker).run();
        }
        assertEquals(Collections.singletonList(Collections.singleton("coins")), seen);
        db.close();
    }

    @Test
    public void postedLiveDataValueIsSetAndThePendingSlotCleared() {
        LiveData liveData = new LiveData();
        liveData.pendingData = "posted";
        new DispatchRunnable(21, liveData).run();
        assertEquals("posted", liveData.data);
        // The posted value moves into data, and the pending slot goes back to NOT_SET so a later
        // post is seen as new.
        assertSame(LiveData.NOT_SET, liveData.pendingData);
    }

    @Test
    public void bottomSheetSettlesToCollapsed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View sheet = new View(activity);
        // The sheet spans the parent's width and is 200 pixels tall.
        parent.addView(sheet, new FrameLayout.LayoutParams(-1, 200));
        activity.setContentView(parent);
        idle(100);
        BottomSheetBehavior behavior = new BottomSheetBehavior(activity);
        behavior.peekHeight = 50;
        // Right after the run the sheet is in state 2 while it settles, and after a second it ends
        // in state 4.
        new DeferredTask(behavior, sheet, 4, 1).run();
        assertEquals(2, behavior.state);
        idle(1000);
        // When settled the sheet shows only its 50-pixel peek above the bottom of the parent.
        assertEquals(parent.getHeight() - 50, sheet.getTop());
        assertEquals(4, behavior.state);
    }

    @Test
    public void dropDownAutoScrollRunsToTheEndOfTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DropDownList list = new DropDownList(activity);
        // Sixty rows are more than the screen holds, so there is room to scroll.
        String[] items = new String[60];
        java.util.Arrays.fill(items, "item");
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        activity.setContentView(list);
        idle(100);
        AutoScroller helper = new AutoScroller(list);
        helper.scroller.targetVelocity = 2.0F;
        helper.animating = true;
        // Animating with a pending reset makes the first run start a scroll at the set target
        // speed.
        helper.needsReset = true;
        new DispatchRunnable(5, helper).run();
        idle(10000);
        assertFalse(list.canScrollList(1));
        // After ten seconds the list can no longer scroll down and the scroller has stopped
        // itself.
        assertFalse(helper.animating);
    }

    @Test
    public void fastScrollBarFadesOutFromWhereItWas() {
        FastScrollBar bar = new FastScrollBar();
        bar.showHideAnimator.start();
        // State 1 is set while the animator is running; kind 17 changes it to 3.
        bar.animationState = 1;
        idle(100);
        new DispatchRunnable(17, bar).run();
        assertEquals(3, bar.animationState);
        idle(1000);
        // The fade ends at 0 after a second, having started from the value the animator had
        // reached.
        assertEquals(0.0F, (Float) bar.showHideAnimator.getAnimatedValue(), 0.0F);
    }

    @Test
    public void realtimeAttemptFailsWithoutTokenThenWaitsOutTheBackoff() {
        // Immediate work runs inline on the test thread, while scheduled retries stay in the queue
        // where the test can inspect them.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1) {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        Installations installations = new Installations(RuntimeEnvironment.getApplication().getSharedPreferences("rc", 0));
        RealtimeClient client = new RealtimeClient(installations, executor, "https://example.invalid/realtime");
        // With no installation token the attempt fails, records one failure and sets a backoff end
        // in the future.
        new DispatchRunnable(11, client).run();
        BackoffState backoff = client.metadata.getBackoffState();
        assertEquals(1, backoff.failures);
        assertTrue(backoff.backoffEnd.after(new Date()));
        // Inside the backoff no attempt is made: only a second retry waits for its end.
        new DispatchRunnable(11, client).run();
        assertSame(backoff, client.metadata.getBackoffState());
        assertEquals(2, executor.getQueue().size());
        for (Runnable retry : executor.getQueue()) {
            // Both queued retries wait more than 50 seconds, so neither runs during the test.
            assertTrue(((RunnableScheduledFuture) retry).getDelay(TimeUnit.MILLISECONDS) > 50000L);
        }
        assertFalse(client.connecting);
        // Stops the pool thread so queued retries do not outlive the test.
        executor.shutdownNow();
    }
}
