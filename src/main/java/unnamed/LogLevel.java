/*
 * The two severities the push-service log tells apart.
 */
package unnamed;

public enum LogLevel {
    WARN,
    ERROR
}
