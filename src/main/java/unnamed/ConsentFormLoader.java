package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Builds the consent form from the cached resources and the platform component, then hands it to
 * the main thread.
 */
public final class ConsentFormLoader implements RequestProcessor {
    public final ListSource platform;
    public final Executor executor;
    public final AtomicReference cachedForm = new AtomicReference();
    public final AtomicReference pendingForm = new AtomicReference();

    public ConsentFormLoader(ListSource platform, Executor executor) {
        this.platform = platform;
        this.executor = executor;
    }

    /**
     * When no form resources are cached, this only logs an error.
     */
    public final void show() {
        ConsentFormResources form = (ConsentFormResources) this.cachedForm.get();
        if (form == null) {
            Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
            return;
        }
        final ConsentComponent resources = ((ConsentComponentHolder) platform.get()).component;
        MatcherHolder matcher = resources.matcherHolder;
        CachedProvider enterAction = CachedProvider.of(new TaskResult(25, matcher));
        MatcherHolder formHolder = new MatcherHolder(13, form);
        DelegateProvider exitAction = new DelegateProvider(14);
        
        CachedProvider resolver = resources.resolver;
        ConsentInfoFactory consentResolver = resources.consentResolver;
        CachedProvider analyticsSender = resources.analyticsSender;
        CachedProvider platformInfo = resources.platformInfo;
        
        ConsentFormFactory exitAction2 = new ConsentFormFactory(matcher, enterAction, analyticsSender, consentResolver, exitAction, resolver);
        BoundProvider exitAction3 = new BoundProvider(enterAction, 18, exitAction2);
        
        CachedProvider dispatcher = CachedProvider.of(new ConsentWorker(
                matcher,
                platformInfo,
                enterAction,
                resolver,
                formHolder,
                exitAction3,
                resources.sequencerProvider));
        
        // The delegate may only be set once
        if (exitAction.delegate == null) {
            // The dispatcher holds exitAction through exitAction2 and exitAction3, so the delegate
            // can only be filled in after the dispatcher exists.
            exitAction.delegate = dispatcher;
            FormWrapper wrapper = (FormWrapper) exitAction.get();
            wrapper.prepared = true;
            // Work on the prepared wrapper continues on MainThread.handler.
            MainThread.handler.post(new TaskRunnable(this, 19, wrapper));
            return;
        }
        ErrorReporter.fail();
    }

    /** The local form loads nothing, so a prepared one is ready at once and waits in pendingForm. */
    @Override
    public final void process(ProcessRequest wrapper, boolean retry) {
        this.pendingForm.set(wrapper);
    }
}
