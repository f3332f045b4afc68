/*
 * One method that returns an object, typed only as Object.
 */
package unnamed;

public interface ClassLookup {
    Object findVideoProcessorFactoryClass();
}
