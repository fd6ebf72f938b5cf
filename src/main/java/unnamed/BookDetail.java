/*
 * BookDetail turns one GetBookDetailsData response into public fields that the detail screen
 * reads. All the work happens in the constructor. It copies scalars, filling in defaults for
 * missing numbers and flags, then builds the version-related list, genre tags, the bundle map and
 * the hall flags. If the response has no package list and GlobalVariables.currentBook is null, it
 * also builds sorted series issues and subscription issue ids, then uses both to filter the
 * related books and the recommended ids. The remaining methods only read this state: availability
 * from the restrict codes, type checks, the promotion check and the thumbnail URL.
 */
package unnamed;

import com.belroto.meb.dataaccess.webservice.bundle.model.BundleTypeData;
import com.belroto.meb.dataaccess.webservice.store.model.SubscriptionPackageData;
import com.belroto.meb.dataaccess.webservice.store.model.book.BooksPackage;
import com.belroto.meb.dataaccess.webservice.store.model.book.GenreTagData;
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookDetailsData;
import com.belroto.meb.dataaccess.webservice.store.model.book.SeriesIssueData;
import com.belroto.meb.dataaccess.webservice.store.model.book.VersionRelatedData;
import com.belroto.meb.dataaccess.webservice.store.model.cache.PromotionItemData;
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCachePromotionDataKt;
import com.belroto.meb.view.Listable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class BookDetail implements Listable {
    // NumberFormatter is a Kotlin typealias of StringUtils, which Java can't name
    private static final StringUtils NumberFormatter = StringUtils.INSTANCE;
    /**
     * Holds one entry per element of the response's version-related list, with a missing book id
     * stored as 0; it stays empty when that list is null.
     */
    public final List<VersionRelated> versionRelatedBooks = new ArrayList();
    public String isbnEbook;
    public final String narratorName;
    public int pendingCount = 0;
    public String extraInfo = null;
    /**
     * Book ids of seriesIssues, in the same sorted order. It is null unless the no-package branch
     * ran and the response had a non-empty series issue list.
     */
    public Integer[] bookIds = null;
    /**
     * Ids parsed from the comma-separated subscription issue string. It is null when that string
     * is null, empty or the literal "null", and also when the package-list branch is taken.
     */
    public Integer[] subsIssueBookIds = null;
    public boolean hasSubsPackage;
    public int subsId;
    public Integer bookDuration = null;
    public List<Book> seriesIssues = null;
    public int bookRestrictComment = 0;
    /**
     * Related ids left after removing any that also appear in bookIds or subsIssueBookIds. It is
     * null when none remain, when the flavor check fails or when the package-list branch is taken.
     */
    public Integer[] recommendedIds = null;
    public boolean isShopCampaign = false;
    /**
     * Filled only from the response's package list; when that list is present, series,
     * subscription and related data are not built.
     */
    public List<BooksPackage> packageBooks = new ArrayList();
    public List<BooksPackage> relatedBooks = new ArrayList();
    public List<BooksPackage> extraBooks = new ArrayList();
    public Integer selectedIndex;

    public boolean flexiblePricingEnable;
    public String flexiblePricingDescription;

    public String author;
    public String bookRelated;
    public String category;
    public final String contentType;
    public int completedStatus;
    public int seriesId;
    public double coverPrice;
    public String description;
    public String fileType;
    public boolean hasSample;
    public boolean hasStruct;
    public int bookFileCount;
    public int bookFileSize;
    public int bookId;
    public int publisherUserId;
    public String publisher;
    public String seriesName;
    public int sampleFileSize;
    public String thumbnailPath;
    public String title;
    public int estimatedWordCount;
    public int thumbnailEdition;
    public String youtubeUrl;
    public int magId;
    public double rating;
    public int ratingCount;
    public double dollarPrice;
    public double bahtPrice;
    public String articleCode;

    public int categoryId;
    public int edition;
    public Date createDate;
    public Date serverDatetime;
    public boolean adultOnly;
    public int publisherRestrictComment;

    public final boolean hallAward;
    public final boolean hallBestseller;
    public final boolean hallMovie;
    public List<String> tags;
    public List<GenreTag> genreTags;
    /**
     * Keyed by bundle type code, so a later entry with the same code replaces an earlier one, and
     * iteration runs in ascending code order.
     */
    public TreeMap<Integer, BundleInfo> bundles;
    public boolean alterAvailable;
    public int borrowCurrentAmount;
    public PromotionBook promotionBook;

    public List<String> extraTags;

    /**
     * Precondition: bookDetails must not be null, and when the alternate version is available the
     * file type must be present, because equals is called on it directly. The steps depend on
     * their order: createDate is set before the promotion mapping, bookId, seriesName and seriesId
     * before series issues are built, and bookIds and subsIssueBookIds before related books are
     * filtered.
     */
    public BookDetail(GetBookDetailsData bookDetails) {
        title = bookDetails.getTitle();
        author = bookDetails.getAuthor();
        publisher = bookDetails.getPublisher();
        bookId = NumberFormatter.orDefault(bookDetails.getBook_id(), 0);
        this.publisherUserId = NumberFormatter.orDefault(bookDetails.getUser_id_publisher(), 0);
        category = bookDetails.getCategory();
        narratorName = bookDetails.getNarrator_name();
        categoryId = NumberFormatter.orDefault(bookDetails.getCategory_id(), 0);

        description = bookDetails.getDescription();

        bookFileCount = NumberFormatter.orDefault(bookDetails.getBook_file_count(), 0);
        bookFileSize = NumberFormatter.orDefault(bookDetails.getBook_file_size(),0);
        estimatedWordCount = NumberFormatter.orDefault(bookDetails.getEstimate_word_count(),0);
        NumberFormatter.orDefault(bookDetails.getSample_file_count(),0);
        sampleFileSize = NumberFormatter.orDefault(bookDetails.getSample_file_size(),0);
        coverPrice = NumberFormatter.orDefault(bookDetails.getBook_cover_price(),0.0);
        bahtPrice = NumberFormatter.orDefault(bookDetails.getBook_baht_price(),0.00d);
        dollarPrice = NumberFormatter.orDefault(bookDetails.getBook_dollar_price(),0.00d);
        rating = NumberFormatter.orDefault(bookDetails.getRating(),0.00d);
        ratingCount = NumberFormatter.orDefault(bookDetails.getRating_count(),0);
        bookRelated = bookDetails.getBook_related();
        edition = bookDetails.getBook_edition();
        hasSample = NumberFormatter.orDefault(bookDetails.getHave_sample(),false);
        subsId = NumberFormatter.orDefault(bookDetails.getSubs_id(),0);
        subsName = bookDetails.getSubs_name();
        magId = NumberFormatter.orDefault(bookDetails.getMag_id(),0);
        bookDetails.getPackage_book_id();
        fileType = bookDetails.getFile_type();
        List<VersionRelatedData> versionRelatedList = bookDetails.getBooks_version_related_list();
        if (null != versionRelatedList){
            for (VersionRelatedData v:versionRelatedList) {
                int id = NumberFormatter.orDefault(v.getBook_id(),0);
                String contentType = v.getContent_type();
                versionRelatedBooks.add(new VersionRelated(id,contentType));
            }
        }

        if (!versionRelatedBooks.isEmpty()){
            Integer bookId = versionRelatedBooks.get(0).bookId;
        }

        hasSubsPackage = NumberFormatter.orFalse(bookDetails.getHas_subs_package());
        if (hasSubsPackage){
            List<SubscriptionPackageData> packages = bookDetails.getPackages();
            if (packages != null){

                Book book = new Book(bookId);
                List<BannerSlide> options = new ArrayList<BannerSlide>();
                for (SubscriptionPackageData pa: packages){
                    BannerSlide slide = new BannerSlide(pa);
                    slide.book = book;
                    options.add(slide);
                }

                BannerSlide[] arr = options.toArray(new BannerSlide[options.size()]);
            }
        }

        // Defaults to 1 rather than 0 when absent; this is the edition number that
        // getLargeThumbnailUrl appends.
        thumbnailEdition = NumberFormatter.orDefault(bookDetails.getThumbnail_edition(),1);
        adultOnly = NumberFormatter.orFalse(bookDetails.getAdult_only());
        youtubeUrl = bookDetails.getYoutube_url();
        createDate = bookDetails.getCreate_date();
        serverDatetime = bookDetails.getServer_datetime();
        NumberFormatter.orFalse(bookDetails.getEnable());
        publisherRestrictComment = NumberFormatter.orDefault(bookDetails.getPublisher_restrict_comment(),0);
        bookRestrictComment = NumberFormatter.orDefault(bookDetails.getBook_restrict_comment(),0);
        flexiblePricingEnable = NumberFormatter.orFalse(bookDetails.getFlexible_pricing_enable());
        flexiblePricingDescription = bookDetails.getFlexible_pricing_description();
        // The field is a boxed Integer, but a missing duration becomes 0, so it is not null after
        // construction.
        bookDuration = NumberFormatter.orDefault(bookDetails.getBook_duration(),0);
        contentType = bookDetails.getContent_type();
        tags = bookDetails.getTags();
        // Always a non-null list. It stays empty unless the flavor check below passes and the
        // response has at least one genre tag; each tag's id and score default to 0.
        genreTags = new ArrayList<GenreTag>();
        List<GenreTagData> genreTag = bookDetails.getGenre_tag();
        if ("".equals(AppConfig.flavor)){
            if (genreTag != null && genreTag.size() > 0){
                for (GenreTagData g:genreTag){
                    GenreTag gtag = new GenreTag(NumberFormatter.orDefault(g.getTag_id(),0)
                            ,g.getTag_name(),NumberFormatter.orDefault(g.getScore(),0));
                    genreTags.add(gtag);
                }
            }
        }

        // Read here but parsed only in the no-package branch further down, after series issues are
        // built.
        String issueSubsList = bookDetails.getSubs_issue_list();

        seriesId = NumberFormatter.orDefault(bookDetails.getSeries_id(),0);
        seriesName = bookDetails.getSeries_name();
        completedStatus = NumberFormatter.orDefault(bookDetails.is_completed(),0);
        alterAvailable = NumberFormatter.orFalse(bookDetails.getAlter_is_available());
        if (this.alterAvailable){
            // For mpub files only, the alternate file count and size replace the primary ones. The
            // current values are passed as fallbacks, so they are kept when an alternate value is
            // missing.
            if (this.fileType.equals("mpub")){
                this.bookFileCount = NumberFormatter.orDefault(bookDetails.getAlter_book_file_count(),this.bookFileCount);
                this.bookFileSize = NumberFormatter.orDefault(bookDetails.getAlter_book_file_size(),this.bookFileSize);
            }
        }

        borrowCurrentAmount = NumberFormatter.orDefault(bookDetails.getBorrow_current_borrow_amount(),0);
        NumberFormatter.orDefault(bookDetails.getBorrow_max_borrow_day(),0);
        NumberFormatter.orDefault(bookDetails.getBorrow_max_borrow_quota(),0);
        NumberFormatter.orDefault(bookDetails.getBorrow_current_user_in_queue(),0);

        PromotionItemData promotion = bookDetails.getPromotion();
        if (promotion != null) {
            // The mapping receives createDate, which is why createDate is assigned earlier in the
            // constructor.
            this.promotionBook = UserGetCachePromotionDataKt.mapToPromotionBook(promotion,this.createDate);
        }

        if (bundles == null){
            bundles = new TreeMap<Integer, BundleInfo>();
        }else{
            bundles.clear();
        }

        List<BundleTypeData> bundleArr = bookDetails.getBundle_type_list();
        if (bundleArr != null) {
            // Each type code maps to a BundleInfo that carries that bundle's expiry date from the
            // response; a null list leaves the map empty.
            for (BundleTypeData bundleData:bundleArr) {
                int typeCode = bundleData.getBundle_type();
                Date expireDate = bundleData.getExpire_date();
                Date endDate = Calendar.getInstance().getTime();
                Date startOffsetDate = Calendar.getInstance().getTime();
                BundleInfo bi = new BundleInfo(typeCode,expireDate,endDate,startOffsetDate);
                bundles.put(typeCode,bi);
            }
        }

        // A missing hall flag counts as false.
        boolean isHallMovie = NumberFormatter.orFalse(bookDetails.getHall_movie());
        boolean isHallAward = NumberFormatter.orFalse(bookDetails.getHall_award());
        boolean isHallBestseller = NumberFormatter.orFalse(bookDetails.getHall_bestseller());
        this.hallAward = isHallAward;
        this.hallBestseller = isHallBestseller;
        this.hallMovie = isHallMovie;

        HallType hallType;
        if (isHallBestseller){
            hallType =  HallType.BEST_SELLER;
        }else if (isHallAward){
            hallType = HallType.ARWARD;
        }else if (isHallMovie){
            hallType = HallType.MOVIE;
        }else {
            hallType = HallType.NONE;
        }
        if ("".equals(AppConfig.flavor)){
            articleCode = bookDetails.getArticle_code();
            bookDetails.getCategory_code();
            bookDetails.getPublisher_code();
            bookDetails.getAuthor_code();
            isbnEbook = bookDetails.getIsbn_ebook();
            // A missing, empty or literal "null" ISBN becomes "-", so when this branch runs
            // isbnEbook always has displayable text.
            if (isbnEbook == null || "".equals(isbnEbook) || "null".equals(isbnEbook)){
                isbnEbook = "-";
            }
        }
        thumbnailPath = bookDetails.getBook_thumbnail_path();
        hasStruct = NumberFormatter.orFalse(bookDetails.getHas_struct());
        isShopCampaign = NumberFormatter.orFalse(bookDetails.is_shop_campaign());
        // A package list from the response takes precedence. Otherwise series, subscription and
        // related data are built only when GlobalVariables.currentBook is null; if neither
        // condition holds, those fields keep their initial null or empty values.
        if (null != bookDetails.getPackage_book_list()){
            this.packageBooks.addAll(bookDetails.getPackage_book_list());
        } else if (null == GlobalVariables.currentBook) {

            List<SeriesIssueData> seriesIssueList = bookDetails.getSeries_issue_list();
            if (seriesIssueList != null && seriesIssueList.size() > 0) {
                List<Book> seriesIssues = new ArrayList<Book>();
                for (SeriesIssueData i: seriesIssueList){
                    int sbookId = NumberFormatter.orDefault(i.getBook_id(),0);
                    int issueId = NumberFormatter.orDefault(i.getIssue_id(),0);
                    int thumbnailEdition = NumberFormatter.orDefault(i.getThumbnail_edition(),0);
                    String thumbnailPath = NumberFormatter.orEmpty(i.getBook_thumbnail_path());
                    boolean isFinal = NumberFormatter.orFalse(i.is_final());

                    // Skips entries whose id is missing (defaulted to 0) or negative, and the book
                    // being shown, so the series row lists only other issues.
                    if ((sbookId > 0) && (sbookId != this.bookId)){
                        Book issue = new Book(sbookId);
                        issue.setSeriesIssueId(issueId);
                        issue.setSeriesIsFinal(isFinal);
                        issue.setSeriesName(this.seriesName);
                        issue.setSeriesId(this.seriesId);
                        issue.setThumbnailEdition(thumbnailEdition);
                        issue.setThumbnailPath(thumbnailPath);
                        seriesIssues.add(issue);
                    }
                }

                // Sorting happens before the ids are copied, so bookIds[i] is the id of
                // seriesIssues.get(i). If every entry was skipped, seriesIssues is an empty list
                // and bookIds an empty array, not null.
                Collections.sort(seriesIssues, new IssueOrderComparator());
                this.seriesIssues = seriesIssues;
                this.bookIds = new Integer[seriesIssues.size()];
                for (int i=0; i<seriesIssues.size(); i++) {
                    Book issue = seriesIssues.get(i);
                    this.bookIds[i] = issue.getBookId();
                }
            }

            if (issueSubsList!=null && !"".equals(issueSubsList) && !"null".equals(issueSubsList)){
                subsIssueBookIds = parseIds(issueSubsList);
            }
            if (bookDetails.getBook_related_list()!=null) {
                // With no series issues and no subscription ids there is nothing to exclude, so
                // the whole related list is copied.
                if (seriesIssues==null && subsIssueBookIds==null){
                    this.relatedBooks.addAll(bookDetails.getBook_related_list());
                } else {
                    // related books already listed as a series or subscription issue are skipped
                    for (BooksPackage related:bookDetails.getBook_related_list()) {
                        boolean added = false;
                        if (subsIssueBookIds!=null) {
                            for (Integer id:subsIssueBookIds) {
                                if (id.equals(related.getBookId())) added=true;
                            }
                        }
                        if (seriesIssues!=null && !added) {
                            for (Book issue:seriesIssues) {
                                if (issue.getBookId()==related.getBookId().intValue()) added=true;
                            }
                        }
                        if (!added) relatedBooks.add(related);
                    }
                }
            }

            // Recommended ids are computed only for the default flavor or when allowAll is set.
            if (AppConfig.flavor.equals(AppConfig.defaultFlavor)||AppConfig.allowAll) {
                if (this.bookRelated!=null && !"null".equals(this.bookRelated) && !"".equals(this.bookRelated)) {
                    Integer[] relatedIds = parseIds(this.bookRelated);
                    List<Integer> bookRelatedIds = new ArrayList<Integer>(Arrays.asList(relatedIds));
                    // remove holds each excluded id once, whether it came from the series ids, the
                    // subscription ids or both.
                    List<Integer> remove = new ArrayList<Integer>();
                    if (this.bookIds!=null) {
                        List<Integer> removeIssues = Arrays.asList(this.bookIds);
                        for (Integer id:bookRelatedIds) {
                            if (removeIssues.contains(id) && !remove.contains(id)) remove.add(id);
                        }
                    }
                    if (this.subsIssueBookIds!=null) {
                        List<Integer> removeIssues = Arrays.asList(this.subsIssueBookIds);
                        for (Integer id:bookRelatedIds) {
                            if (removeIssues.contains(id) && !remove.contains(id)) remove.add(id);
                        }
                    }
                    // Because i is an Integer, List.remove(Object) runs and deletes the first
                    // matching value, not the element at that index. Example: related "5,7,5" with
                    // bookIds [5] leaves [7, 5], since 5 appears only once in remove.
                    for (Integer i:remove) bookRelatedIds.remove(i);

                    // recommendedIds stays null when every related id was excluded.
                    if (!bookRelatedIds.isEmpty()) this.recommendedIds = bookRelatedIds.toArray(new Integer[bookRelatedIds.size()]);
                }
            }
        }
    }

    /**
     * Restrict code 1 on either the publisher or the book blocks the book outright; code 2 blocks
     * it unless subscription is true. Example: publisher 0 and book 2 gives false when
     * subscription is false and true when it is true.
     */
    public boolean isAvailable(boolean subscription) {
        return (publisherRestrictComment != 1 && bookRestrictComment != 1) && (subscription || (publisherRestrictComment != 2 && bookRestrictComment != 2));
    }

    public int getPendingCount() {
        return pendingCount;
    }
    public boolean isAudio() {
        return "audio".equals(contentType);
    }
    public boolean isMpub() {
        return "mpub".equals(fileType);
    }
    public boolean hasPromotionDiscount() {
        // Returns true as soon as any promotion item reports isTypeFive; a null promotion or a
        // null item list means no discount.
        if (promotionBook == null || promotionBook.getPromotionItems()==null) return false;

        for (PromotionBookBenefit p:promotionBook.getPromotionItems()) {
            if (p.isTypeFive()) return true;
        }

        return false;
    }
    public boolean hasRecommendedIds(){
        return recommendedIds != null && recommendedIds.length > 0;
    }
    public String subsName;
    public Integer subsPackageId;
    public String promoCode;
    public Double specialPrice;

    /**
     * Removes spaces, splits the string on commas and skips any token that fails to parse, after
     * printing its stack trace. Example: "1, 2,x,,3" yields [1, 2, 3]. idList must not be null,
     * and the constructor checks it before each call.
     */
    public final Integer[] parseIds(String idList) {
        String[] idArray = idList.replace(" ","").split(",");
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (String id:idArray) {
            try {
                ids.add(Integer.parseInt(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ids.toArray(new Integer[ids.size()]);
    }

    public String getLargeThumbnailUrl(){
        // Nothing is inserted between thumbnailPath and the file name. Example: "p/" with edition
        // 3 gives "p/large.gif?edition=3", and a path without a trailing separator runs straight
        // into the name.
        return  this.thumbnailPath + "large.gif?edition=" + this.thumbnailEdition;
    }
}
