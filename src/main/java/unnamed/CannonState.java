/*
 * Plain mutable fields with no logic of their own and no synchronization; readers take whatever
 * values were last written.
 */
package unnamed;

/**
 * One cannon as the engine moves it and the Cannon view draws it. shotTime counts from the last
 * shot, spawnTime from the spawn and earnHintTime from the last pickup.
 */
public final class CannonState {
    public float x;
    public float y;
    public boolean visible;
    public boolean dying;
    public boolean gone;
    public float dyingTime;
    public float spinDirection;
    public float shotTime;
    public float spawnTime;
    public float earnHintTime;
}
