/*
 * Editor for one string setting: reads come straight from the wrapped message, and copyOnWrite
 * runs before each write.
 */
package unnamed;

public final class StringSetting extends ConfigEditor {
   public final String getValue() {
      return ((StringValueMessage) this.instance).getValue();
   }

   public final void setValue(String value) {
      this.copyOnWrite();
      ((StringValueMessage) this.instance).setValue(value);
   }

   public StringSetting(LiteMessage host) {
      super(host);
   }
}
