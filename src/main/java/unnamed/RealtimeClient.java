/*
 * Holds the state of one realtime connection: whether an attempt is running, whether the app is in
 * the background, and the open HttpURLConnection. RemoteConfig.setPaused changes these under
 * stateLock. Reconnects are posted to the executor as DispatchRunnable 11 after a delay, and the
 * backoff end comes from the metadata store.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Remote Config's realtime connection: DispatchRunnable 11 opens it when allowed; after each
 * failed attempt it waits out a growing backoff and tries again.
 */
public final class RealtimeClient {
    public final Object stateLock = new Object();
    public final PrefsStore metadata = new PrefsStore();
    public final Object installations;
    public final ScheduledExecutorService executor;
    public final String url;
    public boolean connecting;
    public boolean inBackground;
    public HttpURLConnection httpConnection;

    public RealtimeClient(Installations installations, ScheduledExecutorService executor, String url) {
        this.installations = installations;
        this.executor = executor;
        this.url = url;
    }

    /**
     * True only when no attempt is running and the app is in the foreground; both flags must be
     * clear before a new attempt.
     */
    public boolean canConnect() {
        return !this.connecting && !this.inBackground;
    }

    /** Ends the current attempt and tries again when the backoff ends. */
    public synchronized void retryAfterBackoff() {
        // Cleared first so that canConnect can return true when the scheduled retry runs.
        this.connecting = false;
        // The delay is the time left until backoffEnd, clamped at 0. Example: a backoff ending
        // 3000 ms from now waits 3000 ms, and one already past runs at once.
        scheduleReconnect(Math.max(0L, this.metadata.getBackoffState().backoffEnd.getTime() - System.currentTimeMillis()));
    }

    public void scheduleReconnect(long delayMillis) {
        this.executor.schedule(new DispatchRunnable(11, this), delayMillis, TimeUnit.MILLISECONDS);
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Sets up a JSON POST that carries the token in the auth header and the installation id in the
     * body. Headers must be set before getOutputStream, because the request starts once the body
     * stream is open.
     */
    public void sendConfigRequest(HttpURLConnection connection, String installationId, String token) throws IOException {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token);
        OutputStream out = connection.getOutputStream();
        // Writes the body as UTF-8, for example {"appInstanceId":"abc"}. The id is joined into the
        // string as it is.
        out.write(("{\"appInstanceId\":\"" + installationId + "\"}").getBytes(StandardCharsets.UTF_8));
        out.close();
    }
}
