package unnamed;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.Date;

/**
 * A promotion row of the legacy store list: the book it is sold with, the promotion's title and
 * condition text, its benefits, the books given free with it and the time it ends.
 */
public class PromotionItem extends Book {
    public static final String[] BACKGROUND_COLORS = {"00C26E", "FFB44A", "FF8B4A", "EB5A46", "C984FE", "1779BF", "00B9C2", "4DC484", "FF8ACB", "344563"};

    public String title = "";
    public String description = "";
    public int colorIndex;
    public double totalPrice;
    public Date endDate;
    public final ArrayList<PromotionBenefit> benefits = new ArrayList<>();
    public final ArrayList<Book> freeBooks = new ArrayList<>();

    public PromotionItem(int bookId) {
        super(bookId);
    }

    /**
     * colorIndex counts from 1; the gradient runs from the palette colour to a darker shade.
     */
    public static Shader createGradient(int colorIndex, int width, int height) {
        int index = Math.max(0, Math.min(colorIndex - 1, BACKGROUND_COLORS.length - 1));
        int start = Color.parseColor("#" + BACKGROUND_COLORS[index]);
        int end = Color.rgb(Color.red(start) * 3 / 4, Color.green(start) * 3 / 4, Color.blue(start) * 3 / 4);
        return new LinearGradient(0, 0, Math.max(width, 1), Math.max(height, 1), start, end, Shader.TileMode.CLAMP);
    }

    private PromotionBenefit benefit(int type) {
        for (PromotionBenefit b : benefits) {
            if (b.type == type) return b;
        }
        return null;
    }

    public boolean hasDiscount() { return benefit(1) != null; }

    public boolean hasFreeBook() { return benefit(2) != null; }

    public boolean hasReward() { return benefit(3) != null; }

    public boolean hasPointDiscount() { return benefit(4) != null; }

    public boolean hasSpecialDiscount() { return benefit(5) != null; }

    /** The cash discount in percent of the cover price. */
    public double getDiscountValue() {
        double cover = getPriceCover();
        return cover > 0 ? Math.round((cover - getPriceBaht()) * 100 / cover) : 0;
    }

    /** The point price of the point-discount benefit. */
    public double getPointSellPrice() {
        PromotionBenefit b = benefit(4);
        return b != null ? b.value : 0;
    }

    /** The point discount in percent of the cover price. */
    public double getPointDiscount() {
        double cover = getPriceCover();
        return cover > 0 ? Math.round((cover - getPointSellPrice()) * 100 / cover) : 0;
    }

    public double getTotalPrice() { return totalPrice; }

    public ArrayList<Book> getFreeBooks() { return freeBooks; }

    public String getDescription() { return description; }

    /** Days, hours and minutes left until the promotion ends; empty without an end. */
    public String getCountdownText() {
        if (endDate == null) return "";
        long minutes = Math.max(0, (endDate.getTime() - System.currentTimeMillis()) / 60000);
        return (minutes / 1440) + " วัน " + (minutes / 60 % 24) + " ชม. " + (minutes % 60) + " นาที";
    }
}
