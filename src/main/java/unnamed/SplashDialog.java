/*
 * Shows a no-title age prompt that can't be cancelled, so only a valid entry closes it. A click
 * parses the field, and a valid age is saved to the settings preferences. The dialog then closes
 * and the callback runs. The callback must be set to a Runnable before the button is tapped,
 * because it is cast and run without a check.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import cib.org.ballsbreaker.R;
import cib.org.ballsbreaker.SplashActivity;

/** Kind 3: the age gate on first launch. The age is stored and the callback carries startup on. */
public final class SplashDialog extends Dialog implements View.OnClickListener {
    public final SplashActivity activity;
    public final int kind;
    public Object callback;
    public EditText ageInput;

    public SplashDialog(SplashActivity activity, int kind) {
        super(activity);
        this.activity = activity;
        this.kind = kind;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_age_gate);
        this.ageInput = findViewById(R.id.ageInput);
        findViewById(R.id.ageConfirmButton).setOnClickListener(this);
    }

    /** Only a whole age above 0 is taken. */
    @Override
    public final void onClick(View view) {
        int age;
        try {
            // The text is trimmed first, so " 42 " gives 42. Empty or non-numeric text becomes 0,
            // and a negative number such as -3 parses as it is; both are rejected below.
            age = Integer.parseInt(this.ageInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            age = 0;
        }
        if (age <= 0) {
            this.ageInput.setError(this.activity.getString(R.string.age_dialog_error));
            return;
        }
        // The age and the confirmed flag go into one edit; apply updates memory at once and writes
        // to disk in the background.
        this.activity.getSharedPreferences("ball_breaker_settings", 0).edit().putInt("user_age", age).putBoolean("user_age_confirmed", true).apply();
        dismiss();
        ((Runnable) this.callback).run();
    }
}
