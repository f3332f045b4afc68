/*
 * Declares a log sink that can be started, stopped, flushed, fed records and tagged.
 */
package unnamed;

public interface LogSink {
    void start();

    void stop();

    void flush(String reason);

    void record(String reason);

    void recordRange(String reason, String endTime);

    void tag(String identifier);
}
