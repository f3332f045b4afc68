/*
 * Builds a drop-down list on the spinner's context and shows the given adapter in it. Row clicks
 * go to a DropDownItemClickListener of kind 0, which holds this popup.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.ListAdapter;

/** A spinner's drop-down: a click on a row selects that item on the spinner. */
public final class SpinnerPopup extends ListPopup {
    public final AdapterView spinner;
    public final ListAdapter adapter;

    public SpinnerPopup(AdapterView spinner, ListAdapter adapter) {
        super(spinner.getContext());
        this.spinner = spinner;
        this.adapter = adapter;
        this.dropDownList.setAdapter(adapter);
        this.dropDownList.setOnItemClickListener(new DropDownItemClickListener(0, this));
    }
}
