package unnamed;

/**
 * One cannon as the engine moves it and the Cannon view draws it. flash counts from the last
 * shot, recoil from the spawn and fireTimer from the last pickup.
 */
public final class CannonState {
    public float x;
    public float y;
    public boolean visible;
    public boolean dying;
    public boolean gone;
    public float dyingTime;
    public float spinDirection;
    public float flash;
    public float recoil;
    public float fireTimer;
}
