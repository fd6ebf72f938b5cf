package unnamed;

/**
 * One benefit of a promotion: its type (1 discount, 2 free book, 3 reward, 4 point discount,
 * 5 special price), a value and the texts shown with it.
 */
public class PromotionBenefit {
    public int type;
    public String title = "";
    public double value;
    public String description = "";
}
