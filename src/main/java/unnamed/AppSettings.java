package unnamed;

/** The app's settings on the dashboard (kept as a field only). */
public final class AppSettings {
}
