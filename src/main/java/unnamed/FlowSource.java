/*
 * collect also takes a ContinuationHandle and returns an Object.
 */
package unnamed;

/** A flow: collect hands each of its values to the collector. */
public interface FlowSource {
    Object collect(ValueCollector collector, ContinuationHandle continuation);
}
