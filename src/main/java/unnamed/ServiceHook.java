package unnamed;

/** Marks a class the service code looks up; it asks for nothing. */
public interface ServiceHook {
}
