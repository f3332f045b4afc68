package unnamed;

import androidx.activity.ComponentActivity;

/** The game's own base activity, under SplashActivity and DashboardActivity. */
public abstract class BaseActivity extends ComponentActivity {
}
