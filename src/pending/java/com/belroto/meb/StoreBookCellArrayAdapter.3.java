package com.belroto.meb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.belroto.meb.imageLoader.ImageRequestBuilder;
import com.belroto.meb.view.HorizontalImageRecyclerView;
import com.belroto.meb.view.RoundRectButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.StringResources;
import unnamed.ImageLoader;
import unnamed.FileCallback;
import unnamed.Book;
import unnamed.BundleInfo;
import unnamed.DisplayScale;
import unnamed.ThumbnailUtil;
import unnamed.AppConfig2;
import unnamed.GlobalVariables;

/**
 * Adapter for store book cells: builds loading rows, loads cover thumbnails into a ViewHolder, and
 * runs the purchase, borrow and bundle-code flows for a Book.
 */
public class StoreBookCellArrayAdapter extends ArrayAdapter<Book> {
    /**
     * Endpoint for the synchronous server call in assignBundleTypeByCode; the host comes from
     * AppConfig2 when the class is first loaded.
     */
    public static final String apiUrl = "https://" + AppConfig2.serverHost + "/private/meb/api/released/index.php";

    public ProgressDialog progressDialog;

    public float displayScale = 1.0F;
    public float cellScale = 1.0F;
    public float textScale = 1.0F;

    public final Activity activity;
    public final ArrayList<Book> books;

    public Typeface bodyTypeface;
    public Typeface bodyTypeface2;
    public Activity activity2;

    /**
     * Caches the subviews of one inflated cell so a recycled row can be refilled without further
     * findViewById calls.
     */
    public static class ViewHolder {
        public ImageView coverImage;
        public TextView bookName;
        public TextView authorName;
        public TextView publisherName;
        public TextView categoryText;
        public ImageView iconImage;
        public TextView extraText;
        public RoundRectButton actionButton;
        public ProgressBar progressBar;
        public ImageView badgeImage;
        public TextView saveText;
        public String bookKey;
        public TextView countView;
        public HorizontalImageRecyclerView horizontalList;
        public LinearLayout actionRow;
        public TextView labelView;
        public LinearLayout footerContainer;
        public ImageView overlayImage;
        public TextView dateView;
        public LinearLayout bottomContainer;
        public TextView descriptionText;
        public TextView countdownText;
        public TextView ratingCountText;
    }

    public final boolean isRowLayout(CharSequence layout, int iType) {
        if (!layout.equals("BookCellRowLayout")) {
            return iType >= 0 ? true : false;
        }

        return false;
    }

    public final boolean isBannerLayout(CharSequence layout, int iType) {
        if (iType == -2) {
            return !layout.equals("BookCellBannerLayout");
        } else {
            return false;
        }
    }

    public final boolean isBookHolderLayout(CharSequence layout, int iType) {
        if (iType == -7770) {
            return !layout.equals("BookCellBookHolderLayout");
        } else {
            return false;
        }
    }

