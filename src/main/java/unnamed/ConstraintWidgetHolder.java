package unnamed;

/** A helper's widget in the layout solver, which a subclass constrains. */
public final class ConstraintWidgetHolder {
}
