// Stand-in for AppCompat's SearchView: only its query field and the keyboard request it keeps until it can show the keyboard.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class SearchView {
    public static class SearchAutoComplete extends AutoCompleteTextView {
        // A request to show the keyboard, waiting for DispatchRunnable 23.
        public boolean hasPendingShowSoftInputRequest;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
