package unnamed;

/**
 * Adds nothing to ConfigEditor; it only passes the host on.
 */
public final class WrappedBridge extends ConfigEditor {
    public WrappedBridge(LiteMessage controllerHost) {
        super(controllerHost);
    }
}
