package unnamed;

import java.util.HashMap;

/** A coroutine context's elements by key. */
public final class ContextMap extends HashMap<Object, Object> {
}
