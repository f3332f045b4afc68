/*
 * Wraps a DropDownList in a PopupWindow sized to its content, with passthroughs to hide it or fit
 * it again.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A drop-down list shown in a popup window. */
public class ListPopup {
    public final DropDownList dropDownList;
    public final PopupWindow popupWindow;

    public ListPopup(Context context) {
        this.dropDownList = new DropDownList(context);
        // WRAP_CONTENT in both directions lets the window take the list's measured size rather
        // than a fixed one.
        this.popupWindow = new PopupWindow(this.dropDownList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    /** Moves and resizes the shown popup to fit its anchor again. */
    public void update() {
        this.popupWindow.update();
    }
}
