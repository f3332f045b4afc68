/*
 * Bundles four values passed in together, never changed after construction. The batches list is
 * kept as the reference given, raw and untyped, so its element type is up to its callers.
 */
package unnamed;

import java.util.List;

/** Client metrics: the upload window, drops per transport, the store's size and its name. */
public final class BatchResult {
    public final LastUploadState lastUploadState;
    public final List batches;
    public final StorageState storageState;
    public final String dbName;

    public BatchResult(LastUploadState lastUploadState, List batches, StorageState storageState, String dbName) {
        this.lastUploadState = lastUploadState;
        this.batches = batches;
        this.storageState = storageState;
        this.dbName = dbName;
    }
}
