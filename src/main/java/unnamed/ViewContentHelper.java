/*
 * Hands a payload to a view's content receiver and wraps whatever comes back.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewContentHelper {
    public static ContentPayload receiveContent(View view, ContentPayload payload) {
        ContentInfo contentInfo = payload.impl.toContentInfo();
        Objects.requireNonNull(contentInfo);
        ContentInfo result = view.performReceiveContent(contentInfo);
        // A null result means the view consumed everything. When the view returns the very object
        // it was given, the original payload is reused instead of being wrapped again.
        if (result == null) {
            return null;
        }
        if (result == contentInfo) {
            return payload;
        }
        return new ContentPayload(new PlatformContentPayload(result));
    }

    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }
}
