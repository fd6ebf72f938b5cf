/*
 * Shows the user's shopping cart, built from the books in GlobalVariables' shelf, with a running
 * total, an empty-cart message, thumbnails fetched on demand, and a checkout path chosen by
 * AppConfig.appCode. onCreate binds the views and then calls syncCart, which copies the shelf into
 * cartItems and bookIdList, queues every book lacking a small thumbnail in bookIdQueue, and
 * redraws the list through a CartAdapter. Server calls go out as ApiRequestTask or
 * callMultipleRequest requests tagged with a name, sometimes with a "/value" suffix. Every reply
 * comes back through getASKAsyncTaskFinishedResponseString, which picks a branch by that tag.
 * Thumbnail links are fetched one at a time, and each successful reply starts the next. Checkout
 * either opens a web view at once, or first asks the server for an order and then opens a web view
 * with the returned order data.
 */
package com.belroto.meb.cart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.R;
import com.belroto.meb.WebViewClientActivity;
import com.belroto.meb.facebook.FacebookManager;
import com.belroto.meb.imageLoader.ImageRequestBuilder;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;
import com.belroto.meb.view.dialog.NoInternetConnectionDialog;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringResources;
import unnamed.ApiRequest;
import unnamed.CartAdapter;
import unnamed.AnalyticsHelper;
import com.bumptech.glide.Priority;
import unnamed.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ThemeRepository;
import androidx.databinding.DataBindingUtil;
import unnamed.StoreEvent;
import unnamed.ConnectivityUtils;
import unnamed.BookDetailNavigator;
import unnamed.Book;
import unnamed.ResourceUtils;
import unnamed.ThumbnailUtil;
import unnamed.BookPack;
import unnamed.AppConfig;
import unnamed.ManagerRegistry;
import unnamed.ApiRequestTask;
import unnamed.AppVersion;
import unnamed.GlobalVariables;

/**
 * Cart screen activity; it also listens to the list's scroll events, but those handlers only log.
 */
public class MyCartActivity extends ASKActivity  implements AbsListView.OnScrollListener{

    /**
     * Both URLs are the same endpoint. The controller and action names passed to ApiRequestTask
     * beside the JSON body select the server operation.
     */
    public static final String apiUrl = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";
    public static final String thumbnailApiUrl = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";
    /**
     * Books the CartAdapter displays, in shelf order. syncCart clears and refills it,
     * removeBookFromCart shrinks it, and drawBooks sums its prices into totalPrice.
     */
    public ArrayList<Book> cartItems;
    public CartAdapter adapter;
    /**
     * Kept index-aligned with cartItems by syncCart. requestShelfInfo sends it as both
     * book_id_list and item_id_list.
     */
    public ArrayList<Integer> bookIdList; // for sending book ids to get discounted price
    /**
     * Payment code sent as "method" by requestPayAtAllCheckout. It starts at "11" and is switched
     * to "03" only by the BS7 radio listener when the counter-service option is checked.
     */
    public String paymentMethodCode = "11";
    public ListView bookListView;

    public LinearLayout backgroundHolder;

    public TextView totalText;
    public RoundRectButton checkoutButton;
    public Button keepShoppingButton;
    public RadioButton creditRadio;
    public RadioButton counterServiceRadio;
    public TextView promotionLabel;
    public RadioGroup paymentMethodGroup;
    public TextView emptyText;

    public ImageView backButton;

    /**
     * Thumbnail fetch queue mapping a clock-derived string key to a book id. It is created in
     * onCreate before the first syncCart. downloadNextThumbnail always takes the smallest key. An
     * entry is removed after a successful link reply, and the whole queue is cleared when a
     * syncMyBooks reply arrives.
     */
    public SortedMap<String, Integer> bookIdQueue;
    /**
     * Ids of cart books the server flagged with similar_in_shelf == 1. The list is passed to each
     * new CartAdapter built by drawBooks(true).
     */
    public ArrayList<Integer> similarBookIds;
    /**
     * Sum of getBuyingPrice over cartItems, recomputed on every drawBooks. The default checkout
     * path needs it above zero, and it is logged to analytics when checkout starts.
     */
    public double totalPrice = 0.00;
    /**
     * Stays true until the first drawBooks. After that, drawBooks(false) only notifies the
     * existing adapter, and onResume may resync.
     */
    public Boolean firstDraw = true;

    /**
     * Allows only one thumbnail-link request at a time. requestThumbnailLink sets it, and only the
     * success branch of the getBookThumbnailLink reply clears it.
     */
    public boolean thumbnailRequesting;
    public int missingThumbnailCount;

    /**
     * Read when the instance is created, so it is ready for the setTheme call at the top of
     * onCreate.
     */
    public ThemeRepository themeConfig = ManagerRegistry.getThemeManager();

    /**
     * Starts with no thumbnail request outstanding, so the first requestThumbnailLink call goes
     * through.
     */
    public MyCartActivity() {
        Environment.getExternalStorageDirectory();
        thumbnailRequesting = false;
        missingThumbnailCount = 0;
    }

