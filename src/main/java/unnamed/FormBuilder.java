/*
 * Has a single method with no arguments that returns nothing.
 */
package unnamed;

/** Loads the consent form and shows it when one is needed. */
public interface FormBuilder {
    void buildAndShowForm();
}
