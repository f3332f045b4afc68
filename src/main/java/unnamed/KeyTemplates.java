/*
 * Builds nine shared templates and formats once, in a fixed order, in the static initializer: two
 * AES templates, two CMAC templates, two HmacBuilder templates and three KeyFormat values. Each
 * build sits in its own try block. The first exception goes to LibraryLog.keyTemplateFailed, and
 * break init then skips every later build. The collected locals are copied into the static fields,
 * and formatD is the same object as formatC. Callers must expect null fields whenever a build
 * fails.
 */
package unnamed;

public abstract class KeyTemplates {
    public static final AesKeyTemplate aesTemplate16;
    public static final AesKeyTemplate aesTemplate32;
    public static final AesCmacTemplate cmacTemplate16;
    public static final AesCmacTemplate cmacTemplate32;
    public static final HmacKeyTemplate hmacTemplate16;
    public static final HmacKeyTemplate hmacTemplate32;
    public static final KeyFormat formatA;
    public static final KeyFormat formatB;
    public static final KeyFormat formatC;
    public static final KeyFormat formatD;

    static {
        // These shared settings are read once and reused by both builders of each kind.
        Algorithm secondaryAlgorithm = Algorithm.SECONDARY;
        HashType hashType = HashType.DEFAULT;
        CurveType curveType = CurveType.DEFAULT;
        HmacAlgorithm hmacAlgorithm = HmacAlgorithm.DEFAULT;
        KeyVariant keyVariant = KeyVariant.DEFAULT;
        // The locals start as null, so any template that is never reached stays null in its static
        // field.
        AesKeyTemplate aes16 = null;
        AesKeyTemplate aes32 = null;
        AesCmacTemplate cmac16 = null;
        AesCmacTemplate cmac32 = null;
        HmacKeyTemplate hmac16 = null;
        HmacKeyTemplate hmac32 = null;
        KeyFormat formatFirst = null;
        KeyFormat formatSecond = null;
        KeyFormat formatThird = null;
        // the first failure is reported and leaves that template and all later ones unset
        init:
        {
            try {
                AesTemplateBuilder builder = new AesTemplateBuilder(20);
                builder.initBuilder();
                // The two AES builds differ only in key size: 16 here and 32 in the next block.
                builder.setKeySize(16);
                builder.setPrefix();
                builder.variant = keyVariant;
                aes16 = builder.build();
            } catch (Exception e) {
                LibraryLog.keyTemplateFailed(e);
                break init;
            }
            try {
                AesTemplateBuilder builder = new AesTemplateBuilder(20);
                builder.initBuilder();
                builder.setKeySize(32);
                builder.setPrefix();
                builder.variant = keyVariant;
                aes32 = builder.build();
            } catch (Exception e) {
                LibraryLog.keyTemplateFailed(e);
                break init;
            }
            try {
                CmacBuilder cmacBuilder = new CmacBuilder(20);
                // Both CMAC builds use key size 16 and differ only in tag size, 16 here and 32
                // next, so cmacTemplate32 still has key size 16.
                cmacBuilder.setKeySize(16);
                cmacBuilder.setTagSize(16);
                cmacBuilder.setPrefix();
                cmacBuilder.algorithm = hmacAlgorithm;
                cmac16 = cmacBuilder.build();
            } catch (Exception e) {
                LibraryLog.keyTemplateFailed(e);
                break init;
            }
            try {
                CmacBuilder cmacBuilder = new CmacBuilder(20);
                cmacBuilder.setKeySize(16);
                cmacBuilder.setTagSize(32);
                cmacBuilder.setPrefix();
                cmacBuilder.algorithm = hmacAlgorithm;
                cmac32 = cmacBuilder.build();
            } catch (Exception e) {
                LibraryLog.keyTemplateFailed(e);
                break init;
            }
            try {
                // The HmacBuilder builds share hash size 32 and salt size 16. hmac16 uses 16 for
                // both key and tag, and hmac32 uses 32 for both.
                HmacBuilder hmacBuilder = new HmacBuilder(6);
                hmacBuilder.setKeySize(16);
                hmacBuilder.setHashSize(32);
                hmacBuilder.setTagSize(16);
                hmacBuilder.setSaltSize(16);
                hmacBuilder.curve = curveType;
                hmacBuilder.hash = hashType;
                hmac16 = hmacBuilder.build();
            } catch (Exception e) {
                LibraryLog.keyTemplateFailed(e);
                break init;
            }
            try {
                HmacBuilder hmacBuilder = new HmacBuilder(6);
                hmacBuilder.setKeySize(32);
                hmacBuilder.setHashSize(32);
                hmacBuilder.setTagSize(32);
                hmacBuilder.setSaltSize(16);
                hmacBuilder.curve = curveType;
                hmacBuilder.hash = hashType;
                hmac32 = hmacBuilder.build();
            } catch (Exception e) {
                LibraryLog.keyTemplateFailed(e);
                break init;
            }
            try {
                // formatA uses Algorithm.PRIMARY with 12. formatB and formatC share the secondary
                // algorithm, with 12 and 8.
                formatFirst = KeyFormat.of(Algorithm.PRIMARY, 12);
            } catch (Exception e) {
                LibraryLog.keyTemplateFailed(e);
                break init;
            }
            try {
                formatSecond = KeyFormat.of(secondaryAlgorithm, 12);
            } catch (Exception e) {
                LibraryLog.keyTemplateFailed(e);
                break init;
            }
            try {
                formatThird = KeyFormat.of(secondaryAlgorithm, 8);
            } catch (Exception e) {
                LibraryLog.keyTemplateFailed(e);
                break init;
            }
        }
        // Static finals must be assigned exactly once on every path, so the assignments come after
        // the labeled block rather than inside the try blocks. For example, if the first CMAC
        // build throws, aesTemplate16 and aesTemplate32 are set and every field from
        // cmacTemplate16 onward is null.
        aesTemplate16 = aes16;
        aesTemplate32 = aes32;
        cmacTemplate16 = cmac16;
        cmacTemplate32 = cmac32;
        hmacTemplate16 = hmac16;
        hmacTemplate32 = hmac32;
        formatA = formatFirst;
        formatB = formatSecond;
        formatC = formatThird;
        // Reads the formatC value assigned just above, so formatD is null whenever formatC is.
        formatD = formatC;
    }
}
