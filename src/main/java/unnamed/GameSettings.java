/*
 * A mutable holder of one game's settings, with no constructor or methods. Every field starts at
 * Java's default: 0 for the sizes, counts, levels and modes, false for the flags, and null for
 * shotUpgrade, until a caller assigns it. Nothing here checks that sizes are positive or that the
 * hitbox fits inside the cell.
 */
package unnamed;

/**
 * The world's fixed numbers for one game. The board is boardWidth × boardHeight; the main cannon
 * is a cellWidth × cellHeight box at the bottom, and its hitbox is hitWidth × hitHeight at
 * (cannonLeft, cannonTop) from the cannon's x. Shots are shotWidth × shotHeight.
 */
public final class GameSettings {
    public float boardWidth;
    public float boardHeight;
    public float cellWidth;
    public float cellHeight;
    public float shotWidth;
    public float shotHeight;
    public float hitboxWidth;
    public float hitboxHeight;
    public float trailOffsetX;
    public float trailOffsetY;
    public float minionIntervalSeconds;
    public float hitWidth;
    public float hitHeight;
    public float cannonLeft;
    public float cannonTop;
    public int shotRate;
    public int shotDamage;
    public int rocketLevel;
    public int rocketSize;
    public int initialBallCount;
    public int speedMode;
    public int fadeMode;
    public int splitBallKind;
    public int trailSkin;
    public boolean infiniteMode;
    public boolean endless;
    public boolean leftCompanion;
    public boolean rightCompanion;
    public boolean hitboxEnabled;
    public boolean roundHitbox;
    public ShotUpgrade shotUpgrade;
}
