/*
 * Plain record of one user's session: identity strings, flags, keyed values, key-set bookkeeping
 * and two Bundles.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Mutable holder. All collections are created up front and are final, so they are never null.
 * revision is -1 until set.
 */
public final class UserSessionState {
    /**
     * Raw collections: element types are unchecked, so readers must cast.
     */
    public final HashSet pendingKeys = new HashSet();
    public String packageName;
    public final Bundle extras = new Bundle();
    public final HashMap valuesByKey = new HashMap();
    public boolean optedIn;
    public final HashSet grantedPermissions = new HashSet();
    public final Bundle metadata = new Bundle();
    public String userId;
    public String token;
    public final HashSet removedKeys = new HashSet();
    public final ArrayList history = new ArrayList();
    public int revision = -1;
}
