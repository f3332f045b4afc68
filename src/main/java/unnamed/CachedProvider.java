/*
 * Wraps one ListSource. get is synchronized, so concurrent first calls ask the provider only once.
 */
package unnamed;

/** Asks its provider once and then keeps supplying that value. */
public final class CachedProvider implements ListSource {
    public final ListSource provider;
    public boolean done;
    public Object value;

    public CachedProvider(ListSource provider) {
        this.provider = provider;
    }

    public static CachedProvider of(ListSource provider) {
        return new CachedProvider(provider);
    }

    @Override
    public final synchronized Object get() {
        // The separate done flag means a null result is cached too, while a provider that throws
        // leaves done false, so the next call asks again.
        if (!this.done) {
            this.value = this.provider.get();
            this.done = true;
        }
        return this.value;
    }
}
