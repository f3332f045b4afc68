// Stand-in for Material's TextInputLayout: a text field with an end icon that shows or hides a password.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final EditText editText;
    public final EndLayout endLayout;

    public TextInputLayout(Context context) {
        super(context);
        this.editText = new EditText(context);
        this.endLayout = new EndLayout(context, this.editText);
        addView(this.editText);
        addView(this.endLayout.endIconView);
    }

    public static final class EndLayout implements View.OnClickListener {
        public final View endIconView;
        public final EditText editText;

        public EndLayout(Context context, EditText editText) {
            this.editText = editText;
            this.endIconView = new ImageButton(context);
            this.endIconView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            boolean hidden = this.editText.getTransformationMethod() instanceof PasswordTransformationMethod;
            // The cursor is not put back after the switch, unlike Material's toggle, which
            // restores the selection end.
            this.editText.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
            view.setActivated(hidden);
        }
    }
}
