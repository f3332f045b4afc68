package unnamed;

/** The activity's registry of result callbacks. */
public final class ComponentResultRegistry extends androidx.activity.result.ActivityResultRegistry {
}
