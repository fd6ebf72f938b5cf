package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A screen that shows the app's alert dialogs and short messages.
 */
public interface AlertHost {
    /**
     * A button is shown only when its text is given.
     */
    AlertDialog showAlertDialog(String title, String message,
                                String positiveText, DialogInterface.OnClickListener positive,
                                String neutralText, DialogInterface.OnClickListener neutral,
                                String negativeText, DialogInterface.OnClickListener negative);

    void showAlertMessage(String message);
}
