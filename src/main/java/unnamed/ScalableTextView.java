/*
 * A TextView subclass that adds nothing yet, so the game's text views can share one base.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Base text view of the game's custom text views.
 */
public class ScalableTextView extends TextView {

    /**
     * The (Context, AttributeSet) form is the one used when the view is inflated from XML.
     */
    public ScalableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
