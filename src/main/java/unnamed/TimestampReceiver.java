/*
 * Callback interface that is handed one Date per call.
 */
package unnamed;

import java.util.Date;

public interface TimestampReceiver {
    void onTimestamp(Date date);
}
