/*
 * Base for flows that carry a coroutine context, a buffer capacity and an overflow strategy, so
 * that operators can be fused into one instance. fuse merges an incoming configuration with the
 * current one and asks the subclass, through create, for a new instance only when something
 * changed. collect runs a CollectBlock for the collector in a scope.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;

public abstract class ConfigurableFlow implements FusibleSource {

    public final CoroutineContextImpl context;
    public final int capacity;
    public final OverflowStrategy onBufferOverflow;

    public ConfigurableFlow(
            final CoroutineContextImpl context,
            final int capacity,
            final OverflowStrategy onBufferOverflow
    ) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    public abstract ConfigurableFlow create(
            CoroutineContextImpl context,
            int capacity,
            OverflowStrategy onBufferOverflow
    );

    @Override
    public final FlowSource fuse(final CoroutineContextImpl context, int capacity, OverflowStrategy onBufferOverflow) {
        // The incoming context is combined with plus, with this flow's own context as the
        // right-hand operand.
        final CoroutineContextImpl newContext = context.plus(this.context);
        // When SUSPEND is requested, the capacities are merged and this flow's strategy is kept;
        // any other strategy replaces both capacity and strategy outright.
        if (onBufferOverflow == OverflowStrategy.SUSPEND) {
            final int oldCapacity = this.capacity;

            // -3 and -2 are special capacity markers; other capacities add up, capped on overflow.
            if (oldCapacity != -3) {
                // If the old capacity is -3, the incoming one is kept; an incoming -3 keeps the
                // old one; an old -2 keeps the incoming one; an incoming -2 keeps the old one;
                // otherwise they add, so 16 and 32 give 48.
                if (
                        capacity != -3
                ) {
                    if (oldCapacity != -2) {
                        if ((capacity) == -2) {
                            capacity = oldCapacity;
                        } else {
                            capacity = oldCapacity + capacity;

                            // An int sum that wraps negative, such as Integer.MAX_VALUE plus 1, is
                            // clamped to Integer.MAX_VALUE.
                            if (capacity < 0) {
                                capacity = Integer.MAX_VALUE;
                            }
                        }
                    }
                } else {
                    capacity = oldCapacity;
                }
            }

            onBufferOverflow = this.onBufferOverflow;
        }
        // Returning this when nothing changed avoids building an identical instance.
        if ((ObjectUtil.equal(newContext, this.context)) && (capacity == this.capacity) && (onBufferOverflow == this.onBufferOverflow)) {
            return this;
        }
        return this.create(newContext, capacity, onBufferOverflow);
    }

    @Override
    public Object collect(
            ValueCollector collector,
            ContinuationHandle continuation
    ) {
        Object result = ResultUtils.runScoped(new CollectBlock(collector, this, null, 0), continuation);
        // A suspended run passes the suspension marker up; otherwise collection has finished and
        // Unit is returned.
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        ArrayList list = new ArrayList(4);
        // Only settings that differ from the defaults (empty context, capacity -3, SUSPEND) are
        // listed, so a subclass with capacity 64 prints its simple name followed by [capacity=64].
        if (this.context != EmptyContext.INSTANCE) {
            list.add("context=" + this.context);
        }
        if (this.capacity != -3) {
            list.add("capacity=" + this.capacity);
        }

        if (this.onBufferOverflow != OverflowStrategy.SUSPEND) {
            list.add("onBufferOverflow=" + this.onBufferOverflow);
        }

        return CommonUtils.appendAndClose(
                new StringBuilder(this.getClass().getSimpleName()).append('['),
                JoinUtils.joinToString(list, ", ", null, null, null, 62),
                ']'
        );
    }

    public abstract Object produce(ProducerHandle countTapRequests, ContinuationHandle consumer);
}