    /**
     * Rebuilds cartItems and bookIdList from the current shelf, loading the user profile first if
     * the shelf is null. It reuses the existing lists instead of replacing them. It needs
     * bookIdQueue, emptyText, checkoutButton and bookListView to exist already, so it may only run
     * after onCreate has bound them. Callers are onCreate, onResume and the
     * userCheckSimilarInMyShelf reply.
     */
    public final void syncCart() {
        if (GlobalVariables.getShelf() == null) {
            GlobalVariables.loadUserProfile(this);
        }

        // Initialize book list for API
        if (cartItems == null) {
            cartItems = new ArrayList<>();
        } else {
            cartItems.clear();
        }

        if (bookIdList == null) {
            bookIdList = new ArrayList<>();
        } else {
            bookIdList.clear();
        }

        // One pass over the shelf keeps cartItems and bookIdList in the same order, so position i
        // refers to the same book in both.
        for (int i = 0; i < GlobalVariables.getShelf().getBooks().size(); i++) {
            Book localBook = GlobalVariables.getShelf().getBooks().get(i);
            cartItems.add(localBook);
            bookIdList.add(localBook.getBookId());
            String tmpSystemTimeInString;
            Calendar rightNow = Calendar.getInstance();

            // The key only orders and identifies queue entries. If two books get the same key in
            // one pass, they share one TreeMap entry, and the later put replaces the earlier book
            // id.
            tmpSystemTimeInString = String.valueOf(rightNow.get(Calendar.MILLISECOND)
                    + rightNow.get(Calendar.SECOND) * 1000
                    + rightNow.get(Calendar.MINUTE) * 1000 * 60
                    + rightNow.get(Calendar.HOUR) * 1000 * 60 * 24);
            // Only a book whose file is absent from the thumbnailDirectory "small/" folder is
            // queued. A book that already has its file never triggers a link request.
            if (!localBook.isThumbnailFileExists(AppConfig.thumbnailDirectory + "small/")) {
                LogD("MyCartActivity", "thumbnail not found!: " + localBook.getBookId());
                missingThumbnailCount += 1;
                bookIdQueue.put(tmpSystemTimeInString, localBook.getBookId());
            }
        }

        // drawBooks(true) builds the adapter before any thumbnail reply can call
        // notifyDataSetChanged on it. updateEmptyState runs last so it sees the refilled list.
        drawBooks(true);
        downloadNextThumbnail();
        updateEmptyState();
    }

