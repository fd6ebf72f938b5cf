package com.belroto.meb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belroto.meb.cart.MyCartActivity;
import com.belroto.meb.util.ViewUtil;
import com.belroto.meb.view.HorizontalImageRecyclerView;
import com.belroto.meb.view.RoundRectButton;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AlertDialogHelper;
import unnamed.AppConfig2;
import unnamed.Book;
import unnamed.BookDetailNavigator;
import unnamed.GlobalVariables;
import unnamed.ShoppingCart;
import unnamed.StringResources;

/**
 * Adapter for displaying book/article cells in store listing screens.
 *
 * <p>Handles free book and subscription requests, adding books to the cart
 * and check out, and exposes a static {@link ViewHolder} for recycling.</p>
 */
public class StoreBookCellArrayAdapter extends ArrayAdapter<Book> {

    public static final String apiUrl = "https://" + AppConfig2.apiHost + "/private/meb/api/released/index.php";
    public static final String API_URL_BACKUP = "https://" + AppConfig2.apiHost + "/private/meb/api/released/index.php";
    
    public final Activity activity;
    public final ArrayList<Book> books;
    /**
     * activity is the final host cast to ASKActivity for alerts and network calls. activity2 is
     * the context used for dialogs and the cart.
     */
    public Activity activity2;
    public Dialog alertDialog;
    public ProgressDialog progressDialog;
    /**
     * Scale factor defaults to 1.0, meaning no scaling until it is set.
     */
    public float displayScale = 1.0f;


    // Used to store variables for each Book cell displayed in the ListView
    public static class ViewHolder {
        /**
         * Key of the book currently bound to this recycled cell.
         */
        public String bookKey;
        public HorizontalImageRecyclerView horizontalList;
        public ImageView iconImage;
        public TextView countView;
        public TextView labelView;

        public ProgressBar    progressBar;
        public RoundRectButton actionButton;  // custom round-corner button
        public ImageView coverImage;
        public ImageView  badgeImage;

        public TextView   bookName, authorName, publisherName, ratingCountText, saveText;
        public TextView   categoryText,extraText;

        public LinearLayout bottomContainer;
        public LinearLayout actionRow;
        public LinearLayout footerContainer;
        public TextView countdownText;
        public TextView  descriptionText;
        public TextView  dateView ;
        public ImageView overlayImage ;
    }


