package unnamed;

/** The model of a session. */
public final class SessionModel {
}
