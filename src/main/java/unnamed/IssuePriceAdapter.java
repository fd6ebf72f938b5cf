/*
 * Turns an array of BannerSlide offers into one-line purchase labels, one row per offer. getView
 * reuses or inflates a row, recomputes size factors from the screen, and builds a price string in
 * Thai or English from either the point price or the cash price with a percent saving. The first
 * row alone may swap in a status label instead. Colors, height, text size and typeface are applied
 * last, with dark mode overriding the colors.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belroto.meb.R;

import java.text.DecimalFormat;

public class IssuePriceAdapter extends ArrayAdapter<BannerSlide> {
    public Activity activity;
    public BannerSlide[] items;
    public Typeface typeface;
    /**
     * These three scale fields are overwritten on every getView call, so values set from outside
     * last only until the next row is drawn.
     */
    public float widthScale = 1.0f;
    public float heightScale = 1.0f;
    public float textScale = 1.0f;
    public boolean showPoints = false;

    public IssuePriceAdapter(Context context, BannerSlide[] aps) {
        this(context, aps, false);
        typeface = Typeface.createFromAsset(context.getAssets(), DisplayScale.PRIMARY_FONT_PATH);
        Typeface.createFromAsset(context.getAssets(), DisplayScale.SECONDARY_FONT_PATH);
    }

    public IssuePriceAdapter(Context context, BannerSlide[] aps, boolean showPoints) {
        super(context, R.layout.epubfontrowlayout, aps);
        this.items = aps;
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        this.showPoints = showPoints;
        typeface = Typeface.createFromAsset(context.getAssets(), DisplayScale.PRIMARY_FONT_PATH);

        Typeface.createFromAsset(context.getAssets(), DisplayScale.SECONDARY_FONT_PATH);
        GlobalVariables.logPair("Check", "SubscribePackageAdapter resource length " + aps.length);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView actionTextView = null;
        View view = convertView;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps whichever layout it was first inflated with; only a fresh row
        // chooses between the tablet and phone layouts.
        if (view == null) {
            if (GlobalVariables.isTablet(activity)) {
                view = inflater.inflate(R.layout.actiontextviewtablet, parent, false);
            } else {
                view = inflater.inflate(R.layout.actiontextview, parent, false);
            }
        }

        float tabletScale = 1.0f;
        if (GlobalVariables.isTablet(activity))
            tabletScale = 0.8f;

        widthScale = GlobalVariables.dpToPx(1.0f, activity);
        // A factor of 2.0 from both dpToPx and scaleDp gives 3.2 on a tablet, so the 34-unit row
        // becomes 108 pixels after truncation.
        heightScale = DisplayScale.scaleDp(1.0f, activity) * widthScale * tabletScale;

        DisplayScale.initDisplayScale(1, activity);
        textScale = DisplayScale.scaleSp(1, activity) * heightScale;


        actionTextView = (TextView) view.findViewById(R.id.actionTextView);
        String price = "free";

        // saving against the list price, in percent
        double dis = (100 - (items[position].price * 100) / items[position].listPrice);
        // The cast truncates toward zero: price 79 against list price 100 gives 21.0 and 21, while
        // price 80.5 gives 19.5 and 19.
        int disint = (int) dis;
        // Two fixed decimals with optional integer digits, so 80 formats as "80.00" and 0.5 as
        // ".50".
        DecimalFormat df = new DecimalFormat("#.00");

        if (GlobalVariables.getDisplayModeValue() == StringResources.THAI) {

            // A zero price keeps the default "free"; showPoints uses pointPrice and drops the
            // saving.
            if (showPoints) {
                if (items[position].pointPrice != 0) {
                    price = df.format(items[position].pointPrice) + "";
                }
            } else {
                if (items[position].price != 0) {
                    price = df.format(items[position].price) + " บาท " + " ประหยัด " + disint + " %";
                }
            }

            if (items[position].issueCount == 1) {
                GlobalVariables.logCheckPair("Check", "position " + position + ", price " + items[position].price);
                // Only position 0 consults the book status, and only for items[0]; later
                // single-issue rows always show the price.
                if (position == 0 && GlobalVariables.isBookReadable(items[0].book.getBookId())) {
                    actionTextView.setText("");
                } else if (position == 0 && GlobalVariables.isBookInMap(items[0].book.getBookId())) {
                    actionTextView.setText("restore this issue");
                } else {
                    actionTextView.setText("เฉพาะฉบับนี้: " + price);
                }
            } else {
                actionTextView.setText(items[position].issueCount + " ฉบับ: " + price);
            }
        } else {

            if (showPoints) {
                if (items[position].pointPrice != 0) {
                    price = df.format(items[position].pointPrice) + " Point";
                }
            } else {
                if (items[position].price != 0) {
                    price = df.format(items[position].price) + " Baht, save " + disint + " %";
                }
            }

            if (items[position].issueCount == 1) {
                GlobalVariables.logCheckPair("Check", "position " + position + ", price " + items[position].price);
                if (position == 0 && GlobalVariables.isBookReadable(items[0].book.getBookId())) {
                    actionTextView.setText("you're already have this issue");
                } else if (position == 0 && GlobalVariables.isBookInMap(items[0].book.getBookId())) {
                    actionTextView.setText("restore this issue");
                } else {
                    actionTextView.setText("Only this issue: " + price);
                }
            } else {
                actionTextView.setText(items[position].issueCount + " issues: " + price);
            }
        }

        actionTextView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_text_color));
        actionTextView.getLayoutParams().height = (int) (34.0f * heightScale);
        actionTextView.setTextSize(28.0f * textScale);
        actionTextView.setTypeface(typeface);
        actionTextView.setBackgroundColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_color));
        // The theme colors are set first, so this block replaces both text and background colors.
        if (AppConfig.darkMode) {
            actionTextView.setBackgroundColor(activity.getResources().getColor(R.color.legacy_app_theme_main_text_color));
            actionTextView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_main_color));
        }

        // setPadding takes raw pixels, not dp.
        if (GlobalVariables.isTablet(activity))
            view.setPadding(0, 10, 0, 10);

        return view;
    }
}
