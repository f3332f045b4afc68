package unnamed;

/** Marks a class the app code looks up; it asks for nothing. */
public interface AppHook {
}
