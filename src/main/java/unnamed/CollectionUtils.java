/*
 * Gives a size hint for an iterable by delegating to the Kotlin standard library.
 */
package unnamed;

public final class CollectionUtils {
    /** The size of a collection, or the default for any other iterable. */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        // A Collection yields its real size; any other iterable yields defaultSize, for example
        // 10.
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
