/*
 * Event file names have a 15-character prefix: the five letters of "event" plus ten digits.
 */
package unnamed;

public final class FileNames {
    // Event files are named "event", a ten-digit counter, then what kind of event they hold.
    public static int prefixLength = 15;
}
