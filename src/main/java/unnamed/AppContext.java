/*
 * One eagerly created shared instance holds a flag source, an error reporter and a device helper,
 * each made once with it.
 */
package unnamed;

/** The ads code's shared parts: its flags, its error reporter and its device helper. */
public final class AppContext {
    public static final AppContext instance = new AppContext();
    public final FlagSource flags = new FlagSource();
    public final ErrorReporter errorReporter = new ErrorReporter();
    public final DeviceUtils deviceUtils = new DeviceUtils();
}
