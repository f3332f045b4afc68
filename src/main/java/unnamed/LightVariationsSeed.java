/*
 * Builds a seed from raw bytes through the inherited read; if reading throws, the exception
 * propagates and no seed is returned.
 */
package unnamed;

public final class LightVariationsSeed extends VariationsSeed {
    public static LightVariationsSeed parse(byte[] bytes, ParseExtensions extensions) throws SeedParseException {
        LightVariationsSeed seed = new LightVariationsSeed();
        seed.read(bytes);
        return seed;
    }
}