    /**
     * With an empty cart it shows emptyText, disables checkout, fades the button to 30% alpha and
     * resets its label. Otherwise it hides the message and re-enables the button.
     */
    public final void updateEmptyState() {
        if (cartItems.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            checkoutButton.setEnabled(false);
            checkoutButton.setAlpha(0.3f);
            checkoutButton.setText(getString(R.string.checkout_title));
            String message1 = StringResources.get(R.string.empty_cart_title);
            String message2 = StringResources.get(R.string.empty_cart_title_store);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // finish runs before navigating, so the store screen opens with the cart
                    // already leaving the back stack.
                    finish();
                    BookDetailNavigator.navigateToStore(MyCartActivity.this);
                }
            };
            // Only the second message is styled. For example, with message1 12 characters and
            // message2 6, both spans cover offsets 12 to 18, so only the store wording is colored
            // and tappable.
            SpannableString ss = new SpannableString(message1 + message2);
            ss.setSpan(new ForegroundColorSpan(ResourceUtils.getThemeColor(R.attr.app_theme_link_color)), message1.length(), message1.length() + message2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan, message1.length(), message1.length() + message2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
            emptyText.setMovementMethod(LinkMovementMethod.getInstance());
            emptyText.setText(ss);
            emptyText.setLinkTextColor(ThemeBindingHelper.linkColor());
        } else {
            emptyText.setVisibility(View.GONE);
            checkoutButton.setEnabled(true);
        }
    }

    /**
     * Refreshes the existing adapter rather than replacing it (unless nothing has been drawn yet)
     * and recomputes the total label.
     */
    public void redrawCart() {
        drawBooks(false);
    }

    /**
     * Looks at the value under the smallest key and does nothing on an empty queue. The entry
     * stays queued, so a call ignored by the in-flight guard in requestThumbnailLink loses
     * nothing.
     */
    public void downloadNextThumbnail() {
        if (!bookIdQueue.isEmpty()) {
            requestThumbnailLink(bookIdQueue.get(bookIdQueue.firstKey()), ThumbnailUtil.getThumbnailSize(this));
        }
    }

    /**
     * Checkout path used by CUB and NIP. It needs a non-empty shelf and a connection, then opens
     * the web view on a fixed URL with request code 1995, which onActivityResult handles.
     */
    public void startCheckoutWeb() {
        String urlToWebView = "";

        if (GlobalVariables.getShelf() == null) {
            GlobalVariables.loadUserProfile(this);
        }

        if (GlobalVariables.getShelf().getBooks().size() > 0) {

            // network connection check
            if (checkInternetConnection()) {

                urlToWebView = "https://secure.payment-partner.example/StartReqExtPayment.php";

                Intent checkoutIntent = new Intent(getApplicationContext(), WebViewClientActivity.class);
                checkoutIntent.putExtra("paysbuyURL", urlToWebView);
                startActivityForResult(checkoutIntent, 1995);
            } else {
                // Only the NIP app code gets the bilingual offline message. The same check appears
                // in the other network helpers.
                if ("NIP".equals(AppConfig.appCode)) {
                    showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
                } else {
                    showAlertMessage("No internet connection. Cannot buy book");
                }
            }
        } else {
            showAlertMessage("No book in cart");
        }
    }

    /**
     * useMainColorTheme takes precedence. Without it, only NIP gets a background color, and for
     * other codes the background is left unchanged. onCreate calls this only for ASK, NIP and BS7.
     */
    public void applyThemeBackground() {
        if (AppConfig.useMainColorTheme) {
            backgroundHolder.setBackgroundColor(getResources().getColor(R.color.legacy_app_theme_main_color));
        } else if ("NIP".equals(AppConfig.appCode)) {
            backgroundHolder.setBackgroundColor(getResources().getColor(R.color.legacy_app_theme_background_color));
        }
    }


    /**
     * Asks the server whether the user's books changed. The body holds the token, the user's
     * version, app identification and the package versionName, which stays empty if the lookup
     * fails. A JSONException stops filling the body, but the request is still sent with the fields
     * put so far. The reply is handled under the exact tag "syncMyBooks".
     */
    public void syncMyBooks() {
        String appId = AppConfig.appId;
        int appTypeID = AppConfig.appTypeId;
        String appPlatform = "AND";
        String appVersion = "";

        if (checkInternetConnection()) {
            JSONObject jsonObj = new JSONObject();
            try {
                String token = GlobalVariables.getCurrentUser().getToken();
                int accessCode = GlobalVariables.getCurrentUser().getVersion();

                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    appVersion = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                jsonObj.put("token", token);
                jsonObj.put("version", accessCode);
                jsonObj.put("app_id", appId);
                jsonObj.put("app_type_id", appTypeID);
                jsonObj.put("app_platform", appPlatform);
                jsonObj.put("app_ver", appVersion);

                // log a copy without the user token
                JSONObject loggedObj = new JSONObject(jsonObj.toString());
                loggedObj.remove("token");
                LogD("MyCartActivity", loggedObj.toString(2));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            AsyncTask<String, Void, String> requestSyncMyBooks = new ApiRequestTask("syncMyBooks", "MyBook", "syncMyBooks", jsonObj, this, false);
            requestSyncMyBooks.execute(apiUrl);
        } else {
            if ("NIP".equals(AppConfig.appCode)) {
                showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
            } else {
                showAlertMessage("No internet connection detected. My Shelf could not be synced.");
            }
        }
    }

    // Requests the similar-in-shelf flags and the condition discounts for the cart's books
    public final void requestShelfInfo() {
        // Sends two requests together: the similar-in-shelf check and the condition-discount
        // lookup. Both use the same snapshot of bookIdList, so syncCart must run first, as
        // onCreate does; an empty cart sends an empty array. Only the userCheckSimilarInMyShelf
        // reply has its own branch in this class; the discount reply reaches only the superclass
        // handler.
        ArrayList<ApiRequest> arr_api_request = new ArrayList<>();
        String appId = AppConfig.appId;
        String appPlatform = "AND";
        String appVersion = AppVersion.getVersionName();
        try {
            // The array is built from the list's contents now, so a later syncCart clearing
            // bookIdList does not change what these requests carry.
            JSONArray jsonArrayObj = new JSONArray(bookIdList);
            JSONObject jsonObjSimilar = new JSONObject();
            jsonObjSimilar.put("token", GlobalVariables.getCurrentUser().getToken());
            jsonObjSimilar.put("book_id_list", jsonArrayObj);
            jsonObjSimilar.put("app_id", appId);
            jsonObjSimilar.put("app_platform", appPlatform);
            jsonObjSimilar.put("app_ver", appVersion);

            ApiRequest requestCheckSimilarInMyShelf = new ApiRequest("userCheckSimilarInMyShelf", "MyBook", "userCheckSimilarInMyShelf", jsonObjSimilar);
            arr_api_request.add(requestCheckSimilarInMyShelf);

            JSONObject jsonObjDiscount = new JSONObject();
            jsonObjDiscount.put("token", GlobalVariables.getCurrentUser().getToken());
            jsonObjDiscount.put("item_id_list", jsonArrayObj);

            ApiRequest requestGetConditionDiscountAmount = new ApiRequest("userGetConditionDiscountAmount", "ConditionDiscount", "userGetConditionDiscountAmount", jsonObjDiscount);
            arr_api_request.add(requestGetConditionDiscountAmount);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callMultipleRequest(arr_api_request, "para", 0, true);
    }

    /**
     * Returns at once while another link request is outstanding. The tag embeds the book id so the
     * reply handler can recover it: bookId 4521 gives "getBookThumbnailLink/4521", and
     * substring(21) skips the 21-character prefix, slash included, to yield "4521".
     */
    public void requestThumbnailLink(int bookId, String size) {
        LogD("MyCartActivity", "getBookThumbnailLink bookid : " + bookId);

        if (thumbnailRequesting)
            return;

        thumbnailRequesting = true;
        JSONObject jsonObjSend = new JSONObject();
        try {

            jsonObjSend.put("size", size);
            jsonObjSend.put("book_id", bookId);

            GlobalVariables.sendToLogCat("MyCartActivity", jsonObjSend.toString(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncTask<String, Void, String> requestGetBookThumbnailLink = new ApiRequestTask("getBookThumbnailLink/" + bookId, "MyBook", "getBookThumbnailLink", jsonObjSend, this, false);
        requestGetBookThumbnailLink.execute(thumbnailApiUrl);
    }

    /**
     * Navigates to the default shelf view. It runs after a BS7 payment reports success and when
     * the shelf-update dialog's Ok button is pressed.
     */
    public void changeViewToMyBook() {
        BookDetailNavigator.navigateToShelfDefault(MyCartActivity.this);
    }

    /**
     * Opens the redirect URL from sendPaySbuyDataToServer. The loading dialog is dismissed first
     * so it does not stay over the web view. Request code 0 falls outside onActivityResult's
     * single case, so its result is ignored.
     */
    public final void openCheckoutUrl(String url) {
        dismissLoadingDialog();
        if (checkInternetConnection()) {
            Intent checkoutIntent = new Intent(getApplicationContext(), WebViewClientActivity.class);
            checkoutIntent.putExtra("paysbuyURL", url);
            startActivityForResult(checkoutIntent, 0);
        } else {
            showAlertMessage("No internet connection. Cannot check out");
        }
    }

    /**
     * BS7 checkout. It sends one order row per shelf book together with the chosen payment method,
     * and shows a loading dialog that the reply branch always dismisses. The server's reply
     * supplies the order data for the web view.
     */
    public void requestPayAtAllCheckout(String method) {
        String tmpLog = "requestBuyBookAndSubscriptionViaPayAtAll ";
        GlobalVariables.sendToLogCat("Check", tmpLog);

        if (GlobalVariables.getShelf() == null) {
            GlobalVariables.loadUserProfile(this);
        }

        if (GlobalVariables.getShelf().getBooks().size() > 0) {
            // network connection check
            if (checkInternetConnection()) {
                showLoadingDialog("Connect to Server", "Connecting ... Please wait", true, false);

                JSONObject jsonObjSend = new JSONObject();
                JSONArray orderDetailJsonArray = new JSONArray();

                String appVersion;
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    appVersion = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    appVersion = "";
                }

                try {

                    jsonObjSend.put("token", GlobalVariables.getCurrentUser().getToken());
                    jsonObjSend.put("app_id", AppConfig.appId);
                    jsonObjSend.put("app_type_id", AppConfig.appTypeId);
                    jsonObjSend.put("app_platform", "AND");
                    jsonObjSend.put("app_ver", appVersion);
                    jsonObjSend.put("method", method);

                    for (int u = 0; u < GlobalVariables.getShelf().getBooks().size(); u++) {
                        JSONObject orderRow = new JSONObject();
                        Book book = GlobalVariables.getShelf().getBooks().get(u);
                        // book_id, promo_code, user_id_seller
                        if (!book.getBuyAsSubscription()) {
                            orderRow.put("book_id", book.getBookId());
                        } else {
                            orderRow.put("subs_package_id", book.getSubsPackageId());
                        }
                        orderRow.put("user_id_seller", "");
                        orderRow.put("promo_code", "");
                        // Putting the row at index u keeps the order array in the same order as
                        // the shelf.
                        orderDetailJsonArray.put(u, orderRow);
                    }

                    jsonObjSend.put("order", orderDetailJsonArray);
                    // log a copy without the user token
                    JSONObject loggedObj = new JSONObject(jsonObjSend.toString());
                    loggedObj.remove("token");
                    GlobalVariables.sendToLogCat("MyCartActivity", loggedObj.toString(2));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The tag carries the payment method, so the reply handler can pass it on. For
                // example, "requestBuyBookAndSubscriptionViaPayAtAll/03" gives token[1] = "03".
                AsyncTask<String, Void, String> requestBuyBook = new ApiRequestTask("requestBuyBookAndSubscriptionViaPayAtAll/" + method, "Store", "requestBuyBookAndSubscriptionViaPayAtAll", jsonObjSend, this, false);
                GlobalVariables.sendToLogCat("Check", apiUrl + "?requestBuyBookAndSubscriptionViaPayAtAll");
                requestBuyBook.execute(apiUrl);

            } else {
                if ("NIP".equals(AppConfig.appCode)) {
                    showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
                } else {
                    showAlertMessage("No internet connection. Cannot buy book");
                }
            }
        } else {
            showAlertMessage("No book in cart");
        }
    }

    /**
     * Shared reply handler. It parses the status block once, then chooses a branch by tag prefix
     * or exact name, and finally passes every reply to the superclass. If the reply is empty or
     * unparsable, message stays "Connection timeout" and success stays false. success becomes true
     * only after jsonObjRecv has parsed, so every success branch can read jsonObjRecv.
     */
    @Override
    public void getASKAsyncTaskFinishedResponseString(String methodName, String asyncTaskResultString) {
        if (GlobalVariables.getCurrentUser() == null) {
            LogD("ASKActivity", "GlobalVariables.loadUserProfile");
            GlobalVariables.loadUserProfile(this);
        }

        // check WebService result
        String message = "Connection timeout";
        Boolean success = false;
        JSONObject jsonObjRecv = null;
        JSONObject jsonObjStatus;

        if (asyncTaskResultString != null && !asyncTaskResultString.isEmpty()) {
            try {
                jsonObjRecv = new JSONObject(asyncTaskResultString);
                LogD("MyCartActivity", "jsonObjRecv = " + jsonObjRecv.toString());
                jsonObjStatus = jsonObjRecv.getJSONObject("status");
                message = jsonObjStatus.getString("message");
                success = (Boolean) jsonObjStatus.get("success");

                LogD("MyCartActivity", "success = " + success);
                LogD("MyCartActivity", "message = " + message);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Refreshes the list when a thumbnail file for the tagged id arrives. It scans the list
        // view's rows, checks members of BookPack rows (marked by BOOK_PACK_ID), and then updates
        // the stored thumbnail for that id.
        if (methodName.contains("downloadThumbnailByUrl")) {
            // The tag is expected as "name/value". The two-slot array holds exactly those parts,
            // and token[1] is the id.
            StringTokenizer ToKenizer = new StringTokenizer(methodName, "/");
            String[] token = new String[2];
            int indexToken = 0;
            while (ToKenizer.hasMoreElements()) {
                token[indexToken] = ToKenizer.nextToken();
                indexToken++;
            }
            int indexRefreshBook = 0;
            String bundleBookId = token[1];

            for (indexRefreshBook = 0; indexRefreshBook < bookListView.getCount(); indexRefreshBook++) {
                Book itemAtPosition = ((Book) bookListView.getItemAtPosition(indexRefreshBook));
                if (itemAtPosition != null) {
                    if (itemAtPosition.getBookId() == Book.BOOK_PACK_ID) { //it is bundle, so loop in bundlelist
                        // This break leaves only the inner bundle loop, so the scan goes on
                        // through later rows and may notify the adapter again.
                        for (Book bundledBook : ((BookPack) itemAtPosition).getBooks()) {
                            if (bundledBook.getBookId() == Integer.parseInt(bundleBookId)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            }
                        }
                    } else {
                        if (itemAtPosition.getBookId() == Integer.parseInt(bundleBookId)) {
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

            ThumbnailUtil.updateThumbnail(AppConfig.thumbnailDirectory + "small/", Integer.parseInt(bundleBookId));
        } else if ((methodName.startsWith("getBookThumbnailLink"))) {
            String MyBook_ID = methodName.substring(21);

            if (success) {

                if (jsonObjRecv != null) {
                    try {
                        String link = jsonObjRecv.getString("link");

                        LogD("MyCartActivity", "link from json = " + link);

                        int i = 0;
                        String bundleBookId = MyBook_ID;
                        for (i = 0; i < cartItems.size(); i++) {

                            Book currentBook = cartItems.get(i);
                            if (currentBook != null) {
                                // For a bundle the tagged id belongs to one of its member books,
                                // so the members are searched instead of the pack itself.
                                if (currentBook.getBookId() == Book.BOOK_PACK_ID) { //get thumbnail for bundle, so loop in bundlelist
                                    for (Book bundledBook : ((BookPack) currentBook).getBooks()) {
                                        if (bundledBook.getBookId() == Integer.parseInt(bundleBookId)) {
                                            bundledBook.setThumbnailPath(link);
                                            // The adapter is notified through runOnUiThread, so
                                            // the list refresh runs on the UI thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            });
                                            break;
                                        }
                                    }
                                } else {
                                    if (currentBook.getBookId() == Integer.parseInt(bundleBookId)) {
                                        currentBook.setThumbnailPath(link);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                        break;
                                    }
                                }
                            }
                        }

                        // The full tag is passed on so downloadThumbnail can recover the book id
                        // to use as its cache key.
                        downloadThumbnail(methodName, link);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (!bookIdQueue.isEmpty()) {
                    // The queue is keyed by time, not by id, so the entry is found by scanning for
                    // the first key whose value is this book id.
                    String m_key = findKeyByValue(bookIdQueue, Integer.parseInt(methodName.substring(21)));
                    LogD("MyCartActivity", "bookIdQueue remove key = " + m_key);
                    LogD("MyCartActivity", "bookIdQueue remove bookid = " + methodName.substring(21));
                    bookIdQueue.remove(m_key);
                }
                // The guard must be cleared before downloadNextThumbnail. Otherwise
                // requestThumbnailLink would return at once and the fetch chain would stop.
                thumbnailRequesting = false;
                downloadNextThumbnail();
            }


        } else if (methodName.startsWith("requestBuyBookAndSubscriptionViaWeb")) {
            StringTokenizer ToKenizer = new StringTokenizer(methodName, "/");
            String[] token = new String[2];
            int indexToken = 0;
            while (ToKenizer.hasMoreElements()) {
                token[indexToken] = ToKenizer.nextToken();
                indexToken++;
            }
            String bookId = token[1];
            LogD("MyCartActivity", "request Buy Book Via Web method" + bookId);

            if (success) {
                try {
                    JSONArray jArray = new JSONArray();
                    jsonObjRecv = new JSONObject(asyncTaskResultString);
                    LogD("MyCartActivity", "jsonObjRecv = " + jsonObjRecv.toString());
                    JSONObject orderData = jsonObjRecv.getJSONObject("order");
                    String orderNo = orderData.getString("number");
                    String amount = orderData.getString("amount");
                    sendPaySbuyData(orderNo, amount, Integer.parseInt(bookId));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (message != null && message != "") {
                    if (message.contentEquals("requestFreeBookViaWebHasBookAlready")) {
                        showAlertDialog("Get Book Error", "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
                        dismissLoadingDialog();
                    } else if (message.contentEquals("requestBuyBookAndSubscriptionViaWebNoBookAndSubscriptionToBuy")) {
                        showAlertDialog("Get Book Error", "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
                        dismissLoadingDialog();
                    } else if (message.contentEquals("requestBuyBookAndSubscriptionViaWebNoBookToBuy")) {
                        showAlertDialog("Get Book Error", "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
                        dismissLoadingDialog();
                    } else if (message.contentEquals("requestBuyBookAndSubscriptionViaWebNoSubscriptionToBuy")) {
                        showAlertDialog("Get Book Error", "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
                        dismissLoadingDialog();
                    } else {
                        showAlertDialog("Get Book Error", message);
                        dismissLoadingDialog();
                    }
                }
            }
        } else if (methodName.startsWith("requestBuyBookAndSubscriptionViaPayAtAll")) {
            if (asyncTaskResultString == null || asyncTaskResultString.equals("")) {
                showAlertDialog("Get Book Error", "request buy book failed");
            }
            GlobalVariables.sendToLogCat("Check", "requestBuyBookAndSubscriptionViaPayAtAll result: '" + asyncTaskResultString + "'" );

            StringTokenizer ToKenizer = new StringTokenizer(methodName, "/");
            String[] token = new String[2];
            int indexToken = 0;
            while (ToKenizer.hasMoreElements()) {
                token[indexToken] = ToKenizer.nextToken();
                indexToken++;
            }
            String method = token[1];
            LogD("MyCartActivity", "request Buy Book Via pay@all method " + method);

            if (success) {
                try {
                    JSONArray jArray = new JSONArray();
                    jsonObjRecv = new JSONObject(asyncTaskResultString);
                    LogD("MyCartActivity", "jsonObjRecv = " + jsonObjRecv.toString());
                    JSONObject orderData = jsonObjRecv.getJSONObject("order");
                    String external_order_id = orderData.getString("ext_order_id");
                    String amount = orderData.getString("amount");
                    String order_no = orderData.getString("order_no");

                    dismissLoadingDialog();

                    // go to webview
                    Intent paysbuy = new Intent(getApplicationContext(), WebViewClientActivity.class);
                    paysbuy.putExtra("paysbuyURL", AppConfig.payAtAllUrl);
                    paysbuy.putExtra("ext_order_id", external_order_id);
                    paysbuy.putExtra("amount", amount);
                    paysbuy.putExtra("order_no", order_no);
                    paysbuy.putExtra("method", method);
                    startActivityForResult(paysbuy, 1995);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (message != null && message != "") {
                    if (message.contentEquals("requestBuyBookAndSubscriptionViaPayAtAllHasBookAlready")) {
                        showAlertDialog("Get Book Error", "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
                    } else if (message.contentEquals("requestBuyBookAndSubscriptionViaPayAtAllNoBookAndSubscriptionToBuy")) {
                        showAlertDialog("Get Book Error", "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
                    } else if (message.contentEquals("requestBuyBookAndSubscriptionViaPayAtAllNoBookToBuy")) {
                        showAlertDialog("Get Book Error", "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
                    } else if (message.contentEquals("requestBuyBookAndSubscriptionViaPayAtAllNoSubscriptionToBuy")) {
                        showAlertDialog("Get Book Error", "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
                    } else {
                        showAlertDialog("Get Book Error", message);
                    }
                }
            }
            dismissLoadingDialog();

        } else if (methodName.startsWith("sendPaySbuyDataToServer")) {
            StringTokenizer ToKenizer = new StringTokenizer(methodName, "/");
            String[] token = new String[2];
            int indexToken = 0;
            while (ToKenizer.hasMoreElements()) {
                token[indexToken] = ToKenizer.nextToken();
                indexToken++;
            }
            String orderNo = token[1];
            LogD("MyCartActivity", "sendPaySbuyDataToServer : orderNo " + orderNo);


            if (success) {
                try {
                    String url = jsonObjRecv.getString("redirect");
                    LogD("MyCartActivity", "link to paysbuy = " + url);
                    openCheckoutUrl(url);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showAlertMessage("Connection Error : " + message);
            }

        } else if ("syncMyBooks".equals(methodName)) {
            bookIdQueue.clear();
            if (success) {

                try {
                    int updateStatus = jsonObjRecv.getInt("update");

                    if (updateStatus == 1) {
                        if (GlobalVariables.getShelf() == null) {
                            GlobalVariables.loadUserProfile(this);
                        }
                        LogD("MyCartActivity", "has update...");
                        GlobalVariables.getShelf().removeOwnedItems();
                        showUpdateDialog("Shelf is update", "Your shelf is update Press 'OK' to back to shelf");
                    } else {
                        LogD("MyCartActivity", "no update, mybooks is up to date");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                int orientation = this.getResources().getConfiguration().orientation;
                boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? true : false;
                if (!isLandscape) {
                    dismissLoadingDialog();
                }
            } else {
                int orientation = this.getResources().getConfiguration().orientation;
                boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? true : false;
                if (!isLandscape) {
                    dismissLoadingDialog();
                }
                showAlertMessage("Sync my shelf error : " + message);
            }

        } else if ("userCheckSimilarInMyShelf".equals(methodName)) {

            if (success) {
                if (similarBookIds == null) {
                    similarBookIds = new ArrayList<>();
                } else {
                    similarBookIds.clear();
                }

                JSONObject data = null;
                try {
                    data = jsonObjRecv.getJSONObject("data");

                    JSONArray bookList = data.getJSONArray("book_list");
                    for (int u = 0; u < bookList.length(); u++) {
                        JSONObject bookEntry = bookList.getJSONObject(u);
                        Boolean similar = bookEntry.getInt("similar_in_shelf") == 1;

                        if (similar) {
                            String bookId = bookEntry.getString("book_id");
                            similarBookIds.add(Integer.parseInt(bookId));
                        }
                    }

                    syncCart();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs for every tag, including ones no branch above matched.
        super.getASKAsyncTaskFinishedResponseString(methodName, asyncTaskResultString);
    }

    /**
     * Stream replies are ignored by this screen.
     */
    @Override
    public void getASKAsyncTaskFinishedResponseStream(String methodName, InputStream asyncTaskResultStream) {

    }

    /**
     * Only request code 1995, from the checkout web views, is handled; other codes, such as 0 from
     * openCheckoutUrl, fall through the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String tmpLog = "onActivityResult " + requestCode + " resultCode " + resultCode ;
        GlobalVariables.sendToLogCat("Check", tmpLog);
        switch (requestCode) {
            case 1995:
                // For NIP, a cancelled web view shows the loading dialog and resyncs the shelf.
                // The syncMyBooks reply branch is what dismisses that dialog.
                if ("NIP".equals(AppConfig.appCode) && resultCode == RESULT_CANCELED) {

                    showLoadingDialog("Connect to Server", "Connecting ... Please wait", true, false);

                    // update mybooks
                    syncMyBooks();
                }
                if ("BS7".equals(AppConfig.appCode)) {
                    // BS7 goes to the shelf only when the result is OK and the returned extras
                    // hold payment_success = true.
                    if (resultCode == RESULT_OK && data.getExtras().getBoolean("payment_success", false)) {
                        changeViewToMyBook();
                    }
                }
                break;

        }


    }

    /**
     * Order matters. The theme is set before the content view inflates the layout. cartItems and
     * bookIdQueue are created before syncCart, which writes into both. syncCart runs before
     * requestShelfInfo so bookIdList already holds the cart's ids.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        setTheme(

                themeConfig.getSelectedTheme().getAppTheme().getActivityThemeResId());

        super.onCreate(savedInstanceState);
        if (GlobalVariables.getCurrentUser() == null) {
            LogD("MyCartActivity", "GlobalVariables.loadUserProfile");
            GlobalVariables.loadUserProfile(this);
        }
        DataBindingUtil.setContentView(this, R.layout.mycartlayout);
        AnalyticsHelper.setScreen(this, "MyCart");

        backgroundHolder = this.findViewById(R.id.mycartBgHolderLayout);
        backButton = this.findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        // Only these three app codes get the themed background.
        if ("ASK".equals(AppConfig.appCode) || "NIP".equals(AppConfig.appCode) || "BS7".equals(AppConfig.appCode)) {
            applyThemeBackground();
        }


        bookListView = (ListView) findViewById(R.id.bookStoreListView);
        bookListView.setBackgroundResource(R.drawable.list_selector_normal);
        // These list settings are applied only below API level 11 (Honeycomb).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            bookListView.setCacheColorHint(Color.TRANSPARENT);
            bookListView.setScrollingCacheEnabled(false);
            bookListView.setDividerHeight(0);
        }
        bookListView.setOnScrollListener(this);

        totalText = (TextView) findViewById(R.id.textViewTotal);
        paymentMethodGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        creditRadio = (RadioButton) findViewById(R.id.radioCredit);
        emptyText = (TextView) findViewById(R.id.emptyText);
        creditRadio.setTextColor(this.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

        counterServiceRadio = (RadioButton) findViewById(R.id.radioCounterService);
        counterServiceRadio.setTextColor(this.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

        // This early hide is repeated by the BS7 check further down, which leaves the payment
        // options visible only for BS7.
        if ("CUB".equals(AppConfig.appCode) || "NIP".equals(AppConfig.appCode)) {
            paymentMethodGroup.setVisibility(View.GONE);
        }

        registerForContextMenu(bookListView);

        String appVersion = "";

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        checkoutButton = (RoundRectButton) findViewById(R.id.buttonProceedCheckout);
        // Checks connectivity first, then chooses the checkout path by app code. CUB and NIP open
        // the web checkout, BS7 requests an order with the selected payment code, and any other
        // code opens AppConfig.checkoutUrl.
        checkoutButton.setOnClickListener(v -> {
            if (!ConnectivityUtils.isConnected()) {
                NoInternetConnectionDialog.showNoInternetConnectionDialog(MyCartActivity.this);
            } else {
                // ask user to buy books (direct to paysbuy)
                if ("CUB".equals(AppConfig.appCode)) {
                    startCheckoutWeb();
                } else if ("NIP".equals(AppConfig.appCode)) {
                    startCheckoutWeb();
                } else if ("BS7".equals(AppConfig.appCode)) {
                    requestPayAtAllCheckout(paymentMethodCode);
                } else {
                    // go to paysbuy page
                    if (GlobalVariables.getShelf().getBooks().size() > 0 && totalPrice > 0) {
                        Intent paysbuy = new Intent(getApplicationContext(), WebViewClientActivity.class);
                        paysbuy.putExtra("paysbuyURL", AppConfig.checkoutUrl);
                        paysbuy.putExtra("title", getString(R.string.checkout_title));
                        startActivityForResult(paysbuy, 1995);
                    } else {
                        showAlertMessage("No book in cart");
                        return;
                    }
                }
                // This event is logged after any of the first three paths, whether or not that
                // path managed to send a request.
                AnalyticsHelper.logEvent(
                        this, new StoreEvent.CurrencyPrice(totalPrice)
                );
                FacebookManager.initiateCheckout();
            }
        });
        promotionLabel = (TextView) findViewById(R.id.promotionLabelText);
        keepShoppingButton = findViewById(R.id.buttonKeepShopping);
        // The layout may not contain this button, hence the null check. Only NIP shows it, and
        // there it simply closes the cart.
        if (keepShoppingButton != null) {
            if ("NIP".equals(AppConfig.appCode)) {
                keepShoppingButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        MyCartActivity.this.finish();
                    }
                });
            } else {
                keepShoppingButton.setVisibility(View.GONE);
            }
        }

        if ("NIP".equals(AppConfig.appCode)) {
            // Sizes scale with the screen factors. For example, with sizeScaleFactor 1.5, the
            // label becomes 40 × 1.5 = 60 px tall.
            promotionLabel.getLayoutParams().height = (int) (40.0f * sizeScaleFactor);

            promotionLabel.setTextSize(25.0f * textSizeScaleFactor);

            checkoutButton.getLayoutParams().height = (int) (40.0f * sizeScaleFactor);
            checkoutButton.getLayoutParams().width = (int) (60.0f * sizeScaleFactor);
            checkoutButton.setTextSize(35.0f * buttonTextSizeScaleFactor);

            keepShoppingButton.getLayoutParams().height = (int) (40.0f * sizeScaleFactor);
            keepShoppingButton.getLayoutParams().width = (int) (60.0f * sizeScaleFactor);
            keepShoppingButton.setTextSize(35.0f * buttonTextSizeScaleFactor);
        }

        if ("BS7".equals(AppConfig.appCode)) {
            // The listener maps the counter-service radio to "03" and every other checked option
            // to "11", keeping paymentMethodCode in step with what is shown.
            paymentMethodGroup.setOnCheckedChangeListener(
                    new RadioGroup.OnCheckedChangeListener() {
                        public void onCheckedChanged(RadioGroup group, int checkedId) {

                            int selected = group.getCheckedRadioButtonId();

                            if (selected == counterServiceRadio.getId()) {
                                paymentMethodCode = "03";
                            } else {
                                paymentMethodCode = "11";
                            }
                        }
                    }
            );
            paymentMethodGroup.setVisibility(View.VISIBLE);
        } else {
            paymentMethodGroup.setVisibility(View.GONE);
        }

        // Both collections must exist before syncCart fills them. bookIdQueue is created only
        // here.
        cartItems = new ArrayList<Book>();
        bookIdQueue = new TreeMap<String, Integer>();
        bookIdQueue.clear();

        syncCart();
        requestShelfInfo();
    }

    /**
     * Resyncs when the shelf's book count no longer matches the cart, for example after the shelf
     * changed while another screen was in front. firstDraw blocks this before the first draw.
     * Right after onCreate the counts match, so nothing is redone.
     */
    @Override
    public void onResume() {
        if (!firstDraw && cartItems != null) {
            if (cartItems.size() != GlobalVariables.getShelf().getBooks().size()) {
                syncCart();
            }
        }
        super.onResume();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is true when the last row is visible. For example, firstVisibleItem 5 plus
        // visibleItemCount 4 reaches totalItemCount 9, so the message is logged; nothing else
        // loads.
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
        if (loadMore && totalItemCount > 0) {
            LogD("onScroll", "onScroll = Loadmore");
        }

    }


    /**
     * Preloads the image at link into the store thumbnail cache without showing it. The cache key
     * is the book id from the "name/id" tag, the extension is the device's thumbnail size, the
     * cache version is 1 and the priority is low.
     */
    public void downloadThumbnail(String methodName, String link) {

        String bookId = null;
        LogD("MyCartActivity", "downloadThumbnailByUrl : " + link);
        StringTokenizer ToKenizer = new StringTokenizer(methodName, "/");
        String[] token = new String[2];
        int indexToken = 0;
        while (ToKenizer.hasMoreElements()) {
            token[indexToken] = ToKenizer.nextToken();
            indexToken++;
        }

        bookId = token[1];

        LogD("MyCartActivity", "thumbnail bookId = " + bookId);
        String thumbnailSize = ThumbnailUtil.getThumbnailSize(this);
        ImageRequestBuilder imageRequest = ImageLoader.with(getBaseDialogContext()).load(link);
        imageRequest.cacheType(ImageLoader.CacheType.STORE_THUMBNAIL_CACHE);
        imageRequest.cacheKey(bookId);
        imageRequest.extension(thumbnailSize);
        imageRequest.cacheVersion(1);
        imageRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        imageRequest.priority(Priority.LOW);
        imageRequest.preload();

    }

    /**
     * With reload true, or before the first draw, it builds a new CartAdapter over cartItems and
     * similarBookIds; otherwise it only notifies the existing one. Either way it recomputes
     * totalPrice and the checkout label.
     */
    public void drawBooks(boolean reload) {
        GlobalVariables.logCheckInfo("cart drawBooks");

        if (!firstDraw && !reload) {
            adapter.notifyDataSetChanged();
        } else {

            firstDraw = false;
            adapter = new CartAdapter(this, cartItems, similarBookIds);
            bookListView.setAdapter(adapter);
        }
        totalPrice = 0.00;
        for (int i = 0; i < cartItems.size(); i++) {
            totalPrice += cartItems.get(i).getBuyingPrice();
        }
        // The pattern has no fraction digits and groups by thousands. For example, prices 299 and
        // 1050 sum to 1349.0, shown as "1,349".
        DecimalFormat df = new DecimalFormat("#,###");
        String totalPriceString = df.format(totalPrice);
        checkoutButton.setText(getString(R.string.title_purchase, totalPriceString));

    }

    /**
     * The dialog has a single Ok button, which leads to the shelf; there is no way to stay on the
     * cart from its buttons.
     */
    public void showUpdateDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyCartActivity.this);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_meb);
        builder.setMessage(message);

        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeViewToMyBook();
                    }
                });
        builder.show();
    }

    /**
     * Scans entries in ascending key order and returns the first key whose value equals value, or
     * null if there is none. value must not be null, because equals is called on it.
     */
    public static <T, E> T findKeyByValue(SortedMap<T, E> m, E value) {
        for (Map.Entry<T, E> entry : m.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;

    }

    /**
     * Removes the book, matched by both book id and subscription package id, from the shelf and
     * then from cartItems. Matches are collected first and removed afterwards, because removing
     * inside the for-each loop would throw ConcurrentModificationException. The redraw recomputes
     * the total, and updateEmptyState disables checkout when the cart becomes empty.
     */
    public void removeBookFromCart(int bookId, int subsPackageId) {

        LogD("MyCartActivity", "removeBookFromCart");
        if (GlobalVariables.getShelf() == null) {
            GlobalVariables.loadUserProfile(this);
        }
        GlobalVariables.getShelf().removeByIds(bookId, subsPackageId);

        List<Book> removeList = new ArrayList<>();

        for (Book book : cartItems) {
            if (book.getBookId() == bookId && book.getSubsPackageId() == subsPackageId) {
                removeList.add(book);
            }
        }

        cartItems.removeAll(removeList);

        redrawCart();

        updateEmptyState();
    }

    /**
     * Sends the order number, then the second argument as "amount" and the third as "method". The
     * web purchase branch passes the order amount and the book id here. The tag
     * "sendPaySbuyDataToServer/<orderNo>" lets the reply branch log which order it answers.
     */
    public void sendPaySbuyData(String orderNo, String status, int method) {
        GlobalVariables.sendToLogCat("MyCartActivity", "sendPaySbuyDataToServer");
        if (checkInternetConnection()) {

            JSONObject jsonObjSend = new JSONObject();
            JSONArray jArray = new JSONArray();
            try {
                jsonObjSend.put("token", GlobalVariables.getCurrentUser().getToken());
                jsonObjSend.put("order_no", orderNo);
                jsonObjSend.put("amount", status);
                jsonObjSend.put("method", method);

                // log a copy without the user token
                JSONObject loggedObj = new JSONObject(jsonObjSend.toString());
                loggedObj.remove("token");
                GlobalVariables.sendToLogCat("MyCartActivity", loggedObj.toString(4));
            } catch (JSONException e)

            {
                e.printStackTrace();
            }

            AsyncTask<String, Void, String> requestPaysbuyData = new ApiRequestTask("sendPaySbuyDataToServer/" + orderNo, "Store", "sendPaySbuyDataToServer", jsonObjSend, this, false);
            requestPaysbuyData.execute(apiUrl);
        } else {
            if ("NIP".equals(AppConfig.appCode)) {
                showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
            } else {
                showAlertMessage("No internet connection. Cannot checkout");
            }
        }
    }

}
