/*
 * Buffers values for a ValueCollector: the constructor normalizes capacity and strategy, send
 * applies the strategy when the buffer is full, and close drains the rest in FIFO order.
 */
package unnamed;

import java.util.LinkedList;

/**
 * The channel a flow produces into. Capacity -3 (optional) and -2 (buffered) mean 64 values, or 1
 * when the overflow strategy drops; -1 (conflated) keeps only the newest value.
 */
public final class ProducerHandle {
    public final LinkedList buffer = new LinkedList();
    public final int capacity;
    public final OverflowStrategy onBufferOverflow;
    public final ValueCollector collector;

    public ProducerHandle(int capacity, OverflowStrategy onBufferOverflow, ValueCollector collector) {
        // For example, -1 becomes capacity 1 with DROP_OLDEST whatever strategy was given; -2 with
        // SUSPEND becomes 64, -2 with DROP_LATEST becomes 1, and 0 with SUSPEND stays 0.
        if (capacity == -1) {
            capacity = 1;
            onBufferOverflow = OverflowStrategy.DROP_OLDEST;
        } else if (capacity < 0) {
            capacity = onBufferOverflow == OverflowStrategy.SUSPEND ? 64 : 1;
        } else if (capacity == 0 && onBufferOverflow != OverflowStrategy.SUSPEND) {
            capacity = 1;
        }
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.collector = collector;
    }

    public final void send(Object value) {
        // With capacity 0 under SUSPEND, every value is added and emitted at once; DROP_OLDEST
        // with capacity 1, given a then b, keeps only b; DROP_LATEST throws the new value away.
        if (this.buffer.size() >= this.capacity) {
            switch (this.onBufferOverflow) {
                case SUSPEND:
                    // the sender waits while the collector takes the oldest value
                    this.buffer.add(value);
                    this.collector.emit(this.buffer.poll());
                    return;
                case DROP_OLDEST:
                    this.buffer.poll();
                    break;
                default:
                    return;
            }
        }
        this.buffer.add(value);
    }

    /** The producer is done: the collector takes what is left. */
    public final void close() {
        while (!this.buffer.isEmpty()) {
            this.collector.emit(this.buffer.poll());
        }
    }
}
