/*
 * Reads one keyframe from a JSON reader and parses each value through the given ValueParser at the
 * given scale. A value that is not animated is parsed once and shared as both start and end, so
 * Keyframe.isStatic reports it static. An animated one is read key by key from an object.
 */
package unnamed;

public final class KeyframeFactory {
    /**
     * selectName returns the matched name's index in this list, which the switch cases below
     * depend on, so reordering it changes which field each key fills.
     */
    public static final JsonPath names = JsonPath.of("t", "s", "e");

    /**
     * An animated keyframe is an object with its start frame "t", start value "s" and end value
     * "e"; any other value is a keyframe that holds that value throughout.
     */
    public static Keyframe newKeyframe(JsonReader reader, LottieLogger logger, float scale, ValueParser scaleContext, boolean animated, boolean multiDimensional) {
        Keyframe keyframe = new Keyframe();
        if (!animated) {
            keyframe.startValue = scaleContext.parse(reader, scale);
            keyframe.endValue = keyframe.startValue;
            return keyframe;
        }
        // Keys may come in any order. A missing "t" leaves startFrame at 0, and a missing "s" or
        // "e" leaves that value null.
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(names)) {
                case 0:
                    keyframe.startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    keyframe.startValue = scaleContext.parse(reader, scale);
                    break;
                case 2:
                    keyframe.endValue = scaleContext.parse(reader, scale);
                    break;
                default:
                    // Unknown keys are skipped so the reader moves past their value and the next
                    // name is read in place.
                    reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader sits just after this keyframe.
        reader.endObject();
        return keyframe;
    }
}
