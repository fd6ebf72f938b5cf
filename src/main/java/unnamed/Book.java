/*
 * Models one book or catalog entry: identity and catalog data, prices and promotion benefits,
 * download progress, saved reading positions and an optional alternate ("alter") file format.
 * Constructors fill it from a JSON object, a BookDetail, a download-start response or only an id.
 * createFromJSON and toJsonObject share most of a smaller key set used for backup and restore.
 * Many accessors go through isUsingAlter, which picks the main or the alter field set once a
 * choice is stored, and updateLoadedFileCount can make that choice from files on disk.
 * setLastOpenDate, setLastOpenDateAlter, setBuyDate and setLocalBuyDate normalize their input and
 * then recompute recentDate.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import androidx.documentfile.provider.DocumentFile;

import android.content.Context;

import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse;
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse;
import com.belroto.meb.dataaccess.webservice.store.model.book.BooksPackage;
import com.belroto.meb.reader.model.ReadingDirection;
import com.belroto.meb.view.Listable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides real book ids, bookId may hold one of the non-positive sentinel constants declared
 * below. getThumbnailFileName treats BOOK_SERIES_ID specially by naming the thumbnail after
 * seriesId.
 */
public class  Book implements Listable{

    public int itemId;

    /**
     * Keys the on-disk folder in updateLoadedFileCount and isHasFile, names thumbnails, and is
     * hashed into allowCaptureCode. Changing it after setIsAllowCapture leaves a code that
     * isAllowCapture no longer accepts.
     */
    public int bookId;
    public int bookIdOffset;
    public String bookFolderName;
    public String bookName;
    public String author;
    public int publisherId;
    public String publisherCode;
    public String publisherName;
    public int categoryId;
    public String categoryCode;
    public String categoryName;
    public boolean isNew;
    public boolean isSample;
    public int bookFileSize;
    public int sampleFileSize;
    public int pageCount;
    public int bookEdition;
    public String buyDate;
    /**
     * When AUDIO, getUsingFileType reports the audio format regardless of fileType or the alter
     * choice. None of the constructors assign it, so it stays null until setContentType.
     */
    public ContentType contentType;
    /**
     * Main file format string, which the code compares against "mpub", "meb" and "mp3meb".
     * alter_file_type holds the second format when alter_is_available.
     */
    public String fileType;
    public boolean hasStruct = false;

    public int packSize;
    public String thumbnailPath;
    /**
     * Defaults to 1. It is part of the thumbnail file name and of the ?v= query in
     * getFullThumbnailPathBaseOnScreenResolution.
     */
    public int thumbnailEdition = 1;
    public String relatedBook;
    public String relatedScore;
    public String isbn = "";
    public int subsId;
    public String subsName;
    public int subsPackageId;
    public ArrayList<BannerSlide> subsPackageArr;
    public ArrayList<Banner> bannerList;

    public String articleCode;
    public String subsArticleCode;
    public List<String> tags;
    public List<GenreTag> genreTags;
    public String authorCode;
    /**
     * When INVERT, the JSON and download-response constructors start currentPage at the last page
     * index instead of 0.
     */
    public ReadingDirection readingDirection = ReadingDirection.NORMAL;

    public TableOfContents toc;
    public int toc_version;

    public boolean hasNewEdition;


    /**
     * Non-positive ids that bookId can hold instead of a real book id. Within this class only
     * BOOK_SERIES_ID is acted on.
     */
    public static final int BOOK_BANNER_ID = -2;
    public static final int BOOK_RELATED_ID = -3;
    public static final int BOOK_PAGE_NAME_ID = -4;
    public static final int BOOK_PACK_ID = -5;
    public static final int BOOK_BACKBUTTON_ID = -6;
    public static final int BOOK_BOTTOM_ROW_MARGIN_ID = -7;
    public static final int NIP_BOOK_HOLDER_ID= -7770;
    public static final int NIP_MAGAZINE_HOLDER_ID= -7771;
    public static final int BOOK_SERIES_ID = -8;
    public static final int BOOK_CATEGORY_ID = -9;
    public static final int BOOK_ADD_BUTTON_ID = -10;
    public static final int ARTICLE_ID = -11;
    public static final int BOOK_TAP_TO_RETRY_ID = -12;
    public static final int BOOK_LOADING_ID = -1;
    public static final int EMPTY_BOOK_ID = 0;

    public boolean seriesIsFinal;
    public boolean isGroupBook = false;

    public boolean isActive = true;
    /**
     * Latest of the buy, offline-buy and last-open dates as computed by generateRecentDate, and
     * null until a date setter or getRecentDate runs. Comparison is plain string ordering, so
     * every date string must share one sortable format.
     */
    public String recentDate;
    public String localBuyDate; // offline purchase
    /**
     * isFreeOrOwnedBook treats null, empty or "NULL" here as free or owned. The JSON and
     * download-response constructors choose the default for an absent value by build flavor.
     */
    public String borrowExpiredDate = null;
    public String valid_through_validation = null;
    /**
     * Raw JSON text of the audio chapter list, parsed anew on every getAudioBookChapters call.
     * Null or empty means no chapters.
     */
    public String audio_chapter_list = null;

    public boolean hallMovie = false;
    public boolean hallAward = false;
    public boolean hallBestSeller = false;

    public String promo_code = null;
    public Date promotionEndDate_;
    public boolean isPromotionClass = false;

    public List<PromotionBookBenefit> promotionBenefitList_;
    public ArrayList<Integer> promotionBenefitTypeList;
    public Date serverDateTime;

    /**
     * Gate for the whole alter field set. When false, isUsingAlter reports main whatever
     * is_use_alter holds, and setUsingFileType does nothing.
     */
    public boolean alter_is_available = false;

    public String alter_file_type = null;
    /**
     * -1 marks an alter value as unknown. The JSON constructor keeps -1 for keys the server omits,
     * and getUsingPackSize reads any non-positive alter pack size as 1.
     */
    public int alter_book_file_size = -1;
    public int alter_sample_file_size = -1;
    public int alter_page_count = -1;
    public int alter_book_edition = -1;
    public int alter_pack_size = -1;
    /**
     * Starts as "0", which only setLastOpenDateAlter rewrites to the zero timestamp.
     * getLatestLastOpenDate compares it as a string against lastOpenDate.
     */
    public String last_open_date_alter = "0";

    /**
     * Stored main/alter choice, read only through isUsingAlter, where a negative value means
     * undecided. The setUsing and getUsing methods test for alter either as the literal 1 or as
     * AlterType.ALTER. updateLoadedFileCount writes 1 for alter and 0 for main.
     */
    public int is_use_alter = AlterType.NONE.getValue();
    public boolean isAdultOnly = false;
    public boolean isMediaFileCountChecked = false;
    public boolean isAllMediaFileDownloaded = false;


    //added all things related to shopping or user information
    public double priceCover;
    public double priceBaht = 0.0;
    public double priceDollar;

    /**
     * -1 means no buying price was set, so getBuyingPrice falls back to priceBaht. conditionPrice
     * keeps -1 until setConditionPrice.
     */
    public double buyingPrice = -1, conditionPrice = -1;
    public double theOnePointCover;
    public double theOneRedeemPrice;
    public int ratingCount;
    public double rating;
    public boolean hasSubsPackage = false;
    public boolean buyAsSubscription = false;

    public boolean flexiblePricingEnable;
    public String flexiblePricingDescription;

    public boolean buyAsBundle = false;

    public String expireType;

    /**
     * Set only through the set_db_ setters and read only through their getters. No other method
     * here touches them, so they can differ from isActive, isSample and bookEdition.
     */
    public boolean db_is_active;
    public boolean db_is_sample;
    public int db_book_edition;
    public int collectionId;

    public String synopsis;

    public double mediaDownloadProgress = 0.0;

    /**
     * Holds a hash written by setIsAllowCapture, not a plain flag. isAllowCapture recomputes the
     * hash from the current user's server id and bookId, so a code carried to another user or book
     * reads as not allowed.
     */
    public String allowCaptureCode = "";
    public int seriesId;
    public String seriesName;
    public int seriesIssueCount;
    public int seriesIssueId;

    public int parent_package_book_id;
    public int pdfPageStartOffset = 0;
    public int pdfPageEndOffset = 0;
    public String encodedOptKey;
    public String encodedAlterOptKey;
    public int loadedPageCount;
    /**
     * Stays -1 until updateLoadedFileCount or setLoadedFileCount runs, which keeps "never counted"
     * apart from zero files found.
     */
    public int loadedFileCount = -1;


    /**
     * Progress of the file currently downloading, reset to 0 when updateBytesDownloaded gets a
     * non-positive value. bytesTotalDownloaded accumulates the deltas across files and is what
     * getBytesDownloaded returns.
     */
    public double bytesDownloaded = 0.0;
    public double bytesTotalDownloaded = 0.0;
    public String encodedPageLoaded;
    public String encodedBookFileName;

    public boolean isShopCampaign = false;

    // backup of the current reading position
    public int currentPagePdf = -1;
    /**
     * In these reading-position fields, -1 and null mean no saved position for that format. PDF,
     * EPUB and audio each keep their own position and date.
     */
    public Date readingDatePdf = null;
    public int currentChapterEpub = -1;
    public int currentPositionEpub = -1;
    public int chapterCountEpub = -1;
    public Date readingDateEpub = null;

    public int currentChapterAudio = -1;
    public int currentSecAudio = -1;
    public Date readingDateAudio = null;
    public String lastOpenDate;
    public String downloadDate;
    public String bookPath = null;

    public int currentPage;

    /**
     * Non-null from construction. The BookDetail constructor and setPackageBookIdList both append
     * to it rather than replace it.
     */
    public List<Integer> packageBookIdList = new ArrayList<>();
    public int quotaMaxOrderSuccess=-1;
    public int quotaUsedOrderSuccess=-1;


    public Double promotionPriceBaht = 0.0, promotionPriceDollar = 0.0;
    public Double originalPriceBaht = 0.0, originalPriceDollar = 0.0;

    public static String thumbnailSize = null;

    /**
     * AlterType values kept as static ints. isUsingAlter returns BOOK_ALTER_TYPE_MAIN whenever no
     * alter is available.
     */
    public static final int BOOK_ALTER_TYPE_NONE = AlterType.NONE.getValue();
    public static final int BOOK_ALTER_TYPE_MAIN = AlterType.MAIN.getValue();
    public static final int BOOK_ALTER_TYPE_ALTER = AlterType.ALTER.getValue();


