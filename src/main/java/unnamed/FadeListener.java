/*
 * Called once per frame of a fade, with the progress for that frame to apply.
 */
package unnamed;

/** One frame of a fade, f running from 0 to 1. */
public interface FadeListener {
    void onFadeProgress(float f);
}