        public final void addBookToCart(Book currentBook) {
        // A null book is logged and ignored rather than passed to the cart.
        if(currentBook == null){
            GlobalVariables.logCheckPair("Check", "************ addBookToCart currentBook is null");
            return;
        }

        ASKActivity askActivity = ((ASKActivity) activity);
        // A dirty global state routes the user to the guest buy dialog, and nothing is added to
        // the cart.
        if (GlobalVariables.dirty) {
            askActivity.showGuestBuyBookDialog(activity2,true);
        } else if((currentBook.isHasStruct())  || (!currentBook.isHasStruct()) ){
            // Adult-only books are blocked before the cart is touched unless the current user is
            // adult verified.
            if(currentBook.isAdultOnly() && !GlobalVariables.getCurrentUser().isAdultVerified()){
                showAlert("Get Book Error", "หนังสือเล่มนี้ สำหรับผู้มีอายุ 18 ปีขึ้นไปเท่านั้น");
            } else {
                GlobalVariables.getShelf().addToCartWithContext(activity2, currentBook, new ShoppingCart.Callback() {
                    @Override
                    public void onResult(boolean success) {
                        // When AppConfig2.restrictPayment is set, the cart dialog is shown without
                        // payment options.
                        boolean allowPaymentOptions = !AppConfig2.restrictPayment;
                        ViewUtil.showCartDialog(activity2, success, allowPaymentOptions,
                                () -> {
                                    // The first callback reloads the adapter's books after the
                                    // cart dialog action. The second buys the same book with
                                    // coins.
                                    StoreBookCellArrayAdapter.reloadBooks(StoreBookCellArrayAdapter.this);
                                    return null;
                                },
                                () -> {
                                    StoreBookCellArrayAdapter.buyWithMebCoinOf(StoreBookCellArrayAdapter.this, currentBook);
                                    return null;
                                });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
        else {
            showAlert("Book currently not support", "ขออภัยค่ะ ขณะนี้หนังสือเล่มนี้ยังไม่สามารถอ่านได้บน Android");
        }
    }

    public final void checkOut(){
        // Books already available in the library are removed first, so the emptiness check counts
        // only items still to buy.
        GlobalVariables.getShelf().removeAvailableInLibrary();

        ASKActivity askActivity = ((ASKActivity)activity);
        // An empty cart shows a bilingual alert instead of opening MyCartActivity.
        if(GlobalVariables.getShelf().getItems().size()<=0) {
            askActivity.showAlertMessage("No book in cart, please add book to cart button before check out \n \n " +
                    "ไม่พบหนังสือในตะกร้า กรุณาเลือกหนังสือลงตะกร้าก่อน Check Out");
        }else{
            Intent intent = new Intent(askActivity.getApplicationContext(), MyCartActivity.class);
            // The cart is started for a result with request code 0, so results come back to the
            // hosting ASKActivity.
            askActivity.startActivityForResult(intent, 0);
        }
    }

    public void requestFreeBook(Book book3,final TextView textViewStatus) {
        GlobalVariables.logPair("Check", "connectToGetSampleBook");

        String errString;
        int bookId;
        double salePrice;
        String errMsg = "";

        ASKActivity xAcitvity = ((ASKActivity) activity);
        if (!xAcitvity.checkInternetConnection()) {
            // The NIP app gets a bilingual offline message; all other apps get the English-only
            // text.
            if("NIP".equals(AppConfig2.appCode)) {
                errString = "Internet connection appears to be offline \n" +
                        "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้";
                xAcitvity.showAlertMessage(errString);
            }else{
                errString = "No internet connection. Cannot get the book";
                xAcitvity.showAlertMessage(errString);
            }
            return;
        }

        bookId = book3.getBookId();
        salePrice = book3.getPriceBaht();

        String api = "requestFreeBookViaWeb";
        String className = "Store";
        String bundle_type = "";

        String appVer = "";
        try {
            // The app version is sent as app_ver. If the package lookup fails, an empty string is
            // sent.
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);

            appVer = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Books without a struct file are rejected before any bundle or network work.
        if (!AlertDialogHelper.hasStructFile(book3)) {
            showAlert("Book currently not support", "ขออภัยค่ะ ขณะนี้หนังสือเล่มนี้ยังไม่สามารถอ่านได้บน Android");
            return;
        }

        // A non-null currentBook switches the request to the Bundle class and the
        // userRequestGetBundleBook api. This only proceeds when hasUnfinishedBook() is true, and
        // in that case the price check below is bypassed.
        boolean isGetBundleBook = GlobalVariables.hasUnfinishedBook();
        //Check if usign bundle book
        if (GlobalVariables.currentBook != null) {
            if(!isGetBundleBook){
                ((ASKActivity) activity).showAlertMessage("คุณยังไม่ได้สมัครสมาชิกหรืออาจจะพ้นอายุสมาชิกแล้ว สมัครสมาชิกเพื่อรับสิทธิ์อ่านหนังสือฟรี");
                return;
            }
            className = "Bundle";
            // bundle_type is kept for the "not in your bundle" alert. The request itself sends
            // bundleType, a different field.
            bundle_type = GlobalVariables.currentBook.bundleName;
            api = "userRequestGetBundleBook";
        }

        Boolean OK = false;

        // Only books priced at zero or less, or requested through a bundle, reach the server. A
        // priced book outside a bundle falls through with no request and no message.
        if((salePrice <= 0) || isGetBundleBook){  // Free book only
            xAcitvity.showLoadingDialog("Connect to Server", "Loading ... Please wait", true, false);
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("token", GlobalVariables.getCurrentUser().getToken());
                jsonParams.put("book_id", bookId);
                jsonParams.put("app_id", AppConfig2.appId);
                jsonParams.put("app_type_id", AppConfig2.appTypeId);
                jsonParams.put("app_ver", "" + appVer);
                jsonParams.put("app_platform", "AND");
                jsonParams.put("promo_code", book3.getPromo_code());

                if (GlobalVariables.currentBook != null) {
                    jsonParams.put("bundle_type", GlobalVariables.currentBook.bundleType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply string is parsed below. If it is not valid JSON, jsonObjRecv stays null
            // and the generic "Connection time out" alert is shown instead of a server message.
            // The call is given a timeout of 10000.
            String resultJson = xAcitvity.connectToServerSynchronousMethod(apiUrl, className, api, jsonParams, 10000);
            JSONObject jsonObjRecv = null;
            try {
                jsonObjRecv = new JSONObject(resultJson);
                GlobalVariables.logTagged("Check","requestFreeBookViaWeb jsonObjRecv = " + jsonObjRecv.toString());

                JSONObject jsonStatus = jsonObjRecv.getJSONObject("status");
                errMsg = jsonStatus.getString("message");
                // success is cast straight to Boolean. If status, message or success is missing,
                // the JSONException leaves OK false while jsonObjRecv is non-null, so the error
                // branches run, possibly with an empty errMsg.
                OK = (Boolean) jsonStatus.get("success");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OK) {
                showRetryDialog("Success get book", "The book has add to your shelf. \n " +
                                                    "เพิ่มหนังสือใน shelf ของคุณเรียบร้อยแล้ว");
                // The book is marked unavailable before the cell label changes, so later cart and
                // checkout steps treat it as already owned.
                GlobalVariables.markBookUnavailable(bookId);
                setOpenState(textViewStatus, bookId);
            } else if (jsonObjRecv != null) {
                // Server messages are matched exactly, except the bundle message, which is matched
                // by contains().
                if(errMsg.contentEquals("requestFreeBookViaWebHasBookAlready")){
                    showAlert("Get Book Error", "You already have this Book " +  "คุณมีหนังสือเล่มนี้อยู่แล้ว");
                    // The server reports the book is already owned, so the cell is switched to the
                    // open state as on success.
                    setOpenState(textViewStatus, bookId);
                }else if(errMsg.contentEquals("requestFreeBookViaWebYouAlreadyUsedThisPromoCode")) {
                    showAlert("PromoCode was used", "คุณได้ใช้ PromoCode นี้ไปแล้ว");
                }else  if(errMsg.contains("ThisBookIsNotInYourBundleTypes")){
                    showAlert("Get Book Error", "ขออภัย หนังสือเล่มนี้ไม่ได้ร่วมรายการ " +  bundle_type);

                }else if("requestFreeBookViaWebAdultOnly".contentEquals(errMsg)) {
                    showAlert("Get Book Error", "หนังสือเล่มนี้ สำหรับผู้มีอายุ 18 ปีขึ้นไปเท่านั้น");
                } else  {
                    showAlert("Get Free Book Error", errMsg);
                }
            } else {
                showAlert("Connection Error", "Connection time out");
            }
            // The loading dialog is dismissed only after the result alert has been shown, on every
            // path that passed the price check.
            xAcitvity.dismissLoadingDialog();

        }
    }

    /**
     * A null TextView is allowed, so callers without a status label can still record the book as
     * opened.
     */
    public final void setOpenState(TextView tv, int bookId){
        if(tv == null)
            return;

        tv.setText(StringResources.getString(R.string.open_text));
        tv.setEnabled(true);
        
    }

    public void requestFreeSubscription(int subs_package_id,  String promo_code) {
        ASKActivity xAcitvity = ((ASKActivity) activity);

        String errString;

        if (!xAcitvity.checkInternetConnection()) {
            if("NIP".equals(AppConfig2.appCode)) {
                errString = "Internet connection appears to be offline \n" +
                        "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้";
                xAcitvity.showAlertMessage(errString);
            }else{
                errString = "No internet connection. Cannot get the book";
                xAcitvity.showAlertMessage(errString);
            }
            return;
        }


        boolean OK = false;
        String errMsg="" ;
        String api = "requestFreeSubscriptionViaWeb";
        String className = "Store";
        String appVer = "";

        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            appVer = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("token", GlobalVariables.getCurrentUser().getToken());
            jsonParams.put("subs_package_id", subs_package_id);
            jsonParams.put("app_id", AppConfig2.appId);
            jsonParams.put("app_type_id", AppConfig2.appTypeId);
            jsonParams.put("app_ver", "" +appVer);
            jsonParams.put("app_platform", "AND");
            jsonParams.put("promo_code", promo_code);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same request and parse pattern as requestFreeBook: an unparseable reply leaves
        // jsonObjRecv null and gives the timeout alert.
        String resultJson = xAcitvity.connectToServerSynchronousMethod(apiUrl,className,api,jsonParams,10000);
        JSONObject jsonObjRecv = null;
        try {
            jsonObjRecv = new JSONObject(resultJson);
            GlobalVariables.logTagged("Check","requestFreeSubscriptionViaWeb jsonObjRecv = " + jsonObjRecv.toString());

            JSONObject jsonStatus = jsonObjRecv.getJSONObject("status");
            errMsg = jsonStatus.getString("message");
            OK = (Boolean) jsonStatus.get("success");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (OK) {
            String msg = "Subscription registered. The latest latest magazine issue has add to your shelf. \n " +
                              "สมัครสมาชิกเสร็จสมบูรณ์ เพิ่มหนังสือเล่มล่าสุดใน shelf ของคุณเรียบร้อยแล้ว";

            showRetryDialog("Success",msg);
        } else if (jsonObjRecv != null) {
            if(errMsg.contentEquals("requestFreeSubscriptionViaWebYouAlreadyUsedThisPromoCode")){
                showAlert("PromoCode was used", "คุณได้ใช้ PromoCode นี้ไปแล้ว");
            }
            else if(errMsg.contentEquals("requestFreeSubscriptionViaWebNoFreeSubs")
               || errMsg.contentEquals("requestFreeSubscriptionViaWebInvalidSubsPackageID")){
                showAlert("Get Subscription Error", "Subscription not found \n " +
                                                              "ไม่พบรายการสมัครสมาชิกที่เลือก");
            }else if(errMsg.contentEquals("requestFreeSubscriptionViaWebNoFreeSubs")
                || errMsg.contentEquals("requestFreeSubscriptionViaWebCannotAddSubsToMySubs")){
                showAlert("Get Subscription Error", "Subscription not found \n " +
                        "ไม่พบรายการสมัครสมาชิกที่เลือก");
            }
            else if(errMsg.contentEquals("requestFreeSubscriptionViaWebAdultOnly")) {
                showAlert("Get Subscription Error", "This subscription is for adult only.\n" +
                                                              " การสมัครสมาชิกล้มเหลว นิตยสารหัวนี้สำหรับผู้ใหญ่เท่านั้น");
            } else  {
                showAlert("Get Free Book Error", errMsg);
            }
        } else{
            showAlert("Connection Error", "Connection time out");
        }
    }


    // Show a Yes/No dialog; Yes queues the book at the given position
    public void showConfirmDialog(String s, String msg, int position){

        // Create a dialog builder
        AlertDialog.Builder alert = new AlertDialog.Builder(activity2);
        // Set the title, message and icon
        alert.setTitle(s);
        alert.setIcon(R.drawable.ic_meb);
        alert.setMessage(msg);

        // Add the Yes button
        alert.setPositiveButton("Yes", (dialog, whichButton) -> {
            // Only the Yes button queues the book. No has no listener and just closes the dialog.
            requestQueueBorrowBook(position); // Queue book
        });

        // Add the NO button
        alert.setNegativeButton("No",null);


        // Show the alert dialog
        alert.show();
    }

    public void openHome(Context context){
        BookDetailNavigator.navigateToShelfDefault(activity);
    }

    // Show an alert dialog with a title and message
    public void showAlert(String s, String msg){
        ((ASKActivity)activity).showAlertDialog(s, msg);
    }


    // Intentionally empty.
    public final void onBookStateChanged(int position, boolean available, double price) {
    }

    public final boolean shouldSkipPromotionLayout(CharSequence tag, Book book) {
        // Returns true when a promotion book would be bound into a recycled view whose tag is not
        // the promotion layout, so that view must not be reused.
        if (book.isPromotionClass  &&  !tag.equals("BookCellPromotionLayout")) {
            return true;
        }
        return false;
    }

    public final boolean shouldSkipArticleLayout(CharSequence tag, int getViewType) {
        // View type -11 marks an article. Only a view tagged ArticleCellLayout may be reused for
        // it.
        if (getViewType == -11) { // article
            if (!tag.equals("ArticleCellLayout")) {
                return true;
            }
        }
        return false;
    }

}
