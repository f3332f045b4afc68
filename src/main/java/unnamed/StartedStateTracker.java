/*
 * Lifecycle listener that sets the owner's started flag true on ON_START and false on ON_STOP, and
 * ignores all other events.
 */
package unnamed;

public final class StartedStateTracker implements LifecycleEventListener {
  public final SavedStateOwner owner;

  public StartedStateTracker(SavedStateOwner owner) {
    this.owner = owner;
  }

  @Override
  public final void onStateChanged(LifecycleHolder source, LifecycleEvent event) {
    if (event == LifecycleEvent.ON_START) {
      this.owner.started = true;
    } else if (event == LifecycleEvent.ON_STOP) {
      this.owner.started = false;
    }
  }
}
