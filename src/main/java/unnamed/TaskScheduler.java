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

public final class TaskScheduler {
    public final ABTesting settings;
    public final ConfigCache primaryStore;
    public final ConfigCache secondaryStore;
    public final FetchHandler cacheStore;
    public final ValueReader remoteStore;
    public final PrefsStore ioDispatcher;
    public final Executor executor;
    public final ConfigRealtimeHandler taskLock;
    public final KeyTemplateBuilder logger;

    public TaskScheduler(ABTesting settings, Executor executor, ConfigCache primaryStore, ConfigCache secondaryStore, ConfigCache unusedStore, FetchHandler cacheStore, ValueReader remoteStore, PrefsStore ioDispatcher, ConfigRealtimeHandler taskLock, KeyTemplateBuilder logger) {
        this.settings = settings;
        this.executor = executor;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.cacheStore = cacheStore;
        this.remoteStore = remoteStore;
        this.ioDispatcher = ioDispatcher;
        this.taskLock = taskLock;
        this.logger = logger;
    }

    public final void setPaused(boolean paused) {
        synchronized (this.taskLock) {
            RealtimeClient client = (RealtimeClient) this.taskLock.client;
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
                synchronized (this.taskLock) {
                    if (!((LinkedHashSet) this.taskLock.listeners).isEmpty()) {
                        ((RealtimeClient) this.taskLock.client).scheduleReconnect(0L);
                    }
                }
            }
        }
    }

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
