/*
 * A mutable slot for one callback, null until something assigns it.
 */
package unnamed;

/**
 * Holds the screen callback a Skin reports its size changes to.
 */
public final class SkinListener {
    public OnTouchCallback callback;
}
