/*
 * Lets a user find store books by scanning a barcode or QR code with the camera, decoding one from
 * a gallery image, or typing a code, then shows the matches in a paged list. Camera preview frames
 * and picked images both pass through the zbar ImageScanner in decodeSymbols, which puts the
 * decoded text in the code field and calls searchByCode; that either offers to open a URL or
 * starts searchBooks. Search replies arrive in apiCallback, which fills bookList through addBook,
 * and onScroll requests further pages. Cover thumbnails are fetched either straight from a remote
 * path or after a link lookup, taken one at a time from bookIdQueue. Dialogs go through
 * backgroundTasks, which onResume starts and onPause stops, and onPause releases the camera so
 * onResume or startScan must reopen it.
 */
package com.belroto.meb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belroto.meb.asynctask.webservice.Status;
import com.belroto.meb.store.bookdetail.BookDetailInitialData;
import com.belroto.meb.view.FragmentExtension;
import com.belroto.meb.view.dialog.AlertDialogKt;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlertDialogHelper;
import unnamed.AlertMessagesKt;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppVersion;
import unnamed.BitmapDecoder;
import unnamed.Book;
import unnamed.BookBundle;
import unnamed.BookDetailNavigator;
import unnamed.CollapsingAppBarFragment;
import androidx.databinding.DataBindingUtil;
import unnamed.DeferredTaskQueue;
import unnamed.DisplayScale;
import unnamed.FeatureFlags;
import unnamed.FileDownloadTask;
import unnamed.GlobalVariables;
import unnamed.FileUtils;
import unnamed.PermissionUtilsKt;
import unnamed.ResourceUtils;
import unnamed.ResultCallback;
import unnamed.ScannerUri;
import unnamed.ScannerUriKt;
import unnamed.StringCallback;
import unnamed.StringResources;
import unnamed.StringUtils;
import unnamed.ThumbnailUtil;
import unnamed.ThemeMenuItem;
import unnamed.ToolbarView;
import unnamed.ToolbarViewModel;
import kotlin.Unit;
import unnamed.ZbarScannerLayoutBinding;

