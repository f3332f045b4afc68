/*
 * Item-click listener shared by two drop-down kinds, chosen by kind. Kind 0 selects the clicked
 * row on the spinner, performs its item click when it has a listener, and then dismisses the
 * popup. Any other kind fills the auto-complete field with the chosen item's text, forwards the
 * click to that field's listener and dismisses the list popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    // 0: spinner popup, otherwise an auto-complete field
    public final int kind;
    public final Object target;

    public DropDownItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                SpinnerPopup window = (SpinnerPopup)target;
                AdapterView spinner = window.spinner;
                spinner.setSelection(position);
                // The selection is always set, but performItemClick runs only when the spinner has
                // a listener.
                if (spinner.getOnItemClickListener() != null) {
                    spinner.performItemClick(view, position, window.adapter.getItemId(position));
                }
                window.dismiss();
                return;
            }
            default: {
                AutoCompleteField autoComplete = (AutoCompleteField)target;
                ListPopup popup = autoComplete.listPopup;
                // A negative position means no row was clicked, so the item comes from the list's
                // current selection, or is null when the popup is not showing.
                Object item = position < 0 ? (!popup.popupWindow.isShowing() ? null : popup.dropDownList.getSelectedItem()) : autoComplete.getAdapter().getItem(position);
                autoComplete.setText(AutoCompleteField.toSelectionText(autoComplete, item), false);
                AdapterView.OnItemClickListener clickListener = autoComplete.getOnItemClickListener();
                if (clickListener != null) {
                    long itemId = id;
                    View selectedView = view;
                    // When the view or position is missing, the view, position and id are taken
                    // from the list's selection. With the popup hidden, this gives a null view,
                    // position -1 and id Long.MIN_VALUE.
                    if (view == null || position < 0) {
                        selectedView = popup.popupWindow.isShowing() ? popup.dropDownList.getSelectedView() : null;
                        position = !popup.popupWindow.isShowing() ? -1 : popup.dropDownList.getSelectedItemPosition();
                        if (popup.popupWindow.isShowing()) {
                            itemId = popup.dropDownList.getSelectedItemId();
                        } else {
                            itemId = Long.MIN_VALUE;
                        }
                    }
                    clickListener.onItemClick(popup.dropDownList, selectedView, position, itemId);
                }
                // The popup is dismissed whether or not a listener was set.
                popup.dismiss();
            }
        }
    }
}
