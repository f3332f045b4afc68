package unnamed;

/** Something a node of the layout graph links to. */
public interface PathLink {
}
