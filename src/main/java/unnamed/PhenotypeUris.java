/*
 * Builds package-related strings and Uris. One method caches a content Uri for a fixed package
 * name, and the other joins a name and the app's package with a '#' separator.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public abstract class PhenotypeUris {
    public static final HashArrayMap uriCache = new HashArrayMap(0);

    /**
     * Returns the cached Phenotype content Uri for the measurement package.
     */
    public static synchronized Uri getPhenotypeUri() {

        // The lock on the class keeps the check and the put below together, so concurrent first
        // calls build and store the Uri only once.
        HashArrayMap cache = uriCache;
        Uri uri = (Uri) cache.get("com.google.android.gms.measurement");
        if (uri == null) {
            String encodedPackage = Uri.encode("com.google.android.gms.measurement");
            uri = Uri.parse("content://com.google.android.gms.phenotype/" + encodedPackage);
            cache.put("com.google.android.gms.measurement", uri);
        }
        return uri;
    }

    /**
     * Appends the app's package name as a subpackage; returns null if one is already present.
     */
    public static String buildPackageName(Context context, String str) {
        String packageName;
        if (!str.contains("#")) {
            packageName = context.getPackageName();
            int length = str.length();
            int length2 = String.valueOf(packageName).length();

            // Capacity covers str, the one-character separator and the package name;
            // String.valueOf turns a null package name into the four characters "null" for this
            // count.
            StringBuilder sb = new StringBuilder(length + 1 + length2);
            packageName = StringHelper.join(sb, str, "#", packageName);
        } else {
            ErrorReporter.report("The passed in package cannot already have a subpackage: ".concat(str));
            packageName = null;
        }
        return packageName;
    }
}
