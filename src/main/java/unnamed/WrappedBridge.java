package unnamed;

/**
 * Adds nothing to BaseController; it only passes the host on.
 */
public final class WrappedBridge extends BaseController {
    public WrappedBridge(ControllerHost controllerHost) {
        super(controllerHost);
    }
}
