/*
 * Holds one Payload; the flags argument is accepted but not stored.
 */
package unnamed;

public final class ValueWrapper {
   public final Payload value;

   public ValueWrapper(Payload value, int flags) {
      this.value = value;
   }
}
