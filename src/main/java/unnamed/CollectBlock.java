/*
 * Runs a flow's producer against a fresh channel that feeds the given collector. It closes that
 * channel once production has finished without suspending.
 */
package unnamed;

/** The block of ConfigurableFlow.collect (index 0): the flow produces into a channel the collector drains. */
public final class CollectBlock {
    public final ValueCollector collector;
    public final ConfigurableFlow flow;
    public final ContinuationHandle continuation;
    public final int index;

    public CollectBlock(ValueCollector collector, ConfigurableFlow flow, ContinuationHandle continuation, int index) {
        this.collector = collector;
        this.flow = flow;
        this.continuation = continuation;
        this.index = index;
    }

    public final Object invoke(ContinuationHandle continuation) {
        // The channel takes its buffer size and overflow policy from the flow, and delivers to the
        // collector this block was built with.
        ProducerHandle channel = new ProducerHandle(this.flow.capacity, this.flow.onBufferOverflow, this.collector);
        Object result = this.flow.produce(channel, continuation);
        // COROUTINE_SUSPENDED means produce has not finished yet, so the channel stays open. Any
        // other result is final, so the channel is closed before that result is returned.
        if (result != CoroutineState.COROUTINE_SUSPENDED) {
            channel.close();
        }
        return result;
    }
}
