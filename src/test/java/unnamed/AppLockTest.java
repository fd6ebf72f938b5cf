/*
 * Checks under Robolectric that BaseActivity asks for nothing when it comes back to the foreground
 * with no passcode set. A helper takes one activity out of the foreground and back, and an @After
 * step clears the passcode between tests.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.belroto.meb.R;
import com.belroto.meb.pinlock.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app lock as the activities drive it through pinlock.BaseActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @After
    public void clearPasscode() {
        // Sets the passcode back to null so a passcode set by one test does not lock the next one.
        PasscodeManager.getInstance().getState().setPasscode(null);
    }

    private static ActivityController<BaseActivity> backAndForth() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        controller.pause().stop();
        controller.restart().start().resume();
        // Runs the tasks queued on the main looper, so a dialog posted on return is already shown
        // when the caller looks for it.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void withoutAPasscodeNothingIsAsked() {
        PasscodeManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Forgets dialogs recorded earlier, so a null latest dialog means none appeared during
        // this run.
        ShadowDialog.reset();
        ActivityController<BaseActivity> activity = backAndForth();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(dialog);
        activity.pause().stop().destroy();
    }
}
