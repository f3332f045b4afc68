package unnamed;

/** Holds up to four values while a result is put together. */
public final class KeyTemplateBuilder {
    /**
     * Four untyped mutable slots, all null until assigned.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
}
