package unnamed;

/** An installation's id and auth token, each empty when it could not be had. */
public final class InstallationIds {
    /**
     * An immutable pair of an installation id and its auth token, stored as given.
     */
    public final String id;
    public final String token;

    public InstallationIds(String id, String token) {
        this.id = id;
        this.token = token;
    }
}
