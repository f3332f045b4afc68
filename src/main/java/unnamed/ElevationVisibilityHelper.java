/*
 * A constraint helper that, when layout attributes ask for it, pushes its own visibility and
 * elevation onto the views it references inside a parent ConstraintLayout. init reads the two
 * switches from the styled attributes. onAttachedToWindow copies visibility and adds elevation to
 * each referenced view found in the parent's childrenByIds map. setVisibility, setElevation and
 * applyTo all call syncReferencedViews so that later changes reach the referenced views.
 * Subclasses supply the constraint logic through applyConstraints.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ElevationVisibilityHelper extends ConstraintHelperBase {
    /**
     * Set in init when the styled attributes contain index 22; turns on adding this helper's
     * elevation to referenced views.
     */
    public boolean applyElevation;
    /**
     * Set in init when the styled attributes contain index 6; turns on copying this helper's
     * visibility to referenced views.
     */
    public boolean applyVisibility;

    @Override
    public final void applyTo(ConstraintLayout constraintLayout) {
        // Final, so subclasses cannot change it; each layout pass resyncs referenced views through
        // syncReferencedViews.
        syncReferencedViews(constraintLayout);
    }

    @Override
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        // With a null attribute set both flags stay false, so onAttachedToWindow leaves referenced
        // views untouched.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.layoutAttrs);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Only the presence of an attribute is checked and its value is never read, so
                // listing either attribute in XML turns its flag on.
                if (index == 6) {
                    this.applyVisibility = true;
                } else if (index == 22) {
                    this.applyElevation = true;
                }
            }
            // The TypedArray is recycled only after the loop, because getIndex is still reading
            // from it until then.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Bounded by referencedCount rather than the array length, so only the first
                // referencedCount ids are visited.
                for (int i = 0; i < this.referencedCount; i++) {
                    View view = constraintLayout.childrenByIds.get(this.referencedIds[i]);
                    // Ids with no matching child in the parent are skipped without error.
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to the existing translationZ, not assigned: a view at
                        // 2 with helper elevation 4 ends at 6. Zero or negative elevation leaves
                        // it unchanged, and each attach adds the value again.
                        if (this.applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        // Calls super first so that syncReferencedViews reads the new elevation; when the parent
        // is not a ConstraintLayout, only the helper itself changes.
        super.setElevation(elevation);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            syncReferencedViews((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Calls super first so that syncReferencedViews sees the new visibility value.
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            syncReferencedViews((ConstraintLayout) parent);
        }
    }

    public abstract void applyConstraints(ConstraintWidgetHolder widget, int widthSpec, int heightSpec);

    public ElevationVisibilityHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
