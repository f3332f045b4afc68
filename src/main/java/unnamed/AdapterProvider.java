/*
 * Contract for reporting whether a class is supported and returning its AdapterInfo.
 */
package unnamed;

public interface AdapterProvider {
    boolean isSupported(Class cls);

    AdapterInfo getAdapter(Class cls);
}
