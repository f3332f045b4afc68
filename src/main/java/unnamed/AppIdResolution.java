/*
 * Immutable value holding a resolved app id and two flags, with equality, hashing and text built
 * from all three fields. equals compares appId through ObjectUtil.equal and the flags directly,
 * and hashCode mixes the same fields so equal values hash alike.
 */
package unnamed;

public final class AppIdResolution {
  public final String appId;
  public final boolean forceCreateUser;
  public final boolean failed;

  public AppIdResolution(String appId, boolean forceCreateUser, boolean failed) {
    this.appId = appId;
    this.forceCreateUser = forceCreateUser;
    this.failed = failed;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AppIdResolution)) {
      return false;
    }
    AppIdResolution other = (AppIdResolution) obj;
    if (!ObjectUtil.equal(appId, other.appId)) {
      return false;
    }
    if (forceCreateUser != other.forceCreateUser) {
      return false;
    }
    return failed == other.failed;
  }

  @Override
  public final int hashCode() {
    String appId = this.appId;
    // A null appId hashes as 0, and the total is multiplied by 31 before each flag hash is added,
    // so the result is hash(appId)*961 + hash(forceCreateUser)*31 + hash(failed).
    int result = (appId == null ? 0 : appId.hashCode()) * 31;
    int withForceCreate = (Boolean.hashCode(forceCreateUser) + result) * 31;
    return Boolean.hashCode(failed) + withForceCreate;
  }

  @Override
  public final String toString() {
    return "AppIdResolution(appId=" + appId + ", forceCreateUser=" + forceCreateUser + ", failed=" + failed + ")";
  }

}
