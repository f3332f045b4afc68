/*
 * Mutable holder that pairs a fixed Context with a handle field, which starts null and may be
 * assigned later.
 */
package unnamed;

import android.content.Context;

/**
 * Wraps a Context
 *
 */
public final class ContextHolder {
  /**
   * The context
   */
  public final Context context;
  public ClientHandle handle;

  public ContextHolder(final Context context) {
    this.context = context;
  }

}
