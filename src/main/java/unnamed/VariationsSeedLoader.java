/*
 * Fetches the WebView variations header once, decodes it from Base64, and parses it into a
 * VariationsSeed and, when lightSeedEnabled is set, a LightVariationsSeed. Both parsers read the
 * same decoded bytes. If the refresh and variations flags are on, a ScheduledTask is queued on the
 * scheduler after variationsRefreshMinutes. Decoding and parsing errors are reported under
 * "ChromeVariations" and are not rethrown.
 */
package unnamed;

import android.util.Base64;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VariationsSeedLoader {
    public String encodedSeed;
    public final AtomicBoolean fetched = new AtomicBoolean(false);
    public LightVariationsSeed lightSeed;
    public final ScheduledExecutorService scheduler;
    public VariationsSeed variationsSeed;

    public VariationsSeedLoader(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }

    public final void loadOnce() {
        // The flag is checked first, so a call made while variations are disabled does not use up
        // the one-time fetch. Among concurrent enabled callers, only one sees false from getAndSet
        // and parses.
        if (((Boolean) AppContext.instance.flags.get(AdFlags.variationsEnabled)).booleanValue() && !this.fetched.getAndSet(true)) {
            this.parseVariations();
        }
    }

    public final void parseVariations() {
        try {
            String seed = WebViewFeatureCheck.isSupported("GET_VARIATIONS_HEADER")
                ? WebViewVariations.getHeader()
                : null;
            // A header that is null, empty or unsupported stores nothing and schedules nothing.
            if (seed != null && !seed.isEmpty()) {
                // encodedSeed is set before decoding, so if decoding or parsing fails, it holds
                // the raw header while variationsSeed is left unset.
                this.encodedSeed = seed;
                byte[] decodedSeed = Base64.decode(seed, 10);
                this.variationsSeed = VariationsSeed.parse(decodedSeed, ParseExtensions.empty());
                if (((Boolean) AppContext.instance.flags.get(AdFlags.lightSeedEnabled)).booleanValue()) {
                    this.lightSeed = LightVariationsSeed.parse(decodedSeed, ParseExtensions.empty());
                }
                if (((Boolean) AppContext.instance.flags.get(AdFlags.variationsRefreshEnabled)).booleanValue() && ((Boolean) AppContext.instance.flags.get(AdFlags.variationsEnabled)).booleanValue()) {
                    this.scheduler.schedule(new ScheduledTask(14, this), ((Integer) AppContext.instance.flags.get(AdFlags.variationsRefreshMinutes)).intValue(), TimeUnit.MINUTES);
                }
            }
        } catch (IllegalArgumentException | SeedParseException exception) {
            // The exception is reported and not rethrown. The refresh task is not scheduled,
            // because scheduling comes after parsing.
            AppContext.instance.errorReporter.report("ChromeVariations", exception);
        }
    }
}
