package unnamed;

/** A binary image loaded in the crashed process, as a crash report lists it. */
public abstract class AbstractBinaryImage {
}
