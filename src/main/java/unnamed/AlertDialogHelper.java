/*
 * Static helpers for three jobs: deciding whether a book's file type can be opened, showing toasts
 * and alert dialogs, and checking the network. The book checks read the book's file type,
 * using-file type and struct flag, together with the global struct switch and mode in AppConfig.
 * Every toast path ends in showToastWithGravity and every dialog path ends in
 * showAlertDialogWithCancel. Both of those return silently when the context is null or is an
 * ASKActivity that reports it isn't running. The network helpers ignore their context and ask
 * ConnectivityUtils.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.Toast;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.R;

public class AlertDialogHelper {
    public static boolean isBookAllowed(Book book) {
        return isFileTypeSupported(book.getFileType(), book.isHasStruct());
    }

    /**
     * A null type or a book with a struct is always allowed. Otherwise only an empty type or one
     * of the five listed names passes, so "meb" gives true and "pdf" gives false. The ternary
     * returns the negation of its condition.
     */
    public static boolean isFileTypeSupported(String fileType, boolean hasStruct) {
        if (fileType == null) {
            return true;
        }
        if (hasStruct) {
            return true;
        }
        return (!fileType.isEmpty() && !"meb".equals(fileType) && !"mpub".equals(fileType) && !"mp3meb".equals(fileType) && !"alter".equals(fileType) && !"null".equals(fileType)) ? false : true;
    }

    public static boolean isUsingFileTypeValid(Book book) {
        boolean hasStruct = book.isHasStruct();
        String usingFileType = book.getUsingFileType();
        // All four conditions must hold. A struct book needs AppConfig.structEnabled and a mode of
        // NIP, CUB or ASK. The using-file type must be meb, mpub or mp3meb. Unlike
        // isFileTypeSupported, a null, empty or "null" type fails here, and so does "alter".
        return (!hasStruct || AppConfig.structEnabled)
                && (!hasStruct || "NIP".equals(AppConfig.MODE_ASK) || "CUB".equals(AppConfig.MODE_ASK) || "ASK".equals(AppConfig.MODE_ASK))
                && usingFileType != null && !usingFileType.isEmpty() && !usingFileType.contentEquals("null")
                && (usingFileType.contentEquals("meb") || usingFileType.contentEquals("mpub") || usingFileType.contentEquals("mp3meb"));
    }

    /**
     * Passing 1 gives a single long toast at the centre.
     */
    public static void showToast(String message, Context context) {
        showToastTimes(message, 1, context);
    }

    /**
     * Passing 0 gives a single short toast at the bottom.
     */
    public static void showShortToast(String message, Context context) {
        showToastWithGravity(message, 0, Gravity.BOTTOM, context);
    }

    public static void showToastTimes(String message, int times, Context context) {
        showToastWithGravity(message, times, Gravity.CENTER, context);
    }

    public static void showToastWithGravity(String message, int times, int gravity, Context context) {
        if (context == null || (context instanceof ASKActivity) && !((ASKActivity) context).isActivityRunning()) {
            return;
        }
        // Only 0 selects the short duration; any other value, negative included, uses the long
        // one.
        int duration = times == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(context, message, duration);
        // Keeps the chosen gravity but halves the toast's default x and y offsets.
        toast.setGravity(gravity, toast.getXOffset() / 2, toast.getYOffset() / 2);
        toast.show();
        // Shows times - 1 further long toasts, so times 3 gives three toasts in all, queued one
        // after another; 0 and 1 show only the first.
        if (times > 1) {
            for (int i = 1; i < times; i++) {
                Toast repeatToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                repeatToast.setGravity(gravity, repeatToast.getXOffset() / 2, repeatToast.getYOffset() / 2);
                repeatToast.show();
            }
        }
    }

    public static void showAlertDialog(String title, String message, Context context) {
        showAlertDialog(title, message, context, null);
    }

    public static void showAlertDialog(String title, String message, Context context, DialogInterface.OnClickListener onPositiveClick) {
        showAlertDialogWithCancel(title, message, context, onPositiveClick, null);
    }

    public static void showAlertDialogWithCancel(String title, String message, Context context, DialogInterface.OnClickListener onPositiveClick, DialogInterface.OnClickListener onNegativeClick) {
        if (context == null || (context instanceof ASKActivity) && !((ASKActivity) context).isActivityRunning()) {
            return;
        }
        // The current theme is applied before building, but the dialog itself always uses the dark
        // dialog style.
        ThemeManager themeManager = ManagerRegistry.getThemeManager();
        themeManager.getCurrentTheme().applyTheme();
        AppTheme theme = AppTheme.Dark;
        GlobalVariables.logPair("Check", "showAlertDialog call from " + context.getClass().getName());
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DialogFragmentTheme_Dark));
        // A null title leaves the dialog untitled; show(message) passes an empty string instead,
        // which is set as is.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setIcon(R.drawable.ic_meb);
        builder.setMessage(message);
        // Null listeners are accepted, in which case the button just dismisses the dialog; the
        // cancel button is added on every call.
        builder.setPositiveButton("ok", onPositiveClick);
        builder.setNegativeButton("cancel", onNegativeClick);
        builder.show();
    }

    public static boolean isOnline(Context context) { return isConnected(context); }

    public static void showAlert(String message, Context context) { showAlertDialog(null, message, context); }

    public static void showMessage(String message, Context context) { showAlert(message, context); }

    public static boolean isNetworkAvailable(Context context) { return isConnected(context); }

    /**
     * The context is not used; the answer comes from ConnectivityUtils alone.
     */
    public static boolean isConnected(Context context) {
        return ConnectivityUtils.isNetworkAvailable();
    }

    public static void show(String message, Context context) {
        showAlertDialog("", message, context);
    }

    public static void show(String title, String message, Context context) {
        showAlertDialog(title, message, context);
    }
}
