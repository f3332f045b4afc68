package unnamed;

public final class CannonMenuActions extends ActionsBase {
    public CannonMenuActions(ControllerHost host) {
        super(host);
    }

    public final void showFirstPage() {
        ensureWritable();
        ((CannonService) this.target).applyFirstPage();
    }

    public final void showSecondPage() {
        ensureWritable();
        ((CannonService) this.target).applySecondPage();
    }

    public final void showThirdPage() {
        ensureWritable();
        ((CannonService) this.target).applyThirdPage();
    }

    public final void showFourthPage() {
        ensureWritable();
        ((CannonService) this.target).applyFourthPage();
    }
}
