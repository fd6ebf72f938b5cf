/*
 * Builds the passcode dialog on the activity the manager reports as front. It marks the manager's
 * lock as active while the dialog is up and clears that mark once the right code is typed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belroto.meb.R;

/**
 * The app lock's screen: a dialog over the activity in front that stays until the passcode is
 * typed; a wrong code is refused and asked again.
 */
public class PasscodeLockScreen {

    private final Application application;

    public PasscodeLockScreen(Application application) {
        this.application = application;
    }

    public void show() {
        PasscodeManager manager = PasscodeManager.getInstance();
        Activity activity = manager.getAppLock().getFront();
        // With no front activity, or one that is finishing, nothing is shown and the lock-active
        // flag is left unchanged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        EditText input = new EditText(activity);
        input.setId(R.id.passcode_input);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(application.getString(R.string.passcode_enter))
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // The button's own listener is replaced once the dialog shows, so a tap no longer
        // dismisses the dialog on its own; only a matching code dismisses it.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (manager.getState().checkPasscode(input.getText().toString())) {
                manager.setLockActive(false);
                dialog.dismiss();
            } else {
                input.setText("");
                input.setError(application.getString(R.string.passcode_wrong));
            }
        }));
        // Set before the dialog appears, so the flag stays true for as long as the non-cancelable
        // dialog is on screen.
        manager.setLockActive(true);
        dialog.show();
    }
}
