/*
 * Exposes one ConfigValues, wrapped in a LazyValue, through the static INSTANCE; warmUp just calls
 * get, which casts the wrapper's value back.
 */
package unnamed;

public final class ConfigValuesProvider implements ListSource {
   public static final ConfigValuesProvider INSTANCE = new ConfigValuesProvider();
   public final LazyValue lazyValue;

   public ConfigValuesProvider() {
      ConfigValues values = new ConfigValues();
      lazyValue = new LazyValue(values);
   }

   public static void warmUp() {
      INSTANCE.get();
   }

   @Override
   public final ConfigValues get() {
      return (ConfigValues) lazyValue.value;
   }
}
