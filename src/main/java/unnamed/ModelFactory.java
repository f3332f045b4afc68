/*
 * Factory contract for creating ScreenModel instances from a class.
 */
package unnamed;

/** Makes a screen model of the given class. */
public interface ModelFactory {
    ScreenModel createInstance(Class modelClass);
}
