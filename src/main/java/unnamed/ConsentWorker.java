/*
 * A ListSource that builds a new FormWrapper on each get from its two sources.
 */
package unnamed;

/** Makes the form wrapper for the cached form resources and the app's consent info. */
public final class ConsentWorker implements ListSource {
    public final ListSource consentInfo;
    public final ListSource form;

    /**
     * Only consentInfo and form are kept; every other argument is dropped.
     */
    public ConsentWorker(Object application, Object background, ListSource consentInfo, Object mainThread, ListSource form, BoundProvider presenter, Object sequencer) {
        this.consentInfo = consentInfo;
        this.form = form;
    }

    @Override
    public final Object get() {
        // Each call builds a new wrapper, and both sources must return the types cast here, or get
        // throws ClassCastException.
        return new FormWrapper((ConsentFormResources) this.form.get(), (ConsentInfo) this.consentInfo.get());
    }
}
