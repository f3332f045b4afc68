package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Kind 4: the end of a realtime connection attempt. The stream is closed; an attempt that did not
 * get through (no connection, or not HTTP 200) lengthens the backoff; then the client tries again.
 */
public final class ConnectionListener implements ResultHandler {
    public final RealtimeClient client;
    public final int kind;
    public final TaskRequest connectTask;

    public ConnectionListener(RealtimeClient client, int kind, TaskRequest connectTask) {
        this.client = client;
        this.kind = kind;
        this.connectTask = connectTask;
    }

    @Override
    public void handleResult(PendingResult result) {
        // Handles the end of a realtime connection attempt. It reads the connect task's outcome,
        // ignoring the result passed in, and takes the HTTP status when a connection exists. Any
        // status other than 200 counts as a failure and lengthens the backoff, and a retry is
        // always scheduled.
        PendingResult outcome = this.connectTask.outcome;
        // The status stays -1 when there is no connection or reading the status fails, and -1
        // counts as a failure.
        int responseCode = -1;
        if (outcome.isSuccessful()) {
            HttpURLConnection connection = (HttpURLConnection) outcome.getResult();
            try {
                responseCode = connection.getResponseCode();
            } catch (IOException e) {
                Log.d("FirebaseRemoteConfig", "Realtime connection failed.", e);
            }
            // The connection is closed whether or not reading the status threw.
            connection.disconnect();
        } else {
            Log.d("FirebaseRemoteConfig", "Realtime connection failed.", outcome.getException());
        }
        // For example, 503 or -1 records a failure, while 200 records nothing.
        if (responseCode != 200) {
            this.client.metadata.recordFailure();
        }
        // This runs on every path, so the client always tries again after the current backoff.
        this.client.retryAfterBackoff();
    }
}