    /**
     * Inflates a placeholder row with a spinner and a caption, sized to match regular cells
     * through cellScale and textScale.
     */
    public View createLoadingView(LayoutInflater inflater, ViewGroup parent) {
        View row_banner = inflater.inflate(R.layout.storebookcellloadinglayout, parent, false);

        LinearLayout marginLayout = (LinearLayout) row_banner.findViewById(R.id.rowMarginCotainer);

        LinearLayout bgLayout = (LinearLayout) row_banner.findViewById(R.id.rowBgContainer);

        // In this branch the outer margin uses displayScale while the inner height uses cellScale.
        // With both at 2.0 the margin is (int)(110*2) + (int)(2*5) = 230 px, holding a 220 px
        // background.
        if (GlobalVariables.isDisabled()) {
            row_banner.setBackgroundResource(R.drawable.store_book_list_cell_row_background);
            bgLayout.setBackgroundColor(0);

            // Each factor is truncated to int separately, so fractional scales can make the sum
            // one pixel shorter than a single rounded product would be.
            marginLayout.getLayoutParams().height = (int) (110 * cellScale) + (int) (displayScale * 5);
            marginLayout.setPadding((int) (5 * displayScale), (int) (3 * displayScale), (int) (5 * displayScale), (int) (2 * displayScale));
        } else {
            if (GlobalVariables.currentBook != null) {
                // The translucent white fill lets content behind the row show through while a book
                // is open.
                bgLayout.setBackgroundDrawable(new ColorDrawable(0xDDFFFFFF));
            } else {
                bgLayout.setBackgroundResource(R.drawable.collection_item_background);
            }

            // One padding value is used on all four sides and also added once to the height. With
            // padding 4 and cellScale 1.5 the height is (int)((4+110)*1.5) = 171 px.
            float padding = DisplayScale.getPadding(activity);

            marginLayout.getLayoutParams().height = (int) ((padding + 110) * cellScale);
            marginLayout.setPadding((int) (padding * cellScale), (int) (padding * cellScale), (int) (padding * cellScale), (int) (padding * cellScale));
        }

        // The inner background keeps the same 110-unit height in both branches, so the spinner
        // area lines up whatever the outer margin is.
        bgLayout.getLayoutParams().height = (int) (110 * cellScale);

        final ProgressBar spinner = (ProgressBar) row_banner.findViewById(R.id.spinnerLoadingBook);
        spinner.getLayoutParams().width = (int) (32 * cellScale);
        spinner.getLayoutParams().height = (int) (32 * cellScale);

        final TextView bookName = (TextView) row_banner.findViewById(R.id.textViewLoadingBook);
        bookName.getLayoutParams().height = (int) (36 * cellScale);
        bookName.setTypeface(bodyTypeface2);
        bookName.setTextSize(36 * textScale);
        return row_banner;
    }

