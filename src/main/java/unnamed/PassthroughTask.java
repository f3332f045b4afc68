/*
 * Final subclass of IndexChecks that adds no members of its own.
 */
package unnamed;

public final class PassthroughTask extends IndexChecks {
}
