/*
 * Tracks which book ids are in the user's cloud shelf and which ids have local add or delete
 * operations not yet applied on the server. The shelf side lives in the static bookCache:
 * refreshFromServer fetches the server's id list, compares it with the cached keys, rebuilds the
 * cache and posts MyCloudUpdatedEvent when the set changed. The pending side is pendingBookIds,
 * mirrored per user in the mycloud_pending_queue table. getInstance loads that table until a load
 * succeeds, and each add or remove writes through to it. deleteFromMyBook sends the pending ids to
 * the server and drops the ones it sent once the server reports success.
 */
package unnamed;

import kotlin.Unit;
import android.database.Cursor;

import com.belroto.meb.dataaccess.webservice.mybook.MyBookAPI;
import com.belroto.meb.dataaccess.webservice.mybook.model.CloudBookData;
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMyBookID;
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMyBookIDKt;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 書籍情報管理クラス
 *
 * <p>APIから取得した書籍情報をキャッシュとして管理し、<br>
 * 未反映操作（ローカルで行った追加・削除操作）をキューとして保持する。</p>
 */
public class CloudSyncManager {
    /**
     * Target of the batch delete request executed in deleteFromMyBook, built from
     * AppConfig.SERVER_HOST.
     */
    public static final String API_URL = "https://" + AppConfig.SERVER_HOST + "/private/meb/api/released/index.php";

    /**
     * 書籍のキャッシュ情報のみを保持する書籍一意キーをキーとしたコレクション
     */
    public static HashMap<Integer, CloudBookData> bookCache = new HashMap<>();

    /**
     * 未反映操作中の書籍ID集合
     */
    public HashSet<Integer> pendingBookIds = new HashSet<>();

    /**
     * Becomes true only when the DB read in loadPendingFromDb returns true; while false,
     * getInstance and buildDeleteJson call the load again.
     */
    public boolean pendingLoaded = false;
    /**
     * Stops loadPendingFromDb from starting a second load while one is running; the load clears it
     * when it ends.
     */
    public boolean loadInProgress = false;

    /*
     * シングルトン
     */
    public static CloudSyncManager instance;

    /**
     * シングルトンインスタンスを取得する
     *
     * @return シングルトンインスタンス
     */
    public static CloudSyncManager getInstance() {
        if (instance == null) {
            instance = new CloudSyncManager();
        }

        // A call made before a user is known leaves pendingLoaded false, so the queue is loaded on
        // a later call once a user exists.
        if (!instance.pendingLoaded) {
            instance.loadPendingFromDb();
        }
        return instance;
    }

    /**
     * 最終更新日時
     */
    public Date lastSyncTime = null;

    /**
     * 指定されたIDの書籍をキャッシュから削除する
     *
     * @param bookIds 削除する書籍ID
     */
    public void removeFromCache(List<Integer> bookIds) {
        for (Integer bookId : bookIds) {
            // Removing an id that is not cached does nothing, but the event below is posted
            // whether or not anything changed.
            bookCache.remove(bookId);
        }
        BusProvider.post(new MyCloudUpdatedEvent());
    }

    /**
     * 指定されたIDの書籍をキャッシュに追加する
     *
     * @param bookIds 追加する書籍ID
     */
    public void addToCache(List<Integer> bookIds) {
        for (Integer bookId : bookIds) {
            // Every put in this class stores null, so only the key set matters; isCached and
            // refreshFromServer read nothing else.
            bookCache.put(bookId, null);
        }
        BusProvider.post(new MyCloudUpdatedEvent());
    }

    /**
     * サーバーから最新の書籍情報を取得し、キャッシュを更新する
     *
     * @return 空のリスト
     */
    public List<Integer> refreshBooks(List<CloudBookData> res) {
        // The res argument is not read and the list stays empty; the refresh runs asynchronously
        // without force, so the sync interval can skip it.
        List<Integer> refreshedBookIds = new ArrayList<>();
        // APIから書籍情報を取得
        refreshFromServer(false);
        return refreshedBookIds;
    }

    /**
     * サーバーから最新の書籍情報を取得し、キャッシュを更新する
     *
     * @param force 強制的に更新を行う場合はtrue
     */
    public void refresh(boolean force) { refreshFromServer(force); }

