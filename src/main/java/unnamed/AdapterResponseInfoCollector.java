/*
 * Records one response entry per adapter request in an ordered list and a map, both keyed by
 * keyFor, which uses the alternate adapter key when its flag is on. addEntryAt inserts an entry
 * built from the request's server parameters at a chosen position, once per key. updateEntry later
 * fills in latency and metadata and may mark that entry as last. resetEntriesAfter picks the
 * matching or last entry and clears the results of every entry after it. Both containers are
 * synchronized wrappers, but only addEntryAt holds the object lock for its whole
 * check-then-insert.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterResponseInfoCollector {

    public final String key;

    public final List entries;

    public final Map entriesByKey;

    public AdapterResponseEntry lastEntry;

    public AdapterRequest firstRequest;

    public AdRequestInfo adapterRequest;

    public AdapterResponseInfoCollector(String adapterClassName) {
        adapterRequest = null;
        firstRequest = null;
        lastEntry = null;
        entriesByKey = Collections.synchronizedMap(new HashMap());
        entries = Collections.synchronizedList(new ArrayList());
        key = adapterClassName;
    }

    public static String keyFor(AdapterRequest adRequest) {
        // The flag is read on every call, so adding, updating and resetting find the same entry
        // only while the flag keeps the same value.
        return ((Boolean) AppContext.instance.flags.get(AdFlags.USE_ALTERNATE_ADAPTER_KEY) ? adRequest.alternateAdapterKey : adRequest.adapterKey);
    }

    // Marks the matching entry (or the current last one) as last and clears the response data of all entries after it.
    public final void resetEntriesAfter(AdapterRequest adRequest) {
        AdapterResponseEntry entry = (AdapterResponseEntry) entriesByKey.get(keyFor(adRequest));
        int index = entries.indexOf(entry);
        // If the request has no entry, it falls back to the position of lastEntry; the upper bound
        // is the map's size, not the list's.
        if (index < 0 || index >= entriesByKey.size()) {
            index = entries.indexOf(lastEntry);
        }
        // Returns with no change when neither lookup gives a usable position, for example when the
        // collector is empty and lastEntry is null.
        if (index < 0 || index >= entriesByKey.size()) {
            return;
        }
        lastEntry = (AdapterResponseEntry) entries.get(index);
        // With entries [A, B, C] and a request for B, the index is 1, lastEntry becomes B, and
        // only C gets latency 0 and null metadata.
        while (true) {
            index++;
            if (index >= entries.size()) {
                break;
            }
            AdapterResponseEntry item = (AdapterResponseEntry) entries.get(index);
            item.latencyMillis = 0L;
            item.metadata = null;
        }
    }

    public final synchronized void addEntryAt(AdapterRequest adRequest, int index) {
        Map map = entriesByKey;
        String keyFor = keyFor(adRequest);
        // A key that already has an entry is ignored, so the first insertion for a key keeps its
        // position.
        if (map.containsKey(keyFor)) {
            return;
        }
        Bundle bundle = new Bundle();
        JSONObject object = adRequest.serverParameters;
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // Each server parameter is copied into the Bundle as a string; a key that getString
            // rejects is skipped.
            try {
                bundle.putString(key, object.getString(key));
            } catch (JSONException unused) {
            }
        }
        // A new entry starts with latency 0 and null metadata until updateEntry fills them.
        AdapterResponseEntry adapterResponseEntry = new AdapterResponseEntry(adRequest.adapterName, 0L, null, bundle, adRequest.sourceName, adRequest.sourceId, adRequest.instanceName, adRequest.instanceId);
        try {
            // The position must be from 0 to the list's size; outside that the insert fails and
            // the error is reported.
            entries.add(index, adapterResponseEntry);
        } catch (IndexOutOfBoundsException e) {
            AppContext.instance.errorReporter.report("AdapterResponseInfoCollector.addAdapterResponseInfoEntryAtLocation", e);
        }
        entriesByKey.put(keyFor, adapterResponseEntry);
    }

    public final void updateEntry(AdapterRequest adRequest, long latencyMillis, ResponseMetadata responseMetadata, boolean markAsLast) {

        Map map = entriesByKey;
        String keyFor = keyFor(adRequest);

        // Requests with no recorded entry are ignored entirely, firstRequest included.
        if (map.containsKey(keyFor)) {
            // firstRequest keeps the first request that was updated with a known key and is never
            // replaced afterwards.
            if (firstRequest == null) {
                firstRequest = adRequest;
            }
            AdapterResponseEntry item = (AdapterResponseEntry) map.get(keyFor);
            item.latencyMillis = latencyMillis;
            item.metadata = responseMetadata;
            if (((Boolean) AppContext.instance.flags.get(AdFlags.TRACK_LAST_RESPONSE)).booleanValue() && markAsLast) {
                lastEntry = item;
            }
        }
    }
}
