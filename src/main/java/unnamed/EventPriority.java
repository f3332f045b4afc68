/*
 * Ordinals follow the declaration order: DEFAULT is 0, VERY_LOW 1 and HIGHEST 2.
 */
package unnamed;

/** How soon a transport's events are uploaded. */
public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
