// Stand-in for Material's MaterialButton: a button that keeps layout params to put back after an action that changes its size.
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class MaterialButton extends Button {
    public LinearLayout.LayoutParams originalLayoutParams;
    public float originalWidth;

    public MaterialButton(Context context) {
        super(context);
    }
}
