/*
 * Static log helpers for library code, each writing under a fixed tag; the ads helpers filter by a
 * settable minimum level.
 */
package unnamed;

import android.util.Log;

/** The log of the library code: screen model creation, Tink key templates and creators, and the ads SDK. */
public final class LibraryLog {
    public static void instantiationFailed(String message, Class cls, Exception e) {
        // The class name is appended straight after the message with no separator.
        Log.e("ModelFactory", message + cls.getName(), e);
    }

    /** A key template that could not be built; the templates after it stay unset. */
    public static void keyTemplateFailed(Exception e) {
        Log.e("KeyTemplates", "Cannot build key template", e);
    }

    public static void warnKeyCreator(String message) {
        Log.w("KeyCreatorRegistry", message);
    }

    /** The lowest android.util.Log level the ads code logs at. */
    public static int level = Log.WARN;

    /**
     * Follows android.util.Log's ordering, where a higher constant is more severe and DEBUG sits
     * below WARN. With the default WARN level, debug is dropped and warn is logged. The parameter
     * shadows the field, hence the qualified name.
     */
    public static boolean logAtLevel(int level) {
        return level >= LibraryLog.level;
    }

    public static void warn(String message) {
        if (logAtLevel(Log.WARN)) {
            Log.w("Ads", message);
        }
    }

    public static void debug(String message) {
        if (logAtLevel(Log.DEBUG)) {
            Log.d("Ads", message);
        }
    }
}
