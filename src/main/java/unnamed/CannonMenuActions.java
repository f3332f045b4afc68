/*
 * Editor over a LiteMessage host: each of its four methods calls copyOnWrite first, then applies
 * one of four pages to the instance cast to CannonService.
 */
package unnamed;

public final class CannonMenuActions extends ConfigEditor {
    public CannonMenuActions(LiteMessage host) {
        super(host);
    }

    public final void showFirstPage() {
        copyOnWrite();
        ((CannonService) this.instance).applyFirstPage();
    }

    public final void showSecondPage() {
        copyOnWrite();
        ((CannonService) this.instance).applySecondPage();
    }

    public final void showThirdPage() {
        copyOnWrite();
        ((CannonService) this.instance).applyThirdPage();
    }

    public final void showFourthPage() {
        copyOnWrite();
        ((CannonService) this.instance).applyFourthPage();
    }
}
