package unnamed;

import android.util.Log;

import java.util.ArrayList;

/** Upload requests for stored events; there is no backend to send them to, so each request is kept and logged. */
public final class Uploader {
    public final ArrayList<Transaction> requests = new ArrayList<>();

    public synchronized void upload(Transaction transaction, int attemptNumber) {
        this.requests.add(transaction);
        Log.i("Uploader", "No backend for " + transaction.backendName + " at " + transaction.priority + ", attempt " + attemptNumber);
    }
}
