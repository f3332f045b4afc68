/*
 * Named flag definitions, each bound to the shared AppContext flag source with a default: five
 * booleans defaulting to false and a refresh interval defaulting to 60.
 */
package unnamed;

public final class AdFlags {
    /**
     * These static fields read AppContext.instance when this class loads, so they all share that
     * one flag source.
     */
    public static final FlagDefinition USE_ALTERNATE_ADAPTER_KEY = new FlagDefinition("use_alternate_adapter_key", AppContext.instance.flags, Boolean.FALSE);
    public static final FlagDefinition TRACK_LAST_RESPONSE = new FlagDefinition("track_last_response", AppContext.instance.flags, Boolean.FALSE);
    public static final FlagDefinition variationsEnabled = new FlagDefinition("variations_enabled", AppContext.instance.flags, Boolean.FALSE);
    public static final FlagDefinition lightSeedEnabled = new FlagDefinition("light_variations_seed_enabled", AppContext.instance.flags, Boolean.FALSE);
    public static final FlagDefinition variationsRefreshEnabled = new FlagDefinition("variations_refresh_enabled", AppContext.instance.flags, Boolean.FALSE);
    /**
     * Its default is an Integer, unlike the Boolean defaults above; the flag name says the unit is
     * minutes.
     */
    public static final FlagDefinition variationsRefreshMinutes = new FlagDefinition("variations_refresh_minutes", AppContext.instance.flags, 60);
}
