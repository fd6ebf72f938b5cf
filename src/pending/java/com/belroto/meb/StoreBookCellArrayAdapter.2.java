package com.belroto.meb;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import com.belroto.meb.view.dialog.TheOneRedeemDialogKt;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AlertDialogHelper;
import unnamed.AppConfig2;
import unnamed.Book;
import unnamed.GlobalVariables;
import unnamed.StringResources;

// Adapter for the store book list: buying with coins, queueing and borrowing, redeem and
// entry-code dialogs, and row state.
public class StoreBookCellArrayAdapter extends ArrayAdapter<Book> {
    /**
     * All store and borrow requests in this adapter go to this single endpoint. The service and
     * method names passed with each call select the operation.
     */
    public static final String apiUrl = "https://" + AppConfig2.apiHost + "/private/meb/api/released/index.php";
    /**
     * Holds the entry-code dialog built by showEnterCodeDialog, kept so that later calls reuse it.
     */
    public Dialog alertDialog;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public final Activity activity;
    public final ArrayList<Book> books;
    public Typeface typeface;

    /**
     * Returns true only for view type -3 when the tag is not "BookCellRelatedLayout". Any other
     * view type yields false, whatever the tag is.
     */
    public final boolean isNotRelatedLayout(CharSequence tag, int itemViewType) {
        return itemViewType == -3 && !tag.equals("BookCellRelatedLayout");
    }

    @Override
    public void notifyDataSetChanged() {
        GlobalVariables.logMessage("bookAdapter Notify data change");
        super.notifyDataSetChanged();
    }

    public static ArrayList getBooks(StoreBookCellArrayAdapter adapter) {
        return adapter.books;
    }

    public static void accessRestoreDeletedBook(StoreBookCellArrayAdapter adapter, Book book) {
        adapter.restoreDeletedBook(book);
    }

    public static void accessHandleBookAction(StoreBookCellArrayAdapter adapter, Book book) {
        adapter.handleBookAction(book);
    }

