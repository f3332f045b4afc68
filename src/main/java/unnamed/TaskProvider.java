/*
 * Exposes a TaskRequest through its single getRequest method.
 */
package unnamed;

public interface TaskProvider {
    TaskRequest getRequest();
}
