/*
 * Keeps a ResultReceiver in a fixed field until the result is ready to send.
 */
package unnamed;

import android.os.ResultReceiver;

/** A result waiting to be sent to its receiver (DeferredTask 5). */
public final class ResultCallbackHolder {
    public final ResultReceiver receiver;

    public ResultCallbackHolder(ResultReceiver receiver) {
        this.receiver = receiver;
    }
}
