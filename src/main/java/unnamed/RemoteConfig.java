/*
 * Holds the Remote Config parts wired in by the constructor. It also carries two helpers: one
 * pauses and resumes the realtime connection, and one turns a JSON array of objects into a list of
 * string maps. Pausing and resuming go through the handler's RealtimeClient, so the connection
 * state set here is what RealtimeClient.canConnect reads.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfig {
    public final ABTesting abTesting;
    public final ConfigCache primaryStore;
    public final ConfigCache secondaryStore;
    public final FetchHandler fetchHandler;
    public final ValueReader valueReader;
    public final PrefsStore prefsStore;
    public final Executor executor;
    public final ConfigRealtimeHandler realtimeHandler;
    public final KeyTemplateBuilder logger;

    /**
     * The fifth store argument is accepted but not assigned to any field.
     */
    public RemoteConfig(ABTesting abTesting, Executor executor, ConfigCache primaryStore, ConfigCache secondaryStore, ConfigCache unusedStore, FetchHandler fetchHandler, ValueReader valueReader, PrefsStore prefsStore, ConfigRealtimeHandler realtimeHandler, KeyTemplateBuilder logger) {
        this.abTesting = abTesting;
        this.executor = executor;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.fetchHandler = fetchHandler;
        this.valueReader = valueReader;
        this.prefsStore = prefsStore;
        this.realtimeHandler = realtimeHandler;
        this.logger = logger;
    }

    /**
     * Locks are taken in a fixed order: handler, then client.stateLock. Setting inBackground makes
     * canConnect false, and pausing also drops any open connection. Resuming schedules an
     * immediate reconnect only when a listener is registered, so with no listeners the connection
     * stays closed.
     */
    public final void setPaused(boolean paused) {
        synchronized (this.realtimeHandler) {
            RealtimeClient client = (RealtimeClient) this.realtimeHandler.client;
            synchronized (client.stateLock) {
                client.inBackground = paused;
                if (paused) {
                    HttpURLConnection httpURLConnection = client.httpConnection;
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
            if (!paused) {
                // Re-entering the handler monitor already held above is allowed, because Java
                // monitors are reentrant.
                synchronized (this.realtimeHandler) {
                    if (!((LinkedHashSet) this.realtimeHandler.listeners).isEmpty()) {
                        ((RealtimeClient) this.realtimeHandler.client).scheduleReconnect(0L);
                    }
                }
            }
        }
    }

    /**
     * Each element must be a JSONObject, and each value is read with getString; a non-object
     * element throws JSONException. Example: [{"a":"1"},{}] gives a list of two maps, {a=1} and an
     * empty map. An empty array gives an empty list.
     */
    public static ArrayList jsonArrayToList(JSONArray jsonArray) throws JSONException {
        String key;
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < jsonArray.length(); index++) {
            HashMap hashMap = new HashMap();
            JSONObject jSONObject = jsonArray.getJSONObject(index);
            Iterator<String> arrayIt = jSONObject.keys();
            while (arrayIt.hasNext()) {
                key = arrayIt.next();
                hashMap.put(key, jSONObject.getString(key));
            }
            arrayList.add(hashMap);
        }
        return arrayList;
    }
}
