/*
 * Shows the signed-in user's borrow queue as a paged list, in which each row has a cover, a title,
 * an author and publisher line, and a cancel button. onResume requests the next page and onScroll
 * requests more when the end of the loaded rows is reached. Cancel clicks post a cancel request.
 * getASKAsyncTaskFinishedResponseString sorts the replies by key: it appends page rows to
 * queueItems, removes cancelled entries, and stores or post-processes thumbnails. queueItems is
 * the same list object the adapter displays, so it is changed in place and followed by a refresh
 * posted to the UI thread. onPause clears the list and the paging counters, so each resume reloads
 * from page 1.
 */
package com.belroto.meb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.Book;
import unnamed.BookBundle;
import unnamed.FileCallback;
import unnamed.GlobalVariables;
import unnamed.ImageLoader;
import unnamed.ThumbnailRequest;
import unnamed.ThumbnailUtil;

public class MyBorrowQueueActivity extends ASKActivity implements AbsListView.OnScrollListener {

    /**
     * Shown by showEmptyMessage in place of the list.
     */
    public TextView noBookTextView;
    /**
     * This is the backing list of adapter, because BorrowQueueAdapter keeps the reference it is
     * given. Reassigning it after the adapter exists would leave the screen showing the old list,
     * so all changes are made with add, remove and clear.
     */
    public ArrayList<QueueBookItem> queueItems;
    /**
     * Thumbnail requests whose response reported success false, keyed by book ID.
     */
    public TreeMap<Integer, ThumbnailRequest> failedThumbnails = new TreeMap<Integer, ThumbnailRequest>();
    /**
     * Thumbnail requests awaiting a response, keyed by book ID. An entry is removed when its
     * downloadThumbnailByUrl response arrives, and its filePath sets where a downloadThumbnail
     * response is written.
     */
    public TreeMap<Integer, ThumbnailRequest> pendingThumbnails = new TreeMap<Integer, ThumbnailRequest>();
    public BorrowQueueAdapter adapter;
    public ListView listView;
    /**
     * True from sending a page request until its response is handled. It blocks overlapping page
     * loads only once totalCount is positive.
     */
    public boolean loading = false;
    /**
     * Number of the last page applied from a response. It is 0 before any page, so the next
     * request asks for page 1.
     */
    public int currentPage = 0;
    /**
     * The "count" value from the last page response. It is 0 until the first response and after
     * onPause, and onScroll and loadNextPage both read it.
     */
    public int totalCount = 0;
    /**
     * The last scroll window reported by onScroll. The thumbnail response handler only checks
     * these rows when deciding whether to refresh.
     */
    public int firstVisibleItem = 0;
    public int visibleItemCount = 0;

    /**
     * Every page and cancel request in this screen posts to this single endpoint, and the
     * "function name" argument of ApiRequestTask picks the operation.
     */
    public static final String apiUrl = "https://" + AppConfig.API_HOST
            + "/private/meb/api/released/index.php";

    /**
     * Caches the row's child views in the row's tag, so that recycled rows skip the findViewById
     * lookups.
     */
    public static class RowViewHolder {
        public ImageView cover;
        public TextView titleView;
        public TextView authorView;
        public ProgressBar spinner;
        public Button cancelButton;
    }

    /**
     * A Book carrying the server's queue entry ID, which is what a cancel request and the removal
     * after it match on, not the book ID.
     */
    public class QueueBookItem extends Book {
        public int queueId;

        public QueueBookItem(int bookId, int queueId) {
            super(bookId);
            this.queueId = queueId;
        }
    }

    /**
     * Binds queueItems to rows, picking the tablet or phone row layout and sizing the cover to fit
     * a fixed box.
     */
    public class BorrowQueueAdapter extends ArrayAdapter<QueueBookItem> {

        public ArrayList<QueueBookItem> items;
        public Context context;

