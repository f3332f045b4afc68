/*
 * Mutable state of one game entity: its identity and stats, position and motion, and the timers
 * for its visual effects.
 */
package unnamed;

/**
 * One ball or pickup of the game world. posX and y are the top-left of its box.
 */
public final class Ball {
    public int id;
    public int baseSize;
    public int reward;
    public int type;
    public int size;
    public int health;
    public int maxHealth;
    public float radius;
    public float posX;
    public float y;
    public float velocityX;
    public float baseSpeed;
    public float speedFactor;
    public int moveMode;
    public int phase;
    public float startY;
    public float targetY;
    public float motionProgress;
    public float motionDuration;
    public boolean easeIn;
    public boolean entering;
    public float enterProgress;
    public boolean destroyed;
    public boolean visible;
    public boolean frozen;
    public boolean collected;
    public boolean bonus;
    public boolean poppedByRocket;
    /**
     * Starts at full scale.
     */
    public float scale = 1.0f;
    public float squashTime;
    public float slowTimer;
    public float hitFlash;
    public float bounceHeight;
    public float bounceDamping;
    // Pickups start blinking at 1 s per blink.
    public float blinkDuration = 1.0f;
    public float blinkDelay;
    public float blinkTime;
    public boolean blinkReversed;
    /**
     * Starts fully opaque.
     */
    public float blinkAlpha = 1.0f;

    /**
     * Types 10 and 11 count as bosses.
     */
    public final boolean isBoss() {
        return this.type == 10 || this.type == 11;
    }

    /**
     * Only types 1, 2 and 3 and the two boss types can be targeted; type 5, for instance, returns
     * false.
     */
    public final boolean isTargetable() {
        int type = this.type;
        return type == 1 || type == 2 || type == 3 || isBoss();
    }
}
