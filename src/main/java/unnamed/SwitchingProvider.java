/*
 * A single Provider whose get() yields one of many object kinds, chosen by the fixed kind value.
 * Each call pulls a fresh object from source and casts it to the type that branch expects. The
 * object is then either returned after EnumMapper.checkNotNull or wrapped together with a
 * scheduler. A kind paired with a source of the wrong type fails with ClassCastException at the
 * cast. Nothing is cached, so every get() builds new wrappers.
 */
package unnamed;

import java.util.Set;

public final class SwitchingProvider implements Provider {
    /**
     * Values 0 to 22 select a named branch; every other value, including 26, goes to the default
     * branch.
     */
    public final int kind;
    public final SourceProvider source;

    public SwitchingProvider(SourceProvider sourceProvider, int kind) {
        this.kind = kind;
        this.source = sourceProvider;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        final SourceProvider sourceProvider = this.source;
        switch (kind) {
            case 0:
                return new MyProvided((MyOwner) sourceProvider.get());
            // Returned as-is after passing through checkNotNull; no wrapper is built.
            case 1: {
                NonNullHolder holder = (NonNullHolder) sourceProvider.get();
                EnumMapper.checkNotNull(holder);
                return holder;
            }
            case 2: {
                NonNullHolder2 holder = (NonNullHolder2) sourceProvider.get();
                EnumMapper.checkNotNull(holder);
                return holder;
            }
            case 3:
                // Unlike case 4, the default scheduler is passed in without first going through
                // checkNotNull.
                return new DelegatingProvider((ProviderA) sourceProvider.get(), Schedulers.defaultScheduler);
            case 4: {
                ProviderB providerB = (ProviderB) sourceProvider.get();
                // The scheduler, not the fetched providerB, is what goes through checkNotNull
                // here.
                EnumMapper.checkNotNull(Schedulers.defaultScheduler);
                return new DelegatingProvider(providerB, Schedulers.defaultScheduler);
            }
            case 5:
                return new ProviderD((ProviderC) sourceProvider.get());
            case 6: {
                ProviderE providerE = (ProviderE) sourceProvider.get();
                EnumMapper.checkNotNull(providerE);
                return providerE;
            }
            case 7: {
                // Cases 7 and 8 use the main-thread scheduler; all other scheduler branches use
                // the default one.
                DelegatingProvider delegating = new DelegatingProvider((ProviderE) sourceProvider.get(), Schedulers.mainThreadScheduler);
                // Reads the field of ProviderF before the wrapper is built.
                int ignored = ProviderF.value;
                return new ProviderG(delegating);
            }
            case 8:
                return new DelegatingProvider((ProviderH) sourceProvider.get(), Schedulers.mainThreadScheduler);
            case 9:
                return new ProviderI((ProviderC) sourceProvider.get());
            // These six kinds build the same wrapper and differ only in what the source returns.
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                ProviderJ providerJ = (ProviderJ) sourceProvider.get();
                EnumMapper.checkNotNull(Schedulers.defaultScheduler);
                return new DelegatingProvider(providerJ, Schedulers.defaultScheduler);
            }
            case 16:
            case 17:
            case 18:
            // These four kinds share one construction, the same as the ProviderJ group but cast to
            // ProviderK.
            case 19: {
                ProviderK providerK = (ProviderK) sourceProvider.get();
                EnumMapper.checkNotNull(Schedulers.defaultScheduler);
                return new DelegatingProvider(providerK, Schedulers.defaultScheduler);
            }
            case 20: {
                ProviderL providerL = (ProviderL) sourceProvider.get();
                EnumMapper.checkNotNull(Schedulers.defaultScheduler);
                return new DelegatingProvider(providerL, Schedulers.defaultScheduler);
            }
            case 21: {
                ProviderM providerM = (ProviderM) sourceProvider.get();
                EnumMapper.checkNotNull(Schedulers.defaultScheduler);
                // Builds a ProviderC directly rather than a DelegatingProvider, passing the
                // default scheduler.
                return new ProviderC(providerM, Schedulers.defaultScheduler);
            }
            case 22:
                return new ProviderO((ProviderN) sourceProvider.get());
            // Covers every kind outside 0 to 22, including negatives and the 26 set by the second
            // constructor.
            default: {
                ProviderP providerP = (ProviderP) sourceProvider.get();
                EnumMapper.checkNotNull(Schedulers.defaultScheduler);
                // The collected set, not the fetched source object, goes through checkNotNull and
                // is returned.
                Set set = ListenerSetModule.collect(providerP, Schedulers.defaultScheduler);
                EnumMapper.checkNotNull(set);
                return set;
            }
        }
    }

    /**
     * The module argument is not stored. Fixing kind at 26 sends get() to the default branch.
     */
    public SwitchingProvider(ListenerSetModule module, SourceProvider sourceProvider) {
        this.kind = 26;
        this.source = sourceProvider;
    }
}
