package unnamed;

/** The consent platform's resolver of consent info; the local form uses none. */
public final class ConsentInfoFactory {
}
