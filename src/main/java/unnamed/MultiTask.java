/*
 * Bundles several unrelated callbacks in one class: each instance keeps three untyped arguments,
 * and handleResult, apply and runTask switch on kind to decide how to cast them, so the
 * constructor's kind and argument order must match the callback it will serve. handleResult either
 * reconciles a saved-game profile snapshot with local preferences (kind 5) or launches a review
 * flow with a rate-dialog fallback. apply writes one event (kind 9), reads events (kind 10) or
 * summarises dropped-event counts (any other kind) against an SQLite event store. persistEvent
 * runs a kind 9 instance through the store's runInTransaction and then schedules an upload. The
 * remaining methods load a consent form, deliver config updates, open or activate remote config,
 * and animate a fading flash.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cib.org.ballsbreaker.MainActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.lang.ref.Reference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

// Shared callback object; kind selects which behaviour each callback method runs.
public final class MultiTask implements ResultHandler, EventPersister, ConfigListener, FadeListener, FrameStep, UnaryFunction, TaskRunner, FormBuilder {
    /**
     * Read by handleResult (5 or any other), apply (9, 10 or any other) and runTask (1, 2 or any
     * other); onFadeProgress, persistEvent, buildAndShowForm and dispatchConfig ignore it and
     * always read the arguments the same way.
     */
    public final int kind;

    /**
     * The three arguments are not checked here, and each case casts them to the types it needs, so
     * a mismatched argument fails with ClassCastException only when the callback runs.
     */
    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public MultiTask(int kind, Object arg1, Object arg2, Object arg3) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * For kind 5, arg1 is the profile sync, arg2 its preferences and arg3 the activity, and the
     * result carries an opened snapshot; for any other kind, arg1 is the rate prompt, arg2 the
     * activity and arg3 the review client, and the result carries review info.
     */
    @Override
    public void handleResult(PendingResult result) {
        int kind = this.kind;
        Object obj = this.arg3;
        Object obj2 = this.arg2;
        Object obj3 = this.arg1;
        // Starts as null so that, when no activity is given, the level read below falls back to 1.
        SharedPreferences authPrefs = null;
        switch (kind) {
            case 5:
                PlayGamesProfileSync playGamesProfileSync = (PlayGamesProfileSync) obj3;
                SharedPreferences sharedPreferences = (SharedPreferences) obj2;
                Activity activity = (Activity) obj;
                // A failed task, a null result or a null snapshot ends the sync through onPause
                // and leaves local data untouched.
                if (!result.isSuccessful() || result.getResult() == null || ((SnapshotResult) result.getResult()).get() == null) {
                    result.getException();
                    playGamesProfileSync.onPause();
                    return;
                }
                SavedGame savedGame = (SavedGame) ((SnapshotResult) result.getResult()).get();
                try {
                    SnapshotPayload snapshot = PlayGamesProfileSync.parseSnapshot(savedGame.getContents().getData());
                    JSONObject payload = snapshot == null ? null : (JSONObject) snapshot.payload;
                    // A missing snapshot is treated as updatedAt 0, and its null payload sends it
                    // down the upload path below.
                    long updatedAt = snapshot == null ? 0 : snapshot.updatedAt;
                    long savedAt = sharedPreferences.getLong("profile_updated_at", 0);
                    // The local profile is uploaded when the remote payload is missing or empty,
                    // or is not newer than the local timestamp; remote 100 against local 100 also
                    // uploads, so a tie favours the local copy.
                    if (payload == null || payload.length() <= 0 || updatedAt <= savedAt) {
                        byte[] snapshotBytes = PlayGamesProfileSync.buildSnapshot(sharedPreferences);
                        // If the local bytes cannot be written into the open snapshot, it is
                        // discarded rather than left open, and the sync ends.
                        if (!savedGame.getContents().writeBytes(snapshotBytes)) {
                            GameServices.getClient().discard(savedGame);
                            playGamesProfileSync.onPause();
                            return;
                        }
                        SharedPreferences authPrefs2 = PlayGamesAuth.getPreferences(activity);
                        String userId = null;
                        // The user id is read only when the auth preferences exist and the
                        // logged-out flag is unset; otherwise the shared storage name below is
                        // used.
                        if ((authPrefs2 == null || !authPrefs2.getBoolean("play_games_logged_out", false)) && (authPrefs2 = PlayGamesAuth.getPreferences(activity)) != null) {
                            userId = authPrefs2.getString("user_id", null);
                        }
                        if (activity != null) {
                            // Per-user preferences are named after the user id, or "user_data"
                            // when no id was found.
                            String userStorageName = userId == null ? "user_data" : userId;
                            authPrefs = activity.getSharedPreferences(userStorageName, 0);
                        }
                        // The stored current level, defaulting to 1, becomes part of the
                        // snapshot's metadata.
                        Long currentLevel = (long) (authPrefs == null ? 1 : authPrefs.getInt("current_level", 1));
                        SnapshotMetadataChange snapshotMetadataChange = new SnapshotMetadataChange("Ball Breaker player profile", null, null, null, currentLevel);
                        SnapshotClient client = GameServices.getClient();
                        // Commits the written snapshot together with the new metadata;
                        // SnapshotCallback receives the commit outcome, so this path returns
                        // without calling onPause itself.
                        TaskCall saveCall = new TaskCall(savedGame, 25, snapshotMetadataChange);
                        ((ServiceHolder) client.api).execute(saveCall).addListener(new SnapshotCallback(playGamesProfileSync, 3));
                        return;
                    }
                    // Reached only when the remote profile is newer than the local one. Whether or
                    // not applying succeeds, nothing is written back, so the snapshot is discarded
                    // and the sync ends.
                    boolean applied = playGamesProfileSync.applySnapshot(payload, updatedAt);
                    if (applied) {
                        GameServices.getClient().discard(savedGame);
                        playGamesProfileSync.onPause();
                        return;
                    } else {
                        GameServices.getClient().discard(savedGame);
                        playGamesProfileSync.onPause();
                    }
                } catch (Exception e) {
                    // Any exception while parsing, writing or applying is logged, the snapshot is
                    // discarded and onPause still runs, so the sync always finishes.
                    Log.e("gameServiceTag", "Unable to save the profile snapshot.", e);
                    Reference activityRef = playGamesProfileSync.activityRef;
                    // Reporting to analytics needs the activity's application context, so when the
                    // weak reference is cleared the failure is only logged.
                    if (activityRef != null && activityRef.get() != null) {
                        FirebaseAnalytics.getInstance(((Context) playGamesProfileSync.activityRef.get()).getApplicationContext()).setUserProperty("release_version", "1.5.5");
                        EventLogger eventLogger = EventLogger.getInstance();
                        eventLogger.log("non_fatal=profile_snapshot_save");
                        eventLogger.setCustomKey("last_failure_scope", "profile_snapshot_save");
                        eventLogger.recordException(e);
                    }
                    GameServices.getClient().discard(savedGame);
                    playGamesProfileSync.onPause();
                }
                return;
            default:
                // Review branch: when the activity is no longer usable, nothing at all happens.
                RatePrompt ratePrompt = (RatePrompt) obj3;
                Activity activity2 = (Activity) obj2;
                ReviewClient reviewClient = (ReviewClient) obj;
                if (RatePrompt.isActivityUsable(activity2)) {
                    // With review info available, the review flow is launched and ReviewCallback
                    // handles its completion; a RuntimeException from the launch is recorded and
                    // the in-app rate dialog is shown instead.
                    if (result.isSuccessful() && result.getResult() != null) {
                        ReviewInfo reviewInfo = (ReviewInfo) result.getResult();
                        try {
                            reviewClient.launchReviewFlow(activity2, reviewInfo).addOnCompleteListener(new ReviewCallback(ratePrompt, activity2));
                            return;
                        } catch (RuntimeException e2) {
                            FirebaseAnalytics.getInstance(activity2.getApplicationContext()).setUserProperty("release_version", "1.5.5");
                            EventLogger eventLogger = EventLogger.getInstance();
                            eventLogger.log("non_fatal=rate_review_launch");
                            eventLogger.setCustomKey("last_failure_scope", "rate_review_launch");
                            eventLogger.recordException(e2);
                            RatePrompt.showRatePromptDialog(activity2);
                        }
                    } else {
                        // When the review info request failed or returned nothing, an unavailable
                        // event is logged and the rate dialog is the fallback.
                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity2.getApplicationContext());
                        analytics.setUserProperty("release_version", "1.5.5");
                        EventLogger eventLogger = EventLogger.getInstance();
                        analytics.measurement.logEvent(null, null, "rate_review_unavailable", false);
                        eventLogger.log("event=rate_review_unavailable");
                        RatePrompt.showRatePromptDialog(activity2);
                    }
                }
                return;
        }
    }

    /**
     * Uses arg1 as the image view, arg2 as a one-element flag array and arg3 as an optional
     * callback. Progress f in 0..1 maps to a triangular alpha that peaks at 0.7: f 0.25 gives
     * 0.35, f 0.5 gives 0.7 and f 0.75 gives 0.35. The clamp turns f -0.5 or 1.5 into alpha 0.
     */
    @Override
    public void onFadeProgress(float f) {
        View view = (ImageView) this.arg1;
        boolean[] fired = (boolean[]) this.arg2;
        Runnable callback = (Runnable) this.arg3;
        view.setAlpha(Math.max(0.0f, Math.min(0.7f, f <= 0.5f ? 1.4f * f : 1.4f * (1.0f - f))));
        // The callback runs once, at the first progress at or past the midpoint. The flag lives in
        // the caller's array, so it persists across calls and is never reset here.
        if (!fired[0] && f >= 0.5f) {
            fired[0] = true;
            if (callback != null) {
                callback.run();
            }
        }
    }

    /** The flash's step in a frame loop: the fade over the loop's 0 to 1, never ending the loop itself. */
    @Override
    public boolean step(float value) {
        onFadeProgress(value);
        return true;
    }

    /**
     * Kind 9 takes a SQLiteDatabase and returns the new event's row id, or -1 when storage is
     * full. Kind 10 takes an events cursor, fills arg2's list and returns null. Any other kind
     * takes a dropped-counts cursor and returns a BatchResult.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 9: {
                long longValue;
                boolean inline;
                SqliteEventStore sqliteEventStore = (SqliteEventStore) this.arg1;
                LogEvent logEvent2 = (LogEvent) this.arg2;
                EncodedPayload encodedPayload = logEvent2.encodedPayload;
                String transportName = logEvent2.transportName;
                Transaction transaction = (Transaction) this.arg3;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Integer zero = 0;
                // The database size is page count times page size; 250 pages of 4096 bytes give
                // 1,024,000 bytes. At or above the configured maximum, the event is counted as a
                // CACHE_FULL drop and is not stored.
                long storageBytes = sqliteEventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * sqliteEventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                StoreConfig storeConfig = sqliteEventStore.config;
                if (storageBytes >= storeConfig.maxStorageBytes) {
                    sqliteEventStore.recordDrop(1L, EventDropReason.CACHE_FULL, transportName);
                    longValue = -1L;
                } else {
                    // Each event row points to a transport context row; the one matching this
                    // transaction is reused if found, otherwise a new one is inserted with
                    // next_request_ms 0 and its extras Base64-encoded.
                    Long findContextId = SqliteEventStore.findContextId(database, transaction);
                    if (findContextId != null) {
                        longValue = findContextId.longValue();
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", transaction.backendName);
                        contentValues.put("priority", Integer.valueOf(PriorityMapper.toValue(transaction.priority)));
                        contentValues.put("next_request_ms", zero);
                        byte[] extras = transaction.extras;
                        if (extras != null) {
                            contentValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        longValue = database.insert("transport_contexts", null, contentValues);
                    }
                    int maxPayloadBytes = storeConfig.maxPayloadBytes;
                    byte[] payloadBytes = encodedPayload.bytes;
                    // A payload exactly at the limit still counts as inline; anything larger is
                    // stored outside the events row.
                    if (payloadBytes.length <= maxPayloadBytes) {
                        inline = true;
                    } else {
                        inline = false;
                    }
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("context_id", Long.valueOf(longValue));
                    contentValues2.put("transport_name", transportName);
                    contentValues2.put("timestamp_ms", Long.valueOf(logEvent2.eventTimeMs));
                    contentValues2.put("uptime_ms", Long.valueOf(logEvent2.uptimeMs));
                    contentValues2.put("payload_encoding", encodedPayload.encoding.name);
                    contentValues2.put("code", logEvent2.code);
                    contentValues2.put("num_attempts", zero);
                    contentValues2.put("inline", Boolean.valueOf(inline));
                    // Non-inline rows store an empty byte array rather than null, and the real
                    // bytes go to event_payloads.
                    contentValues2.put("payload", inline ? payloadBytes : new byte[0]);
                    contentValues2.put("product_id", logEvent2.productId);
                    contentValues2.put("pseudonymous_id", logEvent2.pseudonymousId);
                    contentValues2.put("experiment_ids_clear_blob", logEvent2.clearBlob);
                    contentValues2.put("experiment_ids_encrypted_blob", logEvent2.encryptedBlob);
                    long insert = database.insert("events", null, contentValues2);
                    if (!inline) {
                        // Payloads larger than the inline limit are stored in numbered chunks.
                        int chunkCount = (int) Math.ceil(((double) payloadBytes.length) / ((double) maxPayloadBytes));
                        for (int chunk = 1; chunk <= chunkCount; chunk++) {
                            // The end index is capped at the payload length, so only the last
                            // chunk can be shorter than the limit.
                            byte[] copyOfRange = Arrays.copyOfRange(payloadBytes, (chunk - 1) * maxPayloadBytes, Math.min(chunk * maxPayloadBytes, payloadBytes.length));
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", Long.valueOf(insert));
                            contentValues3.put("sequence_num", Integer.valueOf(chunk));
                            contentValues3.put("bytes", copyOfRange);
                            database.insert("event_payloads", null, contentValues3);
                        }
                    }
                    // Each metadata entry becomes one event_metadata row keyed by the new event
                    // id; an empty map adds no rows.
                    for (Iterator iterator = Collections.unmodifiableMap(logEvent2.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", Long.valueOf(insert));
                        contentValues4.put("name", (String) entry.getKey());
                        contentValues4.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, contentValues4);
                    }
                    // The event's row id replaces the context id as the value returned.
                    longValue = insert;
                }
                return longValue;
            }
            // Each row becomes a StoredEvent tagged with arg3's transaction and appended to arg2's
            // list. Columns read: 0 id, 1 transport name, 2 event time, 3 uptime, 4 encoding, 5
            // inline payload, 6 code, 7 inline flag, 8 product id, 9 pseudonymous id, 10 clear
            // blob, 11 encrypted blob.
            case 10: {
                boolean inlinePayload;
                SqliteEventStore sqliteEventStore2 = (SqliteEventStore) this.arg1;
                ArrayList arrayList2 = (ArrayList) this.arg2;
                Transaction transaction2 = (Transaction) this.arg3;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    if (cursor.getInt(7) != 0) {
                        inlinePayload = true;
                    } else {
                        inlinePayload = false;
                    }
                    EventBuilder eventBuilder = new EventBuilder();
                    eventBuilder.metadata = new HashMap<>();
                    String string = cursor.getString(1);
                    // A null transport name calls Checks.fail and then breaks out of the loop, so
                    // no later rows are read.
                    if (string == null) {
                        Checks.fail("Null transportName");
                        break;
                    }
                    eventBuilder.transportName = string;
                    eventBuilder.eventTimeMs = cursor.getLong(2);
                    eventBuilder.uptimeMs = cursor.getLong(3);
                    if (inlinePayload) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to the store's EMPTY encoding, both here
                        // and for chunked rows.
                        Encoding encoding = encodingName == null ? SqliteEventStore.EMPTY : new Encoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        eventBuilder.encodedPayload = new EncodedPayload(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        Encoding encoding = encodingName == null ? SqliteEventStore.EMPTY : new Encoding(encodingName);
                        // Chunks are ordered by sequence_num, so joining them in query order
                        // restores the byte order in which kind 9 split them.
                        Cursor query = sqliteEventStore2.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] payload;
                        try {
                            List chunks = new ArrayList<>();
                            int totalLength = 0;
                            // Two passes: the first collects chunks and sums their lengths, the
                            // second copies each chunk at a running offset. With no chunk rows,
                            // the payload is an empty array.
                            while (query.moveToNext()) {
                                byte[] blob = query.getBlob(0);
                                chunks.add(blob);
                                totalLength += blob.length;
                            }
                            payload = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, payload, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // Closing in finally releases the chunk cursor even if reading a blob
                            // throws.
                            query.close();
                        }
                        eventBuilder.encodedPayload = new EncodedPayload(encoding, payload);
                    }
                    // Optional columns are copied only when not NULL; otherwise the builder keeps
                    // its defaults.
                    if (!cursor.isNull(6)) {
                        eventBuilder.code = cursor.getInt(6);
                    }
                    if (!cursor.isNull(8)) {
                        eventBuilder.productId = cursor.getInt(8);
                    }
                    if (!cursor.isNull(9)) {
                        eventBuilder.pseudonymousId = cursor.getString(9);
                    }
                    if (!cursor.isNull(10)) {
                        eventBuilder.clearBlob = cursor.getBlob(10);
                    }
                    if (!cursor.isNull(11)) {
                        eventBuilder.encryptedBlob = cursor.getBlob(11);
                    }
                    LogEvent logEvent = eventBuilder.build();
                    arrayList2.add(new StoredEvent(eventId, transaction2, logEvent));
                }
                return null;
            }
            // Reads rows of transport name, reason code and count, groups them by transport in
            // arg2's map, and adds one EventBatch per transport to the list in arg3's second slot.
            // It then fills arg3's first, third and fourth slots and returns them as one
            // BatchResult.
            default: {
                SqliteEventStore sqliteEventStore3 = (SqliteEventStore) this.arg1;
                HashMap hashMap = (HashMap) this.arg2;
                KeyTemplateBuilder keyTemplateBuilder = (KeyTemplateBuilder) this.arg3;
                ArrayList batches = (ArrayList) keyTemplateBuilder.second;
                Cursor cursor = (Cursor) obj;
                sqliteEventStore3.getClass();
                while (cursor.moveToNext()) {
                    String transportName = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    EventDropReason eventDropReason = EventDropReason.REASON_UNKNOWN;
                    // Codes 1 to 6 map to specific reasons; 0 stays REASON_UNKNOWN silently, and
                    // any other value is logged and also treated as REASON_UNKNOWN.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            eventDropReason = EventDropReason.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            eventDropReason = EventDropReason.CACHE_FULL;
                        } else if (reasonCode == 3) {
                            eventDropReason = EventDropReason.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            eventDropReason = EventDropReason.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            eventDropReason = EventDropReason.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            eventDropReason = EventDropReason.SERVER_ERROR;
                        } else {
                            DebugLogger.warn("SQLiteEventStore", "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode));
                        }
                    }
                    long droppedCount = cursor.getLong(2);
                    // Each transport's list is created on first sight, and later rows for the same
                    // transport append to it, one DroppedEvent per row.
                    if (!hashMap.containsKey(transportName)) {
                        hashMap.put(transportName, new ArrayList<>());
                    }
                    ((List) hashMap.get(transportName)).add(new DroppedEvent(droppedCount, eventDropReason));
                }
                // Batches follow HashMap iteration order, which is not guaranteed to match query
                // order.
                for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
                    int defaultValue = EventBatch.DEFAULT_VALUE;
                    new ArrayList<>();
                    String key = (String) entry2.getKey();
                    List events = Collections.unmodifiableList((List) entry2.getValue());
                    batches.add(new EventBatch(events, key));
                }
                long now = sqliteEventStore3.clock.now();
                SQLiteDatabase database = sqliteEventStore3.getDatabase();
                // The stored last upload time is read inside its own transaction and paired with
                // the clock's current time.
                database.beginTransaction();
                LastUploadState lastUploadState;
                try {
                    Cursor stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        stateCursor.moveToNext();
                        long lastUpload = stateCursor.getLong(0);
                        lastUploadState = new LastUploadState(lastUpload, now);
                    } finally {
                        stateCursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                keyTemplateBuilder.first = lastUploadState;
                // Same page-count times page-size measure as kind 9, compared against the default
                // store limit.
                long storageBytes = sqliteEventStore3.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * sqliteEventStore3.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                long maxStorageBytes = StoreConfig.DEFAULT.maxStorageBytes;
                StorageSize storageSize = new StorageSize(storageBytes, maxStorageBytes);
                keyTemplateBuilder.third = new StorageState(storageSize);
                keyTemplateBuilder.fourth = (String) sqliteEventStore3.dbNameProvider.get();
                return new BatchResult((LastUploadState) keyTemplateBuilder.first, Collections.unmodifiableList(batches), (StorageState) keyTemplateBuilder.third, (String) keyTemplateBuilder.fourth);
            }
        }
    }

    /**
     * Uses arg1 as the event sink, arg2 as the transaction and arg3 as the event. The kind 9
     * insert is handed to the store's runInTransaction, and only after it returns is an upload
     * scheduled for the transaction.
     */
    @Override
    public Object persistEvent() {
        EventSink eventSink = (EventSink) this.arg1;
        Transaction transaction = (Transaction) this.arg2;
        LogEvent logEvent = (LogEvent) this.arg3;
        SqliteEventStore sqliteEventStore = eventSink.store;
        sqliteEventStore.getClass();
        EventPriority priority = transaction.priority;
        if (Log.isLoggable("TRuntime.".concat("SQLiteEventStore"), 3)) {
            new StringBuilder("Storing event with priority=").append(priority);
        }
        ((Long) sqliteEventStore.runInTransaction(new MultiTask(9, sqliteEventStore, logEvent, transaction))).getClass();
        eventSink.scheduler.scheduleUpload(transaction, 1, false);
        return null;
    }

    /**
     * Uses arg1 as the action dispatcher, arg2 as the activity and arg3 as the reply channel;
     * every outcome is reported to the ConsentListener built from arg1 and arg3.
     */
    @Override
    public void buildAndShowForm() {
        ActionDispatcher actionDispatcher = (ActionDispatcher) this.arg1;
        MainActivity mainActivity = (MainActivity) this.arg2;
        ReplyChannel replyChannel = (ReplyChannel) this.arg3;
        ConsentListener consentListener = new ConsentListener(actionDispatcher, replyChannel);
        ConsentComponent instance = ConsentComponent.getInstance(mainActivity);
        // When ads can already be requested, the listener gets a null result at once and no form
        // is loaded.
        if (((ConsentInfo) ((CachedProvider) instance.consentInfoProvider).get()).canRequestAds()) {
            consentListener.onResult(null);
            return;
        }
        ((Queue) ((Sequencer) ((CachedProvider) instance.sequencerProvider).get()).timestamps.get()).add(System.currentTimeMillis());
        ConsentFormLoader consentFormLoader = (ConsentFormLoader) ((CachedProvider) instance.formLoaderProvider).get();
        // Must run on the main thread; the check is made again before the cached form is read.
        ThreadChecks.checkMainThread();
        ConsentDialogCallback consentDialogCallback = new ConsentDialogCallback(mainActivity, 17, consentListener);
        SignalLoader signalLoader = new SignalLoader(26, consentListener);
        consentFormLoader.getClass();
        ThreadChecks.checkMainThread();
        ConsentFormResources consentForm = (ConsentFormResources) consentFormLoader.cachedForm.get();
        // Without cached form resources, the failure callback receives error code 3 and nothing is
        // shown.
        if (consentForm == null) {
            signalLoader.onFailure(new FormError(3, "No available form can be built."));
            return;
        }
        // Builds a per-call provider graph from the component's shared providers, using the cached
        // form as the form source and resultSink as a slot filled in below.
        ConsentComponent component = (ConsentComponent) ((ConsentComponentHolder) consentFormLoader.platform.get()).component;
        InstanceHolder application = (InstanceHolder) component.matcherHolder;
        CachedProvider taskResultProvider = CachedProvider.of(new TaskResult(25, application));
        InstanceHolder formProvider = new InstanceHolder(13, consentForm);
        DelegateProvider resultSink = new DelegateProvider(14);
        InstanceHolder application2 = (InstanceHolder) component.matcherHolder;
        CachedProvider storeProvider = (CachedProvider) component.analyticsSender;
        ConsentInfoFactory dialogFactory = (ConsentInfoFactory) component.consentResolver;
        CachedProvider mainThreadProvider = (CachedProvider) component.resolver;
        ConsentFormFactory consentCheck = new ConsentFormFactory(application2, taskResultProvider, storeProvider, dialogFactory, resultSink, mainThreadProvider);
        BoundProvider taskCall = new BoundProvider(taskResultProvider, 18, consentCheck);
        CachedProvider backgroundProvider = (CachedProvider) component.platformInfo;
        CachedProvider sequencerProvider = (CachedProvider) component.sequencerProvider;
        CachedProvider workerProvider = CachedProvider.of(new ConsentWorker(application2, backgroundProvider, taskResultProvider, mainThreadProvider, formProvider, taskCall, sequencerProvider));
        // resultSink is created just above with no delegate, so this branch runs: the worker
        // provider is installed, the form holder is marked prepared, and it is loaded with the
        // dialog callback and the signal loader. ErrorReporter.fail is reached only when a
        // delegate was already present.
        if ((CachedProvider) resultSink.delegate == null) {
            resultSink.delegate = workerProvider;
            FormWrapper consentFormHolder = (FormWrapper) resultSink.get();
            consentFormHolder.prepared = true;
            consentFormHolder.load(consentDialogCallback, signalLoader);
            return;
        }
        ErrorReporter.fail();
    }

    /**
     * Uses arg1's second slot as the update builder and its third slot as the executor, with arg2
     * as the pending config result and arg3 as the sink.
     */
    @Override
    public void dispatchConfig(Object obj) {
        KeyTemplateBuilder holder = (KeyTemplateBuilder) this.arg1;
        PendingResult pendingResult = (PendingResult) this.arg2;
        ConfigSink configSink = (ConfigSink) this.arg3;
        ConfigPayload configPayload = (ConfigPayload) obj;
        try {
            // Builds the update from arg2's result and sends it to the sink on the executor. A
            // null result sends nothing, and a ConfigFetchException in the try ends the call with
            // nothing delivered.
            ConfigPayload configPayload2 = (ConfigPayload) pendingResult.getResult();
            if (configPayload2 != null) {
                ConfigUpdate update = ((UpdateBuilder) holder.second).buildUpdate(configPayload2);
                ((Executor) holder.third).execute(new ConfigRunnable(configSink, update, 1));
            }
        } catch (ConfigFetchException ignored) {
        }
    }

    /**
     * Kind 1 opens a realtime config connection, kind 2 forwards a task outcome to a callback, and
     * any other kind activates fetched config; each returns a task rather than throwing.
     */
    @Override
    public Object runTask(PendingResult pendingResult) {
        int kind = this.kind;
        URL url = null;
        Object obj = this.arg3;
        Object obj2 = this.arg2;
        Object obj3 = this.arg1;
        switch (kind) {
            case 1: {
                RealtimeClient configUpdateClient = (RealtimeClient) obj3;
                PendingResult tokenResult = ((TaskRequest) obj2).outcome;
                PendingResult idResult = ((TaskRequest) obj).outcome;
                TaskRequest task;
                // The token result is checked before the id result, so when both fail, only the
                // token failure is reported.
                if (!tokenResult.isSuccessful()) {
                    task = Tasks.forException(new ConfigException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenResult.getException()));
                } else if (!idResult.isSuccessful()) {
                    task = Tasks.forException(new ConfigException("Firebase Installations failed to get installation ID for config update listener connection.", idResult.getException()));
                } else {
                    HttpURLConnection connection;
                    try {
                        try {
                            url = new URL(configUpdateClient.getUrl());
                        } catch (MalformedURLException e) {
                            Log.e("FirebaseRemoteConfig", "URL is malformed");
                        }
                        // Opens the connection and passes it to sendConfigRequest with the
                        // installation id and auth token; an IOException from either step becomes
                        // a failed task instead of propagating.
                        connection = (HttpURLConnection) url.openConnection();
                        String token = ((TokenResult) tokenResult.getResult()).token;
                        configUpdateClient.sendConfigRequest(connection, (String) idResult.getResult(), token);
                    } catch (IOException e) {
                        return Tasks.forException(new ConfigException("Failed to open HTTP stream connection", e));
                    }
                    task = Tasks.forResult(connection);
                }
                return task;
            }
            case 2: {
                ResultCallback resultCallback = (ResultCallback) obj3;
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj2;
                CancelSource cancelSource = (CancelSource) obj;
                // Success goes to onSuccess and a failure with an exception goes to onFailure.
                // With neither, the flag is set to true, and the cancel source's target is given a
                // null result only if the flag was already true. A completed null task is returned
                // in every case.
                if (pendingResult.isSuccessful()) {
                    resultCallback.onSuccess(pendingResult.getResult());
                } else if (pendingResult.getException() != null) {
                    resultCallback.onFailure(pendingResult.getException());
                } else if (atomicBoolean.getAndSet(true)) {
                    ((TaskRequest) ((SignalLoader) cancelSource.token).target).setResult(null);
                }
                return Tasks.forResult(null);
            }
            default: {
                RemoteConfig configFetcher = (RemoteConfig) obj3;
                PendingResult fetchedResult = (PendingResult) obj2;
                PendingResult activeResult = (PendingResult) obj;
                TaskRequest task;
                // Activation happens only when the fetch succeeded with a result. If the active
                // config exists and has equal content, Boolean.FALSE is returned and nothing is
                // written.
                if (fetchedResult.isSuccessful() && fetchedResult.getResult() != null) {
                    ConfigPayload fetchedConfig = (ConfigPayload) fetchedResult.getResult();
                    if (activeResult.isSuccessful()) {
                        ConfigPayload activeConfig = (ConfigPayload) activeResult.getResult();
                        if (activeConfig != null && fetchedConfig.content.equals(activeConfig.content)) {
                            return Tasks.forResult(Boolean.FALSE);
                        }
                    }
                    ConfigCache cache = configFetcher.secondaryStore;
                    Executor executor = cache.executor;
                    // Writes the fetched config on the secondary store's executor, continues
                    // through ReplyChannel kind 1 on the same executor, then runs FetchSuccess on
                    // the fetcher's executor; callers receive this chained task.
                    task = Tasks.call(new ConfigWriteCall(cache, 0, fetchedConfig), executor).continueWithTask(executor, new ReplyChannel(cache, 1, fetchedConfig)).onSuccessTask(configFetcher.executor, new FetchSuccess(configFetcher));
                } else {
                    // A failed or empty fetch yields Boolean.FALSE without touching either store.
                    task = Tasks.forResult(Boolean.FALSE);
                }
                return task;
            }
        }
    }
}
