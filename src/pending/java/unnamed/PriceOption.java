package unnamed;

import com.belroto.meb.dataaccess.webservice.store.model.SubscriptionPackageData;

/**
 * One way to buy a book: the book itself (packageId -1) or one of its subscription packages, with
 * its prices; a flexible-price offer carries its range, discount and label instead.
 */
public class PriceOption {
    public Book book;
    public int packageId = -1;
    public int issueNum;
    public double priceBaht;
    public double priceDollar;
    public double priceFull;
    public double priceT1C;
    public double priceFrom;
    public double priceTo;
    public double discount;
    public int pageCount;
    public int rating;
    public String label;
    public double weight;

    public PriceOption() {
    }

    public PriceOption(SubscriptionPackageData data) {
        packageId = data.getSubs_package_id() != null ? data.getSubs_package_id() : -1;
        issueNum = data.getSubs_issue_num() != null ? data.getSubs_issue_num() : 0;
        priceBaht = data.getSubs_price_baht() != null ? data.getSubs_price_baht() : 0.0;
        priceDollar = data.getSubs_price_dollar() != null ? data.getSubs_price_dollar() : 0.0;
        priceFull = data.getSubs_price_full() != null ? data.getSubs_price_full() : 0.0;
        priceT1C = data.getSubs_price_t1c() != null ? data.getSubs_price_t1c() : 0.0;
    }

    public int getSubsPackageId() {
        return packageId;
    }

    public void setSubsPackageId(int subsPackageId) {
        packageId = subsPackageId;
    }

    public int getSubsIssueNum() {
        return issueNum;
    }

    public void setSubsIssueNum(int subsIssueNum) {
        issueNum = subsIssueNum;
    }
}
