/*
 * A one-argument function that returns an Object.
 */
package unnamed;

/** A function of one value. */
public interface Subscriber {
    Object invoke(Object value);
}