    /**
     * Loads a cover into holder.coverImage. A file already at the cacheKey path is shown at once.
     * Otherwise file_url is fetched into the store thumbnail cache behind a visible spinner.
     */
    public final void loadThumbnail (final ViewHolder holder, String file_url, String cacheKey, int timeStamp, final int corr, final int targetTHeight,
                                final int targetTWidth) {

        // cacheKey is used here as a file system path, not as a loader key.
        final File satoriImgFile = new File(cacheKey);

        // A local file skips the placeholder, the rounded corners and the fade, so cached covers
        // appear immediately with square corners.
        if (satoriImgFile.exists()) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.coverImage.setVisibility(View.VISIBLE);

            ImageRequestBuilder req = ImageLoader.with(activity).load(satoriImgFile);
            req.fit();
            req.resize(targetTHeight, targetTWidth);

            req.into(holder.coverImage, new FileCallback<Drawable>() {
                @Override public boolean isSafeToAssignImage() {
                    return true;
                }

                @Override public void onSuccess(Drawable result, String cachePath) {
                    // The final size is written into the layout params only after a successful
                    // load, so a failed load leaves the view at its earlier size.
                    holder.coverImage.getLayoutParams().height = targetTHeight;
                    holder.coverImage.getLayoutParams().width = targetTWidth;
                }

                // An empty failure handler leaves the current image in place. On the local-file
                // path the spinner is already hidden.
                @Override public void onFailure(Exception e, String cachePath) {
                }
            });
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.coverImage.setVisibility(View.INVISIBLE);

            ImageRequestBuilder req = ImageLoader.with(activity).load(file_url);
            // The timestamp is passed to the loader, so a changed timestamp can lead to a fresh
            // fetch of the same url.
            req.timestamp(timeStamp);
            req.placeholder(ThumbnailUtil.getPlaceholder(getContext()));
            req.roundCorner(corr);
            req.cacheType(ImageLoader.CacheType.STORE_THUMBNAIL_CACHE);
            req.fit();
            req.resize(targetTHeight, targetTWidth);
            req.fadeIn();
            req.into(holder.coverImage, new FileCallback<Drawable>() {
                @Override public boolean isSafeToAssignImage() {
                    return true;
                }

                @Override public void onSuccess(Drawable result, String cachePath) {
                    holder.coverImage.getLayoutParams().height = targetTHeight;
                    holder.coverImage.getLayoutParams().width = targetTWidth;

                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.coverImage.setVisibility(View.VISIBLE);
                }

                // On failure the spinner stays visible and the cover stays invisible, because only
                // onSuccess swaps them.
                @Override public void onFailure(Exception e, String cachePath) {
                }
            });
        }
    }

    /**
     * The dialog is built on activity2, not activity, and the positive button calls openHome with
     * that same activity.
     */
    public void showRetryDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_meb);
        builder.setMessage(message);
        builder.setNegativeButton("\u0e0a\u0e49\u0e2d\u0e1b\u0e1b\u0e34\u0e49\u0e07\u0e15\u0e48\u0e2d", null);
        builder.setPositiveButton("\u0e01\u0e25\u0e31\u0e1a\u0e44\u0e1b\u0e0a\u0e31\u0e49\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openHome(activity2);
            }
        });

        builder.show();
    }

    /**
     * Like loadThumbnail, except that the loader is always used and is given the explicit
     * cachePart key, so a local hit still gets the placeholder, the rounded corners and the fade.
     */
    public final void loadThumbnailFromKey (final ViewHolder holder, String url, String cacheKey, String cachePart, final int corr, final int targetTHeight,
                                             final int targetTWidth) {

        final File satoriImgFile = new File(cacheKey);

        if(satoriImgFile.exists()) {
            // prefer the locally cached file over the remote url
            url = cacheKey;
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.coverImage.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.coverImage.setVisibility(View.INVISIBLE);
        }

        // url now holds either the remote address or the local path, and the same cachePart key is
        // used either way.
        final ImageRequestBuilder req = ImageLoader.with(activity).load(url);
        req.cacheKey(cachePart);
        req.placeholder(ThumbnailUtil.getPlaceholder(getContext()));
        req.roundCorner(corr);
        req.fit();
        req.resize(targetTHeight, targetTWidth);
        req.fadeIn();
        req.into(holder.coverImage, new FileCallback<Drawable>() {
            @Override public boolean isSafeToAssignImage() {
                return true;
            }

            @Override public void onSuccess(Drawable result, String cachePath) {
                holder.coverImage.getLayoutParams().height = targetTHeight;
                holder.coverImage.getLayoutParams().width = targetTWidth;

                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.coverImage.setVisibility(View.VISIBLE);
            }

            @Override public void onFailure(Exception e, String cachePath) {
            }
        });
    }

    /**
     * Sends a bundle verification code to the server. On success, GlobalVariables.bookMap is
     * rebuilt from the returned bundle types. This method blocks while it waits for the reply.
     */
    public void assignBundleTypeByCode(String inputCode) {
        // The cast throws ClassCastException if the adapter was built with an activity that is not
        // an ASKActivity.
        ASKActivity asdMainMenuActivity = (ASKActivity) activity;

        // First get the app version
        String app_ver = "0";

        // If the package lookup fails, "0" is sent as the app version.
        try {
            app_ver = asdMainMenuActivity.getPackageManager().getPackageInfo(asdMainMenuActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        GlobalVariables.logCheck("userAssignBundleTypebyCode");

        // check internet connection
        if (asdMainMenuActivity.checkInternetConnection() == false) {
            if ("NIP".equals(AppConfig2.brandCode)) {
                String errorMessage = "Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49";
                asdMainMenuActivity.showAlertMessage(errorMessage);
            } else {
                asdMainMenuActivity.showAlertMessage("No internet connection. Cannot get the book");
            }

            return;
        }

        asdMainMenuActivity.showLoadingDialog("Connect to Server", "Loading ... Please wait");

        JSONObject jsonObjSend = new JSONObject();

        // If a put fails, the request is still sent with whichever fields were set before the
        // failure.
        try {
            jsonObjSend.put("token", GlobalVariables.getCurrentUser().getToken());

            jsonObjSend.put("verify_code", inputCode);

            jsonObjSend.put("app_id", AppConfig2.appId);
            jsonObjSend.put("app_type_id", AppConfig2.appTypeId);
            jsonObjSend.put("app_ver", ""+app_ver);
            jsonObjSend.put("app_platform", "AND");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is a synchronous call with a 10000 ms timeout, so the calling thread is blocked
        // until the reply arrives or the time runs out.
        String str_resp = asdMainMenuActivity.connectToServerSynchronousMethod(apiUrl, "Bundle", "userAssignBundleTypebyCode", jsonObjSend, 10000);

        try {
            // A null or non-JSON reply throws JSONException here. The catch below then skips
            // straight to dismissing the loading dialog, and no message is shown.
            JSONObject jsonObjRecv = new JSONObject(str_resp);
            GlobalVariables.logTagged("Check", "userRequestBorrowBooks jsonObjRecv = " + jsonObjRecv.toString());
            JSONObject statusObj = jsonObjRecv.getJSONObject("status");

            String status_message = statusObj.getString("message");
            // The cast needs a JSON boolean; any other type throws ClassCastException, which the
            // JSONException catch does not handle.
            boolean status_success = (Boolean) statusObj.get("success");

            if (status_success) {
                showAlert("Success",
                        "Registration Successful. \n \u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e2a\u0e21\u0e32\u0e0a\u0e34\u0e01\u0e2b\u0e49\u0e2d\u0e07\u0e2a\u0e21\u0e38\u0e14\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08");

                JSONArray bookTypeListJSONAry = jsonObjRecv.getJSONObject("data").optJSONArray("bundle_type_list");

                // bookMap is emptied before it is refilled, so bundles from an earlier response do
                // not survive a successful new one.
                if (GlobalVariables.bookMap == null) {
                    GlobalVariables.bookMap = new TreeMap<>();
                } else {
                    GlobalVariables.bookMap.clear();
                }

                if (bookTypeListJSONAry != null) {
                    for (int bITcnt = 0; bITcnt < bookTypeListJSONAry.length(); bITcnt++) {
                        JSONObject bookTypeJSONObject = (JSONObject) bookTypeListJSONAry.get(bITcnt);
                        // optInt returns 0 when bundle_type is missing, so such entries share key
                        // 0 and the later one overwrites the earlier.
                        int bundle_type = bookTypeJSONObject.optInt("bundle_type");

                        BundleInfo tObj = new BundleInfo(bookTypeJSONObject, Calendar.getInstance().getTime());
                        // Expired bundles are measured against the current time and are left out
                        // of the map entirely.
                        if (!tObj.isExpired()) {
                            GlobalVariables.bookMap.put(
                                    bundle_type, tObj
                            );
                        }
                    }
                }


            } else {
                // The server error is matched by substring of the message, and the first matching
                // branch wins.
                if (status_message.contains("Bundle_userAssignBundleTypebyCode_InvalidInputToken")) {

                    showAlert(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.invalid_token));

                } else if (status_message.contains("Bundle_userAssignBundleTypebyCode_AlreadyHaveBundleUser")) {

                    showAlert(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.bundle_alreadyused));

                } else if (status_message.contains("Bundle_userAssignBundleTypebyCode_InvalidVerifyCode")) {
                    // Only an invalid code offers a retry, which reopens the code-entry dialog.
                    AlertDialog.OnClickListener mTryAgainClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showEnterCodeDialog();
                        }

                    };

                    asdMainMenuActivity.showAlertDialog(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.code_notfound),
                            mTryAgainClickListener);

                } else if (status_message.contains("Bundle_userAssignBundleTypebyCode_VerifyCodeWasUsed")) {

                    showAlert(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.code_used));

                } else {

                    // Unknown server errors are shown to the user with the raw message text.
                    showAlert(StringResources.getString(R.string.register_failed), status_message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs on every path except the offline early return and uncaught runtime exceptions.
        asdMainMenuActivity.dismissLoadingDialog();
    }

    /**
     * Sends a store action to the right flow. Subscription purchases go first. Next comes the
     * open-book case, which uses library borrowing, bundle checks or a free request. After that
     * come subscription packages, then a supported-book check that leads to restore, borrow, free
     * or paid purchase.
     */
    public final void purchaseBook(Book result, TextView action, boolean addTo) {
        if (result.getBuyAsSubscription()) {
            requestFreeSubscription(result.getSubsPackageId(), result.getPromo_code());
            return;
        }

        if (GlobalVariables.currentBook != null) {
            // Ownership is checked before any server request, so a book already owned never
            // reaches borrowing or purchase.
            if (GlobalVariables.isBookReadable(result.getBookId()) || GlobalVariables.isShelfDummyId(result.getBookId())) {
                // user already has that book
                showAlert("Book purchase failed",
                        "You already have this Book \u0e04\u0e38\u0e13\u0e21\u0e35\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27");
                return;
            }

            if (AppConfig2.appMode.contains("library")) {
                requestBorrowBook(result.getBookId());
            } else if (result.getPriceBaht() != 0 && !GlobalVariables.hasUnfinishedBook()) {
                if (GlobalVariables.currentBook.hasBundle) {
                    // bookMap must already hold a value here, or containsKey throws
                    // NullPointerException. It is filled in assignBundleTypeByCode.
                    if (GlobalVariables.bookMap.containsKey(GlobalVariables.lastId) || !"AMC".equals(AppConfig2.appId)) {
                        ((ASKActivity)activity).showAlertMessage("\u0e04\u0e38\u0e13\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e2a\u0e21\u0e31\u0e04\u0e23\u0e2a\u0e21\u0e32\u0e0a\u0e34\u0e01\u0e2b\u0e23\u0e37\u0e2d\u0e2d\u0e32\u0e08\u0e08\u0e30\u0e1e\u0e49\u0e19\u0e2d\u0e32\u0e22\u0e38\u0e2a\u0e21\u0e32\u0e0a\u0e34\u0e01\u0e41\u0e25\u0e49\u0e27 \u0e2a\u0e21\u0e31\u0e04\u0e23\u0e2a\u0e21\u0e32\u0e0a\u0e34\u0e01\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e2d\u0e48\u0e32\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e1f\u0e23\u0e35");
                    } else {
                        showEnterCodeDialog();
                    }
                } else {
                    ((ASKActivity)activity).showUserNoBundle();
                }
            } else {
                requestFreeBook(result, action);
            }
        } else if (result.getHasSubsPackage()) {
            // A book with a subscription package never reaches the ownership check below.
            // checkSubscriptionDetails handles it instead.
            checkSubscriptionDetails(result, addTo);
        } else if (checkBookSupported(result)) {
            // getBuyAsSubscription is always false at this point, because the subscription case
            // returned at the top.
            if ((GlobalVariables.isBookReadable(result.getBookId()) || GlobalVariables.isShelfDummyId(result.getBookId()))
                    && !result.getBuyAsSubscription()) {
                // user already has that book
                showAlert("Book purchase failed",
                        "You already have this Book \u0e04\u0e38\u0e13\u0e21\u0e35\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27");

            } else if (GlobalVariables.isBookInMap(result.getBookId())) {
                // A book that is still in the map but not readable is restored, not bought again.
                restoreDeletedBook(result);
            } else if (AppConfig2.appMode.contains("library")) {
                requestBorrowBook(result.getBookId());
            } else if (result.getPriceBaht() == 0) {
                requestFreeBook(result, action);
            } else {
                // addTo chooses the redeem dialog over adding the book to the cart.
                if (addTo) {
                    showRedeemDialog(result);
                } else {
                    addBookToCart(result);
                }
            }
        }
    }
}
