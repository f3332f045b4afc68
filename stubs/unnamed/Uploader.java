// Stand-in for datatransport's uploader: there is no backend to send stored events to, so each
// request is kept for the process and logged.
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public final class Uploader {
    public final ArrayList<Transaction> requests = new ArrayList<>();

    public synchronized void upload(Transaction transaction, int attemptNumber) {
        this.requests.add(transaction);
        Log.i("Uploader", "No backend for " + transaction.backendName + " at " + transaction.priority + ", attempt " + attemptNumber);
    }
}
