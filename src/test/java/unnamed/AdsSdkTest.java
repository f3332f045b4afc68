/*
 * Robolectric tests that drive the ad code through its seams and check what it leaves behind.
 * Binder stubs and proxies are called with parcels built by hand, and parcelables are written and
 * read back. Listeners are dynamic proxies that log each method name into the shared events list.
 * Static state in the AppContext flags, WebViewFeatureCheck and WebViewVariations is set inside
 * tests and wiped after each one. Tests read events by position, so the order of calls within a
 * test is part of what is checked.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkTest {
    /**
     * Method names and other markers, kept in call order. JUnit makes a new instance for each
     * test, but within a test some assertions index into this list, so later entries depend on the
     * earlier ones.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Feature flags, supported WebView features and the variations header are static, so anything
     * a test puts there would otherwise carry into the next test.
     */
    @After
    public void clearSharedState() {
        AppContext.instance.flags.values.clear();
        WebViewFeatureCheck.supported.clear();
        WebViewVariations.header = null;
    }

    /**
     * Builds a dynamic proxy for the interface that appends each invoked method's name to events
     * and returns null. It suits void or object-returning methods; a method with a primitive
     * return type would throw when Java unboxes that null.
     */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            this.events.add(method.getName());
            return null;
        }));
    }

    /**
     * Sends one transaction as a remote caller would: an optional interface token, then each
     * argument through ParcelCodec. A null token writes no header, and the full-screen stub
     * answers that with SecurityException. The result is transact's handled flag, which is false
     * for an unknown code.
     */
    private static boolean call(IBinder binder, String token, int code, Object... args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        if (token != null) {
            data.writeInterfaceToken(token);
        }
        for (Object arg : args) {
            ParcelCodec.writeValue(data, arg);
        }
        // Without rewinding, the receiver would start reading at the end of what was written.
        data.setDataPosition(0);
        try {
            boolean handled = binder.transact(code, data, reply, 0);
            // readException rethrows any exception the stub wrote into the reply, which is how the
            // missing-token case reaches assertThrows; the finally block still recycles both
            // parcels.
            reply.setDataPosition(0);
            reply.readException();
            return handled;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Test
    public void binderStubsAnswerTheirCodesAndProxiesReadTheReply() throws Exception {
        String descriptor = "com.google.android.gms.ads.internal.client.IFullScreenContentCallback";
        FullScreenCallbackStub fullScreen = new FullScreenCallbackStub(recorder(FullScreenContentCallback.class));
        // Codes 1 and 2 map to impression and dismissal. The unhandled code 9 and the call with no
        // token never reach the recorder, as the final event list shows.
        assertTrue(call(fullScreen, descriptor, 1, new ResponseMetadata(3, "No fill", "ads")));
        assertTrue(call(fullScreen, descriptor, 2));
        assertFalse(call(fullScreen, descriptor, 9));
        assertThrows(SecurityException.class, () -> call(fullScreen, null, 3));
        assertEquals(Arrays.asList("notifyImpression", "notifyDismissed"), this.events);

        ForwardingAdCallback adapterCallback = new ForwardingAdCallback();
        // The adapter callback forwards into an AdEventHub whose receiver is a recorder, so its
        // events are appended after the two above.
        adapterCallback.delegate = new AdEventHub(null, recorder(AdEventReceiver.class), null, null);
        ObjectWrapper adapter = new ObjectWrapper("adapter");
        assertTrue(call(adapterCallback, "unnamed.AdapterCallback", 2, adapter));
        assertTrue(call(adapterCallback, "unnamed.AdapterCallback", 11, adapter));
        // The two calls add only one event, onOpened, and the adapter object passed in ends up as
        // the hub's usedAdapter.
        assertEquals(Arrays.asList("notifyImpression", "notifyDismissed", "onOpened"), this.events);
        assertSame(adapter, adapterCallback.delegate.usedAdapter);

        IBinder created = new Binder();
        // Fake remote creator: it checks the "creator" token, logs the transaction code, the
        // wrapped value and the string it reads, then replies with the binder made above.
        Binder creator = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("creator");
                events.add(code + " " + ((ObjectWrapper) data.readStrongBinder()).value + " " + data.readString());
                reply.writeNoException();
                reply.writeStrongBinder(created);
                return true;
            }
        };
        // The proxy is built with 0, yet the logged code is 1, and the reply's binder comes back
        // as the same object. The log line is the fourth entry, after the three events above.
        assertSame(created, new BinderServiceProxy(creator, "creator", 0).requestBinder(new ObjectWrapper("context"), "banner", new RequestOptions()));
        assertEquals("1 context banner", this.events.get(3));
    }

    /**
     * Writes the value, then a sentinel 7 after it. Reading that 7 back after createFromParcel
     * proves the creator consumed exactly the fields writeToParcel wrote, no more and no fewer.
     */
    private static Object roundTrip(Parcelable value, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.writeInt(7);
        parcel.setDataPosition(0);
        Object copy = creator.createFromParcel(parcel);
        assertEquals(7, parcel.readInt());
        parcel.recycle();
        return copy;
    }

    @Test
    public void parcelablesSurviveAParcelRoundTrip() {
        ConfigParcelable config = (ConfigParcelable) roundTrip(new ConfigParcelable(2, 3, 99L, "name", true), ConfigParcelable.CREATOR);
        assertEquals(Arrays.asList(2, 3, 99L, "name", true), Arrays.asList(config.mode, config.type, config.timestamp, config.name, config.enabled));
        ParcelableFlags flags = (ParcelableFlags) roundTrip(new ParcelableFlags(true, false, true), ParcelableFlags.CREATOR);
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(flags.adTracker, flags.googleSearch, flags.syndication));
        // The null middle string must come back as null, not as an empty string.
        TextTripleParcelable text = (TextTripleParcelable) roundTrip(new TextTripleParcelable("a", null, "c"), TextTripleParcelable.CREATOR);
        assertEquals(Arrays.asList("a", null, "c"), Arrays.asList(text.first, text.second, text.third));
    }

    /**
     * Each request's name is "Adapter " plus its key, which is how the JSON check below finds
     * adapter b.
     */
    private static AdapterRequest adapter(String key) {
        AdapterRequest request = new AdapterRequest();
        request.adapterKey = key;
        request.adapterName = "Adapter " + key;
        return request;
    }

    @Test
    public void collectorKeepsOneEntryPerAdapterAndErrorsGiveTheirJson() throws Exception {
        AppContext.instance.flags.values.put("track_last_response", true);
        AdapterResponseInfoCollector collector = new AdapterResponseInfoCollector("MediationAdapter");
        AdapterRequest first = adapter("a");
        AdapterRequest second = adapter("b");
        collector.addEntryAt(first, 0);
        collector.addEntryAt(second, 1);
        // A second request with the same key at index 0 leaves the count at 2, so the collector
        // keeps one entry per adapter.
        collector.addEntryAt(adapter("a"), 0);
        assertEquals(2, collector.entries.size());
        AdapterResponseEntry secondEntry = (AdapterResponseEntry) collector.entries.get(1);

        // Updating the second adapter records its latency and metadata and makes its entry
        // lastEntry.
        collector.updateEntry(second, 50L, new ResponseMetadata(3, "No fill", "ads"), true);
        assertEquals(50L, secondEntry.latencyMillis);
        assertSame(secondEntry, collector.lastEntry);
        // Resetting after the first adapter zeroes the later entry's latency, drops its metadata
        // and moves lastEntry back to the first entry.
        collector.resetEntriesAfter(first);
        assertSame(collector.entries.get(0), collector.lastEntry);
        assertEquals(0L, secondEntry.latencyMillis);
        assertNull(secondEntry.metadata);

        // The error JSON nests the collector's entries under Response Info and then Adapter
        // Responses, in their order, so index 1 is adapter b. With no response info, toString
        // writes the string "null" for that key.
        JSONObject json = new ResponseErrorInfo(3, "No fill", "ads", null, new ResponseInfo(collector)).toJson();
        assertEquals("Adapter b", json.getJSONObject("Response Info").getJSONArray("Adapter Responses").getJSONObject(1).getString("Adapter"));
        assertTrue(new ResponseErrorInfo(3, "No fill", "ads", null, null).toString().contains("\"Response Info\": \"null\""));
    }

    @Test
    public void overlayLauncherStartsTheOverlayActivityAndProvidersBuildTheirCase() {
        Application app = RuntimeEnvironment.getApplication();
        // The listener wraps a recorder, so the overlay's open and close show up in events.
        ForwardingListener listener = new ForwardingListener(recorder(AdEventListener.class), new AdStateController());
        AdSettings request = new AdSettings();
        request.orientation = 6;
        request.requestText = "request";
        AdResponse webView = new AdResponse();
        MediationMetadata metadata = new MediationMetadata();
        metadata.mediationAgent = "agent";
        VideoSettings video = new VideoSettings();
        video.muted = true;
        video.volume = 0.5f;
        // Request orientation 6, the muted video setting and the listener supplied by the
        // loaded-ad manager must all reach the overlay parcel.
        OverlayLauncher launcher = new OverlayLauncher(app, null, new AdLoader(new LoadedAdManager(() -> listener)), request, webView, metadata, true, video, new OverlayExtra(), null);
        // The runnable runs before the activity launch; it is the only event until the activity
        // opens.
        launcher.showOverlay(false, app, () -> events.add("beforeOverlay"));
        assertTrue(webView.overlayShown);
        assertEquals(Collections.singletonList("beforeOverlay"), this.events);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.google.android.gms.ads.AdActivity", intent.getComponent().getClassName());
        // The parcel carries the listener object itself, the request orientation and the muted
        // flag, and its overlayExtra is expected to be null here.
        AdOverlayInfoParcel parcel = intent.getParcelableExtra(AdActivityLauncher.EXTRA_OVERLAY);
        assertSame(listener, parcel.listener);
        assertEquals(6, parcel.orientation);
        assertTrue(parcel.params.muted);
        assertNull(parcel.overlayExtra);
        assertEquals(AdActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // Building the activity from this intent opens it, which logs onOpened. Clicking its close
        // button finishes it, and destroying it logs onClosed.
        ActivityController<AdActivity> overlay = Robolectric.buildActivity(AdActivity.class, intent).setup();
        overlay.get().findViewById(android.R.id.closeButton).performClick();
        assertTrue(overlay.get().isFinishing());
        overlay.destroy();
        assertEquals(Arrays.asList("beforeOverlay", "onOpened", "onClosed"), this.events);

        ProviderA listenerA = new ProviderA();
        // Id 3 builds a DelegatingProvider around the given listener and the default scheduler. Id
        // 7 builds a ProviderG whose source uses the main-thread scheduler. The two-argument form
        // yields a one-element Set, and a supplier that returns null surfaces as
        // NullPointerException from get.
        DelegatingProvider pair = (DelegatingProvider) new SwitchingProvider(() -> listenerA, 3).get();
        assertSame(listenerA, pair.listener);
        assertSame(Schedulers.defaultScheduler, pair.executor);
        assertSame(Schedulers.mainThreadScheduler, ((ProviderG) new SwitchingProvider(ProviderE::new, 7).get()).source.executor);
        assertEquals(1, ((Set) new SwitchingProvider(null, ProviderP::new).get()).size());
        assertThrows(NullPointerException.class, () -> new SwitchingProvider(() -> null, 1).get());
    }

    @Test
    public void variationsSeedIsDecodedAndParsedOnce() {
        AppContext.instance.flags.values.put("variations_enabled", true);
        AppContext.instance.flags.values.put("variations_refresh_enabled", true);
        WebViewFeatureCheck.supported.add("GET_VARIATIONS_HEADER");
        // The header is the URL-safe, unwrapped base64 of raw bytes. The seed exposes each field
        // number as a list of its values.
        WebViewVariations.header = Base64.encodeToString(new byte[] {0x08, (byte) 0x96, 0x01, 0x12, 0x02, 'a', 'b'}, Base64.URL_SAFE | Base64.NO_WRAP);
        ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
        VariationsSeedLoader loader = new VariationsSeedLoader(scheduler);
        // The first loadOnce parses the header into variationsSeed and leaves exactly one task on
        // the scheduler. A second call keeps the same seed object and adds no task.
        loader.loadOnce();
        VariationsSeed seed = loader.variationsSeed;
        assertEquals(150L, seed.fields.get(1).get(0));
        assertArrayEquals(new byte[] {'a', 'b'}, (byte[]) seed.fields.get(2).get(0));
        loader.loadOnce();
        assertSame(seed, loader.variationsSeed);
        assertEquals(1, scheduler.getQueue().size());

        // After a new header is set, a direct parseVariations call leaves both the cached seed and
        // the single queued task untouched.
        WebViewVariations.header = Base64.encodeToString(new byte[] {0x12, 0x05, 'a'}, Base64.URL_SAFE | Base64.NO_WRAP);
        loader.parseVariations();
        assertSame(seed, loader.variationsSeed);
        assertEquals(1, scheduler.getQueue().size());
        // shutdownNow drops the queued task so no worker thread outlives the test.
        scheduler.shutdownNow();
    }

    @Test
    public void bufferBudgetFollowsItsWatermarks() {
        BufferBudgetController control = new BufferBudgetController();
        // The selection array has a null slot between two groups, and the expected target is a sum
        // of two amounts, so the null slot must be tolerated.
        control.updateAllocationTarget(null, new TrackSelection[] {new TrackSelection(new TrackGroup(1)), null, new TrackSelection(new TrackGroup(2))});
        assertEquals(13107200 + 131072000, control.allocator.targetSize);
        // With nothing allocated, loading continues at both buffered durations. Once the allocator
        // reports 3000 allocations, loading stops at 20000000 and at 40000000.
        assertTrue(control.shouldContinueLoading(new LoadParameters(10000000L, false)));
        assertTrue(control.shouldContinueLoading(new LoadParameters(20000000L, false)));
        control.allocator.allocatedCount = 3000;
        assertFalse(control.shouldContinueLoading(new LoadParameters(20000000L, false)));
        assertFalse(control.shouldContinueLoading(new LoadParameters(40000000L, false)));
        // Playback may start at 2500000 without rebuffering, but a larger 3000000 still refuses to
        // start when the rebuffering flag is set.
        assertTrue(control.shouldStartPlayback(new LoadParameters(2500000L, false)));
        assertFalse(control.shouldStartPlayback(new LoadParameters(3000000L, true)));
        // Releasing the controller resets the allocator's target to zero.
        control.onReleased(null);
        assertEquals(0, control.allocator.targetSize);
    }

    @Test
    public void contentCallbackCollectsPageTextAndAdaptersForwardTheirEvents() {
        Application app = RuntimeEnvironment.getApplication();
        // Fixing the title makes the title prefix on page text predictable.
        WebView page = new WebView(app) {
            @Override
            public String getTitle() {
                return "Home";
            }
        };
        WebViewSettings settings = new WebViewSettings();
        ContentFetchTask task = new ContentFetchTask(2);
        // The first page's text is prefixed with the title and a newline. The task built with 2
        // stays out of the queue after one page.
        new WebViewContentCallback(new ContentFetcher(settings), task, page, false).onReceiveValue("{\"text\":\"abc\"}");
        assertTrue(settings.contentQueue.tasks.isEmpty());
        settings.skipTitle = true;
        // With skipTitle set, the second page adds its bare text, and the task reaches the queue
        // after its second page.
        new WebViewContentCallback(new ContentFetcher(settings), task, page, false).onReceiveValue("{\"text\":\"def\"}");
        assertEquals(Arrays.asList("Home\nabc", "def"), task.contents);
        assertEquals(Collections.singletonList(task), settings.contentQueue.tasks);
        // a malformed result from the last page still hands its task on
        ContentFetchTask failed = new ContentFetchTask(1);
        new WebViewContentCallback(new ContentFetcher(settings), failed, page, false).onReceiveValue("{text");
        assertEquals(Arrays.asList(task, failed), settings.contentQueue.tasks);

        // The dispatcher posts through a main-looper Handler and logs the surface it reports,
        // while stream stops go straight to streamStopListener. The expected order, "stopped"
        // before the surface, matches the posted event arriving only once the looper is idled.
        VideoRenderer player = new VideoRenderer(new VideoEventDispatcher(new Handler(Looper.getMainLooper()), (surface, time) -> events.add(surface)));
        player.streamStopListener = () -> events.add("stopped");
        VideoListenerAdapter video = new VideoListenerAdapter(player);
        player.surface = new Surface(new SurfaceTexture(0));
        video.onFirstFrameRendered();
        video.onSurfaceResumed();
        video.onStreamStopped();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.renderedFirstFrame);
        assertEquals(1, player.droppedFrames);
        assertEquals(Arrays.asList("stopped", player.surface), this.events);

        this.events.clear();
        AdStateController controller = new AdStateController();
        ForwardingListener listener = new ForwardingListener(recorder(AdEventListener.class), controller);
        // Failure and finish each replace the controller state with their singleton notice. Every
        // call, onOpened included, is also forwarded to the recorder in order.
        listener.onFailed(3);
        assertSame(ErrorNotice.INSTANCE, controller.state);
        listener.onFinished();
        assertSame(FinishNotice.INSTANCE, controller.state);
        listener.onOpened();
        assertEquals(Arrays.asList("onFailed", "onFinished", "onOpened"), this.events);
    }

    @Test
    public void validatorAcceptsCompleteResponsesOnly() throws Exception {
        WebViewHolder webView = new WebViewHolder();
        // Mode 0 accepts any non-null response and returns the holder, while a null response
        // throws AdException with code 1. Mode 1 keeps throwing until the response has a
        // videoView.
        assertSame(webView, new AdResponseValidator(webView, 0).transform(new AdResponse()));
        assertEquals(1, assertThrows(AdException.class, () -> new AdResponseValidator(webView, 0).transform(null)).code);
        AdResponse html5 = new AdResponse();
        assertThrows(AdException.class, () -> new AdResponseValidator(webView, 1).transform(html5));
        html5.videoView = new View(RuntimeEnvironment.getApplication());
        assertSame(webView, new AdResponseValidator(webView, 1).transform(html5));
    }
}
