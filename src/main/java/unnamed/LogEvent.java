/*
 * An immutable event copied field by field from an EventBuilder. Nothing is validated, so null or
 * unset builder fields carry over as they are.
 */
package unnamed;

import java.util.Map;

/** One event to upload. */
public final class LogEvent {
    public final Map metadata;
    public final String transportName;
    public final long eventTimeMs;
    public final long uptimeMs;
    public final EncodedPayload encodedPayload;
    /**
     * Boxed, so an absent code or product id stays null rather than becoming 0.
     */
    public final Integer code;
    public final Integer productId;
    public final String pseudonymousId;
    /**
     * Both byte arrays keep the builder's references, not copies, so changing them in the builder
     * afterwards changes this event too.
     */
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public LogEvent(EventBuilder builder) {
        this.metadata = builder.metadata;
        this.transportName = builder.transportName;
        this.eventTimeMs = builder.eventTimeMs;
        this.uptimeMs = builder.uptimeMs;
        this.encodedPayload = builder.encodedPayload;
        this.code = builder.code;
        this.productId = builder.productId;
        this.pseudonymousId = builder.pseudonymousId;
        this.clearBlob = builder.clearBlob;
        this.encryptedBlob = builder.encryptedBlob;
    }
}
