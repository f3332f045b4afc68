/*
 * Robolectric tests for several service internals. The realtime config client is disconnected on
 * pause and reconnects on resume only when a listener exists. JSON arrays of experiments are
 * turned into lists of maps. Phenotype URIs and package names are built from fixed parts. The
 * consent-form loader prepares a form on the main thread only when resources are cached. A capped
 * item list chooses a provider type by its contents. A comparator changes its ordering by mode,
 * and an alert fragment shows its dialog and passes on cancels.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ServiceInternalsTest {

    @Test
    public void realtimeFollowsThePauseStateAndExperimentsBecomeMaps() throws Exception {
        ArrayList<Long> reconnects = new ArrayList<>();
        // This executor records each requested delay and returns null instead of running anything,
        // so reconnects hold only the delays that were asked for.
        RealtimeClient client = new RealtimeClient(null, new ScheduledThreadPoolExecutor(1) {
            @Override
            public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
                reconnects.add(delay);
                return null;
            }
        }, "https://localhost/");
        boolean[] disconnected = new boolean[1];
        // The fake connection records disconnect and does nothing on connect, so no network is
        // touched.
        client.httpConnection = new HttpURLConnection(new URL(client.url)) {
            @Override
            public void disconnect() {
                disconnected[0] = true;
            }

            @Override
            public boolean usingProxy() {
                return false;
            }

            @Override
            public void connect() {
            }
        };
        ConfigRealtimeHandler realtime = new ConfigRealtimeHandler(client);
        RemoteConfig remoteConfig = new RemoteConfig(null, Runnable::run, null, null, null, null, null, null, realtime, null);
        // Pausing marks the client as in the background and disconnects the open connection.
        remoteConfig.setPaused(true);
        assertTrue(client.inBackground && disconnected[0]);
        remoteConfig.setPaused(false);
        // Resuming with no listeners clears the background flag but schedules no reconnect.
        assertFalse(client.inBackground || reconnects.size() > 0);
        realtime.listeners.add(new Object());
        // With one listener present, resuming asks for one reconnect with zero delay.
        remoteConfig.setPaused(false);
        assertEquals(Arrays.asList(0L), reconnects);

        // Each object becomes a map, with the string "1" and the number 2 printing the same. An
        // element that is not an object, such as 1, throws JSONException.
        assertEquals("[{a=1, b=2}]", RemoteConfig.jsonArrayToList(new JSONArray("[{\"a\":\"1\",\"b\":2}]")).toString());
        assertThrows(JSONException.class, () -> RemoteConfig.jsonArrayToList(new JSONArray("[1]")));
    }

    @Test
    public void phenotypeUriAndPackageNameTakeTheSubpackageOnce() {
        assertEquals("content://com.google.android.gms.phenotype/com.google.android.gms.measurement", PhenotypeUris.getPhenotypeUri().toString());
        // The result is the subpackage, then "#", then the app's package name. A subpackage that
        // already contains "#" gives null.
        assertEquals("flags#cib.org.ballsbreaker", PhenotypeUris.buildPackageName(RuntimeEnvironment.getApplication(), "flags"));
        assertNull(PhenotypeUris.buildPackageName(RuntimeEnvironment.getApplication(), "flags#other"));
    }

    @Test
    public void consentFormLoadsOnTheMainThreadOnlyWithResources() {
        ConsentFormLoader loader = (ConsentFormLoader) new ConsentComponent(RuntimeEnvironment.getApplication()).formLoaderProvider.get();
        // With nothing cached, showing posts work to the main looper that creates no form and logs
        // one message under the UserMessagingPlatform tag.
        loader.show();
        ShadowLooper.idleMainLooper();
        assertNull(loader.pendingForm.get());
        assertEquals(1, ShadowLog.getLogsForTag("UserMessagingPlatform").size());
        ConsentFormResources resources = new ConsentFormResources("We use your data for ads.");
        loader.cachedForm.set(resources);
        // Once resources are cached, show still creates no form immediately; the form appears only
        // after the main looper runs.
        loader.show();
        assertNull(loader.pendingForm.get());
        ShadowLooper.idleMainLooper();
        FormWrapper form = (FormWrapper) loader.pendingForm.get();
        // The form comes back prepared and holds the very resources that were cached.
        assertTrue(form.prepared);
        assertSame(resources, form.resources);
    }

    @Test
    public void itemListIsCappedAndSortsByKind() throws Exception {
        CappedItemList list = new CappedItemList();
        // 200 items are cut to 128. setItems returns true for a non-empty list and false for an
        // empty one.
        assertTrue(list.setItems(Collections.nCopies(200, new Keyframe())));
        assertEquals(128, list.copyItems().size());
        assertFalse(list.setItems(Collections.emptyList()));
        list.setItems(Arrays.asList(new Keyframe()));
        // One keyframe without an end value counts as single and static, which gives a
        // SingleKeyframeList. Setting endValue makes the same shape produce a MultiKeyframeList.
        assertTrue(list.isSingleStatic());
        assertTrue(list.createKeyframeProvider() instanceof SingleKeyframeList);
        Keyframe moving = new Keyframe();
        moving.endValue = 1f;
        list.setItems(Arrays.asList(moving));
        assertTrue(list.createKeyframeProvider() instanceof MultiKeyframeList);

        File older = File.createTempFile("old", null);
        older.setLastModified(1000L);
        // Each mode orders differently. Mode 0 puts the newer file first, ahead of the one dated
        // 1000 ms after the epoch. Mode 1 sorts names in reverse, mode 2 sorts by the number in an
        // event name over its suffix, mode 3 puts the shorter byte array first, and mode 4 sorts
        // entry names in ascending order.
        assertTrue(new SortComparator(0).compare(File.createTempFile("new", null), older) < 0);
        assertTrue(new SortComparator(1).compare(new File("b"), new File("a")) < 0);
        assertTrue(new SortComparator(2).compare(new File("event0000000001_z"), new File("event0000000002_a")) < 0);
        assertTrue(new SortComparator(3).compare(new byte[]{1}, new byte[]{1, 0}) < 0);
        assertTrue(new SortComparator(4).compare(new NamedEntry("a"), new NamedEntry("b")) < 0);
    }

    @Test
    public void alertFragmentShowsItsDialogAndForwardsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.dialog = new Dialog(activity);
        ArrayList<DialogInterface> cancelled = new ArrayList<>();
        // The cancel listener receives the cancelled dialog itself.
        fragment.cancelListener = cancelled::add;
        fragment.show(new FragmentStackManager(activity));
        assertTrue(fragment.dialog.isShowing());
        fragment.dialog.cancel();
        // The cancel callback arrives through the main looper, so it is drained before the check.
        ShadowLooper.idleMainLooper();
        assertSame(fragment.dialog, cancelled.get(0));
        AlertDialogFragment empty = new AlertDialogFragment();
        // A fragment with no dialog assigned shows without its alertDialog showing.
        empty.show(new FragmentStackManager(activity));
        assertFalse(empty.alertDialog.isShowing());

        assertEquals("Unexpected IllegalStateException: x", new UnexpectedIOException(new IllegalStateException("x")).getMessage());
    }
}
