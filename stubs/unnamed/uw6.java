// Stand-in for Google Mobile Ads' renderer hook (obfuscated uw6), told when the renderer's stream
// stops.
package unnamed;

public interface uw6 {
    void a();
}
