// Stand-in for Google Mobile Ads' listener of clicks on an ad (obfuscated gw2).
package unnamed;

public interface gw2 {
}
