/*
 * Reads an animated property object from a JsonReader into a list of keyframes, then links
 * neighbouring keyframes. Only the "k" entry is read, and KeyframeFactory builds each keyframe
 * from it. fixKeyframes then makes each keyframe end where the next one starts.
 */
package unnamed;

import java.util.ArrayList;

public abstract class KeyframeParser {
    public static final JsonPath keyPath = JsonPath.of("k");

    public static ArrayList parseKeyframes(JsonReader reader, LottieLogger logger, float scale, ValueParser scaleContext, boolean keyframeFlag) {
        ArrayList keyframes = new ArrayList();
        // token 6: an expression value, which is not supported
        if (reader.peek() == 6) {
            logger.warning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns 0 for "k", the only name in keyPath; every other entry is skipped
            // whole.
            if (reader.selectName(keyPath) != 0) {
                reader.skipValue();
            } else if (reader.peek() == 1) {
                // token 1: an array of keyframes
                reader.beginArray();
                // When the array's first token peeks as 7, the whole array is read as one keyframe
                // with false passed after scaleContext. Otherwise every element becomes a keyframe
                // with true.
                if (reader.peek() == 7) {
                    keyframes.add(KeyframeFactory.newKeyframe(reader, logger, scale, scaleContext, false, keyframeFlag));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(KeyframeFactory.newKeyframe(reader, logger, scale, scaleContext, true, keyframeFlag));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add(KeyframeFactory.newKeyframe(reader, logger, scale, scaleContext, false, keyframeFlag));
            }
        }
        reader.endObject();
        fixKeyframes(keyframes);
        return keyframes;
    }

    public static void fixKeyframes(ArrayList arrayList) {
        int size = arrayList.size();
        int index = 0;
        while (true) {
            int lastIndex = size - 1;
            if (index >= lastIndex) {
                break;
            }
            Keyframe current = (Keyframe) arrayList.get(index);
            index++;
            Keyframe next = (Keyframe) arrayList.get(index);
            // Example: start frames 0, 10 and 20 give end frames 10 and 20 to the first two
            // keyframes, and the last keeps its own.
            current.endFrame = next.startFrame;
            // A missing end value is borrowed from the next keyframe's start value; an EndKeyframe
            // then also gets initEndValue called.
            if (current.endValue == null) {
                Object startValue = next.startValue;
                if (startValue != null) {
                    current.endValue = startValue;
                    if (current instanceof EndKeyframe) {
                        ((EndKeyframe) current).initEndValue();
                    }
                }
            }
        }
        // an object without keyframes leaves nothing to link or drop
        if (size == 0) return;
        Keyframe last = (Keyframe) arrayList.get(size - 1);
        // A trailing keyframe missing either value is dropped unless it is the only one, so a lone
        // keyframe always survives.
        if ((last.startValue == null || last.endValue == null) && arrayList.size() > 1) {
            arrayList.remove(last);
        }
    }
}
