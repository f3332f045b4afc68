// Stand-in for the Play Games sign-in client: no Google account is reached, so the player is
// signed out unless a test signs in by setting accountSource.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SignInService {
    public final AtomicReference<GameAccount> accountSource = new AtomicReference<>();
    public final Object api = this;

    /** Whether the given account is authenticated, as a completed task. */
    public static PendingResult request(Object api, GameAccount account) {
        return new PendingResult(account != null, null);
    }
}
