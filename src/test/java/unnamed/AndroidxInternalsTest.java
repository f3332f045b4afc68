/*
 * Robolectric tests of small internal UI, layout-graph, network, platform-helper and future
 * classes, each driven through real framework objects from one set-up Activity. Each test builds
 * what it needs and calls one entry point. It then checks the framework state left behind: view
 * visibility and elevation, selection and text, registered callbacks, stored preferences, and
 * future completion.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.NetworkCapabilities;
import android.view.ContentInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.function.IntConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class AndroidxInternalsTest {
    /**
     * A started Activity gives each test a real context, window and decor view to attach layouts
     * and popups to; JUnit builds a fresh one for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void helperCopiesItsVisibilityAndElevationToTheViewsItReferences() {
        ConstraintLayout layout = new ConstraintLayout(this.activity);
        this.activity.setContentView(layout);
        View target = new View(this.activity);
        target.setId(7);
        target.setTranslationZ(2f);
        layout.addView(target);
        // The attribute set gives the helper visibility gone and a 4px elevation. applyConstraints
        // is a no-op here, so only those two properties are exercised.
        ElevationVisibilityHelper helper = new ElevationVisibilityHelper(this.activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.visibility, "gone").addAttribute(android.R.attr.elevation, "4px").build()) {
            @Override
            public void applyConstraints(ConstraintWidgetHolder widget, int widthSpec, int heightSpec) {
            }
        };
        // The referenced ids are set by hand. The copying happens when the helper is added to the
        // layout, and a later setVisibility on the helper is copied again.
        helper.referencedIds = new int[]{7};
        helper.referencedCount = 1;
        layout.addView(helper);
        assertEquals(View.GONE, target.getVisibility());
        // The expected 6 is the target's own translationZ of 2 plus the helper's 4px elevation.
        assertEquals(6f, target.getTranslationZ(), 0f);
        helper.setVisibility(View.VISIBLE);
        assertEquals(View.VISIBLE, target.getVisibility());
    }

    @Test
    public void criticalPathGivesEarliestAndLatestPositions() {
        GraphRun run = new GraphRun(30L);
        run.start.offset = 5;
        run.end.offset = -3;
        // Starting from 100, the start node gives 133 and the end node gives 65. Linking the end
        // node to another run's start raises the earliest value to 148, so computeEarliest follows
        // links into later runs.
        assertEquals(133L, CriticalPathCalculator.computeEarliest(run.start, 100L));
        assertEquals(65L, CriticalPathCalculator.computeLatest(run.end, 100L));
        GraphRun next = new GraphRun(10L);
        next.start.offset = 8;
        run.end.links.add(next.start);
        assertEquals(148L, CriticalPathCalculator.computeEarliest(run.start, 100L));
    }

    @Test
    public void dropDownClickSelectsOrFillsInAndDismisses() {
        View root = this.activity.getWindow().getDecorView();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"});
        Spinner spinner = new Spinner(this.activity);
        spinner.setAdapter(adapter);
        SpinnerPopup spinnerPopup = new SpinnerPopup(spinner, adapter);
        // The popup is shown first so that its dismissal can be checked. Clicking position 2
        // selects it on the spinner and closes the popup.
        spinnerPopup.popupWindow.showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
        spinnerPopup.dropDownList.performItemClick(null, 2, 2L);
        assertEquals(2, spinner.getSelectedItemPosition());
        assertFalse(spinnerPopup.popupWindow.isShowing());

        AutoCompleteField field = new AutoCompleteField(this.activity);
        field.setAdapter(adapter);
        ArrayList<Integer> clicks = new ArrayList<>();
        field.setOnItemClickListener((parent, view, position, id) -> clicks.add(position));
        field.listPopup.popupWindow.showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
        // An item click in the auto-complete popup puts the adapter's item text into the field,
        // forwards the position to the field's own item-click listener and dismisses the popup.
        field.listPopup.dropDownList.performItemClick(new View(this.activity), 1, 1L);
        assertEquals("b", field.getText().toString());
        assertEquals(1, (int) clicks.get(0));
        assertFalse(field.listPopup.popupWindow.isShowing());
    }

    @Test
    public void networkStateComesFromTheConnectivityCallback() {
        // The tracker gets its ConnectivityManager from the activity, so the Robolectric shadow of
        // that manager can feed it capabilities.
        NetworkStateTracker tracker = new NetworkStateTracker(this.activity, new TaskExecutor());
        ShadowConnectivityManager shadow = shadowOf(tracker.connectivityManager);
        tracker.startListening();
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadow.setNetworkCapabilities(tracker.connectivityManager.getActiveNetwork(), capabilities);
        // The capabilities reach tracker.state only after the main looper runs, so the update
        // arrives on that looper.
        ShadowLooper.idleMainLooper();
        assertSame(capabilities, tracker.state);
        // stopListening must unregister the callback, leaving the shadow with none.
        tracker.stopListening();
        assertTrue(shadow.getNetworkCallbacks().isEmpty());
    }

    @Test
    public void platformHelpersDoTheirOneCall() {
        this.activity.getSharedPreferences("x", 0).edit().putInt("a", 1).commit();
        // deleteSharedPreferences returns true, and the stored key is gone when the file is
        // reopened.
        assertTrue(SharedPreferencesUtils.deleteSharedPreferences(this.activity, "x"));
        assertFalse(this.activity.getSharedPreferences("x", 0).contains("a"));

        View view = new View(this.activity);
        // Width is right minus left: 30 - 1 = 29.
        ViewLayoutHelper.setLeftTopRightBottom(view, 1, 2, 30, 40);
        assertEquals(29, view.getWidth());
        ContentPayload payload = new ContentPayload(new PlatformContentPayload(new ContentInfo.Builder(ClipData.newPlainText("t", "x"), ContentInfo.SOURCE_CLIPBOARD).build()));
        // With no receive-content listener, the payload comes back unchanged. A listener that
        // returns null consumes all of it, so the helper returns null, and the MIME types
        // registered with the listener are read back.
        assertSame(payload, ViewContentHelper.receiveContent(view, payload));
        view.setOnReceiveContentListener(new String[]{"text/*"}, (v, content) -> null);
        assertNull(ViewContentHelper.receiveContent(view, payload));
        assertArrayEquals(new String[]{"text/*"}, ViewContentHelper.getMimeTypes(view));

        FrameLayout parent = new FrameLayout(this.activity);
        parent.setBackgroundColor(Color.RED);
        ColorThemeHost host = new ColorThemeHost();
        ColorListenerGroup group = new ColorListenerGroup();
        ArrayList<Integer> heard = new ArrayList<>();
        group.entries.add((IntConsumer) heard::add);
        host.listeners.add(group);
        // A configuration change on the view copies the parent's background colour into the host
        // and passes it to every IntConsumer in each listener group.
        new ThemeColorView(host, this.activity, parent).dispatchConfigurationChanged(new Configuration());
        assertEquals(Color.RED, host.backgroundColor);
        assertEquals(Collections.singletonList(Color.RED), heard);
    }

    @Test
    public void weakFutureCompletesCancelsAndFails() throws Exception {
        FutureCompleter completer = new FutureCompleter();
        // Each wrapper completes through its delegate: a value is returned by get, and an
        // exception comes out wrapped in ExecutionException.
        WeakFutureWrapper done = new WeakFutureWrapper(completer);
        done.delegate.set("v");
        assertEquals("v", done.get());
        done = new WeakFutureWrapper(completer);
        done.delegate.setException(new IOException("x"));
        assertThrows(ExecutionException.class, done::get);
        // Cancelling the wrapper stored in completer.future clears that field and completes the
        // completer's cancellation future.
        completer.future = new WeakFutureWrapper(completer);
        WeakFutureWrapper cancelled = completer.future;
        assertTrue(cancelled.cancel(true) && cancelled.isCancelled());
        assertNull(completer.future);
        assertTrue(completer.cancellationFuture.isDone());
    }
}
