/*
 * Callback told whether a profile sync's sign-in worked, along with the account.
 */
package unnamed;

/** Hears whether the Play Games sign-in of a profile sync succeeded. */
public interface ProfileSyncListener {
    void onSignInResult(Object account, boolean signedIn);
}
