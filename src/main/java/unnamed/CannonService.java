/*
 * Records only which page was applied last; each apply method overwrites the previous value.
 */
package unnamed;

/** The message CannonMenuActions builds: the menu page applied last (1 to 4, 0 before any). */
public final class CannonService extends LiteMessage {
    private int page;

    public final void applyFirstPage() {
        this.page = 1;
    }

    public final void applySecondPage() {
        this.page = 2;
    }

    public final void applyThirdPage() {
        this.page = 3;
    }

    public final void applyFourthPage() {
        this.page = 4;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg) {
        // Only method ordinal 3 is handled here, and it returns a new instance whose page starts
        // at 0.
        switch (CommonUtils.methodOrdinal(method)) {
            case 3:
                return new CannonService();
            default:
                throw null;
        }
    }
}
