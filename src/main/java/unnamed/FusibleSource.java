/*
 * fuse takes a context, a buffer capacity and an OverflowStrategy and returns a FlowSource.
 */
package unnamed;

/** A flow whose context, buffer capacity and overflow strategy can be merged with an operator's. */
public interface FusibleSource extends FlowSource {
    FlowSource fuse(CoroutineContextImpl context, int capacity, OverflowStrategy onBufferOverflow);
}
