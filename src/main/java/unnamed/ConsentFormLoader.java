/*
 * Builds a consent form presenter from cached form resources and hands it to the main thread.
 * show() reads cachedForm, takes shared providers from the platform's component, wires them
 * through a factory and a presenter into a worker, and then posts a task that carries the prepared
 * wrapper. process() stores a finished request in pendingForm. If cachedForm is still empty when
 * show() runs, show() only logs an error.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader implements RequestProcessor {
    public final ListSource platform;
    public final Executor executor;
    public final AtomicReference cachedForm = new AtomicReference();
    public final AtomicReference pendingForm = new AtomicReference();

    public ConsentFormLoader(ListSource platform, Executor executor) {
        this.platform = platform;
        this.executor = executor;
    }

    public final void show() {
        ConsentFormResources form = (ConsentFormResources) this.cachedForm.get();
        if (form == null) {
            Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
            return;
        }
        // platform.get() must yield a ConsentComponentHolder, and its component supplies the
        // application holder and the providers used below.
        final ConsentComponent component = ((ConsentComponentHolder) platform.get()).component;
        InstanceHolder application = component.matcherHolder;
        // The factory, the presenter and the worker are all given this same consentInfo provider.
        CachedProvider consentInfo = CachedProvider.of(new TaskResult(25, application));
        InstanceHolder formHolder = new InstanceHolder(13, form);
        // The provider starts with no delegate, so the null check below passes the first time.
        DelegateProvider formProvider = new DelegateProvider(14);
        
        CachedProvider resolver = component.resolver;
        ConsentInfoFactory consentResolver = component.consentResolver;
        CachedProvider analyticsSender = component.analyticsSender;
        CachedProvider platformInfo = component.platformInfo;
        
        ConsentFormFactory presenterFactory = new ConsentFormFactory(application, consentInfo, analyticsSender, consentResolver, formProvider, resolver);
        BoundProvider presenter = new BoundProvider(consentInfo, 18, presenterFactory);
        
        CachedProvider dispatcher = CachedProvider.of(new ConsentWorker(
                application,
                platformInfo,
                consentInfo,
                resolver,
                formHolder,
                presenter,
                component.sequencerProvider));
        
        // The delegate may only be set once
        if (formProvider.delegate == null) {
            // The dispatcher holds formProvider through presenterFactory and presenter, so the delegate
            // can only be filled in after the dispatcher exists.
            formProvider.delegate = dispatcher;
            // The wrapper is flagged as prepared before the task is posted, so the main-thread
            // task receives it already marked.
            FormWrapper wrapper = (FormWrapper) formProvider.get();
            wrapper.prepared = true;
            MainThread.handler.post(new TaskRunnable(this, 19, wrapper));
            return;
        }
        // Reached when formProvider already had a delegate; it reports an error instead of
        // replacing that delegate.
        ErrorReporter.fail();
    }

    /** The local form loads nothing, so a prepared one is ready at once and waits in pendingForm. */
    @Override
    public final void process(ProcessRequest wrapper, boolean retry) {
        this.pendingForm.set(wrapper);
    }
}