    /**
     * Constructor with the basic book attributes.
     * @param bookId The book's ID.
     * @param bookName The book's name.
     * @param author The book's author.
     * @param publisherName The book's publisher.
     */
    public Book(int bookId, String bookName, String author, int publisherId, String publisherName,
                int categoryId, String categoryName, int has_struct, String file_type) {
        // Only identity and catalog fields are set here. Prices, sizes and flags keep their
        // declared defaults, and buyDate stays null.
        this.bookId = bookId;
        this.bookName = bookName;
        this.author = author;
        this.publisherId = publisherId;
        this.publisherName = publisherName;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        // Only the integer 1 becomes true; any other value, including 0 or 2, gives false.
        this.hasStruct = (has_struct == 1);
        this.fileType = file_type;
    }

    /*
     * constructor with BookDetail as parameter
     */
    public Book(BookDetail bookdetail) {
        // buyingPrice starts equal to bahtPrice, so getBuyingPrice returns that price until
        // setBuyingPrice raises it.
        this.bookId = bookdetail.bookId;
        this.bookName = bookdetail.title;
        this.author = bookdetail.author;

        this.publisherId = bookdetail.publisherUserId;
        this.publisherName = bookdetail.publisher;
        this.categoryId = bookdetail.categoryId;
        this.categoryName = bookdetail.category;

        this.bookFileSize = bookdetail.bookFileSize;
        this.sampleFileSize = bookdetail.sampleFileSize;
        this.bookEdition = bookdetail.edition;

        // buyDate is never assigned earlier in this constructor. It is therefore null here and
        // always ends up as today's date formatted by GlobalVariables.formatDate.
        String thaiFormattedDate = GlobalVariables.formatDate(new Date());
        // verify buy date
        if (this.buyDate == null || this.buyDate.equals("0") || this.buyDate.compareTo(thaiFormattedDate) > 0)
            this.buyDate = thaiFormattedDate; // initialize with local date as default

        this.priceCover = bookdetail.coverPrice;
        this.priceBaht = bookdetail.bahtPrice;
        this.buyingPrice = bookdetail.bahtPrice;
        this.priceDollar = bookdetail.dollarPrice;
        this.rating = bookdetail.rating;

        this.fileType = bookdetail.fileType;
        this.hasStruct = bookdetail.hasStruct;

        this.thumbnailPath = bookdetail.thumbnailPath;
        this.relatedBook = bookdetail.bookRelated;

        this.subsId = bookdetail.subsId;
        this.subsName = bookdetail.subsName;

        this.seriesId = bookdetail.seriesId;
        this.seriesName = bookdetail.seriesName;

        this.alter_is_available = bookdetail.alterAvailable;
        this.isAdultOnly = bookdetail.adultOnly;
        this.flexiblePricingEnable = bookdetail.flexiblePricingEnable;
        this.flexiblePricingDescription = bookdetail.flexiblePricingDescription;
        this.isShopCampaign = bookdetail.isShopCampaign;

        // promotionBook may be null. Then promotionEndDate_ and promotionBenefitList_ stay null,
        // while promotionBenefitTypeList is still a fresh empty list.
        if(bookdetail.promotionBook!=null)
            this.promotionEndDate_ = bookdetail.promotionBook.getDate();
        this.serverDateTime = bookdetail.serverDatetime;
        promotionBenefitTypeList = new ArrayList<>();
         if(bookdetail.promotionBook!=null) {
            this.promotionBenefitList_ = bookdetail.promotionBook.getPromotionItems();
            // isPromotionPrice and isFreeLimitedTime test these copied type codes.
            for(PromotionBookBenefit per : bookdetail.promotionBook.getPromotionItems()){
                promotionBenefitTypeList.add(per.getPromotionBenefitType());
            }
        }
        tags = bookdetail.tags;
        genreTags = bookdetail.genreTags;
        // packageBooks must be non-null here, unlike promotionBook, which is checked first. Each
        // package book's id is appended to the already created list.
        for(BooksPackage booksPackage : bookdetail.packageBooks){
            packageBookIdList.add(booksPackage.getBookId());
        }

        hasSubsPackage = bookdetail.hasSubsPackage;
        subsName = bookdetail.subsName;
        // A non-null subsPackageId both records the package id and marks the book to be bought as
        // a subscription. When it is null, subsPackageId keeps 0 and buyAsSubscription stays
        // false.
        if(bookdetail.subsPackageId!=null) {
            subsPackageId = bookdetail.subsPackageId;
            buyAsSubscription = true;
        }
        promo_code = bookdetail.promoCode;
        isbn = bookdetail.isbnEbook;
        articleCode = bookdetail.articleCode;
    }


    /**
     * Only bookId is set. createFromJSON starts from this constructor and fills the rest through
     * setters.
     */
    public Book(int bookId) {
        this.bookId = bookId;
    }

    public Book(int bookId, String promo_code) {
        this.bookId = bookId;
        this.promo_code = promo_code;
    }

    /**
     * True only when every listed field matches. It calls equals on this object's String fields,
     * so bookName, author, publisherName, categoryName, buyDate, relatedBook, relatedScore,
     * expireType, subsName and seriesName must be non-null here. The alter edition is compared
     * with <=, so 2 against 3 passes but 3 against 2 fails. Capture is compared as the resolved
     * boolean, not as the raw hash.
     */
    public boolean dataEqual(Book that) {
        return (this.bookEdition ==  that.getBookEdition()) &&
                this.bookName.equals(that.getBookName()) &&
                this.author.equals(that.getAuthor()) &&
                this.publisherId == that.getPublisherId() &&
                this.publisherName.equals(that.getPublisherName()) &&
                this.categoryId== that.getCategoryId() &&
                this.categoryName.equals(that.getCategoryName()) &&
                this.isSample ==that.getIsSample() &&
                this.bookFileSize == that.getBookFileSize() &&
                this.pageCount == that.getPageCount() &&
                this.sampleFileSize == that.getSampleFileSize() &&
                this.buyDate.equals(that.getBuyDate()) &&
                this.packSize == that.getPackSize() &&
                this.hasStruct == that.isHasStruct() &&
                this.relatedBook.equals(that.getRelatedBook()) &&
                this.relatedScore.equals(that.getRelatedScore()) &&
                this.subsId==that.getSubsId() &&
                this.expireType.equals(that.getExpireType()) &&
                this.subsName.equals(that.getSubsName()) &&
                this.bookIdOffset==that.getBookIdOffset() &&
                this.readingDirection==that.getReadingDirection() &&
                this.alter_book_edition<=that.getAlterBookEdition() &&
                this.alter_book_file_size == that.getAlterBookFileSize() &&
                this.alter_sample_file_size == that.getAlterSampleFileSize() &&
                this.alter_page_count == that.getAlterPageCount() &&
                this.alter_pack_size == that.getAlterPackSize() &&
                this.isAllowCapture() == that.isAllowCapture() &&
                this.toc_version == that.getTocversion() &&
                this.seriesName.equals(that.getSeriesName()) &&
                this.pdfPageStartOffset == that.getPdfPageStartOffset() &&
                this.pdfPageEndOffset == that.getPdfPageEndOffset() &&
                this.parent_package_book_id == that.getParentPackageBookId();
    }

    /**
     * Counts the book's downloaded content files on disk, deletes leftover temp files for each
     * format it checks, and stores the count. When the main/alter choice is undecided, both mpub
     * and meb are scanned. Whichever format last yields files fixes the choice: 1 if it equals
     * alter_file_type, otherwise 0. Each later match overwrites the count, so when both mpub and
     * meb files exist, the meb count wins.
     */
    public void updateLoadedFileCount() {

        // Check if using alter availability hasn't been decided yet.
        boolean isToDetermineMainOrAlter = this.isUsingAlter() < 0;

        // Need to keep track of last found file type (even though it may be for the alter option).
        String trackedFileType = null;

        // Set up the base directory where this book is located.
        File baseDir = new File(GlobalVariables.getStoreLocale() + GlobalVariables.getCurrentUser().getStorageFolder() + File.separator + this.getBookId());

        // Initialize loaded file count to zero.
        int loadedFileCount = 0;

        // We want to make sure that this doubles as a cleanup operation.
        if ("mpub".equals(this.getUsingFileType()) || isToDetermineMainOrAlter) {
            // Cleanup matches files under baseDir by a prefix made from bookId through padLeft to
            // width 10 with "0", plus this format's temp extension. The same pattern repeats for
            // meb and mp3meb below.
            String start = TextFormatUtils.padLeft("" + this.getBookId(), 10, "0");
            GlobalVariables.deleteFilesMatching(baseDir, "start", start, "mpubtmp", false); // Clean the book too!

            List<File> files = StorageUtils.listFilesRecursive(baseDir, new MpubFileFilter(), false);
            // Only a non-empty scan sets the count and format, so an empty result leaves the
            // earlier values in place.
            if (files.size() > 0) {
                loadedFileCount = files.size();
                trackedFileType = "mpub";
            }
        }

        // We want to make sure that this doubles as a cleanup operation.
        if ("meb".equals(this.getUsingFileType()) || isToDetermineMainOrAlter) {
            String start = TextFormatUtils.padLeft("" + this.getBookId(), 10, "0");
            GlobalVariables.deleteFilesMatching(baseDir, "start", start, "mebtmp", false); // Clean the book too!

            List<File> files = StorageUtils.listFilesRecursive(baseDir, new MebFileFilter(), false);

            if (files.size() > 0) {
                loadedFileCount = files.size();
                trackedFileType = "meb";
            }
        }

        // We want to make sure that this doubles as a cleanup operation.
        if ("mp3meb".equals(this.getUsingFileType())) {
            String start = TextFormatUtils.padLeft("" + this.getBookId(), 10, "0");
            GlobalVariables.deleteFilesMatching(baseDir, "start", start, "mp3mebtmp", false); // Clean the book too!

            List<File> files = StorageUtils.listFilesRecursive(baseDir, new Mp3FileFilter(), false);

            if (files.size() > 0) {
                loadedFileCount = files.size();
                trackedFileType = "mp3meb";
            }
        }

        // Establish main vs alter if not yet decided.
        if (isToDetermineMainOrAlter && trackedFileType != null) {
            this.setUsingAlter(trackedFileType.equals(this.getAlterFileType()) ? 1 : 0);
        }

        // Set loaded file count here.
        this.setLoadedFileCount(loadedFileCount);
    }

