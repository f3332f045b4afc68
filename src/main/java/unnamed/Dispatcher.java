package unnamed;

/** A function of one value. */
public interface Dispatcher {
    Object apply(Object value);
}
