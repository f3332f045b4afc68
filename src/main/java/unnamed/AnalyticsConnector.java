/*
 * Marker interface with no methods; AnalyticsConnectorImpl implements it.
 */
package unnamed;

public interface AnalyticsConnector {
}
