/*
 * Its constructor takes the presenter's inputs and keeps none of them.
 */
package unnamed;

/** The presenter part of a consent form's graph; the local form needs none of its inputs. */
public final class ConsentFormFactory {
    public ConsentFormFactory(Object application, Object consentInfo, Object analyticsSender, Object consentResolver, DelegateProvider form, Object mainThread) {
    }
}
