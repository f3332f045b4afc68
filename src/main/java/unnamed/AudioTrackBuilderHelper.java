/*
 * Static helper that sets the given Context on an AudioTrack.Builder.
 */
package unnamed;

import android.content.Context;
import android.media.AudioTrack;

public abstract class AudioTrackBuilderHelper {
  public static void applyContext(
      AudioTrack.Builder builder, Context context) {
    builder.setContext(context);
  }
}