        public BorrowQueueAdapter(Context context,
                                  ArrayList<QueueBookItem> objects) {
            super(context, R.layout.myborrowqueuerowlayout, objects);
            // Keeps the same list reference that ArrayAdapter was given, so getView and the cancel
            // listener see rows added or removed through queueItems.
            this.items = objects;
            this.context = context;
            GlobalVariables.logPair("Check","BorrowQueueAdapter resource length "+objects.size());
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            RowViewHolder holder = null;
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A null convertView means a new row: inflate the layout that matches the device class
            // and build a holder. Otherwise reuse the holder stored in the tag.
            if (row == null) {
                if(GlobalVariables.isTablet(MyBorrowQueueActivity.this)){
                    row = inflater.inflate(R.layout.myborrowqueuerowlayouttablet, parent, false);
                }else{
                    row = inflater.inflate(R.layout.myborrowqueuerowlayout, parent, false);
                }

                holder = new RowViewHolder();
                holder.cover = (ImageView) row.findViewById(R.id.icon);
                holder.spinner = (ProgressBar) row.findViewById(R.id.spinner);
                holder.titleView = (TextView) row
                        .findViewById(R.id.bookTitleTextView);
                holder.authorView = (TextView) row
                        .findViewById(R.id.authorTextView);
                holder.cancelButton = (Button) row.findViewById(com.belroto.set.R.id.cancelButton);

                row.setTag(holder);
            } else {
                holder = (RowViewHolder) row.getTag();
            }

            GlobalVariables.logPair("Check","borrow row checknull"+(holder.authorView==null)+(this.items.get(position).getAuthor()==null)+(this.items.get(position).getPublisherName()==null)+(holder.titleView==null)+(this.items.get(position).getBookName()==null));
            // Both parts go through normalizeSpaces and are joined with " / ", so a row shows
            // author and publisher on one line.
            holder.authorView.setText(GlobalVariables.normalizeSpaces(this.items.get(position).getAuthor()) + " / " + GlobalVariables.normalizeSpaces(this.items.get(position).getPublisherName()));
            holder.titleView.setText(GlobalVariables.normalizeSpaces(this.items.get(position).getBookName()));

            File thumbnailFile;
            // The same small/ directory and file name that the page handler checks before it
            // starts a download, so a finished download shows up on the next bind.
            String thumbnailPath = AppConfig.STORAGE_PATH + "small/" + this.items.get(position).getThumbnailFileName();
            thumbnailFile = new File(thumbnailPath);
            // With no local file, the row shows only the spinner and the cover stays hidden until
            // a later refresh finds the file.
            if (thumbnailFile.exists()) {

                holder.spinner.setVisibility(View.INVISIBLE);
                holder.cover.setVisibility(View.VISIBLE);
                holder.cover.setImageBitmap(BitmapFactory.decodeFile(thumbnailFile.getAbsolutePath()));

                int imageHeight = holder.cover.getDrawable().getIntrinsicHeight();
                int imageWidth = holder.cover.getDrawable().getIntrinsicWidth();

                // Target box in pixels: 90x100 dp on phones and 130x140 dp on tablets.
                int getDrawIntrinsicWidth = (int) GlobalVariables.dpToPx(90, context);
                int getDrawIntrinsicHeight = (int) GlobalVariables.dpToPx(100, context);

                if(GlobalVariables.isTablet(MyBorrowQueueActivity.this)){
                    getDrawIntrinsicWidth = (int) GlobalVariables.dpToPx(130, context);
                    getDrawIntrinsicHeight = (int) GlobalVariables.dpToPx(140, context);
                }

                // Skips scaling when a dimension is zero, which would make the divisions below
                // fail.
                if (!(imageHeight == 0 || getDrawIntrinsicHeight == 0 || imageWidth == 0 )) {
                    // The ratios use integer division. For a 200x300 image in a 180x200 px box,
                    // 200/300 = 0 and 180/200 = 0, so the else branch keeps height 200 and sets
                    // width to 200*200/300 = 133.
                    if (imageWidth / imageHeight > getDrawIntrinsicWidth / getDrawIntrinsicHeight) {
                        getDrawIntrinsicHeight = imageHeight * getDrawIntrinsicWidth / imageWidth;
                    } else {
                        getDrawIntrinsicWidth = imageWidth * getDrawIntrinsicHeight / imageHeight;
                    }
                } else {
                    if(GlobalVariables.isTablet(MyBorrowQueueActivity.this)){
                        // These fallback sizes are assigned as raw pixel values, with no dpToPx.
                        getDrawIntrinsicHeight = 140;
                        getDrawIntrinsicWidth = 130;
                    }else{
                        getDrawIntrinsicHeight = 100;
                        getDrawIntrinsicWidth = 90;
                    }
                }

                // For the "NIP" app code the cover is made 2 px smaller in each dimension than the
                // computed size.
                if ("NIP".equals(AppConfig.APP_CODE)) {
                    holder.cover.getLayoutParams().height = getDrawIntrinsicHeight - 2;
                    holder.cover.getLayoutParams().width = getDrawIntrinsicWidth - 2;
                } else {
                    holder.cover.getLayoutParams().height = getDrawIntrinsicHeight;
                    holder.cover.getLayoutParams().width = getDrawIntrinsicWidth;
                }

            } else {
                holder.cover.setVisibility(View.INVISIBLE);
                holder.spinner.setVisibility(View.VISIBLE);
            }

            // The listener is set on every bind, so a recycled row's button always cancels the
            // item at its current position.
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelQueue(items.get(position).queueId);
                }
            });
            return row;
        }
    }

    /**
     * Posted through runOnUiThread so that response callbacks can refresh the list without
     * touching views off the UI thread.
     */
    public Runnable uiUpdater = new Runnable() {

        @Override
        public void run() {

            LogD("Check", "UIThread: UIUpdater notify date change.");
            adapter.notifyDataSetChanged();
        }
    };

    public void loadNextPage() {
        int requestPage;

        // With totalCount at 0 (first load or after onPause) the request always goes out. After a
        // response it is skipped while a request is in flight or when currentPage is not below
        // totalCount.
        if ((totalCount > 0) && (loading || currentPage >= totalCount)) {
            return;
        }

        requestPage = currentPage + 1;

        JSONObject jsonObjSent = new JSONObject();

        try {
            jsonObjSent.put("token", GlobalVariables.getCurrentUser().getToken());
            jsonObjSent.put("filter_type", "all");
            // A page size of 80, which matches the 80 that onScroll requires in totalCount before
            // it loads more.
            jsonObjSent.put("result_per_page", 80);
            jsonObjSent.put("page_no", requestPage);
            // The same four fields are logged here and sent as the request body.
            GlobalVariables.logCheck(jsonObjSent.toString(5));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set before the task starts, so a scroll event arriving meanwhile is rejected by the
        // guard above once totalCount is known.
        loading = true;
        showLoadingDialog("Connect to Server", "Loading ... Please wait", true, true);
        // The key carries the page after ":", and the response handler parses it back from there
        // to set currentPage. With currentPage 1, the key is "userSearchBorrowBookQueue:2".
        new ApiRequestTask("userSearchBorrowBookQueue:" + requestPage, "Borrow",
                "userSearchBorrowBookQueue", jsonObjSent, this, false)
                .execute(new String[]{apiUrl});

    }

    /**
     * Posts a cancel for one queue entry. The list changes only when the response reports success.
     */
    public void cancelQueue(int queueId) {

        JSONObject jsonObjSent = new JSONObject();
        try {
            jsonObjSent.put("token", GlobalVariables.getCurrentUser().getToken());
            jsonObjSent.put("queue_id", queueId);

            GlobalVariables.logCheck(jsonObjSent.toString(5));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showLoadingDialog("Connect to Server", "Loading ... Please wait", true, true);
        // The queue ID goes after "/" in the key, and the response handler splits on "/" to find
        // the row to remove. For example, queue 57 gives "userCancelBorrowQueue/57".
        new ApiRequestTask("userCancelBorrowQueue/" + queueId, "Borrow",
                "userCancelBorrowQueue", jsonObjSent, this, false)
                .execute(new String[]{apiUrl});
    }

    public void updateAdapter() {
        // Creates the shared list before the adapter, so the adapter and queueItems always hold
        // the same object.
        if (queueItems == null)
            queueItems = new ArrayList<QueueBookItem>();
        // The first call binds a new adapter to the ListView, and every later call only posts a
        // data-changed refresh.
        if (adapter == null) {
            adapter = new BorrowQueueAdapter(this, queueItems);
            listView.setAdapter(adapter);
        } else
            runOnUiThread(uiUpdater);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onResume() {
        GlobalVariables.logCheckInfo("borrowActivity onResume");
        GlobalVariables.logCheck("connectUserGetBorrowQueue onResume");
        // Because onPause reset currentPage and totalCount to 0, this always requests page 1 after
        // returning to the screen.
        loadNextPage();

        super.onResume();
    }

    @Override
    public void onPause() {
        GlobalVariables.logCheckInfo("borrowActivity onPause");
        // Emptying the list and zeroing the counters makes the next onResume rebuild the queue
        // from the first page, instead of appending a second copy.
        if (queueItems != null) {
            queueItems.clear();
        }
        firstVisibleItem = 0;
        visibleItemCount = 0;
        currentPage = 0;
        totalCount = 0;
        // Refreshes the now empty list, so stale rows are not shown when the screen comes back.
        runOnUiThread(uiUpdater);
        super.onPause();
    }

    public void onScroll(
            AbsListView view, int firstVisible, int visibleItems, int total) {

        // True when the window reaches the end of the loaded rows and the server reported at least
        // one full page.
        boolean loadMore =
                firstVisible + visibleItems >= total &&
                        totalCount >= 80;

        GlobalVariables.logWarning("Check","onScroll firstVisibleItem:"+firstVisible+", visibleItemCount:"+visibleItems+", totalItemCount"+total+", pageCount"+totalCount);

        // Stored for the thumbnail response handler, which scans only these rows.
        firstVisibleItem = firstVisible;
        visibleItemCount = visibleItems;

        // For example, with 80 rows loaded and a count of 150, showing rows 70–79 gives 80 >= 80
        // and 80 < 150, so page 2 is requested. When total reaches totalCount, loading stops.
        if (loadMore && total > 0 && total < totalCount) {
            GlobalVariables.logPair("CheckRejectedExecutionException", "onScroll = Loadmore totalItemCount " + total + ", default_view 0");
            GlobalVariables.logCheck("connectUserGetBorrowQueue onScroll");
            loadNextPage();
        }
    }

    @Override
    public void getASKAsyncTaskFinishedResponseString(String key, String result) {
        GlobalVariables.logWarning("CheckRejectedExecutionException", "getASKAsyncTaskFinishedResponseString key: '" + key + "', result: '" + result + "'");

        // With no current user, refreshStoreCache is called on this activity before the response
        // is handled.
        if (GlobalVariables.getCurrentUser() == null) {
            LogD("ASKActivity", "GlobalVariables.loadUserProfile");
            GlobalVariables.refreshStoreCache(MyBorrowQueueActivity.this);
        }

        if (key == null) {
            GlobalVariables.logCheckPair("Check", "null key in getASKAsyncTaskFinishedResponseString");
        }
        if (result == null) {
            GlobalVariables.logCheckPair("Check", "null result in getASKAsyncTaskFinishedResponseString");
        }


        // The thumbnail keys are expected as "name/bookId". A key with more than two "/" parts
        // overflows keyParts.
        if (key.contains("downloadThumbnailByUrl")) {
            LogD("check", "receieve response for thumbnail request" + result);
            Boolean success = false;
            int i = 0;
            String[] keyParts = new String[2];
            // With key "downloadThumbnailByUrl/123", keyParts becomes ["downloadThumbnailByUrl",
            // "123"] and bookId is "123".
            StringTokenizer tokens = new StringTokenizer(key, "/");
            while (tokens.hasMoreElements()) {
                keyParts[i++] = tokens.nextToken();
            }
            String bookId = keyParts[1];
            GlobalVariables.logCheckInfo("thumbnail bookId = " + bookId);

            int position;
            // Checks only the last reported visible window, stopping at the list's end. It
            // refreshes once on the first row whose book, or a book inside a bundle row, has the
            // reported ID.
            for (position = this.firstVisibleItem; position < this.firstVisibleItem + this.visibleItemCount; position++) {
                if (position >= this.listView.getCount()) {
                    break;
                }

                Book book = (Book) this.listView.getItemAtPosition(position);

                if (book == null) {
                } else {
                    // Rows with the bundle ID hold several books, so the reported ID is matched
                    // against each book inside the bundle.
                    if (book.getBookId() == Book.BOOK_PACK_ID) {
                        Iterator<Book> it = ((BookBundle) book).getBooks().iterator();
                        while (it.hasNext()) {
                            if (it.next().getBookId() == Integer.parseInt(bookId)) {
                                runOnUiThread(uiUpdater);
                                break;
                            }
                        }
                    } else if (book.getBookId() == Integer.parseInt(bookId)) {
                        runOnUiThread(uiUpdater);
                        LogD("Check", "Handler Update");
                        break;
                    }
                }
            }

            // Without a body, the pending entry stays in pendingThumbnails and no post-processing
            // runs.
            if (result != null && result != "") {

                try {
                    JSONObject jsonObjRecv = new JSONObject(result);

                    JSONObject jsonObjStatus = jsonObjRecv.getJSONObject("status");

                    if (jsonObjStatus != null) {

                        // The cast needs "success" to be a JSON boolean, and any other type throws
                        // ClassCastException, which the JSONException handler here does not catch.
                        success = (Boolean) jsonObjStatus.get("success");
                        int parseInt = Integer.parseInt(bookId);
                        ThumbnailRequest tr = this.pendingThumbnails.get(parseInt);

                        // On failure the pending request is kept in failedThumbnails before being
                        // removed from pendingThumbnails below.
                        if (!success.booleanValue()) {
                            this.failedThumbnails.put(parseInt, tr);
                        }

                        this.pendingThumbnails.remove(parseInt);
                        // The request is counted as finished whether it succeeded or not, before
                        // the image in small/ is post-processed.
                        ThumbnailRequest.onRequestCompleted();
                        ThumbnailUtil.processThumbnail(AppConfig.STORAGE_PATH + "small/", parseInt);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Called after every downloadThumbnailByUrl response. The override in this class has
            // an empty body.
            checkDownloadThumbnail();

        } else if (key.startsWith("downloadThumbnail/")) {

            int i = 0;
            String[] keyParts = new String[2];
            StringTokenizer tokens = new StringTokenizer(key, "/");
            while (tokens.hasMoreElements()) {
                keyParts[i++] = tokens.nextToken();
            }
            String bookId = keyParts[1];
            GlobalVariables.logCheckInfo("thumbnail bookId = " + bookId);

            File dir = new File(AppConfig.STORAGE_PATH + "small/");
            File file;
            if (!dir.isDirectory()) {
                Boolean hasDirCreated = dir.mkdirs();
                GlobalVariables.logCheckInfo("hasDirCreated = " + hasDirCreated);
            }

            // A tracked request supplies its own target path. Otherwise the text goes to
            // "<bookId>_1.jpgmeb" in small/.
            if (this.pendingThumbnails.containsKey(Integer.parseInt(bookId))) {
                ThumbnailRequest tr = this.pendingThumbnails.get(Integer.parseInt(bookId));
                file = new File(tr.filePath);
            } else {

                file = new File(dir, bookId + "_" + "1" + ".jpgmeb");
            }

            BufferedWriter writer;
            try {
                // The response string is written as characters through an 8 KB buffer, replacing
                // any existing file.
                writer = new BufferedWriter(new FileWriter(file), 8 * 1024);

                writer.write(result);
                GlobalVariables.logCheckInfo("Report successfully saved to: " + file.getAbsolutePath());

                writer.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Post-processing runs even if writing the file failed.
            ThumbnailUtil.processThumbnail(AppConfig.STORAGE_PATH + "small/", Integer.parseInt(bookId));
        } else {

            JSONObject jsonObjRecv = null;
            Boolean success = false;
            String message = "";
            // If result is null or empty, or parsing fails, success stays false and message stays
            // "", so a page or cancel reply ends in an "Error : " alert.
            if (result != null && result != "") {
                try {
                    jsonObjRecv = new JSONObject(result);

                    GlobalVariables.logCheckInfo("jsonObjRecv = " + jsonObjRecv.toString());

                    JSONObject jsonObjStatus = jsonObjRecv.getJSONObject("status");
                    if (jsonObjStatus == null) {
                        this.showAlertMessage("No internet connection. Cannot connect to server.");
                        this.showEmptyMessage("No internet connection. Cannot connect to server.");
                        this.dismissLoadingDialog();
                        return;
                    }

                    // getString throws if "message" is missing, which leaves success at its
                    // default of false.
                    message = jsonObjStatus.getString("message");
                    success = (Boolean) jsonObjStatus.get("success");
                    GlobalVariables.logCheckInfo("success = " + success);
                    GlobalVariables.logCheckInfo("message = " + message);
                    LogD("Check", "Default case of result" + jsonObjRecv.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (key.startsWith("userSearchBorrowBookQueue")) {

                if (success) {
                    JSONArray bookArray;
                    try {
                        JSONObject data = jsonObjRecv.getJSONObject("data");
                        bookArray = data.getJSONArray("queue_list");
                        // "count" becomes the paging limit that loadNextPage and onScroll compare
                        // against.
                        totalCount = data.getInt("count");

                        int requestPage = 0;
                        try {
                            // Reads the page back from the key, so that a late reply still sets
                            // the page it belongs to. If the key has no ":" part, it falls back to
                            // the next page.
                            requestPage = Integer
                                    .parseInt(key.split(":")[1]);
                        } catch (Exception ex) {
                            GlobalVariables.logCheckPair("Check", key + ": " + ex.getStackTrace());
                            requestPage = currentPage + 1;
                        }

                        currentPage = requestPage;

                        if (queueItems == null)
                            queueItems = new ArrayList<QueueBookItem>();

                        for (int i = 0; i < bookArray.length(); i++) {
                            JSONObject bookRow = bookArray.getJSONObject(i);

                            GlobalVariables.logCheckInfo("bookRow = " + bookRow.toString(2));
                            // Missing numeric fields become 0 and thumbnail_edition becomes 1. A
                            // missing book_thumbnail_path stays null, so no download is attempted.
                            int queueId = bookRow.optInt("queue_id", 0);
                            int bookId = bookRow.optInt("book_id", 0);
                            String bookName = bookRow.optString("book_name");
                            String author = bookRow.optString("author");
                            int publisherId = bookRow.optInt("user_id_publisher", 0);
                            String publisher = bookRow.optString("book_publisher");
                            int categoryId = bookRow.optInt("category_id", 0);
                            String categoryName = bookRow.optString("category_name");
                            String fileType = bookRow.optString("file_type");
                            String thumbnailPath = bookRow.optString("book_thumbnail_path", null);
                            int thumbnailEdition = bookRow.optInt("thumbnail_edition", 1);

                            QueueBookItem bmitem = new QueueBookItem(bookId,queueId);
                            bmitem.setBookId(bookId);
                            bmitem.setBookName(bookName);
                            bmitem.setAuthor(author);
                            bmitem.setPublisherId(publisherId);
                            bmitem.setPublisherName(publisher);
                            bmitem.setCategoryId(categoryId);
                            bmitem.setCategoryName(categoryName);
                            bmitem.setFileType(fileType);
                            bmitem.setThumbnailPath(thumbnailPath);
                            bmitem.setThumbnailEdition(thumbnailEdition);

                            // Rows are appended in server order after earlier pages, and nothing
                            // here checks for duplicates.
                            queueItems.add(bmitem);

                            String strThumbnailDir = AppConfig.STORAGE_PATH + "small/";

                            File thumbnailDir = new File(strThumbnailDir);
                            String bookOnlinePath = null;

                            String thumbnailPathBook = strThumbnailDir + bmitem.getThumbnailFileName();

                            if (!thumbnailDir.isDirectory()) {
                                Boolean hasDirCreated = thumbnailDir.mkdirs();
                                GlobalVariables.logCheckInfo("hasDirCreated = " + hasDirCreated);
                            }

                            // Downloads only when no local thumbnail exists and the path is
                            // neither empty nor the literal text "null". The URL is the path plus
                            // the device suffix plus ".gif".
                            if (!bmitem.isThumbnailFileExists(strThumbnailDir)) {
                                if (thumbnailPath != null && !thumbnailPath.equals("null")
                                        && !thumbnailPath.equals("")) {

                                    bookOnlinePath = thumbnailPath
                                            + ThumbnailUtil.getDeviceSuffix(this)
                                            + ".gif";
                                    LogD("Check", "thumbnail not found. get from link: " + bookOnlinePath);
                                    this.downloadThumbnail(bookId, bookOnlinePath, thumbnailPathBook);
                                }
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    this.showAlertMessage("Error : " + message);
                }

                // Cleared on success and on error alike, so a failed page does not block later
                // loads.
                loading = false;

                dismissLoadingDialog();
                updateAdapter();

            } else if (key.startsWith("userCancelBorrowQueue")) {
                dismissLoadingDialog();
                if (success) {
                    // Splits the key sent by cancelQueue, for example "userCancelBorrowQueue/57"
                    // gives 57.
                    int queueId = Integer.parseInt(key.split("/")[1]);
                    QueueBookItem qitem = null;
                    // Removes only the first item with that queue ID. If none matches, the list
                    // and screen stay as they are.
                    for (QueueBookItem i : queueItems) {
                        if (queueId == i.queueId) {
                            qitem = i;
                            break;
                        }
                    }

                    if(qitem != null){
                        queueItems.remove(qitem);
                        runOnUiThread(uiUpdater);
                    }

                } else {
                    showAlertMessage("Error : " + message);
                }
            }
        }

        // The shared handler in the parent class runs after every branch above.
        super.getASKAsyncTaskFinishedResponseString(key, result);
    }

    /**
     * Downloads an image through ImageLoader and moves the resulting file to thumbnailFilePath,
     * which the page handler sets to the small/ path that getView checks.
     */
    public void downloadThumbnail(final int bookId, final String bookOnlinePath, final String thumbnailFilePath) {
        ImageLoader.with(getBaseDialogContext()).load(bookOnlinePath).into(new FileCallback<File>() {
            @Override
            public void onSuccess(File file, String cacheKey) {
                String value = ThumbnailUtil.getDeviceSuffix(MyBorrowQueueActivity.this);
                // Makes sure the device-suffix directory under STORAGE_PATH exists before the
                // rename.
                String tempPath = AppConfig.STORAGE_PATH + value + "/";
                File tempDir = new File(tempPath);
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }

                File newFile = new File(thumbnailFilePath);
                // The return value of renameTo, false when the move fails, is not checked.
                file.renameTo(newFile);
            }

            @Override
            public void onFailure(Exception e, String imageUrl) {
                // A failed download is only logged, so the row keeps its spinner.
                GlobalVariables.logCheckTrace("Failed to download: " + bookOnlinePath);
            }

            @Override
            public boolean isSafeToAssignImage() {
                // Always returns true, so the loader never skips the callback on this activity's
                // account.
                return true;
            }
        });
    }

    @Override
    public synchronized void checkDownloadThumbnail() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myborrowqueuelayout);
        listView = (ListView) findViewById(R.id.queueListView);
        // This activity is the scroll listener, and onScroll drives the page loads.
        listView.setOnScrollListener(this);

        // Before Honeycomb, a transparent cache hint and a disabled scrolling cache are set on the
        // list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            listView.setCacheColorHint(Color.TRANSPARENT);
            listView.setScrollingCacheEnabled(false);
        }

        noBookTextView = (TextView) findViewById(R.id.storeNoBookTextView);

        this.registerForContextMenu(listView);

        // Binds an empty adapter before any data arrives, so every later page response only needs
        // to add rows and refresh.
        updateAdapter();

    }

    /**
     * Replaces the list with a text message. Nothing in this class shows the list again
     * afterwards.
     */
    public void showEmptyMessage(String message) {
        noBookTextView.setText(message);
        noBookTextView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

}
