package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One price option of a book: the single issue (packageId -1) or a subscription package. Its
 * callers name the same values differently, so the other names are accessors of the same fields.
 */
public class BannerSlide {
    public Book book;
    public int packageId;
    public int issueCount;
    public double price;
    public double listPrice;
    public double priceDollar;
    public double pointPrice;
    public String articleCode;

    /**
     * Row 0 is the book alone, followed by one row per subscription package in server order.
     */
    public static BannerSlide[] fromJsonArray(JSONArray packages, Book book) {
        BannerSlide[] slides = new BannerSlide[packages.length() + 1];
        slides[0] = new BannerSlide();
        slides[0].packageId = -1;
        slides[0].issueCount = 1;
        slides[0].price = book.getPriceBaht();
        slides[0].priceDollar = book.getPriceDollar();
        slides[0].listPrice = book.getPriceCover();
        slides[0].articleCode = book.getArticleCode();
        slides[0].book = book;
        for (int i = 0; i < packages.length(); i++) {
            JSONObject p = packages.optJSONObject(i);
            BannerSlide slide = new BannerSlide();
            slide.packageId = p.optInt("subs_package_id");
            slide.issueCount = p.optInt("subs_issue_num");
            slide.price = p.optDouble("subs_price_baht", 0);
            slide.priceDollar = p.optDouble("subs_price_dollar", 0);
            slide.listPrice = p.optDouble("subs_price_full", slide.price);
            slide.pointPrice = p.optDouble("subs_price_t1c", 0);
            slide.articleCode = book.getArticleCode();
            slide.book = book;
            slides[i + 1] = slide;
        }
        return slides;
    }

    public BookOffer toSerializable() {
        return new BookOffer(listPrice, priceDollar, price, issueCount, packageId, articleCode, pointPrice);
    }

    public double getPriceBaht() { return price; }
    public void setPriceBaht(double value) { price = value; }
    public double getPriceFull() { return listPrice; }
    public void setPriceFull(double value) { listPrice = value; }
    public double getPriceT1C() { return pointPrice; }
    public void setPriceT1C(double value) { pointPrice = value; }
    public int getIssueNum() { return issueCount; }
    public void setIssueNum(int value) { issueCount = value; }
    public int getSubsIssueNum() { return issueCount; }
    public void setSubsIssueNum(int value) { issueCount = value; }
    public int getSubsPackageId() { return packageId; }
    public void setSubsPackageId(int value) { packageId = value; }

    /* The names of the saved form (BookOffer) */
    public double getPriceFrom() { return listPrice; }
    public void setPriceFrom(double value) { listPrice = value; }
    public double getPriceTo() { return priceDollar; }
    public void setPriceTo(double value) { priceDollar = value; }
    public double getDiscount() { return price; }
    public void setDiscount(double value) { price = value; }
    public int getPageCount() { return issueCount; }
    public void setPageCount(int value) { issueCount = value; }
    public int getRating() { return packageId; }
    public void setRating(int value) { packageId = value; }
    public String getLabel() { return articleCode; }
    public void setLabel(String value) { articleCode = value; }
    public double getWeight() { return pointPrice; }
    public void setWeight(double value) { pointPrice = value; }
}