    /**
     * Sends a single-item order to the Store endpoint and opens the returned redirect page in
     * WebViewClientActivity. The call is synchronous with a 10000 ms timeout, so it blocks the
     * calling thread until the server answers or the timeout expires.
     */
    public final void buyWithMebCoin(Book a1) {

        // The activity is assumed to be an ASKActivity. Any other activity makes this cast throw.
        ASKActivity askActivity = ((ASKActivity) activity);

        // If the package lookup fails, app_ver stays "" and the request is still sent.
        String app_ver = "";
        try {
            PackageInfo pInfo = askActivity.getPackageManager().getPackageInfo(askActivity.getPackageName(), 0);
            app_ver = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        JSONObject jObjSend = new JSONObject();

        try {
            jObjSend.put("token", GlobalVariables.getCurrentUser().getToken());
            jObjSend.put("app_id", AppConfig2.appId);
            jObjSend.put("app_type_id", AppConfig2.appTypeId);
            jObjSend.put("app_platform", "AND");
            jObjSend.put("app_ver", app_ver);

            jObjSend.put("need_response_redirect", 1); // 1 means yes

            JSONObject jObjOrder = new JSONObject();

            JSONArray jAryOrder = new JSONArray();
            // A subscription purchase sends subs_package_id instead of book_id. The order never
            // carries both.
            if (!a1.getBuyAsSubscription()) {
                jObjOrder.put("book_id", a1.getBookId());
            } else {
                jObjOrder.put("subs_package_id", a1.getSubsPackageId());
            }

            jObjOrder.put("user_id_seller", "");
            jObjOrder.put("promo_code", "");
            // The buying price is always sent under baht_price, whichever of the two ids the order
            // carries.
            jObjOrder.put("baht_price", a1.getBuyingPrice());

            // The server receives an array even though it always holds exactly one order.
            jAryOrder.put(0, jObjOrder);

            jObjSend.put("order", jAryOrder);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Both a null and an empty result are reported as "Connection timeout". Any other body is
        // parsed as JSON.
        String resultJson = askActivity.connectToServerSynchronousMethod(apiUrl, "Store", "requestBuyBookAndSubscriptionViaMebCoin",

                jObjSend, 10000);

        JSONObject jObjRecv = null;
        boolean isSuccess = false;

        String message = "";
        if (resultJson == null || "" .equals(resultJson)) {
            message = "Connection timeout";
        } else {
            try {
                jObjRecv = new JSONObject(resultJson);
                GlobalVariables.logDebug("Check", "requestBuyBookAndSubscriptionViaMebCoin jsonObjRecv = " + jObjRecv.toString());

                JSONObject status = jObjRecv.optJSONObject("status");
                message = status.optString("message");
                isSuccess = (Boolean) status.opt("success");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // isSuccess stays false unless the reply parsed and its status said success. So jObjRecv
        // is only read for the redirect when it was built from a successful reply.
        if (isSuccess) {
            String url = jObjRecv.optString("redirect");
            Intent urlIntent = new Intent(askActivity.getApplicationContext(), WebViewClientActivity.class);
            urlIntent.putExtra("url", url);
            // The book id is passed as a string, built by concatenating with "". It is passed even
            // when the order was placed as a subscription package.
            urlIntent.putExtra("meb_coin_book_id", "" + a1.getBookId());
            askActivity.startActivityForResult(urlIntent, 0);
        } else {
            // If a non-empty reply fails to parse, message stays "" and the alert shows an empty
            // body.
            showAlert("Error",
                    message);
        }
    }

    /**
     * Opening goes through requestFreeBook with a null second argument.
     */
    public void openBook(final Book a1) {

        requestFreeBook(a1, null);
    }

    /**
     * A null book is ignored. Otherwise the restore request is handed to ASKActivity using the
     * book's id.
     */
    public final void restoreDeletedBook(Book a1) {
        if (a1 == null) {
            return;
        }

        ASKActivity.userRestoreDeletedBook(a1.getBookId(), ((ASKActivity) activity));
    }

    public static void accessBuyWithMebCoin(StoreBookCellArrayAdapter adapter, Book book) {
        adapter.buyWithMebCoin(book);
    }

    public static void accessHandleBookId(StoreBookCellArrayAdapter adapter, int bookId) {
        adapter.handleBookId(bookId);
    }

    /**
     * Shows an alert and returns false when the book cannot be read on this platform. Callers
     * should stop on false.
     */
    public final boolean checkBookSupported(Book book) {
        if (!AlertDialogHelper.isBookSupported(book)) {
            showAlert("Book currently not support",
                    "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e02\u0e13\u0e30\u0e19\u0e35\u0e49\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e44\u0e14\u0e49\u0e1a\u0e19 Android");
            return false;
        }
        return true;
    }

    /**
     * This is the same tag-versus-type check as isNotRelatedLayout, applied to view type -5.
     */
    public final boolean isNotBookPackLayout(CharSequence tag, int itemViewType) {
        return itemViewType == -5 && !tag.equals("BookCellBookPackLayout");
    }

    /**
     * This is the same tag-versus-type check as isNotRelatedLayout, applied to view type -1.
     */
    public final boolean isNotLoadingLayout(CharSequence tag, int itemViewType) {
        return itemViewType == -1 && !tag.equals("BookCellLoadingLayout");
    }

    /**
     * Returns the position it stored, so a caller can assign and use the value in one expression.
     */
    public static int setSelectedPosition(StoreBookCellArrayAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    /**
     * The dialog is built once and then reused. The first call creates and shows it through
     * showAlertDialog. Later calls only re-show it if it is not already visible, so repeated calls
     * never stack dialogs.
     */
    public void showEnterCodeDialog() {

        if (alertDialog == null) {
            final EditText input = new EditText(activity);
            alertDialog = ((ASKActivity) activity).showAlertDialog("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e01\u0e23\u0e2d\u0e01\u0e23\u0e2b\u0e31\u0e2a\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c", StringResources.getString(R.string.entercode_text),
                    input, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The raw text is passed on unchanged. assignBundleType receives
                            // whatever was typed, including an empty string.
                            assignBundleType(input.getText().toString());
                        }
                    },
                    null);

            // The field is cleared on every dismiss, so a reused dialog never shows the previous
            // code.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    input.setText("");
                }
            });
        } else if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public static void accessHandleBookResult(StoreBookCellArrayAdapter adapter, int bookId, boolean flag, double value) {
        adapter.handleBookResult(bookId, flag, value);
    }

    /**
     * Queues the user for a book that cannot be borrowed right now. The loading dialog is shown
     * before the blocking call and dismissed after it, whether parsing succeeded or threw.
     */
    public void requestQueueBorrowBook(int bookId) {

        ASKActivity askActivity = ((ASKActivity) activity);

        GlobalVariables.logCheck("userRequestQueueBorrowBook");

        if (askActivity.checkInternetConnection()) {
            askActivity.showLoadingDialog("Connect to Server", "Loading ... Please wait");

            JSONObject jObjSend = new JSONObject();
            try {
                jObjSend.put("token", GlobalVariables.getCurrentUser().getToken());
                jObjSend.put("book_id", bookId);
                jObjSend.put("app_id", AppConfig2.appId);
                jObjSend.put("app_type_id", AppConfig2.appTypeId);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            String resultJson = askActivity.connectToServerSynchronousMethod(apiUrl, "Borrow", "userRequestQueueBorrowBook",
                    jObjSend, 10000);

            // A null or malformed reply, or a missing status, message or success field, throws.
            // The catch only logs it, so the user sees no alert, and the loading dialog is still
            // dismissed below.
            try {
                JSONObject jObjRecv = new JSONObject(resultJson);
                GlobalVariables.logDebug("Check", "userRequestQueueBorrowBook jsonObjRecv = " + jObjRecv.toString());

                JSONObject status = jObjRecv.getJSONObject("status");
                String reason = status.getString("message");
                boolean isSuccess = (Boolean) status.get("success");

                if (isSuccess) {

                    showAlert("Queue Success",
                            "\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08");
                } else {
                    // The reason codes are matched exactly. Any code not listed falls through to
                    // the generic dialog, which shows the raw reason text.
                    if (reason.contentEquals("Borrow_userRequestQueueBorrowBook_AlreadyInQueue")) {
                        // Display a message that you are already in queue

                        showAlert("Cannot Queue",
                                "You are already queue for this.\n\u0e04\u0e38\u0e13\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e04\u0e34\u0e27\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e41\u0e25\u0e49\u0e27");
                    } else if (reason.contentEquals("Borrow_userRequestQueueBorrowBook_OverLimitUserBorrowQuota")) {
                        // Display a message that you have no more quota to borrow

                        showAlert("Cannot Borrow",
                                "You have no quota left for borrow.\n\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e04\u0e38\u0e13\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2b\u0e23\u0e37\u0e2d\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e15\u0e47\u0e21\u0e42\u0e04\u0e27\u0e15\u0e49\u0e32\u0e41\u0e25\u0e49\u0e27");
                    } else if (reason.contentEquals("Borrow_userRequestQueueBorrowBook_OverLimitBookQueue")) {
                        // Display a message that the queue limit has been reached

                        showAlert("Cannot Queue",
                                "Queue is full.\n\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e21\u0e35\u0e04\u0e19\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e40\u0e04\u0e47\u0e21\u0e08\u0e33\u0e19\u0e27\u0e19\u0e41\u0e25\u0e49\u0e27 \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e44\u0e14\u0e49\u0e2d\u0e35\u0e01");
                    } else if (reason.contentEquals("Borrow_userRequestQueueBorrowBook_AlreadyHaveBook")) {
                        // If you already have a book

                        showAlert("Cannot Queue",
                                "You already have this Book \u0e04\u0e38\u0e13\u0e21\u0e35\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27");
                    } else {

                        // This branch uses askActivity.showAlertDialog, while every other branch
                        // in this method uses showAlert.
                        askActivity.showAlertDialog("Cannot Queue", reason);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            askActivity.dismissLoadingDialog();
        } else {
            // The offline message depends on the build flavor. Only the "NIP" flavor gets the
            // bilingual text.
            if ("NIP".equals(AppConfig2.appFlavor)) {
                askActivity.showAlertMessage("Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49");
            } else {
                askActivity.showAlertMessage("No internet connection. Cannot get the book");
            }
        }
    }

    /**
     * Does nothing when the adapter's activity is not an ASKActivity. The false flag and the
     * redeem price are passed straight to the confirm dialog.
     */
    public void buyWithTheOneRedeem(Book a1) {
        Activity currentActivity = activity;
        if (currentActivity instanceof ASKActivity) {
            TheOneRedeemDialogKt.showConfirmRedeemDialog((ASKActivity) currentActivity, a1.getBookId(), false,
                    a1.getTheOneRedeemPrice());
        }
    }

    /**
     * Requests a loan for the book. It sends the same fields as the queue request, plus app_ver
     * and app_platform.
     */
    public void requestBorrowBook(int bookId) {

        String app_ver;
        ASKActivity askActivity = ((ASKActivity) activity);

        try {
            PackageInfo pInfo = askActivity.getPackageManager().getPackageInfo(askActivity.getPackageName(), 0);
            app_ver = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Unlike buyWithMebCoin, a failed version lookup here sends "0" rather than an empty
            // string.
            app_ver = "0";
        }

        GlobalVariables.logCheck("userRequestBorrowBooks");

        if (askActivity.checkInternetConnection()) {
            askActivity.showLoadingDialog("Connect to Server", "Loading ... Please wait");

            JSONObject jObjSend = new JSONObject();
            try {
                jObjSend.put("token", GlobalVariables.getCurrentUser().getToken());
                jObjSend.put("book_id", bookId);
                jObjSend.put("app_id", AppConfig2.appId);
                jObjSend.put("app_type_id", AppConfig2.appTypeId);
                jObjSend.put("app_ver", app_ver + "");
                jObjSend.put("app_platform", "AND");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            String resultJson = askActivity.connectToServerSynchronousMethod(apiUrl, "Borrow", "userRequestBorrowBooks",
                    jObjSend, 10000);

            try {
                JSONObject jObjRecv = new JSONObject(resultJson);
                GlobalVariables.logDebug("Check", "userRequestBorrowBooks jsonObjRecv = " + jObjRecv.toString());

                JSONObject status = jObjRecv.getJSONObject("status");
                String reason = status.getString("message");
                boolean isSuccess = (Boolean) status.get("success");
                if (isSuccess) {

                    // On success, the method calls showRetryDialog rather than showAlert.
                    showRetryDialog("Success borrow book",
                            "The book has add to your shelf. \n \u0e40\u0e1e\u0e34\u0e48\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e43\u0e19 shelf \u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22\u0e41\u0e25\u0e49\u0e27");
                } else {
                    // When no copies are left, the user is asked whether to queue. bookId is
                    // passed so that the confirm dialog can follow up with a queue request.
                    if (reason.contentEquals("Borrow_userRequestBorrowBooks_OverLimitBookQuota")) {
                        // Ask user to queue

                        showConfirmDialog("Cannot Borrow",
                                "No book left for borrow. Do you want to queue for this?\n\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e16\u0e39\u0e01\u0e22\u0e37\u0e21\u0e44\u0e1b\u0e2b\u0e21\u0e14\u0e41\u0e25\u0e49\u0e27 \u0e04\u0e38\u0e13\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e08\u0e30\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48",
                                bookId);
                    } else if (reason.contentEquals("Borrow_userRequestBorrowBooks_OverLimitUserBorrowQuota")) {
                        // Display a message that you have no more quota to borrow

                        showAlert("Cannot Borrow",
                                "You have no quota left for borrow.\n\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e04\u0e38\u0e13\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2b\u0e23\u0e37\u0e2d\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e15\u0e47\u0e21\u0e42\u0e04\u0e27\u0e15\u0e49\u0e32\u0e41\u0e25\u0e49\u0e27");
                    } else if (reason.contentEquals("Borrow_userRequestBorrowBooks_AlreadyInQueue")) {
                        // Display a message that you are already in queue

                        showAlert("Cannot Borrow",
                                "You are already queue for this.\n\u0e04\u0e38\u0e13\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e04\u0e34\u0e27\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e41\u0e25\u0e49\u0e27");
                    } else if (reason.contentEquals("Borrow_userRequestBorrowBooks_AlreadyHaveBook")) {
                        // If you already have a book

                        showAlert("Cannot Borrow",
                                "You already have this Book \u0e04\u0e38\u0e13\u0e21\u0e35\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27");
                    } else {

                        showAlert("Cannot Borrow", reason);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            askActivity.dismissLoadingDialog();
        } else {
            if ("NIP".equals(AppConfig2.appFlavor)) {
                askActivity.showAlertMessage("Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49");
            } else {
                askActivity.showAlertMessage("No internet connection. Cannot get the book");
            }
        }
    }
}
