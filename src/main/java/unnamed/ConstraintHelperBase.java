/*
 * A view placed in a ConstraintLayout that holds a list of referenced view ids. It pushes its own
 * visibility and elevation to those views, and subclasses hook in through init and applyTo.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A view inside a ConstraintLayout that acts on the views whose ids it references. */
public class ConstraintHelperBase extends View {
    /**
     * Only the first referencedCount entries are valid.
     */
    public int[] referencedIds = new int[0];
    public int referencedCount;

    public ConstraintHelperBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs inside the superclass constructor, before any subclass field initializers, so
        // an override must not rely on those fields.
        init(attrs);
    }

    public void init(AttributeSet attrs) {
    }

    public void applyTo(ConstraintLayout constraintLayout) {
    }

    /** Gives each referenced view this helper's visibility, and adds a positive elevation to its translationZ. */
    public void syncReferencedViews(ConstraintLayout constraintLayout) {
        int visibility = getVisibility();
        float elevation = getElevation();
        for (int i = 0; i < this.referencedCount; i++) {
            // Ids with no matching child in the layout are skipped.
            View view = constraintLayout.childrenByIds.get(this.referencedIds[i]);
            if (view != null) {
                view.setVisibility(visibility);
                // Elevation is added to the view's existing translationZ each time this runs. For
                // example, elevation 4 and translationZ 2 give 6.
                if (elevation > 0.0f) {
                    view.setTranslationZ(view.getTranslationZ() + elevation);
                }
            }
        }
    }
}
