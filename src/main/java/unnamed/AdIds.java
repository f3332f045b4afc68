/*
 * Holds three flag definitions, built once in the static initializer from a numeric id string and
 * the app context's shared flag source.
 */
package unnamed;

public final class AdIds {

    public static final FlagDefinition slotOne;

    public static final FlagDefinition slotTwo;

    public static final FlagDefinition slotThree;

    static {
        FlagSource source = (FlagSource) AppContext.instance.flags;

        slotOne = new FlagDefinition("45761323", source, "");


        slotTwo = new FlagDefinition("45762029", source, "");

        slotThree = new FlagDefinition("45762030", source, "");


    }

}
