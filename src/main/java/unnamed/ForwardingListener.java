/*
 * Passes each ad event straight to a wrapped listener, and for two events also informs a state
 * controller. Failure and finish events reach the delegate first and then apply a shared notice
 * object to the controller, so the controller changes only after the delegate has seen the event.
 * Every other event goes to the delegate alone.
 */
package unnamed;

public final class ForwardingListener implements AdEventListener {
    public final AdEventListener delegate;
    public final AdStateController controller;

    public ForwardingListener(AdEventListener delegate, AdStateController controller) {
        this.delegate = delegate;
        this.controller = controller;
    }

    @Override
    public final void onOpened() {
        this.delegate.onOpened();
    }

    @Override
    public final void onClosed() {
        this.delegate.onClosed();
    }

    @Override
    public final void onFailed(int errorCode) {
        this.delegate.onFailed(errorCode);
        // This runs after the delegate, so a delegate that throws keeps the controller from ever
        // receiving the error notice.
        controller.apply(ErrorNotice.INSTANCE);
    }

    @Override
    public final void onClicked() {
        this.delegate.onClicked();
    }

    @Override
    public final void onImpression() {
        this.delegate.onImpression();
    }

    @Override
    public final void onFinished() {
        this.delegate.onFinished();
        controller.apply(FinishNotice.INSTANCE);
    }

    @Override
    public final void onLeftApp() {
        this.delegate.onLeftApp();
    }

    @Override
    public final void onStarted() {
        this.delegate.onStarted();
    }

    @Override
    public final void onPaused() {
        this.delegate.onPaused();
    }

    @Override
    public final void onResumed() {
        this.delegate.onResumed();
    }

    @Override
    public final void onCompleted() {
        this.delegate.onCompleted();
    }
}
