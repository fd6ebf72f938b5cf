/*
 * Holds one bookshelf collection: its books keyed by book id, its counts, name, position and ids,
 * and two separate state codes, status and syncState. Mutators such as addBook, removeBook and
 * setNameAndSync do nothing when isUnset reports the sentinel values. The book edits also do
 * nothing while a sync is in progress. When they do act, they stamp updateTime with server time
 * and set syncState to 0. The put methods and setBooks change the map without those guards or
 * stamps. Book packs are expanded into their member books on add and remove, and many getters are
 * aliases over the same few fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BookCollection {
    /**
     * Keyed by book id, so putting a book whose id is already present replaces the earlier entry;
     * iteration order is unspecified.
     */
    public HashMap<Integer, Book> books = new HashMap<>();
    public int bookCount = 0;
    public String bookshelfId;
    public int count = 0;
    public int index = 0;
    public String name;
    public int status = 0;
    /**
     * Starts at -1 (not started). The checks below read -2 as pending, 1 as in progress and 2 as
     * success, and local edits set it to 0.
     */
    public int syncState = -1;
    /**
     * Stamped from DateUtil.serverNow at construction and again by each guarded mutation.
     */
    public Date updateTime = DateUtil.serverNow();

    /**
     * Row id in the collections table; the server's id for the same collection is serverCollectionId
     * (0 until the server knows it).
     */
    public static final int TYPE_BUILT_IN = -2;
    public int localId;
    public int parentId;
    public int type;
    public Date createdDate;
    public int serverCollectionId;
    public String username;

    /**
     * Codes stored in status, separate from syncState; markPendingDelete sets
     * STATUS_PENDING_DELETE.
     */
    public static final int STATUS_NEW = -1;
    public static final int STATUS_EDITED = 0;
    public static final int STATUS_PENDING_DELETE = 1;
    public static final int STATUS_MOVED = 2;
    public static final int STATUS_SYNCED = 3;
    public static final int STATUS_DELETED = -2;

    public BookCollection() {
    }

    public BookCollection(String bookshelfId, int count, String name) {
        this();
        this.bookshelfId = bookshelfId;
        this.count = count;
        this.name = name;
    }

    /**
     * Puts a comma before each key and then drops the first one. Keys 3 and 7 give ",3,7" and then
     * "3,7", and an empty map gives "". The order follows the HashMap.
     */
    public String getBookIdString() {
        String ids = "";
        Iterator<Integer> it = this.books.keySet().iterator();
        while (it.hasNext()) {
            ids = ids + "," + it.next().intValue();
        }
        return ids.startsWith(",") ? ids.substring(1) : ids;
    }

    public static String getRecentWeekStart() {
        Calendar calendar = Calendar.getInstance();
        // Moves the day of month back by seven, then formats the result with a fixed pattern in
        // the US locale.
        CalendarKt.setDayOfMonth(calendar, CalendarKt.getDayOfMonth(calendar) - 7);
        return DateUtil.formatDateWithPattern(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd HH:mm:ss", DateUtil.usLocale);
    }

    /**
     * Reads a comma-separated id list through putBook, so no guard, time stamp or sync change
     * applies. For example, "12,abc,-3,5" adds 12 and 5: "abc" is logged and skipped, and -3 is
     * dropped as not positive. Empty pieces and pieces with spaces also fail to parse and are
     * logged.
     */
    public void addBooksFromIdString(String idString) {
        if (idString == null || idString.isEmpty() || "null".equalsIgnoreCase(idString)) {
            return;
        }
        String[] split = idString.split(",");
        for (int i = 0; i < split.length; i++) {
            try {
                int bookId = Integer.parseInt(split[i]);
                if (bookId > 0) {
                    putBook(new Book(bookId));
                }
            } catch (NumberFormatException unused) {
                GlobalVariables.logCheckTrace("addBooksFromBookIdString NumberFormatException '" + split[i] + "'");
            }
        }
    }

    public ArrayList<Book> getBooksList() {
        // Builds a fresh list on each call, so changing the list leaves the map alone, though the
        // Book objects are shared.
        return new ArrayList<>(this.books.values());
    }

    /**
     * Replaces the whole map and expands any pack, with no guard, stamp or sync change.
     */
    public void setBooks(List<Book> list) {
        this.books = new HashMap<>();
        for (Book book : list) {
            if (book.getBookId() == Book.BOOK_PACK_ID) {
                putBooks(((BookPack) book).getBooks());
            } else {
                this.books.put(book.getBookId(), book);
            }
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public void updateBookCount(int bookCount) {
        // Outside the unset state it stores the count and stamps the time. A pending sync (-2)
        // then moves to 2, and any other syncState is kept.
        if (isUnset()) {
            return;
        }
        this.bookCount = bookCount;
        touchUpdateTime();
        if (isSyncPending()) {
            this.syncState = 2;
        }
    }

    public int getBookCount() {
        return this.bookCount;
    }

    public String getName() {
        return this.name;
    }

    public String getCollection_name() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBookshelfId() {
        return this.bookshelfId;
    }

    public void setBookshelfId(String bookshelfId) {
        this.bookshelfId = bookshelfId;
    }

    // Shallow copy: the copy shares this collection's book map.
    public BookCollection copy() {
        BookCollection bookCollection = new BookCollection();
        bookCollection.bookshelfId = this.bookshelfId;
        bookCollection.bookCount = this.bookCount;
        bookCollection.count = this.count;
        bookCollection.name = this.name;
        bookCollection.status = this.status;
        bookCollection.books = this.books;
        bookCollection.syncState = this.syncState;
        bookCollection.updateTime = this.updateTime;
        bookCollection.localId = this.localId;
        bookCollection.serverCollectionId = this.serverCollectionId;
        bookCollection.username = this.username;
        bookCollection.type = this.type;
        bookCollection.index = this.index;
        return bookCollection;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public String getUpdateTimeText() {
        return DateUtil.formatDate(getUpdateTime());
    }

    /**
     * A null date is ignored, so this setter never makes updateTime null.
     */
    public void setUpdateTime(Date date) {
        if (date == null) {
            return;
        }
        this.updateTime = date;
    }

    public boolean hasBook(int bookId) {
        return this.books.containsKey(bookId);
    }

    public HashMap<Integer, Book> getBooks() {
        return this.books;
    }

    /**
     * All four fields must hold their sentinels at once. A new instance has syncState -1, so it is
     * not unset until those values are set.
     */
    public boolean isUnset() {
        return this.bookCount == -1 && this.count == -1 && this.status == -1 && this.syncState == -2;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public final void touchUpdateTime() {
        this.updateTime = DateUtil.serverNow();
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isSyncPending() {
        return this.syncState == -2;
    }

    public boolean isSyncInProgress() {
        return this.syncState == 1;
    }

    public boolean isSyncSuccess() {
        return this.syncState == 2;
    }

    public boolean isSyncNotStarted() {
        return this.syncState == -1;
    }

    public boolean needsSync() {
        // True when the collection is not unset and either syncState isn't -2 or status is 0.
        return !isUnset() && (!isSyncPending() || isStatusZero());
    }

    public boolean isStatusZero() {
        return this.status == 0;
    }

    public boolean isDefaultReadingShelf() {
        // Both shelf checks compare the name with fixed strings and match only unset collections.
        // isAllBooksCollection and isLatestReadCollection compare the same strings but require the
        // built-in type instead.
        return isUnset() && "\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14".equals(this.name);
    }

    public boolean isRecentWeekShelf() {
        return isUnset() && "\u0e2d\u0e48\u0e32\u0e19\u0e25\u0e48\u0e32\u0e2a\u0e38\u0e14\u0e43\u0e19 7 \u0e27\u0e31\u0e19".equals(this.name);
    }

    public int getSyncState() {
        return this.syncState;
    }

    public void startSync() {
        // Does nothing when unset or when status is 0. Otherwise it stamps the time and sets
        // syncState to 1, which then blocks addBook, addBooks, removeBook and removeBooks.
        if (isUnset() || isStatusZero()) {
            return;
        }
        touchUpdateTime();
        this.syncState = 1;
    }

    public void rename(String name) {
        setNameAndSync(name);
    }

    public void setNameAndSync(String name) {
        if (isUnset()) {
            return;
        }
        touchUpdateTime();
        setName(name);
        // Unlike updateBookCount, a rename sets syncState to 0 whatever it was before.
        this.syncState = 0;
    }

    /**
     * Lowers bookCount by one only when i is below it. With bookCount 5, i = 4 gives 4 and true,
     * while i = 5 gives false. The book map itself is not touched.
     */
    public boolean removeBookCountBelow(int i) {
        if (isUnset() || i >= this.bookCount) {
            return false;
        }
        updateBookCount(this.bookCount - 1);
        return true;
    }

    /**
     * Unguarded, and leaves the time and sync state alone. Id -5 is expanded as a BookPack.
     */
    public final void putBook(Book book) {
        if (book.getBookId() == Book.BOOK_PACK_ID) {
            putBooks(((BookPack) book).getBooks());
        } else {
            this.books.put(book.getBookId(), book);
        }
    }

    public final void putBooks(List<Book> list) {
        for (Book book : list) {
            putBook(book);
        }
    }

    public void addBook(Book book) {
        // Refused while unset or while syncState is 1; otherwise the book goes in and syncState
        // returns to 0.
        if (isUnset() || isSyncInProgress()) {
            return;
        }
        putBook(book);
        touchUpdateTime();
        this.syncState = 0;
    }

    public void addBooks(List<Book> list) {
        if (isUnset() || isSyncInProgress()) {
            return;
        }
        putBooks(list);
        touchUpdateTime();
        this.syncState = 0;
    }

    public void removeBook(Book book) {
        if (isUnset() || isSyncInProgress()) {
            return;
        }
        // A pack removes each member through removeBooks, which applies the same guard and also
        // stamps the time and sets the state.
        if (book.getBookId() == Book.BOOK_PACK_ID) {
            removeBooks(((BookPack) book).getBooks());
        } else {
            this.books.remove(book.getBookId());
        }
        touchUpdateTime();
        this.syncState = 0;
    }

    public void removeBooks(List<Book> list) {
        if (isUnset() || isSyncInProgress()) {
            return;
        }
        // Each removeBook already stamps the time and sets the state. The final stamp still runs
        // for an empty list, so an empty removal counts as an edit.
        Iterator<Book> it = list.iterator();
        while (it.hasNext()) {
            removeBook(it.next());
        }
        touchUpdateTime();
        this.syncState = 0;
    }

    /**
     * getId and clientCollectionId read localId, while getServerId, getCollectionId and
     * collectionId read serverCollectionId.
     */
    public int getId() {
        return this.localId;
    }

    public void setId(int id) {
        this.localId = id;
    }

    public int getServerId() {
        return this.serverCollectionId;
    }

    public void setServerId(int id) {
        this.serverCollectionId = id;
    }

    public int getCollectionId() {
        return this.serverCollectionId;
    }

    public void setCollectionId(int id) {
        this.serverCollectionId = id;
    }

    public int collectionId() {
        return this.serverCollectionId;
    }

    public int clientCollectionId() {
        return this.localId;
    }

    public String collectionName() {
        return this.name;
    }

    /**
     * index is exposed under several names: position, index, sequence number and group key.
     */
    public int getPosition() {
        return this.index;
    }

    public void setPosition(int position) {
        this.index = position;
    }

    public int getIndex() {
        return this.index;
    }

    public int sequenceNo() {
        return this.index;
    }

    public Date getEditDate() {
        return this.updateTime;
    }

    public void setEditDate(Date date) {
        setUpdateTime(date);
    }

    /**
     * Uses a different formatter from getUpdateTimeText, although both read updateTime.
     */
    public String getFormattedEditDate() {
        return DateUtil.formatDateTimeUs(this.updateTime);
    }

    public String getUserName() {
        return this.username;
    }

    public void setUserName(String name) {
        this.username = name;
    }

    public HashMap<Integer, Book> getBookMap() {
        return this.books;
    }

    public List<Book> books() {
        return getBooksList();
    }

    public boolean containsBook(int bookId) {
        return hasBook(bookId);
    }

    public boolean isNew() {
        return this.status == STATUS_NEW;
    }

    public boolean isEdited() {
        return this.status == STATUS_EDITED;
    }

    public boolean isDeleted() {
        return this.status == STATUS_PENDING_DELETE;
    }

    public boolean isSequenceChanged() {
        return this.status == STATUS_MOVED;
    }

    public boolean isSynced() {
        return this.status == STATUS_SYNCED;
    }

    /**
     * Local changes the server doesn't have yet.
     */
    public boolean isSelected() {
        return isNew() || isEdited() || isDeleted() || isSequenceChanged();
    }

    public boolean isActive() {
        return !isDeleted();
    }

    /**
     * A collection the server never had is deleted outright; any other waits for the next sync.
     */
    public boolean isDeletable() {
        return this.serverCollectionId == 0;
    }

    /**
     * Changes status and the time only; syncState stays as it was.
     */
    public void markPendingDelete() {
        this.status = STATUS_PENDING_DELETE;
        touchUpdateTime();
    }

    public int getGroupKey() {
        return this.index;
    }

    /**
     * Collections placed after the given position.
     */
    public boolean isInSameGroup(int position) {
        // With index 3, position 2 gives true and position 3 gives false.
        return this.index > position;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreatedDate(Date date) {
        this.createdDate = date;
    }

    /**
     * The two built-in collections (type -2, never stored) can't be edited, deleted or moved.
     */
    public boolean isProtected() {
        return this.type == TYPE_BUILT_IN;
    }

    public boolean isAllBooksCollection() {
        return isProtected() && "\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14".equals(this.name);
    }

    public boolean isLatestReadCollection() {
        return isProtected() && "\u0e2d\u0e48\u0e32\u0e19\u0e25\u0e48\u0e32\u0e2a\u0e38\u0e14\u0e43\u0e19 7 \u0e27\u0e31\u0e19".equals(this.name);
    }
}
