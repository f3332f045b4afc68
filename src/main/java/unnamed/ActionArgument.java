package unnamed;

/** A subscriber to push permission changes, handed to each action in turn. */
public interface ActionArgument {
}
