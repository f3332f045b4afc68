package unnamed;

/** A Play Games account signed in on the device. */
public final class GameAccount {
}
