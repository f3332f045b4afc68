// Stand-in for Google Mobile Ads' mediation metadata of an ad.
package unnamed;

public final class MediationMetadata {
    public String mediationAgent;
}