public class ScannerFragment extends CollapsingAppBarFragment
        implements AbsListView.OnScrollListener, ResultCallback, StringCallback {

    static {
        // Runs once when the class is first initialised, so the native library is loaded before
        // setupContent creates the ImageScanner.
        System.loadLibrary("iconv");
    }

    /**
     * Both the book search in searchBooks and the thumbnail link lookup in fetchThumbnailLink post
     * to this address.
     */
    public static final String searchApiUrl = "https://" + AppConfig.apiHost +
            "/private/meb/api/released/index.php";
    /**
     * Copied from the last onScroll call so downloadThumbnailListener can limit its check to the
     * rows currently on screen.
     */
    public int firstVisibleItem = 0;
    public int visibleItemCount = 0;
    /**
     * isSearching is true from sending a search page request until its reply is handled, and holds
     * back further page requests in searchBooks; isLoadingThumbnail lets only one thumbnail link
     * request run at a time.
     */
    public boolean isSearching = false;
    public boolean isLoadingThumbnail = false;
    /**
     * True until showResultList first builds the adapter; after that showResultList only posts
     * adapterNotifier.
     */
    public boolean needsAdapter = true;

    public ZbarScannerLayoutBinding binding = null;


    /**
     * Camera.open() returns the first back-facing camera or null when there is none, and throws
     * when the camera is busy; both cases end in null, which the rest of the fragment treats as no
     * camera.
     */
    public static Camera openCamera() {
        Camera c = null;
        try {
            c = Camera.open(); // attempt to get a Camera instance
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
            GlobalVariables.logTagged("check", "Can't get camera Instance");
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * barcodeScanned is set after a decoded code or a pause and sends startScan down its restart
     * branch; previewing gates autoFocusRunnable; isScanning records that camera mode is wanted,
     * and onResume reopens the camera only then.
     */
    public boolean barcodeScanned = false;
    public boolean previewing = true;
    public boolean isScanning = false;

    /**
     * Filled in setupContent; pixelScale ends as the product of three screen factors and scales
     * the 60-unit offset that initCamera applies to the preview.
     */
    public float density = 1.0f;
    public float scale = 1.0f;
    public float pixelScale = 1.0f;

    /**
     * Gives the shared toolbar model the smaller app bar height on small screens and the regular
     * one otherwise, and keeps the app bar collapsed when the fragment sits inside a ToolbarView
     * parent.
     */
    @Override
    public ToolbarViewModel createViewModel() {
        ToolbarViewModel vm = FragmentExtension.viewModelOfFragment(this, ToolbarViewModel.class);
        float toolbarHeight = FeatureFlags.isSmallScreen
                ? ResourceUtils.getDimension(R.dimen.small_total_app_bar_height)
                : ResourceUtils.getDimension(R.dimen.total_app_bar_height);
        vm.getToolbarHeight().set((int) toolbarHeight);
        if (getParentFragment() instanceof ToolbarView) {
            vm.getAppBarExpanded().set(false);
        }
        return vm;
    }

    /**
     * Toolbar state that setupToolBar fills in and hands to the shared toolbar builder.
     */
    public ThemeMenuItem toolbarState = new ThemeMenuItem();

    /**
     * The fragment gets an empty arguments Bundle rather than none.
     */
    public static ScannerFragment newInstance() {

        ScannerFragment fragment = new ScannerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public Camera camera;
    public Handler handler;
    public CameraPreview cameraPreview;
    public ImageScanner imageScanner;
    /**
     * Only grows, and is the key for each id put in bookIdQueue; since the TreeMap sorts keys,
     * firstKey is the oldest id still waiting, so link lookups follow the order books arrived.
     */
    public int queueCounter = 0;
    public StoreBookCellArrayAdapter adapter;
    /**
     * Top-level entries shown by the adapter: BookBundle rows, loading placeholders, or single
     * books appended flat when addBook does not bundle them.
     */
    public ArrayList<Book> bookList;
    /**
     * Books whose cover has no remote path and must wait for a link lookup; values are book ids,
     * keys come from queueCounter.
     */
    public SortedMap<Integer, Integer> bookIdQueue;
    /**
     * Local file path each queued book's thumbnail should be saved to; fetchThumbnailLink takes
     * and removes the entry once the link arrives.
     */
    public HashMap<Integer, String> thumbnailPaths;
    /**
     * currentPageTab counts the search pages already loaded, as parsed from the reply tag;
     * pageCount is the page total from the last reply and stays 0 until one arrives, which is what
     * lets the first request past the guard in searchBooks.
     */
    public int currentPageTab;
    public int requestedPage;
    public int totalCount = 0;
    public int pageCount = 0;
    /**
     * searchKeyword is the text of the current search, and onScroll loads more only while the
     * field still holds it; the four values below are overwritten with fixed values on every
     * searchBooks call.
     */
    public String searchKeyword = "";
    public String searchType = "";
    public String priceFilter = "";
    public String sortBy = "";
    public String sortOrder = "";


    /**
     * Posted with runOnUiThread after the list data changes, so notifyDataSetChanged runs on the
     * UI thread; before the adapter exists it does nothing.
     */
    public Runnable adapterNotifier = new Runnable() {
        @Override
        public void run() {
            GlobalVariables.logTagged("Check", "UIThread: UIUpdater notify date change.");
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * While true, initCamera refuses to open the camera; onRequestPermissionsResult clears it when
     * a camera permission result with content arrives.
     */
    public boolean requestingPermission = false;

    /**
     * Request code 203 is the one onRequestPermissionsResult handles. The callback given to the
     * permission helper runs initCamera, whose result is only logged. Without an attached activity
     * nothing happens.
     */
    public final void requestCameraPermission(List<String> permissionList) {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            PermissionUtilsKt.checkPermissionAndShowDialog(activity, permissionList, 203, () -> {
                boolean cameraReady = initCamera();
                if (cameraReady == false) {
                    GlobalVariables.logTagged("check", "startScan camera is null: getCameraInstance cameraReady false");
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            });
        }
    }


    /**
     * Opens the camera and puts a fresh CameraPreview into the container, removing any earlier
     * view so previews do not stack. The Handler is made first because autoFocusCallback posts to
     * it. Returns false only while requestingPermission is set; a null camera still gets a preview
     * view and a true result.
     */
    public final boolean initCamera() {
        if (requestingPermission) {
            GlobalVariables.logTagged("check","isRequestingPermission");
            return false;
        }
        GlobalVariables.logTagged("check", " getCamera");

        handler = new Handler();


        camera = openCamera();


        cameraPreview = new CameraPreview(getContext(), camera, previewCallback, autoFocusCallback);
        binding.cameraPreviewContainer.removeAllViews();
        binding.cameraPreviewContainer.addView(cameraPreview);


        // Sizes the preview to the screen width while keeping the camera aspect ratio with its
        // long side vertical. Example: a 1280x720 preview on a 1080-pixel-wide screen gives
        // previewHeight 1280 * 1080 / 720 = 1920.
        if (camera != null) {
            Camera.Parameters cameraParameter = camera.getParameters();
            Camera.Size cameraSize = cameraParameter.getPreviewSize();

            int scannerHeight = (cameraSize.height <= cameraSize.width) ? cameraSize.height : cameraSize.width;
            int scannerWidth = ((cameraSize.width >= cameraSize.height) ? cameraSize.width : cameraSize.height);

            float screenWidth = GlobalVariables.getSmallestWidthPx(getContext());
            float screenHeight = GlobalVariables.getLargestPx(getContext());

            int previewHeight = (int) (scannerWidth * screenWidth / (float) scannerHeight);

            cameraPreview.getLayoutParams().width = (int) screenWidth;
            cameraPreview.getLayoutParams().height = previewHeight;

            // paddingHeight is half the screen height the preview leaves over, negative when the
            // preview is taller. The offset is clamped at 0, so the preview is only ever moved up:
            // screen height 1600, previewHeight 1920 and pixelScale 1 give padding -160, offset
            // -100 and a top margin of -100; a 2160 screen gives a positive offset that becomes 0.
            float paddingHeight = (screenHeight - previewHeight) / 2.0f;
            float previewOffset = pixelScale * 60.0f;
            previewOffset += paddingHeight;

            if (previewOffset > 0) {
                previewOffset = 0;
            }

            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) cameraPreview.getLayoutParams();
            mlp.setMargins(0, (int) previewOffset, 0, 0);

            GlobalVariables.logTagged("check", " getCamera mCamera " + (camera != null));
        }

        GlobalVariables.logTagged("check", " getCamera mCamera " + (camera != null));

        return true;

    }

    // Mimic continuous auto-focusing
    public Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            GlobalVariables.logTagged("check", "previewing: " + previewing);
            // Once the preview has stopped the chain ends here. A RuntimeException from autoFocus
            // is printed instead of thrown, and since no focus callback follows, the chain also
            // stops.
            if (previewing) {
                try {
                    camera.autoFocus(autoFocusCallback);
                } catch (RuntimeException error) {
                    error.printStackTrace();
                }
            }
        }
    };

    /**
     * Every finished focus, successful or not, schedules autoFocusRunnable one second later, which
     * starts the next focus, so focusing repeats while previewing stays true.
     */
    public Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Mimic continuous auto-focusing
            handler.postDelayed(autoFocusRunnable, 1000);
        }
    };

    // A book id of -1 marks a loading placeholder cell, -5 a row bundling several books
    public boolean addBook(Book bookItem) {
        // Returns whether the item was placed. Items go into BookBundle rows, created with 4 on
        // tablets and 3 otherwise, unless the fragment is disabled, the id is some other negative
        // value, the app name is the one excluded value, or a loading cell is added on a tablet;
        // those items are appended as their own entries.
        boolean success = false;
        if ((!GlobalVariables.isDisabled())
                && (bookItem.getBookId() >= 0
                || bookItem.getBookId() == Book.BOOK_LOADING_ID)
                && !"NIP".equals(AppConfig.appName)
                && (bookItem.getBookId() != Book.BOOK_LOADING_ID || !GlobalVariables.isTablet(getActivity()))) {
            if (bookList.isEmpty()) {
                BookBundle bookBundle;
                GlobalVariables.logCheckError("addBook --- index 0");
                if (GlobalVariables.isTablet(getActivity())) {
                    bookBundle = new BookBundle(4);
                } else {
                    bookBundle = new BookBundle(3);
                }
                success = bookBundle.tryAddBook(bookItem);
                bookList.add(0, bookBundle);
            } else {
                // Scans back from the end for the last real entry. Trailing loading cells are
                // stepped over so new books land before them; if index 0 is itself a loading cell,
                // a new row goes in at the front. Example on a tablet: [full row, loading cell] →
                // index 1 is skipped, the row at 0 refuses the book, and a new row holding it is
                // put at index 1, ahead of the loading cell.
                Book item;
                int i = bookList.size() - 1;
                GlobalVariables.logCheckInfo("addBook --- index " + i);
                while (i >= 0) {
                    item = bookList.get(i);
                    if (item.getBookId() == Book.BOOK_LOADING_ID) {
                        if (i == 0) {
                            BookBundle bookBundle;
                            if (GlobalVariables.isTablet(getActivity())) {
                                bookBundle = new BookBundle(4);
                            } else {
                                bookBundle = new BookBundle(3);
                            }
                            success = bookBundle.tryAddBook(bookItem);
                            bookList.add(0, bookBundle);
                            GlobalVariables.logCheck("addBook new row bookId " + bookItem.getBookId() + " added 0 >> " + bookList.size());

                        } else {
                            GlobalVariables.logCheckInfo("addBook --- index " + i + " skip cell loading");

                        }
                        i--;
                    } else if (item.getBookId() == Book.BOOK_PACK_ID) {
                        GlobalVariables.logCheck("addBook --- index " + i);
                        BookBundle bookRow = (BookBundle) bookList.get(i);
                        // When the last row has no room a new row goes right after it; if even a
                        // new empty row refuses the book the loop stops and success stays false.
                        if (!bookRow.tryAddBook(bookItem)) {
                            BookBundle bookBundle;
                            if (GlobalVariables.isTablet(getActivity())) {
                                bookBundle = new BookBundle(4);
                            } else {
                                bookBundle = new BookBundle(3);
                            }
                            if (bookBundle.tryAddBook(bookItem)) {
                                bookList.add(i + 1, bookBundle);
                                GlobalVariables.logCheck("addBook new row bookId " + bookItem.getBookId() + " added 1 >> " + bookList.size());

                            } else {
                                GlobalVariables.logCheckTrace("addBook cannot add book to list --- 1");
                                break;
                            }
                        } else {
                            GlobalVariables.logCheck("addBook to row bookId " + bookItem.getBookId() + " added >> " + bookList.size());

                        }
                        success = true;
                        break;
                    } else {
                        // The last entry is a flat book, so a new row holding this book is put
                        // right after it.
                        BookBundle bookBundle;
                        if (GlobalVariables.isTablet(getActivity())) {
                            bookBundle = new BookBundle(4);
                        } else {
                            bookBundle = new BookBundle(3);
                        }
                        success = bookBundle.tryAddBook(bookItem);
                        bookList.add(i + 1, bookBundle);
                        GlobalVariables.logCheck("addBook new row bookId " + bookItem.getBookId() + " added 2 >> " + bookList.size());
                        break;
                    }
                }
            }
        } else {
            // Unbundled items, such as loading cells on tablets, are appended flat at the end.
            bookList.add(bookItem);
            GlobalVariables.logCheck("addBook bookId " + bookItem.getBookId() + " added");
            success = true;
        }
        GlobalVariables.logCheckTrace("addBook success " + success + " size " + bookList.size());
        return success;
    }

    /**
     * Handles only request code 203 from requestCameraPermission. An interrupted request arrives
     * with empty arrays and is ignored, leaving requestingPermission as it was; a grant opens the
     * camera and a denial shows an alert.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 203: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length == 0) || (permissions.length == 0)) {
                    return;
                }
                requestingPermission = false;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera();
                }
                else
                {
                    AlertMessagesKt.showAlertMessage(getContext(),"Need Camera permission.");
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Reopens the camera only if camera mode was on when it was released; a search or gallery
        // pick clears isScanning, so the result list stays up. Any exception from the permission
        // path is logged rather than thrown, and the dialog queue is started last.
        GlobalVariables.logTagged("checkCamera", "RESUME 1 " + ((camera == null) ? false : true));
        super.onResume();
        setManualScanText();

        try {
            if (camera == null && isScanning) {


                List<String> permissionList = new ArrayList<String>();
                permissionList.add(Manifest.permission.CAMERA);
                requestCameraPermission(permissionList);

            }
        } catch (Exception e) {
            GlobalVariables.logTagged("check", "Exception: " + e);
        }
        GlobalVariables.logTagged("checkCamera", "RESUME 2 " + ((camera == null) ? false : true));
        backgroundTasks.start();
    }

    /**
     * Stops the dialog queue and frees the camera for other apps. Setting barcodeScanned makes
     * startScan take its restart branch once a camera is open again.
     */
    @Override
    public void onPause() {
        super.onPause();
        backgroundTasks.stop();
        GlobalVariables.logTagged("checkCamera", "PAUSE " + (camera == null));
        barcodeScanned = true;
        releaseCamera();
    }

    /**
     * Used for live camera frames; needReset false makes a hit stop the preview.
     */
    public final boolean scanImage(Image barcode) {

        return decodeSymbols(barcode, false);

    }

    /**
     * The scanner returns the number of symbols found, 0 for none, so any other value counts as a
     * hit. For camera frames the preview callback and preview are stopped first so no more frames
     * get scanned; for a gallery image (needReset true) the camera is left alone, as it may be
     * absent. Each symbol overwrites the code field, so with several symbols the last one is
     * searched.
     */
    public final boolean decodeSymbols(Image barcode, boolean needReset) {
        boolean result = false;
        int scanResult = imageScanner.scanImage(barcode);

        if (scanResult != 0) {
            if (!needReset) {
                previewing = false;
                camera.setPreviewCallback(null);
                camera.stopPreview();
            }
            SymbolSet symbols = imageScanner.getResults();
            for (Symbol gotSymbol : symbols) {
                binding.codeInput.setText(gotSymbol.getData());
                barcodeScanned = true;
                GlobalVariables.logTagged("Check", "Reading...");
            }
            result = true;
            searchByCode(binding.codeInput.getText().toString());
        }

        return result;
    }

    /**
     * Clears the preview callback before stopping, so no frame reaches scanImage during release,
     * then frees the camera and detaches it from the preview view. A second call does nothing
     * because camera is then null.
     */
    public final void releaseCamera() {
        if (camera != null) {
            previewing = false;
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            cameraPreview.setCamera(null);
            GlobalVariables.logTagged("check", "Release Camera");
        }
    }

    /**
     * Leaves camera mode so onResume does not reopen the camera when the picker returns. The
     * helper's callback opens a picker for any image type with request code 109, which
     * onActivityResult matches.
     */
    public void pickImageFromGallery() {
        isScanning = false;

        FragmentActivity activity = getActivity();
        List permissionList = new ArrayList<String>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (activity != null) {
            PermissionUtilsKt.checkPermissionAndShowDialog(activity, permissionList, 0, () -> {
                Intent pickImageIntent = new Intent(Intent.ACTION_PICK);
                pickImageIntent.setType("image/*");
                startActivityForResult(pickImageIntent, 109);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A content URI is resolved to a file path through FileUtils; any other scheme uses the
        // URI path as is. A cancelled pick or a result without a URI is ignored.
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            Uri photoLocation = data.getData();
            if (photoLocation == null) {
                return;
            }
            String filePath;
            if ("content".equals(photoLocation.getScheme())) {
                filePath = FileUtils.getPath(getContext(), photoLocation);
            } else {
                filePath = photoLocation.getPath();
            }
            scanImageFile(filePath);
        }
    }

    /**
     * Decodes the file bounded by the screen size in dp, copies the bitmap's packed int pixels
     * into an RGB4 image and converts it to the 8-bit grayscale Y800 format the scanner reads.
     * needReset true keeps decodeSymbols away from the camera.
     */
    public final void scanImageFile(String filePath) {
        Bitmap bitmap = BitmapDecoder.decodeFile(filePath,
                (int) GlobalVariables.getSmallestWidthDp(getContext()),
                (int) GlobalVariables.getLargestDp(getContext()));

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] clrPixArray = new int[width * height];
        bitmap.getPixels(clrPixArray, 0, width, 0, 0, width, height);
        Image barcode = new Image(width, height, "RGB4"); //ZBAR_RGB
        barcode.setData(clrPixArray);
        Image gray = barcode.convert("Y800");
        boolean decodeResult = decodeSymbols(gray, true);
        // Nothing found: the notice is posted to the UI thread and queued in backgroundTasks; with
        // no activity, getActivity() is null and the NullPointerException is swallowed.
        if (decodeResult == false) {
            try {
                getActivity().runOnUiThread(() -> backgroundTasks.enqueue(() -> {
                    AlertDialogKt.showConfirmActionDialog(getContext(),
                            null,
                            "barcode or qr code not found",
                            StringUtils.getLocalizedString(R.string.dialog_cancel),
                            StringUtils.getLocalizedString(R.string.dialog_ok),
                            () -> Unit.INSTANCE
                    );
                    return Unit.INSTANCE;
                }));
            } catch (NullPointerException ex) {
                // no activity attached, nothing to show
            }
        }
    }

    /**
     * The field is always filled; only a non-empty code also starts a search.
     */
    public void applyScannedText(String text) {
        binding.codeInput.setText(text);
        if (text != null && !text.isEmpty()) {
            searchByCode(text);
        }
    }

    /**
     * Asks before leaving the app: the URL is quoted inside the description, and
     * AppVersion.openUrl runs only from the confirm action.
     */
    public final void showOpenUrlDialog(String url) {
        backgroundTasks.enqueue(() -> {
            AlertDialogKt.showConfirmActionDialog(getContext(),
                    StringUtils.getLocalizedString(R.string.scanner_open_browser_title),
                    StringResources.getFormattedString(R.string.scanner_open_browser_description, new Object[]{" \"" + url + "\" "}),
                    StringUtils.getLocalizedString(R.string.dialog_cancel),
                    StringUtils.getLocalizedString(R.string.dialog_open),
                    () -> {
                        AppVersion.openUrl(getActivity(), url);
                        return Unit.INSTANCE;
                    });
            return Unit.INSTANCE;
        });
    }

    public boolean itemClickPending;

    /**
     * Queue for UI work such as dialogs and scanned-code handling; onResume starts it and onPause
     * stops it.
     */
    public DeferredTaskQueue backgroundTasks = new DeferredTaskQueue();


    /**
     * Reapplied on every resume from the string resources.
     */
    public final void setManualScanText() {
        binding.manualScanText.setText(StringResources.getString(R.string.scan_manual_text));
    }

    /**
     * Shows the list and hides the footer. The adapter over bookList is built on the first call
     * only, with this fragment as its result callback; later calls just post adapterNotifier.
     */
    public void showResultList() {
        binding.resultListView.setVisibility(View.VISIBLE);
        setFooterVisibility(View.INVISIBLE);

        if (needsAdapter) {
            needsAdapter = false;
            adapter = new StoreBookCellArrayAdapter(getActivity(), bookList, "Scan");
            adapter.resultCallback = this;

            binding.resultListView.setAdapter(adapter);
            binding.resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view,
                                        int position,
                                        long id) {
                    // Promo items open with their promo price and subscription data, others with
                    // the same defaults openBookDetailById uses. Placeholder and row entries carry
                    // negative ids, which openBookDetailView ignores.
                    Book book = (Book) binding.resultListView.getItemAtPosition(position);
                    if (book.getPromo_code() != null) {
                        openBookDetailView(book.getBookId(),
                                book.getThumbnailPath(),
                                book.getPromo_code(),
                                book.getPriceBaht(),
                                book.getBuyAsSubscription(),
                                book.getSubsPackageId(),
                                book.getArticleCode());
                    } else {
                        openBookDetailView(book.getBookId(),
                                book.getThumbnailPath(),
                                null,
                                -1,
                                false,
                                -1,
                                null);
                    }
                    itemClickPending = true;
                }
            });
        } else {
            getActivity().runOnUiThread(adapterNotifier);
        }
    }

    /**
     * Peeks at the oldest queued id without removing it; fetchThumbnailLink removes it after a
     * successful lookup. An empty queue ends the chain.
     */
    public void loadNextThumbnail() {
        if (!bookIdQueue.isEmpty()) {
            int bookId = bookIdQueue.get(bookIdQueue.firstKey());//get next book id
            fetchThumbnailLink(bookId, ThumbnailUtil.getDensitySuffix(getActivity()));
        }
    }

    /**
     * Returns at once while another link request runs, leaving the queued id to be picked up later
     * by the chain. The request key carries the book id so the reply handler can recover it.
     */
    public void fetchThumbnailLink(final int bookId, String density) {
        GlobalVariables.logTagged("check", "getBookThumbnailLink bookid : " + bookId);

        if (isLoadingThumbnail) {
            return;
        }
        isLoadingThumbnail = true;

        JSONObject jsonSend = new JSONObject();
        try {
            jsonSend.put("size", density);
            jsonSend.put("book_id", bookId);
            GlobalVariables.logPair("check", jsonSend.toString(2));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String cmdUrl = searchApiUrl;

        new ApiRequestTask("getBookThumbnailLink/" + bookId,
                "MyBook", "getBookThumbnailLink", jsonSend,
                new ApiRequestTask.ApiResponseCallback() {
                    @Override
                    public void onASKAsyncTaskFinishedResponseStream(String tag,
                                                                     InputStream result) {

                    }

                    @Override
                    public void onASKAsyncTaskFinishedResponseString(String key,
                                                                     String result) {

                        // These defaults stand when the reply is null or not valid JSON; success
                        // then stays false and nothing more happens for this id.
                        int code = Status.ERROR_CODE_UNKNOWN;
                        String message;
                        String description = "Unknown error, please try again later";
                        Boolean success = false;

                        JSONObject jsonReceive = null;
                        if (result != null) {
                            try {
                                jsonReceive = new JSONObject(result);
                                GlobalVariables.logTagged("check", "jsonObjRecv = " + jsonReceive.toString());
                                // Check for errors
                                JSONObject jsonStatus = jsonReceive.getJSONObject("status");
                                message = jsonStatus.getString("message");
                                Object oSuccess = jsonStatus.get("success");
                                success = (Boolean) oSuccess;
                                code = jsonStatus.optInt("code", code);
                                description = jsonStatus.optString("description", description);
                                GlobalVariables.logTagged("check", "success = " + success);
                                GlobalVariables.logTagged("check", "message = " + message);
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }

                        }

                        // the key is "getBookThumbnailLink/" followed by the book id
                        GlobalVariables.logTagged("check", "bookid = " + key.substring(21));
                        // The prefix is 21 characters long, so "getBookThumbnailLink/42" yields
                        // 42.
                        int bookId = Integer.parseInt(key.substring(21));
                        if (success) {
                            String link = "";
                            if (jsonReceive != null) {
                                try {
                                    link = jsonReceive.getString("link");
                                    GlobalVariables.logTagged("check", "link from json = " + link);
                                    // Default save path, replaced by the one recorded in
                                    // thumbnailPaths when the book was queued; that entry is
                                    // removed once used.
                                    String thumbnailPath = AppConfig.thumbnailDir + "small/" + bookId + "_1.jpgmeb";

                                    if (thumbnailPaths.containsKey(bookId)) {
                                        thumbnailPath = thumbnailPaths.get(bookId);
                                        thumbnailPaths.remove(bookId);
                                    }

                                    saveThumbnail(key, link, thumbnailPath);
                                } catch (JSONException e) {

                                    e.printStackTrace();
                                }
                            }
                            // On success the id leaves the queue, the busy flag is cleared and the
                            // next queued id is requested, so the queue drains one id per reply.
                            if (!bookIdQueue.isEmpty()) {
                                Integer intKey = findKeyByValue(bookIdQueue, bookId);
                                GlobalVariables.logTagged("check", "bookIdQueue remove key = " + intKey);
                                GlobalVariables.logTagged("check", "bookIdQueue remove bookid = " + bookId);
                                bookIdQueue.remove(intKey);
                            }

                            isLoadingThumbnail = false;
                            loadNextThumbnail();
                        }
                    }
                }, false).execute(cmdUrl);

    }


    /**
     * Linear scan in ascending key order; returns the key of the first entry whose value equals
     * the given one, or null if none does. The value itself must not be null, since equals is
     * called on it.
     */
    public static <T, E> T findKeyByValue(SortedMap<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Removes every loading cell and empty row, then adds one loading cell at the end when more
     * pages remain, for example after page 1 of 3.
     */
    public void updateLoadingRow() {
        removePlaceholderCells();
        if (currentPageTab < pageCount) {
            addLoadingCells(1);
        }
    }

    /**
     * Each cell is a Book with the loading id and placeholder text, added through addBook so it is
     * bundled or left flat the same way as a real book.
     */
    public void addLoadingCells(int addNewCount) {
        for (int i = 0; i < addNewCount; i++) {
            Book bookTypeData = new Book(Book.BOOK_LOADING_ID);
            bookTypeData.setBookId(Book.BOOK_LOADING_ID);
            bookTypeData.setBookName("loading...");
            bookTypeData.setAuthor("loading...");
            bookTypeData.setPublisherName("loading...");
            bookTypeData.setBuyDate("loading...");
            bookTypeData.setPriceBaht(0);
            bookTypeData.setPriceCover(0);
            bookTypeData.setRating(0);
            addBook(bookTypeData);
        }
    }


    /**
     * Applies the same visibility to the footer and each of its direct children.
     */
    public void setFooterVisibility(int visibility) {
        binding.footerLayout.setVisibility(visibility);
        for (int i = 0; i < binding.footerLayout.getChildCount(); i++) {
            (binding.footerLayout.getChildAt(i)).setVisibility(visibility);
        }
    }

    /**
     * Opens details for an id passed by the result callback, using the thumbnail path found among
     * the list entries.
     */
    @Override
    public void onSelect(int bookId) {
        openBookDetailById(bookId, getThumbnailPathByBookId(bookId));
    }



    /**
     * Shows an offline alert and stops when there is no connection. Otherwise takes the id from
     * the key, e.g. "getBookThumbnailLink/42" gives parts[1] = "42", makes sure the small
     * thumbnail directory exists, prefers the file name of a matching top-level book in bookList
     * over the given path, and downloads the link there.
     */
    public void saveThumbnail(final String key, String link, String thumbnailPath) {
        if (!AlertDialogHelper.isOnline(getContext())) {
            if ("NIP".equals(AppConfig.appName)) {
                AlertMessagesKt.showAlertMessage(getContext(),"Internet connection appears to be offline \n" +
                        "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
            } else {
                AlertMessagesKt.showAlertMessage(getContext(),"No internet connection. Cannot connect to server");
            }
            return;
        }
        boolean hasDirCreated = true;

        String parts[] = new String[2];
        StringTokenizer tokenizer = new StringTokenizer(key, "/");
        int y = 0;
        while (tokenizer.hasMoreElements()) {
            parts[y] = tokenizer.nextToken();
            y++;
        }
        String strBookId = parts[1];
        GlobalVariables.logTagged("check", "thumbnail bookId = " + strBookId);
        String thumbnailDir = AppConfig.thumbnailDir + "small/";
        File dir = new File(thumbnailDir);

        if (!dir.isDirectory()) {
            hasDirCreated = dir.mkdirs();
            GlobalVariables.logTagged("check", "hasDirCreated = " + hasDirCreated);
        }

        for (Book book : bookList) {
            if (strBookId.equals("" + book.getBookId())) {
                thumbnailPath = thumbnailDir + book.getThumbnailFileName();
                break;
            }
        }
        fetchThumbnail(strBookId, thumbnailPath, link);
    }

    @Override
    public void setupToolBar(LayoutInflater inflater,
                             ViewGroup container) {
        // No back or option button; the title is the localized scan tab label.
        toolbarState.getShowBackButton().set(false);
        toolbarState.getShowOptionMenuButton().set(false);
        toolbarState.getTitle().set(StringUtils.getLocalizedString(R.string.scan_tab_label));

        FragmentExtension.createToolbar(this, container, toolbarState);
    }

    @Override
    public void setupFixedToolBar(LayoutInflater inflater,
                                  ViewGroup container) {

    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void setupContent(LayoutInflater inflater,
                             ViewGroup container) {
        // Builds the whole screen: refreshes the store cache when there is no current user, marks
        // a ToolbarView parent as loading, inflates the layout into the container, works out scale
        // factors, configures the scanner, wires the field, list and buttons, and ends by calling
        // startScan.
        GlobalVariables.logTagged("Check", "CameraTestOnCreate");

        if (GlobalVariables.getCurrentUser() == null) {
            GlobalVariables.logTagged("Check", "GlobalVariables.loadUserProfile");
            GlobalVariables.refreshStoreCache(getActivity());
        }

        Fragment parent = this.getParentFragment();
        if (parent instanceof ToolbarView) {
            ToolbarView toolbarView = (ToolbarView) parent;
            toolbarView.setTitle(StringUtils.getLocalizedString(R.string.scan_tab_label));
            toolbarView.setLoading(true);
        }

        binding = (ZbarScannerLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.zbarscannerlayout, container, false);
        container.addView(binding.getRoot());

        density = DisplayScale.getDisplayScale(getActivity());
        //for screen scale
        scale = GlobalVariables.dpToPx(1.0f, getActivity());
        // pixelScale becomes the scaled-pixel factor times the px-per-dp factor times the display
        // scale; initCamera uses it for the preview offset.
        pixelScale = DisplayScale.toScaledPixels(1.0f, getActivity());
        pixelScale = pixelScale * scale * density;


        //Setup barcode scanner
        imageScanner = new ImageScanner();
        // Symbol type 0 applies the setting to every symbol type; a density of 3 makes zbar scan
        // every third pixel row and column, trading some accuracy for speed on preview frames.
        imageScanner.setConfig(0, Config.X_DENSITY, 3);
        imageScanner.setConfig(0, Config.Y_DENSITY, 3);


        binding.codeInput.setHint("Insert code here or use camera to scan code");
        // The keyboard's search action runs the same search as the search button.
        binding.codeInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchByCode(binding.codeInput.getText().toString());
                return true;
            }
            return false;

        });

        binding.resultListView.setBackgroundResource(R.drawable.list_selector_normal);
        registerForContextMenu(binding.resultListView);
        binding.resultListView.setOnScrollListener(this);
        bookList = new ArrayList<Book>();
        bookIdQueue = new TreeMap<Integer, Integer>();
        bookIdQueue.clear();
        thumbnailPaths = new HashMap<>();

        // Both buttons restart at page 0 with an empty list. The scan button then calls startScan,
        // which hides the list again and shows the footer; the gallery button leaves the list
        // visible while the picker opens.
        binding.galleryButton.setOnClickListener(v -> {
            currentPageTab = 0;
            bookList.clear();
            showResultList();
            pickImageFromGallery();
        });
        binding.scanButton.setOnClickListener(v -> {
            currentPageTab = 0;
            bookList.clear();
            showResultList();
            startScan();
        });

        binding.searchButton.setOnClickListener(v -> {
            searchByCode(binding.codeInput.getText().toString());
        });
        binding.resultListView.setVisibility(View.INVISIBLE);
        setFooterVisibility(View.VISIBLE);
        // Keeps the soft keyboard closed when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A custom font and, if configured, a rounded search box are applied only for these two
        // app names.
        if ("ASK".equals(AppConfig.appName)
                || "NIP".equals(AppConfig.appName)) {
            applyCustomFont();
        }
        startScan();
    }




    public void applyCustomFont() {
        if ("ASK".equals(AppConfig.appName)) {
        }
        // Loads the font from the asset path in DisplayScale for the manual scan text; the rounded
        // background follows AppConfig.roundedSearchBox.
        binding.manualScanText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), DisplayScale.fontPath));
        if (AppConfig.roundedSearchBox == true) {
            binding.codeInput.setBackgroundResource(R.drawable.rounded_corner_white);
        }
    }

    public void startScan() {
        // Turns camera mode on and shows the camera area. With no camera it asks for permission
        // and leaves the setup to initCamera. With a camera, a previous hit or pause makes it
        // reattach previewCallback, restart the preview and start the focus chain; otherwise the
        // running preview is left as it is.
        isScanning = true;
        binding.resultListView.setVisibility(View.INVISIBLE);
        setFooterVisibility(View.VISIBLE);
        if (camera == null) {
            GlobalVariables.logTagged("check", "startScan camera is null: getCameraInstance");

            List<String> permissionList = new ArrayList<String>();
            permissionList.add(Manifest.permission.CAMERA);
            requestCameraPermission(permissionList);
            return;
        }

        if (barcodeScanned) {
            GlobalVariables.logTagged("check", "startScan barcodeScanned");
            barcodeScanned = false;
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            previewing = true;
            try {

                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e1) {
                e1.printStackTrace();
            }
        } else {
            GlobalVariables.logTagged("check", "startScan empty state");
        }
    }

    @Override
    public void onResult(String result) {
        // Parses the text as a scanner URI and drops text that does not parse; the code is
        // applied, and searched if non-empty, as a task on backgroundTasks.
        ScannerUri uri = ScannerUriKt.parseScannerUri(result);
        if (uri == null) {
            return;
        }
        backgroundTasks.enqueue(() -> {
            applyScannedText(uri.getCode());
            return null;
        });
    }

    public String getThumbnailPathByBookId(int bookId) {
        // Compares only top-level entries and keeps the last match, since the loop does not stop
        // early; returns null if the list is missing or nothing matches.
        GlobalVariables.logWarning("CheckRejectedExecutionException", "getThumnailPathFromBookID");
        if (bookList == null) {
            return null;
        }
        String thumbnailPath = null;
        for (Book bookItem : bookList) {
            if (bookItem.getBookId() == bookId) {
                thumbnailPath = bookItem.getThumbnailPath();
            }
        }
        return thumbnailPath;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Connectivity is checked on every scroll callback, with an alert when offline.
        if (!AlertDialogHelper.isOnline(getContext())) {
            if ("NIP".equals(AppConfig.appName)) {
                AlertMessagesKt.showAlertMessage(getContext(),"Internet connection appears to be offline \n" +
                        "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
            } else {
                AlertMessagesKt.showAlertMessage(getContext(),"No internet connection. Cannot connect to server");
            }
            return;
        }
        GlobalVariables.logWarning("Check", "onScroll firstVisibleItem:" + firstVisibleItem + ", visibleItemCount:" + visibleItemCount +
                ", totalItemCount" + totalItemCount + ", pageCount" + pageCount + ", currentPageTab" + currentPageTab);

        // A new page is requested when the last visible row reaches the end, there is more than
        // one row, pages remain and the field still holds the searched keyword. Example: first 0,
        // visible 10, total 10, currentPageTab 1, pageCount 3 requests page 2.
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        GlobalVariables.logTagged("onScroll", "firstVisibleItem" + firstVisibleItem + "  visibleItemCount" + visibleItemCount + "  totalItemCount" + totalItemCount);
        if (loadMore && totalItemCount > 1) {
            if (currentPageTab < pageCount) {
                GlobalVariables.logTagged("onScroll", "LoadmorefirstVisibleItem" + firstVisibleItem + "  visibleItemCount" + visibleItemCount + "  totalItemCount" + totalItemCount);
                String strKeyword = String.valueOf(binding.codeInput.getText());
                if (searchKeyword.contentEquals(strKeyword)) {
                    searchBooks(searchKeyword);
                }
            }
        }

    }

    /**
     * Drops duplicates first, then removes flat loading cells and empty rows, stepping i back
     * after each removal so the following entry is not skipped. The count adds one per removed
     * loading cell plus getCount of every row; -1 means no list yet.
     */
    public int removePlaceholderCells() {
        if (bookList == null) {
            return -1;
        }
        removeDuplicateBooks();
        int plachHolderCount = 0;
        for (int i = 0; i < bookList.size(); i++) {
            Book book = bookList.get(i);
            if (book.getBookId() == Book.BOOK_LOADING_ID) {
                bookList.remove(i);
                i--;
                plachHolderCount++;
            } else if (book.getBookId() == Book.BOOK_PACK_ID) {
                BookBundle bookBundle = (BookBundle) book;
                plachHolderCount += bookBundle.getCount();
                if (bookBundle.isEmpty()) {
                    bookList.remove(i);
                    i--;
                }
            }
        }
        return plachHolderCount;
    }

    /**
     * Keeps the first top-level entry for each id and removes later ones; rows are never matched,
     * so only flat entries, such as extra loading cells, are removed. Example: [A, loading, A,
     * loading] becomes [A, loading].
     */
    public void removeDuplicateBooks() {
        if (bookList == null) {
            return;
        }
        for (int i = 0; i < bookList.size(); i++) {
            Book book = bookList.get(i);
            if (book.getBookId() == Book.BOOK_PACK_ID) {
                continue;
            }
            for (int j = i + 1; j < bookList.size(); j++) {
                Book laterBook = bookList.get(j);
                if (book.getBookId() == laterBook.getBookId()) {
                    bookList.remove(j);
                    j--;
                }
            }
        }
    }


    @Override
    public void onResult(Book bookItem) {

        // Same choice as a list click: promo items carry their promo price and subscription data,
        // others the defaults.
        if (bookItem.getPromo_code() != null) {
            openBookDetailView(bookItem.getBookId(),
                    bookItem.getThumbnailPath(),
                    bookItem.getPromo_code(),
                    bookItem.getPriceBaht(),
                    bookItem.getBuyAsSubscription(),
                    bookItem.getSubsPackageId(),
                    bookItem.getArticleCode());
        } else {
            openBookDetailView(bookItem.getBookId(),
                    bookItem.getThumbnailPath(),
                    null,
                    -1,
                    false,
                    -1,
                    null);
        }
    }


    /**
     * Runs for each preview frame while the callback is attached; the preview size is read per
     * frame and the raw buffer is handed to scanImage, which stops the preview on a hit.
     */
    public Camera.PreviewCallback previewCallback = (Camera.PreviewCallback) (data, camera) -> {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Image barcode = new Image(size.width, size.height, "Y800"); //"Y800" is the Y-plane of the YUV preview
        barcode.setData(data);
        scanImage(barcode);


    };

    private FileDownloadTask.FileDownloadListener downloadThumbnailListener = new FileDownloadTask.FileDownloadListener() {

        @Override
        public void onFinished(String bookId, boolean success, String message) {
            // Expects two slash-separated tokens like the key fetchThumbnail builds, e.g.
            // "downloadThumbnailByUrl/42" gives 42.
            String parts[] = new String[2];
            StringTokenizer tokenizer = new StringTokenizer(bookId, "/");
            int y = 0;
            while (tokenizer.hasMoreElements()) {
                parts[y] = tokenizer.nextToken();
                y++;
            }
            String strBookId = parts[1];
            GlobalVariables.logTagged("check", "thumbnail bookId = " + strBookId);
            // Only rows on screen, from firstVisibleItem for visibleItemCount rows, are checked;
            // if the book is among them, flat or inside a row, the adapter is refreshed once on
            // the UI thread.
            for (int i = firstVisibleItem; i < (firstVisibleItem + visibleItemCount) && i < binding.resultListView.getCount(); ++i) {
                Book book = (Book) binding.resultListView.getItemAtPosition(i);
                if (book == null) {
                    continue;
                }
                if (book.getBookId() == Book.BOOK_PACK_ID) {

                    BookBundle row = (BookBundle) book;
                    for (Book bundledBook : row.getBooks()) {
                        if (bundledBook.getBookId() == Integer.parseInt(strBookId)) {
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(adapterNotifier);
                            }
                            break;
                        }
                    }
                } else {
                    if (book.getBookId() == Integer.parseInt(strBookId)) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(adapterNotifier);
                        }
                        break;
                    }
                }
            }
            // Called for the id whether or not its row was visible and whether or not the download
            // succeeded.
            ThumbnailUtil.clearThumbnail(AppConfig.thumbnailDir + "small/", Integer.parseInt(strBookId));
        }

        @Override
        public void onProgress(String bookId, int percent, long bytesRead, long contentLength) {
        }
    };



    public void openBookDetailById(int bookId, String thumbnailPath) {


        // Opens with no promo code, price -1, no subscription and no package id.
        openBookDetailView(bookId, thumbnailPath, null, -1, false, -1, null);
    }

    public void openBookDetailView(
            int bookId,
            String thumbnailPath,
            String promoCode,
            double discountPrice,
            boolean buyAsSubscription,
            int subsPackageId,
            String limitedSubsPackageIdString) {
        // Alerts and returns when offline, and ignores negative ids such as placeholders and rows.
        // BookDetailInitialData takes its fields by position: only the id, thumbnail path,
        // discount price, promo code and a subscription package id above 0 are filled, the rest
        // null.
        if (!AlertDialogHelper.isOnline(getContext())) {
            if ("NIP".equals(AppConfig.appName)) {
                AlertMessagesKt.showAlertMessage(getContext(),"Internet connection appears to be offline \n" +
                        "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
            } else {
                AlertMessagesKt.showAlertMessage(getContext(),"No internet connection. Cannot connect to server");
            }
            return;
        }

        if (bookId < 0) {
            return;
        }

        BookDetailInitialData initialData;
        FragmentActivity activity = getActivity();

        initialData = new BookDetailInitialData(bookId,
                null, thumbnailPath, null, null, null, null,
                null, Double.valueOf(discountPrice), null, promoCode,
                subsPackageId > 0 ? Integer.valueOf(subsPackageId) : null, null, null, null, null, null);


        BookDetailNavigator.navigateToBookDetail(activity, initialData);
    }

    public final void searchByCode(String keyWord) {
        // Entry point for every decoded or typed code. Leaves camera mode, empties and shows the
        // list, releases the camera and hides the keyboard; text that AppVersion.isUrl accepts
        // gets the open-URL dialog, anything else goes to searchBooks.
        isScanning = false;
        currentPageTab = 0;
        bookList.clear();
        showResultList();
        releaseCamera();

        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.codeInput.getWindowToken(), 0);
        }
        if (AppVersion.isUrl(keyWord)) {
            showOpenUrlDialog(keyWord);
        } else {
            searchBooks(keyWord);
        }
    }

    public final void searchBooks(String keyWord) {

        // Offline or with an empty keyword it alerts and stops without sending anything.
        if (!AlertDialogHelper.isOnline(getContext())) {
            if ("NIP".equals(AppConfig.appName)) {
                AlertMessagesKt.showAlertMessage(getContext(),"Internet connection appears to be offline \n" +
                        "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
            } else {
                AlertMessagesKt.showAlertMessage(getContext(),"No internet connection. Cannot connect to server");
            }
            return;
        }
        if (keyWord == null || "".equals(keyWord)) {
            AlertMessagesKt.showAlertMessage(getContext(),"No keyword to search or keyword is too short");
            return;
        }
        binding.resultListView.setVisibility(View.VISIBLE);
        setFooterVisibility(View.INVISIBLE);

        // A different keyword clears the list and resets paging, so results of two searches never
        // mix.
        if (searchKeyword != null && !searchKeyword.equals(keyWord)) {
            if (bookList != null) {
                bookList.clear();
            }
            currentPageTab = 0;
            pageCount = 0;
        }
        searchKeyword = keyWord;
        searchType = "ISBN";
        priceFilter = "All";
        sortBy = "Date";
        sortOrder = "Descending";
        int pageTab = currentPageTab;

        // While pageCount is 0 the first request always goes; afterwards a request is skipped
        // while one is running or once every page is loaded.
        if ((isSearching || pageTab >= pageCount) && pageCount > 0) {
            return;
        }
        // Example: currentPageTab 1 and pageCount 3 give requestedPage 1 and page_no "2", with 80
        // results per page.
        requestedPage = pageTab;
        pageTab = pageTab + 1;
        GlobalVariables.logCheckTrace("currentPageTab1 " + currentPageTab + " nextPage " + pageTab + " pageCount " + pageCount);
        String orderType;
        String orderBy;
        String filterType;
        String filterPrice;
        // With the fixed values set above, the filter type is "isbn", the price "all", the order
        // by "date" and the order type "desc".
        filterType = searchType.toLowerCase();
        filterPrice = priceFilter.toLowerCase();
        orderBy = sortBy.toLowerCase();
        orderType = sortOrder.toLowerCase();
        if (filterType == null) {
            filterType = "title";
        } else if (filterType.contains("keyword")) {
            filterType = "tag";
        }
        if (orderBy.contains("best seller")) {
            orderBy = "sale_count";
        } else if (orderBy.contains("price")) {
            orderBy = "book_baht_price";
        } else if (orderBy.contains("rating")) {
            orderBy = "rating";
        } else {
            orderBy = "date";
        }
        if (orderType.contains("ascending")) {
            orderBy = "asc";
        } else {
            orderType = "desc";
        }
        String versionName = "";
        try {
            versionName = this.getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        JSONObject jsonSend = new JSONObject();
        JSONObject jsonFilter = new JSONObject();
        JSONObject jsonSort = new JSONObject();

        try {

            jsonFilter.put("type", filterType);
            jsonFilter.put("value", keyWord);
            jsonSort.put("type", orderType);
            jsonSort.put("by", orderBy);
            jsonSend.put("filter", jsonFilter);
            jsonSend.put("sort", jsonSort);
            jsonSend.put("price", filterPrice);
            jsonSend.put("app_id", AppConfig.appId);
            jsonSend.put("app_type_id", AppConfig.appTypeId);
            jsonSend.put("app_platform", "AND");
            jsonSend.put("app_ver", versionName);
            jsonSend.put("result_per_page", "80");

            jsonSend.put("page_no", String.valueOf(pageTab));

            if (GlobalVariables.currentBook != null) {
                jsonSend.put("bundle_type", GlobalVariables.currentBook.bundleType);
            }
            GlobalVariables.logPair("check", jsonSend.toString(7));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        isSearching = true;
        String cmdUrl = searchApiUrl;

        // The progress bar appears only for the first page of a new search.
        if (pageCount == 0 && currentPageTab == 0) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // The tag carries keyword and page, e.g. "userSearchItems_/9781234567897:2"; apiCallback
        // reads the page after the colon and, for promo results, the keyword between the
        // 17-character prefix and the colon.
        new ApiRequestTask("userSearchItems_/" + keyWord + ":" + pageTab, "Store", "userSearchItems",
                jsonSend, apiCallback, false).execute(cmdUrl);
        GlobalVariables.logTagged("Check", "Send messege to server for: " + keyWord);
    }

    private ApiRequestTask.ApiResponseCallback apiCallback = new ApiRequestTask.ApiResponseCallback() {
        @Override
        public void onASKAsyncTaskFinishedResponseStream(String tag, InputStream result) {

        }

        @Override
        public void onASKAsyncTaskFinishedResponseString(String tag, String result) {

            // Stays the message when the reply is null; otherwise it becomes the status
            // description or that description's default.
            String errorMessage = "Connection timeout";
            Boolean apiSuccess = false;
            JSONObject jsonObjRecv = null;
            if (result != null) {
                try {
                    int code = Status.ERROR_CODE_UNKNOWN;
                    String message;
                    String description = "Unknown error, please try again later";
                    jsonObjRecv = new JSONObject(result);
                    GlobalVariables.logTagged("check", "jsonObjRecv = " + jsonObjRecv.toString());
                    // Check for errors
                    JSONObject jsonStatus = jsonObjRecv.getJSONObject("status");
                    message = jsonStatus.getString("message");
                    Object success = jsonStatus.get("success");
                    apiSuccess = (Boolean) success;
                    code = jsonStatus.optInt("code", code);
                    description = jsonStatus.optString("description", description);
                    GlobalVariables.logTagged("check", "success = " + apiSuccess);
                    GlobalVariables.logTagged("check", "message = " + message);
                    errorMessage = description;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (apiSuccess) {
                try {
                    // Books
                    JSONObject jsonData = jsonObjRecv.getJSONObject("data");
                    if (jsonData == null) {
                        GlobalVariables.logTagged("check", "userSearchItems_: data is null!");
                        isSearching = false;
                        binding.progressBar.setVisibility(View.GONE);
                        return;
                    }
                    String resultType = jsonData.optString("result_type", "search");

                    JSONArray jsonBookArray = jsonData.getJSONArray("items");
                    // pageCount is the count over 80 per page, rounded up: 161 results give 3
                    // pages. currentPageTab becomes the page in the tag, or goes up by one when
                    // that cannot be parsed.
                    totalCount = jsonData.getInt("count");
                    pageCount = (int) Math.ceil((double) totalCount / 80.0);
                    try {
                        currentPageTab = Integer.parseInt(tag.split(":")[1]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        currentPageTab++;
                    }

                    GlobalVariables.logTagged("check", "userSearchItems_: currentPageTab1 " + currentPageTab + " pageCount " + pageCount);
                    for (int i = 0; i < jsonBookArray.length(); i++) {
                        JSONObject jsonBookRow = jsonBookArray.getJSONObject(i);
                        GlobalVariables.logTagged("check", "item bookRow = " + jsonBookRow.toString(2));
                        Book book = Book.createFromJSON(jsonBookRow);
                        // Promo results take the searched code as each book's promo code, which
                        // later selects the promo branch when opening details.
                        if ("promo".equals(resultType)) {
                            book.setPromo_code(tag.substring(17, tag.indexOf(":")));
                        }
                        addBook(book);
                        //Check if exists then skip
                        int bookId = 0;
                        File thumbnailDir = new File(AppConfig.thumbnailDir + "small/");
                        String thumbnailPath = AppConfig.thumbnailDir + "small/" + book.getThumbnailFileName();
                        boolean hasDirCreated = true;
                        if (!thumbnailDir.isDirectory()) {
                            hasDirCreated = thumbnailDir.mkdirs();
                            GlobalVariables.logTagged("check", "hasDirCreated = " + hasDirCreated);
                        }

                        String remoteThumbnailPathHalf = book.getThumbnailPath();
                        bookId = book.getBookId();
                        boolean thumbnailFileExists = book.isThumbnailFileExists(AppConfig.thumbnailDir + "small/");

                        // A missing thumbnail with a remote path is downloaded at once from that
                        // path plus the density suffix and ".gif"; one without is queued once per
                        // id for the link lookup, together with the local path to save to.
                        if (!thumbnailFileExists) {
                            if (remoteThumbnailPathHalf != null && !remoteThumbnailPathHalf.equals("null") && !remoteThumbnailPathHalf.equals("")) {
                                String thumbnailPathRemoteUrl = remoteThumbnailPathHalf + ThumbnailUtil.getDensitySuffix(getActivity()) + ".gif";
                                fetchThumbnail("" + bookId, thumbnailPath, thumbnailPathRemoteUrl);
                            } else {
                                if (!bookIdQueue.containsValue(bookId)) {

                                    //set up to request link method
                                    queueCounter++;
                                    bookIdQueue.put(queueCounter, bookId);
                                    thumbnailPaths.put(bookId, thumbnailPath);
                                }
                            }
                        }
                    }
                    // After the page is added the keyboard is hidden, the loading cell refreshed,
                    // the adapter shown or notified, the busy state cleared and the link queue
                    // started.
                    Activity activity = getActivity();
                    if (activity != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(binding.codeInput.getWindowToken(), 0);
                    }
                    updateLoadingRow();
                    showResultList();
                    isSearching = false;
                    binding.progressBar.setVisibility(View.GONE);
                    loadNextThumbnail();
                } catch (JSONException e) {
                    // Malformed data clears the busy state without a dialog.
                    isSearching = false;
                    binding.progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                // A failed or unreadable reply clears the busy state and shows the error message
                // in a queued dialog.
                isSearching = false;
                binding.progressBar.setVisibility(View.GONE);
                String message = errorMessage;
                backgroundTasks.enqueue(() -> {
                    AlertDialogKt.showConfirmActionDialog(getContext(), "Search error",
                            message,
                            StringUtils.getLocalizedString(R.string.dialog_cancel),
                            StringUtils.getLocalizedString(R.string.dialog_ok),
                            () -> Unit.INSTANCE
                    );
                    return Unit.INSTANCE;
                });
            }
        }
    };


    public final void fetchThumbnail(String bookId, String thumbnailPath, String thumbnailPathRemoteUrl) {
        // Downloads the URL into thumbnailPath under the key "downloadThumbnailByUrl/<id>", which
        // downloadThumbnailListener splits to recover the id.
        new FileDownloadTask("downloadThumbnailByUrl/" + bookId, thumbnailPath, downloadThumbnailListener)
                .execute(thumbnailPathRemoteUrl);

    }

}
