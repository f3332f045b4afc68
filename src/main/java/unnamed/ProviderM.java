/*
 * Empty class; ProviderC takes one as its listener.
 */
package unnamed;

public final class ProviderM {
}
