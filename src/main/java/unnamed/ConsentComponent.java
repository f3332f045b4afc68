/*
 * Builds the consent platform's providers once per process and returns that single instance. It
 * wraps the Application, the consent info, a Sequencer and a form loader in providers.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;

/**
 * The consent platform's parts, made once for the app. The local form needs neither the
 * executors nor the presenter parts (resolver, consentResolver, analyticsSender, platformInfo),
 * so they stay unset.
 */
public final class ConsentComponent {
    /**
     * Set on the first getInstance call and never cleared.
     */
    public static ConsentComponent instance;
    public final InstanceHolder matcherHolder;
    public final CachedProvider consentInfoProvider;
    public final CachedProvider sequencerProvider;
    public final CachedProvider formLoaderProvider;
    public CachedProvider resolver;
    public ConsentInfoFactory consentResolver;
    public CachedProvider analyticsSender;
    public CachedProvider platformInfo;

    public ConsentComponent(Application app) {
        this.matcherHolder = new InstanceHolder(13, app);
        this.consentInfoProvider = CachedProvider.of(new TaskResult(25, this.matcherHolder));
        this.sequencerProvider = CachedProvider.of(new InstanceHolder(13, new Sequencer()));
        // The holder passes this before formLoaderProvider is assigned, so the loader must not
        // read the component's providers during construction.
        ConsentFormLoader loader = new ConsentFormLoader(new InstanceHolder(13, new ConsentComponentHolder(this)), AsyncTask.THREAD_POOL_EXECUTOR);
        this.formLoaderProvider = CachedProvider.of(new InstanceHolder(13, loader));
    }

    /**
     * synchronized ensures two activities calling at once still create only one component. The
     * Application is used, so the singleton holds no activity.
     */
    public static synchronized ConsentComponent getInstance(Activity activity) {
        if (instance == null) {
            instance = new ConsentComponent(activity.getApplication());
        }
        return instance;
    }
}
