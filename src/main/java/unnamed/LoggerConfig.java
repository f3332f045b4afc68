package unnamed;

/** A logger's settings. */
public final class LoggerConfig {
}
