/*
 * Callback that receives a list of items along with a string tag.
 */
package unnamed;

import java.util.List;

public interface ListHandler {
    void deliver(List items, String tag);
}
