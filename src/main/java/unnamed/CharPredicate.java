/*
 * A test on one character: matches says whether it passes.
 */
package unnamed;

public interface CharPredicate {
    boolean matches(char c);
}
