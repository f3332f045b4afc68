/*
 * Record of one adapter's answer. Names, source and instance identifiers and credentials are fixed
 * at construction, while latency and metadata stay mutable, so they can be set after the entry
 * exists.
 */
package unnamed;

import android.os.Bundle;

/** What one adapter answered: its latency and its error, if any. */
public final class AdapterResponseEntry {
    public final String adapterName;
    /**
     * Not final, unlike the identifiers, so it can be updated after construction.
     */
    public long latencyMillis;
    /**
     * Also reassignable after construction.
     */
    public ResponseMetadata metadata;
    public final Bundle credentials;
    public final String sourceName;
    public final String sourceId;
    public final String instanceName;
    public final String instanceId;

    public AdapterResponseEntry(String adapterName, long latencyMillis, ResponseMetadata metadata, Bundle credentials, String sourceName, String sourceId, String instanceName, String instanceId) {
        this.adapterName = adapterName;
        this.latencyMillis = latencyMillis;
        this.metadata = metadata;
        this.credentials = credentials;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.instanceName = instanceName;
        this.instanceId = instanceId;
    }
}
