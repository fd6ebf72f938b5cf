/*
 * Holds one store bundle: its type, name, visibility flag, items and three dates, built from plain
 * values or from a JSON object plus the server time. For JSON input, endDate is the server time
 * and startDate the device time at parsing, so getDurationMillis gives the server clock's lead
 * over the device clock. getRemainingMillis adds that lead and one extra day to the time left
 * before expireDate, and isExpired tests the result; getExpireDateLabel formats expireDate and
 * caches the text in expireLabel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleInfo {
    public static long MINUTE_MILLIS = 1000 * 60;
    public static long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static long DAY_MILLIS = 24 * HOUR_MILLIS;
    public int bundleType = 0;
    public String bundleName;
    public boolean showInStore = false;
    public Date expireDate;
    public Date startDate;
    public Date endDate;
    public List<BundleItem> items;
    public int position = 0;
    public String expireLabel;

    public BundleInfo() {
    }

    public BundleInfo(final int bundleType, final String expireString) {
        this(bundleType, expireString, null);
    }

    public BundleInfo(int bundleType, Date expireDate, Date endDate, Date startOffsetDate) {
        this.bundleType = bundleType;
        this.expireDate = expireDate;
        this.startDate = startOffsetDate;

        this.endDate = endDate;
        this.expireLabel = null;
    }


    public BundleInfo(int bundleType, String expireString, String endString) {
        // startDate is the device time at construction; endDate and expireDate come from
        // parseDate.
        this(bundleType, GlobalVariables.parseDate(expireString), GlobalVariables.parseDate(endString), Calendar.getInstance().getTime());
    }

    public BundleInfo(int bundleType, String bundleName, String bannerUrl, boolean showInStore, Date expireDate, Date offsetStartDate, Date endOffsetDate, String logoUrl, String miniLogoUrl, String expireLabel, List<BundleItem> items, final int position) {
        this.bundleType = bundleType;
        this.bundleName = bundleName;
        this.showInStore = showInStore;
        this.expireDate = expireDate;
        this.startDate = offsetStartDate;
        this.endDate = endOffsetDate;
        this.items = items;
        this.position = position;
    }



    public BundleInfo(JSONObject jsonObject, final Date serverTime) {
        bundleType = jsonObject.optInt("bundle_type");
        bundleName = jsonObject.optString("bundle_type_name");
        jsonObject.optString("bundle_type_description");
        int itemShowInStore = jsonObject.optInt("is_show_in_store");
        // Only a value of 1 counts as shown; a missing key gives optInt's 0, so false.
        showInStore = itemShowInStore == 1;
        items = new ArrayList<BundleItem>();
        JSONArray itemListArrays = jsonObject.optJSONArray("bundle_type_item_list");
        if (itemListArrays != null) {
            for (int k = 0; k < itemListArrays.length(); k++) {
                try {
                    Book audioBook = new BundleItem((JSONObject) itemListArrays.get(k));
                    ((List) items).add(audioBook);
                    // When redeem is enabled, an item with a redeem price above 0 is added twice,
                    // the second copy flagged as a redeem item, so the list can be longer than the
                    // JSON array.
                    if (AppConfig.redeemEnabled && audioBook.getTheOneRedeemPrice() > 0) {
                        BundleItem dupAudioBook = new BundleItem((JSONObject) itemListArrays.get(k));
                        dupAudioBook.setRedeemItem(true);
                        items.add(dupAudioBook);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        jsonObject.optString("store_background_img", null);
        jsonObject.optString("store_logo_img", null);
        jsonObject.optString("store_mini_logo_img", null);
        String expireDateString = jsonObject.optString("expire_date", null);
        expireDate = GlobalVariables.parseDate(expireDateString);
        endDate = serverTime;
        this.startDate = Calendar.getInstance().getTime();
        this.expireLabel = null;
    }


    public int getPosition() {
        return position;
    }

    public long getDurationMillis() {
        // Either date missing yields 0, so getRemainingMillis adds no clock offset.
        if (endDate == null || startDate == null) {
            return 0;
        }
        long duration = endDate.getTime() - startDate.getTime();
        return duration;
    }

    public String getExpireDateLabel() {
        if (expireDate != null) {
            String dateString = GlobalVariables.formatDateLong(expireDate);
            if (dateString != null && dateString.contains("-")) {
                // Example: a formatted string of 2015-01-13 splits into three parts and becomes
                // 13/01/2015; parseInt throws NumberFormatException on a non-numeric year, and any
                // other shape returns an empty string without touching the cache.
                String[] items = dateString.split("-");
                if (items.length == 3) {
                    String year = "" + Integer.parseInt(items[0]);
                    String month = "" + items[1];
                    String day = "" + items[2];
                    expireLabel = day + "/" + month + "/" + year;
                    return expireLabel;
                }
            }
        } else {
            // With no expireDate, a label cached by an earlier call is returned; otherwise an
            // error is logged and the result is empty.
            if (expireLabel != null) {
                GlobalVariables.logCheckInfo("" + this + " getExpireDateLabel " + expireLabel);
                return expireLabel;
            }
            GlobalVariables.logCheckError("" + this + " getExpireDateLabel ");
        }
        return "";
    }

    public long getRemainingMillis() {
        Date now = Calendar.getInstance().getTime();
        if (expireDate == null) {
            return 0;
        }
        // Example: with server and device clocks equal, an expireDate three hours ahead gives 3 h
        // plus 24 h, 27 h, so isExpired stays false until a day after expireDate.
        long remainMillis = expireDate.getTime() - now.getTime() + getDurationMillis() + DAY_MILLIS;
        return remainMillis;
    }

    public boolean isExpired() {
        return getRemainingMillis() <= 0;
    }


    public static BundleInfo createTestBundle() {
        new BundleInfo(2, "2015-01-13 18:04:59");
        return null;
    }

    @Override
    public String toString() {
        return "StoreBundle[type:" + bundleType + ",name:" + bundleName + ",expire date:" + expireDate + "]";
    }

}
