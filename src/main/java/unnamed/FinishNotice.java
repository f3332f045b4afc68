/*
 * A stateless shared instance, created when the class loads and held in INSTANCE.
 */
package unnamed;

public final class FinishNotice {
    public static final FinishNotice INSTANCE = new FinishNotice();
}
