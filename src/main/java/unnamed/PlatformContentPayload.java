/*
 * Wraps a platform ContentInfo; toContentInfo returns the very instance that was passed to the
 * constructor.
 */
package unnamed;

import android.view.ContentInfo;

/** A ContentPayload kept as the platform's ContentInfo. */
public final class PlatformContentPayload {
    public final ContentInfo contentInfo;

    public PlatformContentPayload(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public ContentInfo toContentInfo() {
        return this.contentInfo;
    }
}
