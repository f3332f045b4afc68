/*
 * Drives the consent flow that MultiTask.buildAndShowForm starts from the main activity, recording
 * each outcome handed to an ActionDispatcher. Three cases are checked: ads already allowed, where
 * the dispatcher hears at once; a cached form that is cancelled; and a cached form that is
 * accepted. ConsentInfo reads the stored consent state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cib.org.ballsbreaker.MainActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConsentChainTest {
    private final ArrayList<Object> outcomes = new ArrayList<>();
    /**
     * Records "none" for a null error, or else the error object, so tests can read each outcome in
     * order from the list.
     */
    private final ActionDispatcher dispatcher = (channel, error) -> this.outcomes.add(error == null ? "none" : error);
    private MainActivity activity;
    private ConsentInfo info;

    @Before
    public void setUp() {
        // Clears the shared component so no loader or cached form carries over from another test.
        ConsentComponent.instance = null;
        this.activity = Robolectric.buildActivity(MainActivity.class).get();
        this.info = new ConsentInfo(this.activity.getApplication());
    }

    @Test
    public void listenerHearsAtOnceWhenAdsMayBeRequested() {
        this.info.allowAds();
        // No dialog is expected on this path, because consent already allows ads and the
        // dispatcher is called straight away.
        new MultiTask(0, this.dispatcher, this.activity, null).buildAndShowForm();
        assertEquals("none", this.outcomes.get(0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cachedFormDismissedWithoutAgreeingLeavesAdsNotAllowed() {
        ConsentFormLoader loader = (ConsentFormLoader) ConsentComponent.getInstance(this.activity).formLoaderProvider.get();
        // Placing a form in the loader's cache is what makes buildAndShowForm show a dialog
        // instead of reporting an error.
        loader.cachedForm.set(new ConsentFormResources("We use your data for ads."));
        new MultiTask(0, this.dispatcher, this.activity, null).buildAndShowForm();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // Runs the callbacks posted by the dismissal, so the dispatcher has been called before the
        // assertions.
        ShadowLooper.idleMainLooper();
        assertEquals("none", this.outcomes.get(0));
        assertFalse(this.info.canRequestAds());
    }

    @Test
    public void cachedFormIsShownAndAgreeingAllowsAds() {
        new MultiTask(0, this.dispatcher, this.activity, null).buildAndShowForm();
        // With nothing cached, the first call reports a FormError with code 3 instead of showing a
        // form.
        assertEquals(3, ((FormError) this.outcomes.get(0)).code);

        ConsentFormLoader loader = (ConsentFormLoader) ConsentComponent.getInstance(this.activity).formLoaderProvider.get();
        loader.cachedForm.set(new ConsentFormResources("We use your data for ads."));
        new MultiTask(0, this.dispatcher, this.activity, null).buildAndShowForm();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The second outcome belongs to the second call, since the first call already added one
        // entry.
        assertEquals("none", this.outcomes.get(1));
        assertTrue(this.info.canRequestAds());
    }
}