    /**
     * Calculates the current size of the book folder.
     * @return The book folder size in bytes.
     */
    public long getBookFolderSize(File bookFolder) {

        long calculatedSize = 0;

        // listFiles returns null for a null folder, a plain file or an unreadable directory, so
        // the size is 0. Subfolders are summed by recursion: a 10-byte file plus a subfolder
        // holding 5 bytes gives 15.
        if(bookFolder != null && bookFolder.listFiles() != null) {
            for(File file : bookFolder.listFiles()) {
                // Aggregate everything.
                calculatedSize += file.isFile() ? file.length() : this.getBookFolderSize(file);
            }
        }

        return calculatedSize;
    }

    /**
     * Accumulates a total across per-file progress reports. With bytesDownloaded at 100, a report
     * of 250 adds 150 to the total and stores 250. A zero or negative report only resets the
     * per-file value, so the next file's first report of 40 adds 40 rather than a negative delta.
     */
    public void updateBytesDownloaded(double bytesDownloadedLatest){
        if (bytesDownloadedLatest > 0) {
            this.bytesTotalDownloaded += (bytesDownloadedLatest - this.bytesDownloaded);
            this.bytesDownloaded = bytesDownloadedLatest;
        }else{
            this.bytesDownloaded =0.0;
        }
    }

    /**
     * Resets both counters, unlike a non-positive updateBytesDownloaded call, which keeps the
     * total.
     */
    public void clearBytesDownloaded(){
        this.bytesTotalDownloaded = 0.0;
        this.bytesDownloaded = 0.0;
    }

    /**
     * JSON constructor.
     */
    public Book(JSONObject jsonBook) {

        // org.json's optInt and optString give 0 and an empty string for absent keys unless a
        // fallback is passed. bookId is therefore -1 when book_id is absent, and most other ints
        // default to 0.
        this.bookId = jsonBook.optInt("book_id", -1);
        this.bookName = GlobalVariables.normalizeSpaces(jsonBook.optString("book_name"));
        this.author = GlobalVariables.normalizeSpaces(jsonBook.optString("book_author"));
        this.publisherId = jsonBook.optInt("publisher_id");
        // publisher_name wins, and book_publisher is used only when publisher_name is absent.
        this.publisherName = GlobalVariables.normalizeSpaces(jsonBook.optString("publisher_name", jsonBook.optString("book_publisher")));
        this.categoryId = jsonBook.optInt("category_id");
        this.categoryName = GlobalVariables.normalizeSpaces(jsonBook.optString("category_name"));
        this.isSample = jsonBook.optInt("is_sample")==1;
        this.bookFileSize = jsonBook.optInt("book_file_size");
        this.sampleFileSize = jsonBook.optInt("sample_file_size");
        // An explicit page_count wins. Otherwise the sample or full file count is read, depending
        // on isSample, which must therefore be set on the line above first.
        this.pageCount = jsonBook.optInt("page_count", jsonBook.optInt(this.isSample ? "sample_file_count" : "book_file_count"));
        this.bookEdition = jsonBook.optInt("book_edition");

        // verify buy date
        this.buyDate = jsonBook.optString("buy_date");
        String thaiFormattedDate = GlobalVariables.formatDate(new Date());
        // optString never returns null for a missing key. An absent buy_date gives an empty
        // string, which sorts before today and is kept. "0" and any date later than today are
        // replaced by today, in plain string order.
        if (this.buyDate == null || this.buyDate.equals("0") || this.buyDate.compareTo(thaiFormattedDate) > 0)
            this.buyDate = thaiFormattedDate; // initialize with local date as default

        this.fileType = jsonBook.optString("file_type");
        this.hasStruct = (jsonBook.optInt("has_struct")==1);
        this.packSize = jsonBook.optInt("pack_size");

        this.thumbnailPath = jsonBook.optString("book_thumbnail_path");

        this.relatedBook = jsonBook.optString("book_related");
        this.relatedScore = jsonBook.optString("book_related_score");

        this.subsId = jsonBook.optInt("subs_id");
        this.subsName = GlobalVariables.normalizeSpaces(jsonBook.optString("subs_name"));

        this.bookIdOffset = jsonBook.optInt("book_id_offset");

        this.readingDirection = ReadingDirection.fromTypeValue(jsonBook.optInt("invert_read_direction"));
        // An inverted book starts on the last page index: 120 pages gives 119. A normal book
        // starts at 0. pageCount and readingDirection must already be set.
        this.currentPage = this.isInvertReadDirection() ? this.pageCount - 1 : 0;

        // The library flavor defaults to the epoch timestamp string instead of null.
        // isFreeOrOwnedBook is therefore false for library records without borrow_expired_date.
        this.borrowExpiredDate = jsonBook.optString("borrow_expired_date",
                AppConfig.flavor.contains("library") ? "1970-01-01 00:00:00" : null);
        this.expireType = jsonBook.optString("expire_type");

        this.toc_version=jsonBook.optInt("toc_ver");
        this.seriesId = jsonBook.optInt("series_id");
        this.seriesName = jsonBook.optString("series_name");
        this.seriesIssueId = jsonBook.optInt("series_issue_id");

        // setIsAllowCapture hashes bookId, which is already set, and reads the current user's
        // server id, so a current user must exist when this constructor runs.
        this.setIsAllowCapture(jsonBook.optInt("allow_capture")==1);

        this.alter_is_available = jsonBook.optInt("alter_is_available")==1;

        // Alter values are read only when the server flags an alter. Otherwise every alter field
        // keeps its -1 or null default.
        if (this.alter_is_available) {
            this.alter_book_file_size = jsonBook.optInt("alter_book_file_size", -1);
            this.alter_sample_file_size = jsonBook.optInt("alter_sample_file_size", -1);
            // Same fallback order as pageCount: explicit alter_page_count, then the sample or full
            // alter file count, then -1.
            this.alter_page_count = jsonBook.optInt("alter_page_count", jsonBook.optInt(this.isSample ? "alter_sample_file_count" : "alter_book_file_count", -1));
            this.alter_book_edition = jsonBook.optInt("alter_book_edition", -1);
            this.alter_pack_size = jsonBook.optInt("alter_pack_size", -1);
            this.alter_file_type = jsonBook.optString("alter_file_type");
        }

        this.parent_package_book_id = jsonBook.optInt("parent_package_book_id");
        this.pdfPageStartOffset = jsonBook.optInt("pdf_start");
        this.pdfPageEndOffset = jsonBook.optInt("pdf_end");
        this.isAdultOnly = jsonBook.optInt("adult_only", 0) == 1;

        this.flexiblePricingEnable = jsonBook.optInt("flexible_pricing_enable", 0) == 1;
        this.flexiblePricingDescription = jsonBook.optString("flexible_pricing_description", "");

        // A null fallback keeps these fields null when the key is absent, instead of the empty
        // string that plain optString gives.
        this.audio_chapter_list = jsonBook.optString("audio_chapter_list",null);
        this.bookPath = jsonBook.optString("bookPath",null);

        this.isShopCampaign = jsonBook.optInt("is_shop_campaign",0) == 1;

    }


    /**
     * Constructor from a book download start response.
     */
    public Book(int bookId, BookDownloadStartMebResponse bookDownloadStartMebResponse) {

        // The response getters return nullable values, which the private optInt and optString
        // helpers turn into 0, a given fallback or "". book_id from the response wins, and the
        // bookId argument is used only when it is null. Fields the response doesn't carry get
        // fixed values: empty names, isSample false, no capture, no alter sizes.
        this.bookId = optInt(bookDownloadStartMebResponse.getBook_id() , bookId);
        this.bookName = GlobalVariables.normalizeSpaces(optString(bookDownloadStartMebResponse.getBook_name()));
        this.author = GlobalVariables.normalizeSpaces(optString(bookDownloadStartMebResponse.getBook_author()));
        this.publisherId = optInt(bookDownloadStartMebResponse.getPublisher_id());
        this.publisherName = "";
        this.categoryId = optInt(bookDownloadStartMebResponse.getCategory_id());
        this.categoryName = "";
        this.isSample = false;
        this.bookFileSize = optInt(bookDownloadStartMebResponse.getBook_file_size());
        this.sampleFileSize = optInt(bookDownloadStartMebResponse.getSample_file_size());
        // isSample was just set to false, so the fallback always reads the full book file count.
        this.pageCount = optInt(Integer.valueOf(bookDownloadStartMebResponse.getPage_count()), optInt(this.isSample ? bookDownloadStartMebResponse.getSample_file_count() : bookDownloadStartMebResponse.getBook_file_count()));
        this.bookEdition = optInt(Integer.valueOf(bookDownloadStartMebResponse.getBook_edition()));

        // verify buy date
        this.buyDate = optString(bookDownloadStartMebResponse.getBuy_date());
        String thaiFormattedDate = GlobalVariables.formatDate(new Date());
        if (this.buyDate == null || this.buyDate.equals("0") || this.buyDate.compareTo(thaiFormattedDate) > 0)
            this.buyDate = thaiFormattedDate; // initialize with local date as default

        this.fileType = optString(bookDownloadStartMebResponse.getFile_type());
        this.hasStruct = (optInt(bookDownloadStartMebResponse.getHas_struct())==1);
        this.packSize = optInt(bookDownloadStartMebResponse.getPack_size());

        this.thumbnailPath = optString(bookDownloadStartMebResponse.getBook_thumbnail_path());

        this.relatedBook = optString(bookDownloadStartMebResponse.getBook_related());
        this.relatedScore = optString(bookDownloadStartMebResponse.getBook_related_score());

        this.subsId = optInt(bookDownloadStartMebResponse.getSubs_id());
        this.subsName = "";

        this.bookIdOffset = optInt(bookDownloadStartMebResponse.getBook_id_offset());

        this.readingDirection = ReadingDirection.fromTypeValue(optInt(bookDownloadStartMebResponse.getInvert_read_direction()));
        this.currentPage = this.isInvertReadDirection() ? this.pageCount - 1 : 0;

        // optString with a null fallback resolves to "". Outside the library flavor, an absent
        // date therefore becomes an empty string rather than null, and isFreeOrOwnedBook treats
        // both the same.
        this.borrowExpiredDate = optString(bookDownloadStartMebResponse.getBorrow_expired_date(),
                AppConfig.flavor.contains("library") ? "1970-01-01 00:00:00" : null);
        this.expireType = optString(bookDownloadStartMebResponse.getExpire_type());

        this.toc_version=optInt(bookDownloadStartMebResponse.getToc_ver());
        this.seriesId = optInt(bookDownloadStartMebResponse.getSeries_id());
        this.seriesName = "";
        this.seriesIssueId = 0;

        // Capture is always stored as disallowed for books built from this response; the hash
        // still uses the bookId set above.
        this.setIsAllowCapture(false);

        this.alter_is_available = optInt(bookDownloadStartMebResponse.getAlter_is_available())==1;

        if (this.alter_is_available) {
            this.alter_book_file_size = -1;
            this.alter_sample_file_size = -1;
            // alter_page_count is 0 here, not -1 as in the JSON constructor.
            this.alter_page_count = 0;
            this.alter_book_edition = optInt(bookDownloadStartMebResponse.getAlter_book_edition(), -1);
            this.alter_pack_size = optInt(bookDownloadStartMebResponse.getAlter_pack_size(), -1);
            this.alter_file_type = optString(bookDownloadStartMebResponse.getAlter_file_type());
        }

        this.parent_package_book_id = 0;
        this.pdfPageStartOffset = 0;
        this.pdfPageEndOffset = 0 ;
        this.isAdultOnly = false;

        this.flexiblePricingEnable = false;
        this.flexiblePricingDescription = "";

        this.audio_chapter_list = null;
        this.bookPath = bookDownloadStartMebResponse.getBook_path();
        this.currentChapterEpub = optInt(bookDownloadStartMebResponse.getCurrent_chapter_epub());
        this.isShopCampaign = false;

    }

