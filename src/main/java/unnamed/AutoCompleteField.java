/*
 * Autocomplete text field that builds its own ListPopup and routes its drop-down list's item
 * clicks back to this field.
 */
package unnamed;

import android.content.Context;
import android.widget.AutoCompleteTextView;

/** A text field whose suggestions are shown in its own drop-down list. */
public final class AutoCompleteField extends AutoCompleteTextView {
    public final ListPopup listPopup;

    public AutoCompleteField(Context context) {
        super(context);
        this.listPopup = new ListPopup(context);
        this.listPopup.dropDownList.setOnItemClickListener(new DropDownItemClickListener(1, this));
    }

    /**
     * Gives outside code access to the protected convertSelectionToString.
     */
    public static CharSequence toSelectionText(AutoCompleteField field, Object item) {
        return field.convertSelectionToString(item);
    }
}
