// Stand-in for Google Mobile Ads' listener of clicks on an ad.
package unnamed;

public interface AdClickListener {
}