    /**
     * optInt(x) gives 0 for a null x, and optInt(x, f) gives f.
     */
    private int optInt(Integer bookDownloadStartMebResponse) {
        return optInt(bookDownloadStartMebResponse , 0);
    }
    private int optInt(Integer optionalInt, int fallback) {
        if (optionalInt != null)
            return optionalInt;
        else
            return fallback;
    }

    /**
     * optString(s) gives "" for null. optString(s, f) falls back to f and then to "" when f is
     * also null, so the two-argument form never returns null.
     */
    private String optString(String optionalString){
        return optionalString == null ? "" : optionalString;
    }

    private String optString(String optionalString, String fallback){
        return optionalString == null ? optString(fallback) : optionalString;
    }

    /**
     * A null array gives an empty list, and entries that aren't JSON objects are skipped. A null
     * returned by createFromJSON after an exception is added to the list as is.
     */
    public static List<Book> createFromJSONArray(JSONArray results) {
        List<Book> bookList = new ArrayList<>();
        if(results!=null){
            for(int i=0; i < results.length(); i++){
                JSONObject book = results.optJSONObject(i);
                if(book!=null)
                    bookList.add(Book.createFromJSON(book));
            }
        }
        return bookList;
    }

    /**
     * Maps the store/backup key set into a new Book through setters. Fields such as pageCount,
     * bookEdition, buyDate and the alter set keep their defaults. Any exception is printed and
     * null is returned.
     */
    public static Book createFromJSON(JSONObject book){
        try {
            int book_id = book.optInt("book_id");
            String book_name = book.optString("book_name");
            String book_author = book.optString("book_author");
            String book_publisher = book.optString("book_publisher");
            // book_publisher wins here, the reverse of the JSONObject constructor's order.
            // optString yields "" rather than null for an absent key, so the isEmpty test is what
            // triggers the fallback.
            if(book_publisher==null || book_publisher.isEmpty())
                book_publisher = book.optString("publisher_name");

            // optDouble gives NaN for absent keys, so missing prices and ratings are stored as NaN
            // rather than 0.
            double book_cover_price = book.optDouble("book_cover_price");
            double book_baht_price = book.optDouble("book_baht_price");
            double book_dollar_price = book.optDouble("book_dollar_price");
            double book_ratings = book.optDouble("book_ratings");
            int rating_count = book.optInt("rating_count");
            // A null fallback keeps an absent thumbnail path null rather than "".
            String book_thumbnail_path = book.optString("book_thumbnail_path", null);
            String article_code = book.optString("article_code");
            boolean has_struct = book.optInt("has_struct",0)==1;
            String file_type = book.optString("file_type");
            boolean hall_movie = book.optInt("hall_movie",0)==1;
            boolean hall_award = book.optInt("hall_award",0)==1;
            boolean hall_bestseller = book.optInt("hall_bestseller",0)==1;
            boolean has_subs_package= book.optInt("has_subs_package",0)==1;
            int subs_id= book.optInt("subs_id", 0);
            // subs_name defaults to "Magazine" and thumbnail_edition to 1 when the keys are
            // absent.
            String subs_name = book.optString("subs_name", "Magazine");
            int thumbnail_edition = book.optInt("thumbnail_edition", 1);
            double book_t1c_price = book.optDouble("book_t1c_price");
            // buying_price falls back to the baht price, so getBuyingPrice returns the baht price
            // unless a higher buying price is present.
            double buying_price = book.optDouble("buying_price", book_baht_price);
            final JSONArray jsonArrayTypeArr= book.optJSONArray("promotion_benefit_type_list");
            final ArrayList<Integer> promotionBenefitTypeList = new ArrayList<>();
            if(jsonArrayTypeArr!=null){
                for(int i=0;i<jsonArrayTypeArr.length();i++){
                    GlobalVariables.logTagged("checkpromotionBenefitTypeList", " index " + i + "value = " + jsonArrayTypeArr.optInt(i));
                    promotionBenefitTypeList.add(jsonArrayTypeArr.optInt(i));
                }
            }

            final boolean isShopCampaign = book.optInt("is_shop_campaign",0)==1;

            Book books = new Book(book_id);
            books.setBookId(book_id);
            books.setBookName(book_name);
            books.setAuthor(book_author);
            books.setPublisherName(book_publisher);
            books.setPriceBaht(book_baht_price);
            books.setPriceCover(book_cover_price);
            books.setPriceDollar(book_dollar_price);
            books.setBuyingPrice(buying_price);
            books.setRating(book_ratings);
            books.setRatingCount(rating_count);
            books.setThumbnailPath(book_thumbnail_path);
            books.setThumbnailEdition(thumbnail_edition);
            books.setSubsId(subs_id);
            books.setSubsName(subs_name);
            books.setHasSubsPackage(has_subs_package);
            books.setArticleCode(article_code);
            books.setHasStruct(has_struct);
            books.setFileType(file_type);
            books.setHallMovie(hall_movie);
            books.setHallAward(hall_award);
            books.setHallBestSeller(hall_bestseller);
            books.setTheOneRedeemPrice(book_t1c_price);
            books.setFlexiblePricingEnable(book.optInt("flexible_pricing_enable",0)==1);
            books.setFlexiblePricingDescription(book.optString("flexible_pricing_description", ""));
            books.setBuyAsSubscription(book.optInt("buy_as_subs", 0)==1);
            books.setBuyAsBundle(book.optInt("buy_as_bundle", 0)==1);
            books.setPromotionBenefitTypeList(promotionBenefitTypeList);
            books.setAudioChapterList(book.optString("audio_chapter_list", null));
            books.setBookPath(book.optString("bookPath", null));
            books.setShopCampaign(isShopCampaign);
            return books;
        }catch (Exception e){
            e.printStackTrace();

        }
        return null;
    }
 /*
     * used for backup and restore
     */
    public JSONObject toJsonObject() {
        // Booleans are written as 1/0 to match the ==1 checks in createFromJSON. A JSONException
        // from any put stops the filling, and the object built so far is still returned.
        // org.json's put rejects NaN doubles, such as prices read from absent keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("book_id", this.bookId);
            jsonObject.put("book_name", this.bookName);
            jsonObject.put("book_author", this.author);
            jsonObject.put("book_publisher", this.publisherName);
            jsonObject.put("book_cover_price",this.priceCover);
            jsonObject.put("book_baht_price", this.priceBaht);
            jsonObject.put("book_dollar_price",this.priceDollar);
            jsonObject.put("buying_price",this.buyingPrice);
            jsonObject.put("book_ratings",this.rating);
            jsonObject.put("rating_count", this.ratingCount);
            jsonObject.put("book_thumbnail_path",this.thumbnailPath);
            jsonObject.put("article_code", this.articleCode);
            jsonObject.put("has_struct", this.hasStruct ? 1: 0);
            jsonObject.put("file_type", this.fileType);
            jsonObject.put("hall_movie", this.hallMovie ? 1: 0 );
            jsonObject.put("hall_award",this.hallAward ? 1 : 0);
            jsonObject.put("hall_bestseller",this.hallBestSeller ? 1 : 0);
            jsonObject.put("has_subs_package", this.hasSubsPackage ? 1 : 0);
            jsonObject.put("subs_id", this.subsId);
            jsonObject.put("subs_name",this.subsName);
            jsonObject.put("thumbnail_edition", this.thumbnailEdition);
            jsonObject.put("book_t1c_price",this.theOneRedeemPrice);
            jsonObject.put("buy_as_subs", this.buyAsSubscription ? 1 : 0 );
            jsonObject.put("buy_as_bundle", this.buyAsBundle ? 1 : 0 );
            jsonObject.put("flexible_pricing_enable", this.flexiblePricingEnable ? 1: 0);
            jsonObject.put("flexible_pricing_description", this.flexiblePricingDescription);
            jsonObject.put("adult_only", this.isAdultOnly ? 1 : 0);
            jsonObject.put("audio_chapter_list", this.audio_chapter_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Raises recentDate to the latest of buyDate, the offline localBuyDate and the last-open date
     * of the file in use, by string comparison; it never lowers an existing value. For example,
     * with buyDate B, last-open L and B < L, the result is L. localBuyDate counts only when the
     * user is logged out or sync is off.
     */
    private void generateRecentDate() {
        if (this.recentDate == null)
            this.recentDate = "0000-00-00 00:00:00";

        AppConfig appConfig = AppConfig.getInstance();
        boolean isSyncEnabled = appConfig.isLoggedIn() && appConfig.isSyncEnabled();

        String lastOpenDate = this.getUsingLastOpenDate();
        if((this.buyDate != null) && (this.buyDate.compareTo(this.recentDate) > 0))
            this.recentDate = this.buyDate;

        if(!isSyncEnabled) { // user not log in or disabled
            if((this.localBuyDate != null) && (this.localBuyDate.compareTo(this.recentDate) > 0)) // offline purchase
                this.recentDate = this.localBuyDate;
        }

        // getUsingLastOpenDate picks the alter or main date by the current choice. Changing the
        // choice changes which open date can raise recentDate.
        if ((lastOpenDate != null) && (lastOpenDate.compareTo(this.recentDate) > 0))
            this.recentDate = lastOpenDate;
    }

    /**
     * Null or "0" become the zero timestamp, which equals the starting recentDate and sorts before
     * real dates. On its own it never raises recentDate.
     */
    public void setLastOpenDate(String lastOpenDate) {
        this.lastOpenDate = lastOpenDate;
        if (this.lastOpenDate == null || this.lastOpenDate.equals("0"))
            this.lastOpenDate = "0000-00-00 00:00:00";
        generateRecentDate();
    }

    public void setLastOpenDateAlter(String last_open_date_alter) {
        this.last_open_date_alter = last_open_date_alter;
        if (this.last_open_date_alter == null || this.last_open_date_alter.equals("0"))
            this.last_open_date_alter = "0000-00-00 00:00:00";
        generateRecentDate();
    }

    /**
     * Same normalization as the last-open setters, but recentDate is not recomputed because
     * generateRecentDate doesn't read downloadDate.
     */
    public void setDownloadDate(String downloadDate) {
        this.downloadDate = downloadDate;
        if (this.downloadDate == null || this.downloadDate.equals("0"))
            this.downloadDate="0000-00-00 00:00:00";
    }

    /**
     * Null, "0" and dates later than now are replaced by now, formatted with
     * DateFormats.getDateTimeMsFormat. The constructors use GlobalVariables.formatDate for the
     * same check.
     */
    public void setBuyDate(String buyDate) {
        String thaiFormattedDate = DateFormats.getDateTimeMsFormat().format(new Date());
        this.buyDate = buyDate;
        if (this.buyDate == null || this.buyDate.equals("0") || this.buyDate.compareTo(thaiFormattedDate) > 0)
            this.buyDate = thaiFormattedDate; // initialize with local date as default
        generateRecentDate();
    }

    // offline purchase local purchase date
    public void setLocalBuyDate(String localBuyDate) {
        // Null or "0" become the formatted epoch. It only sets recentDate in generateRecentDate
        // when no other date is later and sync is off.
        this.localBuyDate = localBuyDate;
        if (this.localBuyDate == null || this.localBuyDate.equals("0"))
            this.localBuyDate = DateFormats.getDateTimeMsFormat().format(new Date(0));
        generateRecentDate();
    }

    public void setBorrowExpiredDate(String borrowExpiredDate) {
        this.borrowExpiredDate = borrowExpiredDate;
    }

    public void setValidThroughValidation(String valid_through_validation) {
        this.valid_through_validation = valid_through_validation;
    }
    public void setAudioChapterList(String audio_chapter_list) {
        this.audio_chapter_list = audio_chapter_list;
    }

    public void setThumbnailId(int thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setHasNewEdition(boolean hasNewEdition) {
        this.hasNewEdition = hasNewEdition;
    }

    public void setBookFolderName(String bookFolderName) {
        this.bookFolderName = bookFolderName;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookIdOffset(int bookIdOffset) {
        this.bookIdOffset = bookIdOffset;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public void setPublisherCode(String publisherCode) {
        this.publisherCode = publisherCode;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setIsSample(boolean isSample) {
        this.isSample = isSample;
    }

    public void setBookFileSize(int bookFileSize) {
        this.bookFileSize = bookFileSize;
    }

    public void setSampleFileSize(int sampleFileSize) {
        this.sampleFileSize = sampleFileSize;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setBookEdition(int bookEdition) {
        this.bookEdition = bookEdition;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }


    public void setHasStruct(boolean hasStruct) {
        this.hasStruct = hasStruct;
    }

    public void setPackSize(int packSize) {
        this.packSize = packSize;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setThumbnailEdition(int thumbnailEdition) {
        this.thumbnailEdition = thumbnailEdition;
    }

    public void setRelatedBook(String relatedBook) {
        this.relatedBook = relatedBook;
    }

    public void setRelatedScore(String relatedScore) {
        this.relatedScore = relatedScore;
    }

    public void setSubsId(int subsId) {
        this.subsId = subsId;
    }

    public void setSubsName(String subsName) {
        this.subsName = subsName;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public void setSubsArticleCode(String subsArticleCode) {
        this.subsArticleCode = subsArticleCode;
    }

    public void setAuthorCode(String authorCode) {
        this.authorCode = authorCode;
    }

    public void setReadingDirection(ReadingDirection readingDirection) {
        this.readingDirection = readingDirection;
    }

    public void setHasSubsPackage(boolean hasSubsPackage) {this.hasSubsPackage = hasSubsPackage;}

    public void setSeriesIsFinal(boolean seriesIsFinal) {this.seriesIsFinal = seriesIsFinal;}

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setRecentDate(String recentDate) {
        this.recentDate = recentDate;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setExpireType(String expireType) {this.expireType = expireType;}

    public void set_db_book_edition (int db_book_edition){
        this.db_book_edition = db_book_edition;
    }

    public void set_db_is_active(boolean db_is_active){
        this.db_is_active = db_is_active;
    }

    public void set_db_is_sample(boolean db_is_sample){
        this.db_is_sample = db_is_sample;
    }

    public void setBuyingPrice(double buyingPrice){
        this.buyingPrice = buyingPrice;
    }

    public void setConditionPrice(double conditionPrice){
        this.conditionPrice = conditionPrice;
    }

    public void setTheOnePointCover(double theOnePointCover){
        this.theOnePointCover = theOnePointCover;
    }

    public void setTheOneRedeemPrice(double theOneRedeemPrice){
        this.theOneRedeemPrice = theOneRedeemPrice;
    }

    public void setCollectionId(int collectionId){
        this.collectionId = collectionId;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    /**
     * Stores a hash of the flag, bookId and the current user's server id instead of the boolean.
     * Call it after bookId is final and while a current user exists.
     */
    public void setIsAllowCapture(boolean isAllowCapture) {

        this.allowCaptureCode = Book.createAllowCaptureCode(
                GlobalVariables.getCurrentUser().getServerId(),
                Integer.toString(this.bookId),
                isAllowCapture
        );
    }

    /**
     * True only when the stored code equals the hash computed for "true" with the current user's
     * server id and bookId. An empty code, a code from another user or book, or the "false" hash
     * all read as false.
     */
    public boolean isAllowCapture() {
        return Book.evaluateCaptureCode(
                GlobalVariables.getCurrentUser().getServerId(),
                Integer.toString(this.bookId),
                this.allowCaptureCode
        );
    }

    public void setAllowCaptureCode(String allowCaptureCode) {
        this.allowCaptureCode = allowCaptureCode;
    }

    public String getAllowCaptureCode() {
        return this.allowCaptureCode;
    }

    /**
     * The hash input is "true" or "false", then bookId, then the key, concatenated in that order.
     * Changing the order or the format makes stored codes evaluate as not allowed.
     */
    public static String createAllowCaptureCode(String captureKey, String bookId, boolean isAllowCapture) {
        return GlobalVariables.md5Hex((isAllowCapture ? "true" : "false") + bookId + captureKey);
    }

    /**
     * Only the allowed state is recomputed, so any code other than the allowed hash, including the
     * "false" hash, evaluates as not allowed.
     */
    public static boolean evaluateCaptureCode(String captureKey, String bookId, String allowCaptureCode) {
        return Book.createAllowCaptureCode(captureKey, bookId, true).equals(allowCaptureCode);
    }

    public void setSeriesId(int seriesId){this.seriesId = seriesId;}

    public void setSeriesName(String seriesName){this.seriesName = seriesName;}

    public void setBannerList(ArrayList<Banner> bannerList) {this.bannerList = bannerList;}

    public void setSeriesIssueCount(int seriesIssueCount) {this.seriesIssueCount = seriesIssueCount;}

    public void setSeriesIssueId(int seriesIssueId){this.seriesIssueId = seriesIssueId;}

    public void setEncodedOptKey(String encodedOptKey) {
        this.encodedOptKey = encodedOptKey;
    }

    public void setEncodedOptKeyAlter(String encodedOptKey) {
        this.encodedAlterOptKey = encodedOptKey;
    }

    public void setEncodedPageLoaded(String encodedPageLoaded) {
        this.encodedPageLoaded = encodedPageLoaded;
    }

    public void setEncodedBookFileName(String encodedBookFileName){this.encodedBookFileName = encodedBookFileName;}

    public void setSubsPackageId(int subsPackageId){this.subsPackageId = subsPackageId;}

    public void setSubsPackageArray(ArrayList<BannerSlide> subsPackageArr) {
        this.subsPackageArr = subsPackageArr;
    }

    public void setParentPackageBookId(int parent_package_book_id){this.parent_package_book_id = parent_package_book_id;}

    public void setPdfPageStartOffset(int pdfPageStartOffset){this.pdfPageStartOffset = pdfPageStartOffset;}
    public void setPdfPageEndOffset(int pdfPageEndOffset){this.pdfPageEndOffset = pdfPageEndOffset;}

    public void setLoadedPageCount(int loadedPageCount) {
        this.loadedPageCount = loadedPageCount;
    }

    public void setLoadedFileCount(int loadedFileCount){
        this.loadedFileCount = loadedFileCount;
    }

    public void setCurrentPagePdf(int currentPagePdf){
        this.currentPagePdf = currentPagePdf;
    }

    public void setReadingDatePdf(Date readingDatePdf){
        this.readingDatePdf = readingDatePdf;
    }

    public void setCurrentChapterEpub(int chapter){
        this.currentChapterEpub = chapter;
    }
    public void setCurrentPositionEpub(int position){
        this.currentPositionEpub = position;
    }
    public void setChapterCountEpub(int chapterCountEpub){
        this.chapterCountEpub = chapterCountEpub;
    }
    public void setReadingDateEpub(Date readingDateEpub){
        this.readingDateEpub = readingDateEpub;
    }
    public void setCurrentChapterAudio(int currentChapterAudio){
        this.currentChapterAudio = currentChapterAudio;
    }
    public void setCurrentSecAudio(int currentSecAudio){
        this.currentSecAudio = currentSecAudio;
    }
    public void setReadingDateAudio(Date readingDateAudio){
        this.readingDateAudio = readingDateAudio;
    }

    public void setHallMovie(boolean hallMovie) {
        this.hallMovie = hallMovie;
    }

    public void setHallAward(boolean hallAward) {
        this.hallAward = hallAward;
    }

    public void setHallBestSeller(boolean hallBestSeller) {
        this.hallBestSeller= hallBestSeller;
    }

    public void setFlexiblePricingEnable(boolean flexiblePricingEnable) {
        this.flexiblePricingEnable = flexiblePricingEnable;
    }

    public void setFlexiblePricingDescription(String flexiblePricingDescription) {
        this.flexiblePricingDescription = flexiblePricingDescription;
    }

    public void setAdultOnly(boolean adultOnly) {
        isAdultOnly = adultOnly;
    }

    public List<Integer> getPackageBookIdList() {
        return packageBookIdList;
    }

    /**
     * Appends to the existing list rather than replacing it, so calling it twice with the same ids
     * stores duplicates.
     */
    public void setPackageBookIdList(List<Integer> packageBookIdList){
        this.packageBookIdList.addAll(packageBookIdList);
    }

    public void setQuotaMaxOrderSuccess(int quotaMaxOrderSuccess) {
        this.quotaMaxOrderSuccess = quotaMaxOrderSuccess;
    }

    public void setQuotaUsedOrderSuccess(int quotaUsedOrderSuccess) {
        this.quotaUsedOrderSuccess = quotaUsedOrderSuccess;
    }

    public void setGroupBook(boolean isGroupBook){
        this.isGroupBook = isGroupBook;
    }

    public void setPriceBaht(double priceBaht) {
        this.priceBaht = priceBaht;
    }

    public void setPriceDollar(double priceDollar) {
        this.priceDollar = priceDollar;
    }

    public void setPriceCover(double priceCover) {
        this.priceCover = priceCover;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }


    public void setPromotionPriceBaht(Double promotionPriceBaht) {
        this.promotionPriceBaht = promotionPriceBaht;
    }

    public void setPromotionPriceDollar(Double promotionPriceDollar) {
        this.promotionPriceDollar = promotionPriceDollar;
    }

    public void setOriginalPriceBaht(Double originalPriceBaht) {
        this.originalPriceBaht = originalPriceBaht;
    }

    public void setOriginalPriceDollar(Double originalPriceDollar) {
        this.originalPriceDollar = originalPriceDollar;
    }

    public void setPromotionBenefitTypeList(ArrayList<Integer> promotionBenefitTypeList) {
        this.promotionBenefitTypeList = promotionBenefitTypeList;
    }

    public void setPromotionEndDate_(Date promotionEndDate_) {
        this.promotionEndDate_ = promotionEndDate_;
    }

    public void setBuyAsSubscription(boolean buyAsSubscription) {
        this.buyAsSubscription = buyAsSubscription;
    }

    public void setBuyAsBundle(boolean buyAsBundle) {
        this.buyAsBundle = buyAsBundle;
    }

    /**
     * Raw write of the main/alter choice. A negative value leaves the choice undecided, as
     * isUsingAlterHasDecision reads it.
     */
    public void setUsingAlter(int is_use_alter) {
        this.is_use_alter = is_use_alter;
    }

    public void setShopCampaign(boolean isShopCampaign) {
        this.isShopCampaign = isShopCampaign;
    }

    public void setAlterPageCount(int alter_page_count) {
        this.alter_page_count = alter_page_count;
    }

    public void setIsAlterAvailable(boolean isAlterAvailable) {
        this.alter_is_available = isAlterAvailable;
    }

    public void setServerDateTime(Date serverDateTime) {this.serverDateTime = serverDateTime;}

    /**
     * Sets ALTER when the given format maps to the same ContentFormat as alter_file_type,
     * otherwise MAIN. Books without an alter keep their stored choice, which isUsingAlter ignores
     * anyway.
     */
    public void setUsingFileType(String fileType) {

        // If there's no alter, don't bother.
        if(!this.isAlterAvailable()) {
            return;
        }

        // Determine if the file ended up being main or alter and set it accordingly.
        this.setUsingAlter(
                (ContentFormat.fromValue(fileType) == ContentFormat.fromValue(this.getAlterFileType()))
                        ? AlterType.ALTER.getValue()
                        : AlterType.MAIN.getValue()
        );
    }

    /**
     * These size setters and their getters use the alter field only when isUsingAlter returns 1.
     * Main and undecided (negative) choices both target the main fields.
     */
    public void setUsingBookFileSize(int fileSize) {
        if (this.isUsingAlter() != 1) {
            this.bookFileSize = fileSize;
        } else {
            this.alter_book_file_size = fileSize;
        }
    }

    /**
     * Tests AlterType.ALTER; any other result, including undecided, writes pageCount.
     */
    public void setUsingPageCount(int page_count) {
        if (AlterType.fromValue(this.isUsingAlter()) == AlterType.ALTER) {
            this.alter_page_count = page_count;
        }else {
            this.pageCount = page_count;
        }
    }

    public void setUsingPackSize(int packSize) {
        if (this.isUsingAlter() != 1) {
            this.packSize = packSize;
        } else {
            this.alter_pack_size = packSize;
        }
    }

    public void setUsingSampleFileSize(int sampleFileSize) {
        if (this.isUsingAlter() != 1) {
            this.sampleFileSize = sampleFileSize;
        } else {
            this.alter_sample_file_size = sampleFileSize;
        }
    }

    public void setAlterBookFileSize(int alter_book_file_size) {
        this.alter_book_file_size = alter_book_file_size;
    }

    public void setAlterSampleFileSize(int alter_sample_file_size) {
        this.alter_sample_file_size = alter_sample_file_size;
    }

    public void setAlterBookEdition(int alter_book_edition) {
        this.alter_book_edition = alter_book_edition;
    }

    public void setAlterPackSize(int alter_pack_size) {
        this.alter_pack_size = alter_pack_size;
    }

    public void setAlterFileType (String alter_file_type) {
        this.alter_file_type = alter_file_type;
    }

    /**
     * Main and alter files keep separate key strings. getUsingEncodedOptKey reads back through the
     * same choice, so if the choice changes between set and get, the other key is returned.
     */
    public void setUsingEncodedOptKey(String encodedOptKey) {
        if (this.isUsingAlter() != 1) {
            this.setEncodedOptKey(encodedOptKey);
        } else {
            this.setEncodedOptKeyAlter(encodedOptKey);
        }
    }

    public String getUsingEncodedOptKey() {
        if (AlterType.fromValue(this.isUsingAlter()) == AlterType.ALTER) {
            return this.getEncodedOptKeyAlter();
        }
        return this.getEncodedOptKey();
    }

    public void setTocversion(int tocversion){this.toc_version= tocversion;}

    public void setToc(TableOfContents toc){this.toc=toc;}

    /**
     * Both branches go through setters that normalize the date and recompute recentDate.
     */
    public void setUsingLastOpenDate(String lastOpenDate) {
        if (AlterType.fromValue(this.isUsingAlter()) == AlterType.ALTER) {
            this.setLastOpenDateAlter(lastOpenDate);
        } else {
            this.setLastOpenDate(lastOpenDate);
        }
    }

    public int getItemId() {
        return this.itemId;
    }

    /**
     * Concatenates the double directly, so a price of 99 becomes ฿99.0.
     */
    public String getStringPriceBaht() {
        return "฿" + this.priceBaht;
    }

    /**
     * Returns the label with the price for a positive baht price and a fixed label for zero or
     * less.
     */
    public String getBahtPriceText() {
        if (this.priceBaht > 0)
            return "ซื้อ "+this.priceBaht +" บาท";
        return "ฟรี";
    }

    public int getBookId() {
        return this.bookId;
    }

    public int getBookIdOffset() {
        return this.bookIdOffset;
    }

    /**
     * Falls back to the decimal bookId when no folder name was set, so book 42 gives "42".
     */
    public String getBookFolderName() {
        return this.bookFolderName != null ? this.bookFolderName : "" + this.bookId;
    }

    /**
     * Null reads as "" here and in the author, publisher and category getters, but dataEqual reads
     * the fields directly.
     */
    public String getBookName() {
        return this.bookName == null ? "" : this.bookName;
    }

    public String getAuthor() {
        return this.author == null ? "" : this.author;
    }

    public int getPublisherId() {
        return this.publisherId;
    }

    public String getPublisherCode() {
        return this.publisherCode;
    }

    public String getPublisherName() {
        return this.publisherName == null ? "" : this.publisherName;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryCode() {
        return this.categoryCode;
    }

    public String getCategoryName() {
        return this.categoryName == null ? "" : this.categoryName;
    }

    public boolean getIsNew() {
        return this.isNew;
    }

    public boolean getHasNewEdition() {
        return this.hasNewEdition;
    }

    public boolean getIsSample() {
        return this.isSample;
    }

    public int getIsSampleInt() {
        return this.isSample ? 1 : 0;
    }

    public int getBookFileSize() {
        return this.bookFileSize;
    }

    public int getSampleFileSize() {
        return this.sampleFileSize;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getBookEdition() {
        return this.bookEdition;
    }

    public String getBuyDate() {
        return this.buyDate;
    }

    public String getLocalBuyDate() {
        return this.localBuyDate;
    }

    public String getFileType() {
        return this.fileType;
    }

    public boolean isHasStruct() {
        return this.hasStruct;
    }

    /**
     * A pack size of 0, the unset default, reads as 1; negative values pass through unchanged.
     */
    public int getPackSize() {
        return (this.packSize !=0) ? this.packSize : 1;
    }

    public String getSynopsis() {
        return this.synopsis;
    }

    public String getThumbnailPath() {
        return this.thumbnailPath;
    }

    public int getThumbnailEdition() {
        return this.thumbnailEdition;
    }

    /**
     * Series placeholders are named after seriesId, real books after bookId. Book 42 at edition 3
     * gives 42_3.jpgmeb.
     */
    public String getThumbnailFileName() {
        // differentiate file name by it's belonging file
        return this.bookId == BOOK_SERIES_ID ? this.seriesId +"_"+ this.thumbnailEdition +".jpgmeb"
                : this.bookId + "_" + this.thumbnailEdition + ".jpgmeb";
    }

    /**
     * Joins folder and file name with exactly one slash. When the file is absent, it calls
     * removeThumbnailOlderEdition for that folder before returning false.
     */
    public boolean isThumbnailFileExists(String folder) {
        String thumbnailFile = folder.endsWith("/")
                ? folder + this.getThumbnailFileName()
                : folder + "/" + this.getThumbnailFileName();
        if (new File(thumbnailFile).exists()) {
            return true;
        }
        this.removeThumbnailOlderEdition(folder);
        return false;
    }

    public void removeThumbnailOlderEdition(String folder) {
        ThumbnailUtil.removeOlderEditions(folder, this.thumbnailEdition);
    }

    public String getRelatedBook() {
        return this.relatedBook;
    }

    public String getRelatedScore() {
        return this.relatedScore;
    }

    public String getIsbn() {
        return this.isbn;
    }

    public int getSubsId() {
        return this.subsId;
    }

    public String getSubsName() {
        return this.subsName;
    }

    public String getArticleCode() {
        return this.articleCode;
    }

    public String getSubsArticleCode() {
        return this.subsArticleCode;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<GenreTag> getGenreTags() {
        return genreTags;
    }

    public String getAuthorCode() {
        return this.authorCode;
    }

    public ReadingDirection getReadingDirection() {
        return this.readingDirection;
    }

    public boolean isInvertReadDirection() {
        return this.readingDirection == ReadingDirection.INVERT;
    }

    public boolean getHasSubsPackage() {return this.hasSubsPackage;}

    public boolean isSeriesIsFinal() {return this.seriesIsFinal;}

    public boolean isGroupBook() {
        return this.isGroupBook;
    }

    public boolean getGroupBook() { return this.isGroupBook; }

    public boolean getIsActive() {
        return this.isActive;
    }

    /**
     * Computes recentDate lazily on the first read when no date setter has run.
     */
    public String getRecentDate() {
        if (this.recentDate == null)
            this.generateRecentDate();
        return this.recentDate;
    }

    public String getBorrowExpiredDate(){
        return this.borrowExpiredDate;
    }

    public String getValidThroughValidation(){
        return this.valid_through_validation;
    }

    public String getAudioChapterList() {
        return this.audio_chapter_list;
    }

    /**
     * Parses the stored JSON on each call; a null or empty string gives a new empty list.
     */
    public List<AudioChapterListBookDownloadStartMebResponse> getAudioBookChapters() {
        return this.audio_chapter_list != null && !"".equals(this.audio_chapter_list)
                ? parseAudioChapterList(this.audio_chapter_list)
                : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private List<AudioChapterListBookDownloadStartMebResponse> parseAudioChapterList(String audio_chapter_list) {


        // The cast is unchecked because the element type comes from the Gson TypeToken at runtime
        // and is erased from the returned object.
        return (List<AudioChapterListBookDownloadStartMebResponse>) JsonUtil.fromJson(audio_chapter_list, new TypeToken<List<AudioChapterListBookDownloadStartMebResponse>>() {}.getType() );
    }

    /**
     * Sums each chapter's file_count and skips null counts, so chapters of 3, null and 5 give 8.
     * It checks the main fileType, not the format in use, and returns 0 for any other type.
     */
    public int getAudioFileCount() {
        int audioFileCount = 0;
        if ("mp3meb".equals(this.fileType)) {
            for (AudioChapterListBookDownloadStartMebResponse chapter : this.getAudioBookChapters()) {
                Integer fileCount = chapter.getFile_count();
                if(fileCount != null) {
                    audioFileCount += fileCount;
                }
            }
        }
        return audioFileCount;
    }

    public boolean isAlterAvailable() {return this.alter_is_available;}

    public Date getServerDateTime() {return this.serverDateTime;}

    public ContentType getContentType() {
        return this.contentType;
    }

    /**
     * hasStruct wins over format. An available alter is reported as the two-format text before the
     * EPUB and audio checks run.
     */
    public String getFileTypeText() {
        if (this.hasStruct) {
            if (this.isAlterAvailable()) {
                return "interactive book, epub";
            } else {
                return "interactive book";
            }
        } else {
            if (this.isAlterAvailable()) {
                return "pdf, epub";
            } else if (this.isEPUB()){
                return "epub";
            } else if (this.isAudio()){
                return "Audio Book";
            }else {
                return "pdf";
            }
        }
    }


    /**
     * With no alter available, the stored choice is ignored and main is reported. Otherwise
     * is_use_alter is returned as stored, possibly negative.
     */
    public int isUsingAlter() {
        return this.alter_is_available ? this.is_use_alter : BOOK_ALTER_TYPE_MAIN;
    }

    /**
     * A negative value means the main or alter choice has not been made yet.
     */
    public boolean isUsingAlterHasDecision() { // negative means main or alter is not decided yet
        return this.isUsingAlter() >= 0;
    }

    /**
     * An AUDIO content type overrides the alter choice. Otherwise the alter format is used only
     * for an ALTER choice, so an undecided choice reads the main fileType.
     */
    public String getUsingFileType() {
        if (this.contentType == ContentType.AUDIO){
            return ContentFormat.AUDIO.getValue();
        }else {
            return (AlterType.fromValue(this.isUsingAlter()) == AlterType.ALTER) ? this.alter_file_type : this.fileType;
        }
    }

    public int getUsingBookFileSize() {
        return (this.isUsingAlter() != 1) ? this.bookFileSize : this.alter_book_file_size;
    }

    public int getAlterPageCount() {return this.alter_page_count;}

    public int getUsingSampleFileSize () {
        return (this.isUsingAlter() != 1) ? this.sampleFileSize : this.alter_sample_file_size;
    }

    public int getAlterBookFileSize () { return this.alter_book_file_size; }

    public int getAlterSampleFileSize() { return this.alter_sample_file_size; }

    public int getAlterBookEdition() { return this.alter_book_edition; }

    public int getAlterPackSize() { return this.alter_pack_size; }

    public String getAlterFileType() { return this.alter_file_type; }

    public String getLastOpenDateAlter() { return this.last_open_date_alter; }

    public int getUsingPageCount() {
        return AlterType.fromValue(isUsingAlter()) == AlterType.ALTER
                ? this.alter_page_count
                : this.pageCount;
    }

    /**
     * Percentage below the cover price, rounded half-even to a whole number by DecimalFormat:
     * cover 200 and baht 150 give 50*100/200 = 25. A cover price of 0 or less gives 0, and any
     * formatting or parsing failure also returns 0.
     */
    public float getSavePercent(){
        try {
            return priceCover > 0 ? Float.valueOf(new DecimalFormat("0").format((priceCover - priceBaht) * 100 / priceCover)) : 0;
        }catch(Exception e){
            return 0;
        }
    }

    public int getLoadedPageCount() { return this.loadedPageCount; }

    public int getLoadedFileCount() {
        return this.loadedFileCount;
    }

    public String getUsingLastOpenDate(){
        return AlterType.fromValue(this.isUsingAlter()) == AlterType.ALTER ? this.getLastOpenDateAlter() : this.getLastOpenDate();
    }

    public int getChapterCountEpub() {
        return this.chapterCountEpub;
    }

    public Date getReadingDateEpub(){
        return this.readingDateEpub;
    }

    public Date getReadingDatePdf(){
        return this.readingDatePdf;
    }

    public Date getReadingDateAudio(){
        return this.readingDateAudio;
    }

    /**
     * A toc_version of 0, the value when toc_ver is absent, means no table of contents.
     */
    public boolean isHasToc() {
        return toc_version > 0;
    }

    public TableOfContents getToc() {
        return this.toc;
    }

    public int getTocversion() {
        return this.toc_version;
    }

    public boolean isAdultOnly() {
        return this.isAdultOnly;
    }

    public boolean isMediaFileCountChecked() {
        return this.isMediaFileCountChecked;
    }

    public boolean isAllMediaFileDownloaded() {
        return this.isAllMediaFileDownloaded;
    }

    /**
     * Storing the result also marks the count as checked, so isMediaFileCountChecked becomes true
     * even when false is stored.
     */
    public void setAllMediaFileDownloaded(boolean isAllMediaFileDownloaded) {
        this.isMediaFileCountChecked = true;
        this.isAllMediaFileDownloaded = isAllMediaFileDownloaded;
    }

    /**
     * These checks use the format in use, so they follow the alter choice and the AUDIO content
     * type.
     */
    public boolean isEPUB() {
        return "mpub".equals(this.getUsingFileType());
    }

    public boolean isAudio() {
        return "mp3meb".equals(this.getUsingFileType());
    }

    public int getSubsPackageId() {
        return this.subsPackageId;
    }

    public ArrayList<BannerSlide> getSubsPackageArray() {
        return this.subsPackageArr;
    }

    public String getSeriesName() {return this.seriesName;}

    public int getSeriesIssueCount() {return this.seriesIssueCount;}

    public int getSeriesId() {return this.seriesId;}

    public ArrayList<Banner> getBannerList() {return this.bannerList;}

    public int getSeriesIssueId(){return this.seriesIssueId;}

    public int getParentPackageBookId(){return this.parent_package_book_id;}

    public int getPdfPageStartOffset(){return this.pdfPageStartOffset;}

    public int getPdfPageEndOffset(){return this.pdfPageEndOffset;}

    public int getCurrentPagePdf(){ return this.currentPagePdf;}

    public int getCurrentChapterEpub() {
        return this.currentChapterEpub;
    }

    public int getCurrentPositionEpub(){
        return this.currentPositionEpub;
    }

    public int getCurrentChapterAudio() {
        return this.currentChapterAudio;
    }

    public int getCurrentSecAudio() {
        return this.currentSecAudio;
    }

    public String getLastOpenDate() {return this.lastOpenDate;}

    public String getDownloadDate() {return this.downloadDate;}

    public int getCurrentPage() {
        return this.currentPage;
    }

    public String getBookPath() {
        return  this.bookPath;
    }
    public void setBookPath(String bookPath) { this.bookPath = bookPath; }

    public int getQuotaMaxOrderSuccess() {
        return quotaMaxOrderSuccess;
    }

    public int getQuotaUsedOrderSuccess() {
        return quotaUsedOrderSuccess;
    }

    public double getBytesDownloaded() {
        return bytesTotalDownloaded;
    }

    public double getPriceBaht() {
        return priceBaht;
    }

    public double getPriceDollar() {
        return priceDollar;
    }

    public double getPriceCover() {
        return priceCover;
    }

    public double getRating() {
        return rating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    /**
     * Retrieves the currently resolved price: the buying price when it exceeds the book price,
     * otherwise the book price.
     * @return The currently resolved price.
     */
    public double getBuyingPrice() {
        // With the -1 default and priceBaht 120 the result is 120. With a buyingPrice of 150 it is
        // 150.
        return this.buyingPrice > this.priceBaht ? this.buyingPrice : this.priceBaht;
    }

    /**
     * Uses the last type-1 benefit's promotional baht price, truncated to int, so 99.75 gives 99.
     * A non-null list without a type-1 benefit puts -1 in the label; a null list gives an empty
     * string.
     */
    public String getPromotionPrice() {

        String textOut = "";
        int promotionPrice = -1;
        if(this.promotionBenefitList_ != null){
            for(PromotionBookBenefit amend : this.promotionBenefitList_){
                if(amend.getPromotionBenefitType() == 1){
                    promotionPrice  = (int)amend.getPromotionPriceBaht();
                }
            }
            textOut = "เหลือเพียง "+promotionPrice+" บาท";
        }

        return textOut;
    }

    /**
     * Same scan as getPromotionPrice, but it takes the original baht price of the last type-1
     * benefit.
     */
    public String getPromotionCoverPrice() {

        String textOut = "";
        int promotionPrice = -1;
        if(this.promotionBenefitList_ != null){
            for(PromotionBookBenefit amend : this.promotionBenefitList_){
                if(amend.getPromotionBenefitType() == 1){
                    promotionPrice  = (int)amend.getOriginalPriceBaht();
                }
            }
            textOut = "จากราคาปก "+promotionPrice+" บาท";
        }

        return textOut;
    }

    /**
     * An unset value of 0 falls back to eight times the cover price, so cover 100 gives 800.
     */
    public double getTheOnePointCover(){
        return theOnePointCover != 0 ? theOnePointCover : priceCover*8;
    }

    public double getConditionPrice(){
        return conditionPrice;
    }

    public double getTheOneRedeemPrice(){
        return theOneRedeemPrice;
    }

    /**
     * Any non-empty borrow expiry other than "NULL", in any letter case, makes this false.
     */
    public boolean isFreeOrOwnedBook(){

        return ((this.borrowExpiredDate == null) ||
                this.borrowExpiredDate.equals("") ||
                this.borrowExpiredDate.equalsIgnoreCase("NULL"));
    }

    public boolean getBuyAsSubscription(){
        return this.buyAsSubscription;
    }
    public boolean getBuyAsBundle(){
        return this.buyAsBundle;
    }

    public boolean isFlexiblePricingEnable(){
        return this.flexiblePricingEnable;
    }

    public String getFlexiblePricingDescription(){
        return  this.flexiblePricingDescription;
    }

    /**
     * True when the given date is the same as or earlier than the latest stored open date, by
     * string order. False when neither open date is set. lastOpen must be non-null.
     */
    public boolean isReadAfter(String lastOpen) {
        String openDate = this.getLatestLastOpenDate();
        if(openDate == null || openDate.isEmpty())
            return false;
        return lastOpen.compareTo(openDate) <= 0; // if last_open is the same or newer
    }

    /**
     * Returns the later of the main and alter last-open dates, treating null and empty as absent;
     * on a tie the main date is returned. Both setters write the zero timestamp for unknown input,
     * so a never-opened file still yields a present date.
     */
    private String getLatestLastOpenDate(){
        String lastOpen = this.getLastOpenDate();
        String lastOpenAlter = this.getLastOpenDateAlter();
        if(lastOpen != null && !lastOpen.isEmpty()) {
            if(lastOpenAlter != null && !lastOpenAlter.isEmpty()) {
                final boolean latestOpened = lastOpenAlter.compareTo(lastOpen) <= 0;
                return latestOpened? lastOpen : lastOpenAlter;
            }else{
                return lastOpen;
            }
        }else{
            if(lastOpenAlter == null || lastOpenAlter.isEmpty())
                return null;
            else
                return lastOpenAlter;
        }
    }

    public Date getPromotionEndDate_() {
        return this.promotionEndDate_;
    }

    /**
     * Uses the literal 1 like the other size getters; the main branch matches getPackSize.
     */
    public int getUsingPackSize() {
        if (this.isUsingAlter() != 1) {
            return (this.packSize !=0) ? this.packSize : 1;
        } else {
            // An alter pack size of 0 or unknown (-1) is reported as 1; otherwise it is
            // alter_pack_size.
            return (this.alter_pack_size > 0) ? this.alter_pack_size : 1;
        }
    }

    public Double getOriginalPriceBaht() {
        return originalPriceBaht;
    }

    public Double getOriginalPriceDollar() {
        return originalPriceDollar;
    }

    public Double getPromotionPriceBaht() {
        return promotionPriceBaht;
    }

    public Double getPromotionPriceDollar() {
        return promotionPriceDollar;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    /**
     * True once DateUtil.remainingMillisServer reports zero or less for promotionEndDate_.
     */
    public boolean isPromotionExpire(){
        return DateUtil.remainingMillisServer(this.promotionEndDate_) <= 0;
    }

    /**
     * True when any copied benefit type equals 5; a null list gives false.
     */
    public boolean isPromotionPrice(){

        if (this.promotionBenefitTypeList == null) {
            return false;
        }
        for(Integer type : this.promotionBenefitTypeList){
            if(type == 5){
                return true;
            }
        }
        return false;
    }

    /**
     * First checks the copied type list for 5, then asks each benefit object through isTypeFive,
     * so either source alone is enough.
     */
    public boolean isFreeLimitedTime(){
        if(this.promotionBenefitTypeList!=null && !this.promotionBenefitTypeList.isEmpty()) {
            for (final Integer typeOfPromotion : this.promotionBenefitTypeList) {
                if (typeOfPromotion == 5) {
                    return true;
                }
            }
        }
        if(this.promotionBenefitList_!=null && !this.promotionBenefitList_.isEmpty()) {
            for (final PromotionBookBenefit promotionBookBenefit : this.promotionBenefitList_) {
                if (promotionBookBenefit.isTypeFive()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The last type-5 benefit's limit date wins. No such benefit, or a null list, gives an empty
     * string.
     */
    public String getPromotionFreeExpireDateText() {
        String textOut = "";
        if(this.promotionBenefitList_ != null){
            for(PromotionBookBenefit i : this.promotionBenefitList_){
                if(i.getPromotionBenefitType()==5){
                    textOut = DateUtil.formatRemainingTime(i.getLimitDate());
                }
            }

        }
        return textOut;
    }

    /**
     * Name of the free item from the last type-2 benefit, or "" when there is none.
     */
    public String getFreeBookBundleName() {
        String textOut = "";
        if(this.promotionBenefitList_ != null){
                for(PromotionBookBenefit i : this.promotionBenefitList_){
                    if(i.getPromotionBenefitType()==2)
                        textOut = i.getItemToGetFree().bookName;
                }
            }
        return textOut;
    }

    /**
     * A null list returns "". Otherwise small.gif is appended even when no type-2 benefit exists,
     * so that case returns just small.gif.
     */
    public String getFreeBookBundleCoverUrl() {
        String textOut = "";
        if(this.promotionBenefitList_ == null)
            return "";
        for (PromotionBookBenefit i : this.promotionBenefitList_){
            if(i.getPromotionBenefitType()==2)
                textOut = i.getItemToGetFree().getThumbnailPath();
        }
        return textOut + "small.gif";
    }

    /**
     * Truncated baht price of the last type-2 benefit's free item, placed in a fixed label. With
     * no such benefit the label holds -1, and a null list returns "".
     */
    public String getFreeBookBundlePrice() {
        String textOut = "";
        int bundlePrice = -1;
        if(this.promotionBenefitList_ == null)
            return "";
        for (PromotionBookBenefit i : this.promotionBenefitList_){
            if(i.getPromotionBenefitType()==2){
                bundlePrice = (int) i.getItemToGetFree().getPriceBaht();
            }
        }
        textOut ="มูลค่า "+bundlePrice+ " บาท";
        return textOut;
    }

    /**
     * Returns the limit date of the last benefit in the list, whatever its type, or the current
     * time for an empty list. promotionBenefitList_ must be non-null.
     */
    public Date getPromotionFreeExpireDate() {
        Date expiredDate = new Date();
        for(PromotionBookBenefit i : this.promotionBenefitList_){
            expiredDate=i.getLimitDate();
        }
        return expiredDate;
    }

    public boolean isHallMovie() {
        return this.hallMovie;
    }

    public boolean isHallAward() {
        return this.hallAward;
    }

    public boolean isHallBestSeller() {
        return this.hallBestSeller;
    }
    public ArrayList<Integer> getPromotionBenefitTypeList(){
        return promotionBenefitTypeList;
    }

    public boolean isShopCampaign() {
        return isShopCampaign;
    }

    public boolean getShopCampaign() { return isShopCampaign; }

    /**
     * Checks whether the book has a folder in the current user's storage folder.
     * @return boolean true if the book folder exists.
     */
    public boolean isHasFile() {

        // Set up the books store.
        DocumentFile store = DocumentFile.fromFile(new File(GlobalVariables.getStoreLocale()));

        // Looking up the correct storage folder.
        DocumentFile storageFolder = store.findFile(
                GlobalVariables.getCurrentUser().getStorageFolder()
        );

        // Now we're in the books folder!
        DocumentFile booksFolder = (storageFolder == null)
                ? null
                : storageFolder.findFile(String.valueOf(this.bookId));

        // A null result from either lookup, for the user's storage folder or for the bookId
        // folder, gives false.
        return booksFolder != null;
    }

    public int getThumbnailId() {
        return thumbnailId;
    }

    public int thumbnailId;

    /**
     * Appends ThumbnailUtil's resolution suffix, .gif and a ?v= query carrying thumbnailEdition.
     * Path P with suffix S at edition 3 gives PS.gif?v=3.
     */
    public String getFullThumbnailPathBaseOnScreenResolution(Context context) {
        return thumbnailPath + ThumbnailUtil.getResolutionSuffix(context) + ".gif" + "?v=" + thumbnailEdition;
    }

    public int getDb_book_edition() {
        return this.db_book_edition;
    }

    public boolean get_db_is_active() {
        return this.db_is_active;
    }

    public boolean get_db_is_sample() {
        return this.db_is_sample;
    }

    public String getEncodedBookFileName() {
        return this.encodedBookFileName;
    }

    public String getEncodedOptKey() {
        return this.encodedOptKey;
    }

    public String getEncodedOptKeyAlter() {
        return this.encodedAlterOptKey;
    }

    public String getEncodedPageLoaded(String key) {
        return this.encodedPageLoaded;
    }

    public String getExpireType() {
        return this.expireType;
    }


}
