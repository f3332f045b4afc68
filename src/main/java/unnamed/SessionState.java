/*
 * Mutable holder for a single SessionModel reference, null until assigned.
 */
package unnamed;

public final class SessionState {
   public SessionModel model;
}