    public void refreshFromServer(boolean force) {
        // isSyncedRecently is true while the interval has not elapsed. Without force, a recent sync skips
        // the request.
        if (isSyncedRecently() && !force) {
            return;
        }

        // With no token no request is sent and lastSyncTime stays as it was, so the next call
        // tries again.
        String current = ManagerRegistry.getUserManager().getUserToken();

        if (current == null || current.isEmpty()) {
            return;
        }

        MyBookAPI.INSTANCE.userGetMyBookIDNotSuspend(current, result -> {
            // A failed call leaves lastSyncTime unchanged, so the next non-forced refresh retries
            // instead of waiting out the interval.
            if (result.isFailure()) {
                return Unit.INSTANCE;
            }

            // Set before the data is checked, so a successful response without books still starts
            // the interval.
            lastSyncTime = DateUtil.now();

            UserGetMyBookID.Data data = result.getSuccess();

            if (data == null || data.getBooks() == null) {
                return Unit.INSTANCE;
            }

            // Only the keys of this map, the server's book ids, are used below.
            Map<Integer, UserGetMyBookID.Book> serverBookMap = UserGetMyBookIDKt
                    .mapToMapOfBookIdInMyCloud(data.getBooks());

            // 削除された書籍を特定
            List<Integer> removedBooks = new ArrayList<>();
            List<Integer> addedBooks = new ArrayList<>();

            // Example: cache {1, 2} and server {2, 3} give removedBooks [1] and addedBooks [3].
            for (Integer cachedId : bookCache.keySet()) {
                if (!serverBookMap.containsKey(cachedId)) {
                    removedBooks.add(cachedId);
                }
            }

            for (Integer serverBookId : serverBookMap.keySet()) {
                if (!bookCache.containsKey(serverBookId)) {
                    addedBooks.add(serverBookId);
                }
            }

            // The cache is rebuilt from the server keys; the two lists only decide whether the
            // event is posted.
            bookCache.clear();

            for (Integer serverBookId : serverBookMap.keySet()) {
                bookCache.put(serverBookId, null);
            }

            // Listeners are notified only when an id was added or removed, not on every successful
            // refresh.
            if (!addedBooks.isEmpty() || !removedBooks.isEmpty()) {
                BusProvider.post(new MyCloudUpdatedEvent());
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * キャッシュにIDが存在するかを確認する
     *
     * @param bookId 確認対象の書籍ID
     * @return キャッシュに存在する場合はtrue、存在しない場合はfalse
     */
    public boolean isCached(int bookId) {
        return bookCache.containsKey(bookId);
    }

    /**
     * 前回の同期から更新間隔が経過していないかを判断する
     *
     * @return 前回の同期から間もない場合はtrue、未同期または間隔経過済みの場合はfalse
     */
    public final boolean isSyncedRecently() {
        if (lastSyncTime == null) {
            return false;
        }
        // Passes the milliseconds elapsed since the last successful sync; DateUtil decides whether
        // that is within the interval.
        return DateUtil.isWithinSyncInterval(DateUtil.now().getTime() -lastSyncTime.getTime());
    }

    /**
     * キャッシュをリセットする
     */
    public void reset() {
        // With lastSyncTime null, isSyncedRecently returns false, so the next refresh(false)
        // contacts the server; pending ids are left alone.
        lastSyncTime = null;
        bookCache.clear();
    }

    /*
     　以下、未反映操作を管理するためのメソッド
     */

    /**
     * 未反映操作中の書籍ID集合に指定されたID集合を追加する
     *
     * <p>ローカルでの追加・削除操作を行った書籍が対象となる</p>
     *
     * @param bookIds 未反映操作中の書籍ID
     */
    public void addPendingBooks(List<Integer> bookIds) {
        // Empty input returns before any DB work.
        if (bookIds.isEmpty()) {
            return;
        }
        List<Integer> bookIdsToInsert = new ArrayList<>();
        for (Integer id : bookIds) {
            // Ids of zero or below are ignored, the same rule loadPendingFromDb uses.
            if (id > 0) {
                // HashSet.add returns false for an id already pending, so repeats, even within one
                // list, insert no second row; [5, 5, 0] with 5 not pending inserts one row.
                if (pendingBookIds.add(id)) {
                    bookIdsToInsert.add(id);
                }
            }
        }
        // The set is updated at once while the rows are written asynchronously.
        insertPendingBooks(bookIdsToInsert);
    }

    /**
     * 未反映操作中の書籍ID集合に指定されたIDを追加する
     *
     * <p>ローカルでの追加操作を行った書籍が対象となる</p>
     *
     * @param bookId 未反映操作中の書籍ID
     */
    public void addPendingBook(int bookId) {
        if (bookId > 0) {
            if (pendingBookIds.add(bookId)) {
                insertPendingBook(bookId);
            }
        }
    }

    /**
     * 未反映操作中の書籍ID集合に指定されたIDを削除する
     *
     * <p>ローカルでの削除操作を行った書籍が対象となる</p>
     *
     * @param bookId 未反映操作中の書籍ID
     * @return 指定されたIDがすべて未反映操作中のIDから除外された場合はtrue
     */
    public boolean removePendingBooks(List<Integer> bookId) {
        if (bookId.isEmpty()) {
            // An empty list counts as fully removed.
            return true;
        }
        boolean ret = true;
        List<Integer> bookIdsToDelete = new ArrayList<>();
        for (Integer i : bookId) {
            if (i > 0) {
                boolean removed = pendingBookIds.remove(i);
                // Any positive id that was not pending makes the result false; non-positive ids
                // are skipped and do not affect it. [3, -1, 4] with only 3 pending returns false
                // and deletes the row for 3.
                ret &= removed;
                if (removed) {
                    bookIdsToDelete.add(i);
                }
            }
        }
        deletePendingBooks(bookIdsToDelete);
        return ret;
    }

    /**
     * 未反映操作中の書籍IDが無いかどうかを返す
     *
     * @return 未反映操作中の書籍IDが無い場合はtrue
     */
    public boolean isPendingEmpty() {
        return pendingBookIds.isEmpty();
    }

    /**
     * 未反映操作中の書籍IDを削除して、サーバーに一括削除処理を行う
     *
     * @param listener 結果を受け取るリスナー
     */
    public void deleteFromMyBook(DeleteSyncCallback listener) {
        // The payload is built from the pending ids. On success, only the ids that were sent are
        // dropped, so ids added while the request was in flight stay pending.
        JSONObject jo = this.buildDeleteJson();
        // Taken from the set before the request, matching the ids buildDeleteJson just serialized.
        List<Integer> sentBookIds = new ArrayList<>(pendingBookIds);

        ApiRequestTask.ApiResponseCallback response = new ApiRequestTask.ApiResponseCallback() {
            @Override
            public void onASKAsyncTaskFinishedResponseString(String caller, String result) {
                // Reported when the task delivers no body.
                String message = "Connection timeout";
                boolean success = false;
                if (result != null) {
                    try {
                        // Expects a body with a status object holding success and message; a
                        // missing success counts as false.
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("status");
                        message = jsonObject.optString("message");
                        success = jsonObject.optBoolean("success", false);
                        if (success){
                            removePendingBooks(sentBookIds);
                        }
                    } catch (JSONException e) {
                        // A body that fails to parse leaves success false and the default message,
                        // so the listener gets onFailure.
                        e.printStackTrace();
                    }
                }

                // The listener may be null; the pending ids are still removed on success.
                if (listener != null) {
                    if (success) {
                        listener.onSuccess(message);
                    } else {
                        listener.onFailure(message);
                    }
                }
            }

            // This request is handled through the string callback; the stream callback does
            // nothing.
            @Override
            public void onASKAsyncTaskFinishedResponseStream(String name, InputStream body) {
            }
        };

        // The request runs asynchronously through execute, and its outcome arrives in the callback
        // above.
        new ApiRequestTask("deleteFromMyBook/", "MyBook",
                "deleteFromMyBook",
                jo,
                response,
                false,
                false, ApiRequestTask.DEFAULT_TIMEOUT).execute(API_URL);
    }

    /**
     * 未反映操作をすべてクリアする
     *
     * @param myCloud 対象のインスタンス
     */
    public static void clearInstance(CloudSyncManager myCloud) {
        // Clears the pending set and the current user's queue rows; bookCache and lastSyncTime are
        // untouched.
        myCloud.clearAll();
    }

    /*
     　以下、DB保存処理
     */

    public final void loadPendingFromDb() {
        if (loadInProgress) {
            return;
        }
        loadInProgress = true;
        pendingLoaded = false;

        UserInfo user = ManagerRegistry.getUserManager().getCurrentUser();

        // Without a user nothing is read and pendingLoaded stays false, so later getInstance calls
        // retry.
        if (user != null) {
            String userName = user.getUserName();
            // pendingLoaded takes whatever executeDb returns; the lambda itself returns true once
            // every row is read.
            pendingLoaded = DatabaseExecutor.executeDb(false, db -> {
                // Rows are filtered by user name, so each user has a separate queue.
                Cursor cursor = db.rawQuery("SELECT * FROM mycloud_pending_queue WHERE user_name = ?", new String[]{userName});
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        int bookId = cursor.getInt(cursor.getColumnIndex("book_id"));
                        if (bookId > 0) {
                            // Loaded ids are merged into the set; ids already in memory are kept.
                            pendingBookIds.add(bookId);
                        }
                        cursor.moveToNext();
                    }
                }
                cursor.close();
                return true;
            });
        } else {
            pendingLoaded = false;
        }
        loadInProgress = false;
    }

    /**
     * 同期用のJSONオブジェクトを構築する
     *
     * @return 同期用のJSONオブジェクト
     */
    public JSONObject buildDeleteJson() {
        // ensure queue is loaded before building payload
        if (!instance.pendingLoaded) {
            // Makes sure rows stored in an earlier session are in the set before it is serialized.
            instance.loadPendingFromDb();
        }

        JSONObject jo = new JSONObject();
        JSONArray arr = new JSONArray();

        for (Integer id : pendingBookIds) {
            // Ids are sent as strings, so 42 becomes "42".
            arr.put("" + id);
        }

        try {
            // The token here comes from GlobalVariables, not from the user manager that
            // refreshFromServer asks.
            jo.put("token", GlobalVariables.getInstance().getToken());
            jo.put("book_id_list", arr);
        } catch (JSONException e) {
            // On a JSON error the object built so far is still returned.
            GlobalVariables.logCheckPair("MyCloudManager", "getDeleteFromMyBookJsonRequest " + e.getMessage());
        }
        return jo;
    }

    /**
     * Like the other write-through helpers below, this does nothing without a current user and
     * writes asynchronously, so the in-memory set can change before the rows land.
     */
    public final void insertPendingBooks(List<Integer> bookIdsToInsert) {
        UserInfo user = ManagerRegistry.getUserManager().getCurrentUser();
        if (user == null) {
            return;
        }
        String userName = user.getUserName();
        DatabaseExecutor.executeDbAsync(db -> {
            for(Integer bookId : bookIdsToInsert) {
                db.execSQL("INSERT INTO mycloud_pending_queue (user_name, book_id) VALUES (?, ?)",
                        new Object[]{userName, bookId});
            }
            return null;
        });
    }

    /**
     * Single-id form of insertPendingBooks, used by addPendingBook.
     */
    public final void insertPendingBook(int bookId) {
        UserInfo user = ManagerRegistry.getUserManager().getCurrentUser();
        if (user == null) {
            return;
        }
        String userName = user.getUserName();
        DatabaseExecutor.executeDbAsync(db -> {
            db.execSQL("INSERT INTO mycloud_pending_queue (user_name, book_id) VALUES (?, ?)",
                    new Object[]{userName, bookId});
            return null;
        });
    }

    /**
     * Deletes one row per id for the current user; ids without a row delete nothing.
     */
    public final void deletePendingBooks(List<Integer> bookIdsToDelete) {
        UserInfo user = ManagerRegistry.getUserManager().getCurrentUser();
        if (user == null) {
            return;
        }
        String userName = user.getUserName();
        DatabaseExecutor.executeDbAsync(db -> {
            for(Integer bookId : bookIdsToDelete) {
                db.execSQL("DELETE FROM mycloud_pending_queue WHERE user_name = ? AND book_id = ?",
                        new Object[]{userName, bookId});
            }
            return null;
        });
    }

    /**
     * 未反映操作の全量をローカルDBから削除する
     */
    public final void clearPendingQueue() {
        UserInfo user = ManagerRegistry.getUserManager().getCurrentUser();
        if (user == null) {
            return;
        }
        String userName = user.getUserName();

        DatabaseExecutor.executeDbAsync(db -> {
            // Deletes every queued row of the current user in one statement.
            db.execSQL("DELETE FROM mycloud_pending_queue WHERE user_name = ?", new Object[]{userName});
            return null;
        });
    }

    public final void clearAll() {
        // The DB delete runs asynchronously while the set below is cleared immediately.
        clearPendingQueue();
        pendingBookIds.clear();
    }
}
