/*
 * Wraps the platform's content payload object.
 */
package unnamed;

/** Content handed to a view, such as a paste or a drop. */
public final class ContentPayload {
    public final PlatformContentPayload impl;

    public ContentPayload(PlatformContentPayload impl) {
        this.impl = impl;
    }
}
