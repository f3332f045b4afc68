/*
 * The static INSTANCE wraps one ExtraConfigValues in a LazyValue, and get returns the wrapper's
 * value without casting it.
 */
package unnamed;

public final class ExtraConfigValuesProvider implements ListSource {
   public static final ExtraConfigValuesProvider INSTANCE = new ExtraConfigValuesProvider();
   public final LazyValue lazyValue;

   public ExtraConfigValuesProvider() {
      ExtraConfigValues values = new ExtraConfigValues();
      lazyValue = new LazyValue(values);
   }

   @Override
   public final Object get() {
      return lazyValue.value;
   }
}
