/*
 * Immutable value holding shared storage settings: paths, package lists, backings, a secret,
 * boolean switches and client flags. The constructor rejects null for every reference argument,
 * and toString relies on this when it calls dirPath.length() and gmsCoreDirPath.length(). equals
 * compares all eleven fields, while hashCode hashes ten of them.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class SharedStorageInfo {
    public final boolean shouldUseSharedStorage, allowEmptySnapshotToken;
    public final boolean enableCommitV2Api, hasStorageInfoFromGms;
    public final String dirPath, gmsCoreDirPath;
    public final List enabledBackings, includeStaticConfigPackages, excludeStaticConfigPackages;
    public final ClientFlags clientFlags;
    public final SharedSecret secret;

    /**
     * The three booleans after the package lists are positional and share a type, so swapping two
     * of them still compiles. Their order is hasStorageInfoFromGms, allowEmptySnapshotToken,
     * enableCommitV2Api. The lists arrive as ImmutableList but are stored as List.
     */
    public SharedStorageInfo(boolean shouldUseSharedStorage, ImmutableList enabledBackings, SharedSecret secret, String dirPath, String gmsCoreDirPath, ImmutableList includeStaticConfigPackages, ImmutableList excludeStaticConfigPackages, boolean hasStorageInfoFromGms, boolean allowEmptySnapshotToken, boolean enableCommitV2Api, ClientFlags clientFlags) {
        // The checks run before any assignment, so a null argument throws NullPointerException and
        // no instance is built.
        Objects.requireNonNull(enabledBackings);
        Objects.requireNonNull(secret);
        Objects.requireNonNull(dirPath);
        Objects.requireNonNull(gmsCoreDirPath);
        Objects.requireNonNull(includeStaticConfigPackages);
        Objects.requireNonNull(excludeStaticConfigPackages);
        Objects.requireNonNull(clientFlags);
        this.shouldUseSharedStorage = shouldUseSharedStorage;
        this.enabledBackings = enabledBackings;
        this.secret = secret;
        this.dirPath = dirPath;
        this.gmsCoreDirPath = gmsCoreDirPath;
        this.includeStaticConfigPackages = includeStaticConfigPackages;
        this.excludeStaticConfigPackages = excludeStaticConfigPackages;
        this.hasStorageInfoFromGms = hasStorageInfoFromGms;
        this.allowEmptySnapshotToken = allowEmptySnapshotToken;
        this.enableCommitV2Api = enableCommitV2Api;
        this.clientFlags = clientFlags;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SharedStorageInfo)) {
            return false;
        }
        SharedStorageInfo info = (SharedStorageInfo) o;
        // The lists compare with List.equals, which requires the same elements in the same order;
        // the other references go through ObjectUtil.equal.
        return this.shouldUseSharedStorage == info.shouldUseSharedStorage && this.enabledBackings.equals(info.enabledBackings) && ObjectUtil.equal(this.secret, info.secret) && ObjectUtil.equal(this.dirPath, info.dirPath) && ObjectUtil.equal(this.gmsCoreDirPath, info.gmsCoreDirPath) && this.includeStaticConfigPackages.equals(info.includeStaticConfigPackages) && this.excludeStaticConfigPackages.equals(info.excludeStaticConfigPackages) && this.hasStorageInfoFromGms == info.hasStorageInfoFromGms && this.allowEmptySnapshotToken == info.allowEmptySnapshotToken && this.enableCommitV2Api == info.enableCommitV2Api && ObjectUtil.equal(this.clientFlags, info.clientFlags);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // clientFlags is left out of the hash. Because equals still requires equal clientFlags,
        // equal objects keep equal hash codes, and instances that differ only there share a hash.
        return Objects.hash(new Object[]{Boolean.valueOf(this.shouldUseSharedStorage), this.enabledBackings, this.secret, this.dirPath, this.gmsCoreDirPath, this.includeStaticConfigPackages, this.excludeStaticConfigPackages, Boolean.valueOf(this.hasStorageInfoFromGms), Boolean.valueOf(this.allowEmptySnapshotToken), Boolean.valueOf(this.enableCommitV2Api)});
    }

    @Override // java.lang.Object
    public final String toString() {
        boolean useShared = this.shouldUseSharedStorage;
        List backings = this.enabledBackings;
        SharedSecret sharedSecret = this.secret;
        String dir = this.dirPath;
        String gmsCoreDir = this.gmsCoreDirPath;
        List includePackages = this.includeStaticConfigPackages;
        List excludePackages = this.excludeStaticConfigPackages;
        boolean hasGmsInfo = this.hasStorageInfoFromGms;
        boolean allowEmptyToken = this.allowEmptySnapshotToken;
        boolean commitV2 = this.enableCommitV2Api;
        ClientFlags clientFlags = this.clientFlags;
        // The capacity is only a size hint. The constant parts add up to 270, and each list, the
        // secret, each path and clientFlags add their string length, so a 7-character dirPath adds
        // 7. A hint that is too small only costs a regrowth of the builder.
        StringBuilder sb = new StringBuilder(30 + 59 + String.valueOf(backings).length() + 9 + String.valueOf(sharedSecret).length() + 10 + dir.length() + 17 + gmsCoreDir.length() + 30 + String.valueOf(includePackages).length() + 30 + String.valueOf(excludePackages).length() + 24 + 26 + 20 + 14 + String.valueOf(clientFlags).length() + 1);
        sb.append("SharedStorageInfo(shouldUseSharedStorage=");
        sb.append(useShared);
        sb.append(", enabledBackings=");
        sb.append(backings);
        sb.append(", secret=");
        sb.append(sharedSecret);
        sb.append(", dirPath=");
        sb.append(dir);
        sb.append(", gmsCoreDirPath=");
        sb.append(gmsCoreDir);
        sb.append(", includeStaticConfigPackages=");
        sb.append(includePackages);
        sb.append(", excludeStaticConfigPackages=");
        sb.append(excludePackages);
        sb.append(", hasStorageInfoFromGms=");
        sb.append(hasGmsInfo);
        sb.append(", allowEmptySnapshotToken=");
        sb.append(allowEmptyToken);
        sb.append(", enableCommitV2Api=");
        sb.append(commitV2);
        sb.append(", clientFlags=");
        sb.append(clientFlags);
        sb.append(")");
        return sb.toString();
    }
}
