package unnamed;

/** A pending sign-in request of the settings account section. */
public final class AccountRequest {
}
