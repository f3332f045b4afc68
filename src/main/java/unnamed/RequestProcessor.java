package unnamed;

/**
 * Handles one ProcessRequest, with a retry flag passed alongside it.
 */
public interface RequestProcessor {
    void process(ProcessRequest request, boolean retry);
}
