/*
 * Immutable bundle of everything needed to build an open helper: the Android context, the database
 * name, the schema callback, and two flags, one choosing the no-backup directory and one allowing
 * data loss during recovery.
 */
package unnamed;

import android.content.Context;

/** What an open helper is made from. */
public final class OpenHelperConfig {
    public final Context context;
    public final String name;
    public final OpenHelperCallback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    public OpenHelperConfig(Context context, String name, OpenHelperCallback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}
