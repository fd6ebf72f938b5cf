/*
 * Builds a vertical store section: a header row with a one-line title and a "See All" button,
 * above a grid of book covers. The constructor runs initView, which sizes views for phone or
 * tablet, picks the header text from the type and category, adds the header and grid, and then
 * calls populateGrid. populateGrid attaches a StoreBookGridAdapter and sets the grid's height to
 * fit every row. Callers then wire taps to an ELibraryStoreActivity with setOnItemClickListener
 * and can change the text colour or refresh the data.
 */
package com.belroto.meb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.Book;
import unnamed.DisplayScale;
import unnamed.GlobalVariables;
import unnamed.StoreBookGridAdapter;
import unnamed.StringResources;

public class ElibraryStoreBorrowBookPanel extends LinearLayout
{
    public Context context;
    public ArrayList<Book> books;
    public LinearLayout headerLayout;
    public TextView titleView;
    public Button seeAllButton;
    public GridView gridView;
    public StoreBookGridAdapter adapter;
    /**
     * Placeholder only: initView resets this to 175 dp in pixels, and populateGrid may replace it
     * with the adapter's cover height. populateGrid uses it as the height of one grid row.
     */
    public int itemWidth = 175;
    public int columnCount = 3;
    public float scaleFactor = 1.0f, density = 1.0f;

    public ElibraryStoreBorrowBookPanel(Context context, int type, int index, String title, String category, ArrayList<Book > list) {
        super(context);
        initView(context, type, index, title, category, list);
    }

    /**
     * Each tap gets the Book at that position from the grid's adapter and asks the activity to
     * open its detail page by id and thumbnail path.
     */
    public void setOnItemClickListener(final ELibraryStoreActivity activity) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Book book = (Book) gridView.getItemAtPosition(position);
                activity.getBookDetail(book.getBookId(), book.getThumbnailPath());
            }
        });
    }

    /**
     * Delegates to the adapter created by populateGrid during construction.
     */
    public void setTextColor(int color) {
        adapter.setFontColor(color);
    }

    /**
     * Order matters: gridView is added to this layout before populateGrid runs. addView gives it
     * default layout params, which populateGrid reads and changes; otherwise getLayoutParams would
     * return null there.
     */
    public void initView( Context context, int type, final int index, final String title, String category, ArrayList<Book > list) {
        GlobalVariables.logCheckInfo("StoreMagazineSubsIssuePanel initView");
        this.context = context;
        books = list;

        float scaleForTablet = 1.0f;
        if (GlobalVariables.isTablet((Activity)context))
            scaleForTablet = 0.8f;

        density = GlobalVariables.dpToPx(1.0f, context);
        // Pixels per dp times the device scale times 0.8 on tablets. For example, density 2.0,
        // device scale 1.0 and a tablet give 1.6, so the header becomes 30 × 1.6 = 48 px tall.
        scaleFactor = density * DisplayScale.scaleForThisDevice(1.0f, (Activity)context) * scaleForTablet;

        DisplayScale.widthForThisDevice(1, (Activity)context);
        DisplayScale.heightForThisDevice(1, (Activity)context);

        setOrientation(LinearLayout.VERTICAL);

        headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundResource(R.drawable.relatebookbg);
        headerLayout.getLayoutParams().height = (int)(30f * scaleFactor);

        titleView = new TextView(context);
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpTitle.gravity = Gravity.CENTER_VERTICAL;
        // Weight 1 lets the title take all width the button leaves, which keeps the button at the
        // right end. Long titles are cut with an ellipsis on one line.
        lpTitle.weight = 1.0f;
        titleView.setLayoutParams(lpTitle);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setLines(1);
        titleView.setSingleLine(true);
        titleView.setTextColor(getResources().getColor(R.color.storebookrelatedcelltextcolor));
        if (GlobalVariables.isTablet((Activity)this.context)) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            titleView.setPadding((int) GlobalVariables.dpToPx(20, context), 0, 0, 0);
        }
        else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setPadding((int) GlobalVariables.dpToPx(10, context), 0, 0, 0);
        }
        titleView.setTypeface(null, Typeface.ITALIC);

        // Type 0 always shows a fixed heading. Types 1 and 2 prefix the title according to
        // category and display language, and they need a non-null category because of the equals
        // call. Any other type shows the title unchanged.
        if (type == 0)
            titleView.setText("New Magazine");
        else
        if (type == 2 || type == 1)
        {
            if (category.equals("bestseller"))
            {
                if (GlobalVariables.getDisplayModeValue() == StringResources.THAI)
                    titleView.setText("ยอดนิยมใน " + title);
                else
                    titleView.setText("Top Hits in " + title);
            }
            else
                titleView.setText("New in " + title);
        }
        else
            titleView.setText(title);


        seeAllButton = new Button(context);
        seeAllButton.setText("See All");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
            seeAllButton.setTextColor(getResources().getColor(R.color.storebookrelatedcelltextcolor));
        }

        int buttonMargin;
        LinearLayout.LayoutParams lpSeeAll;
        if (GlobalVariables.isTablet((Activity)this.context)) {
            lpSeeAll = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) GlobalVariables.dpToPx(42, context));
            buttonMargin = (int)GlobalVariables.dpToPx(8, context);
            seeAllButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        else {
            lpSeeAll = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) GlobalVariables.dpToPx(30, context));
            buttonMargin = (int)GlobalVariables.dpToPx(3, context);
            seeAllButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        // The left margin is half of the others, so the button sits closer to the title.
        lpSeeAll.setMargins(buttonMargin / 2, buttonMargin, buttonMargin, buttonMargin);
        lpSeeAll.gravity = Gravity.CENTER_VERTICAL;
        seeAllButton.setLayoutParams(lpSeeAll);
        // index and title are captured final for the click handler. Any IOException from the hook
        // is caught and printed, not passed on.
        seeAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    onSeeAllClick(index, title);
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


        headerLayout.addView(titleView);
        headerLayout.addView(seeAllButton);

        addView(headerLayout);

        gridView = new GridView(context);

        // Width is the same on both device kinds; only the column count differs, 4 on tablets and
        // 3 otherwise.
        if (GlobalVariables.isTablet((Activity)this.context)) {
            itemWidth = (int)GlobalVariables.dpToPx(175, this.context);
            columnCount = 4;
        }
        else {
            itemWidth = (int)GlobalVariables.dpToPx(175, this.context);
            columnCount = 3;
        }

        addView(gridView);
        this.invalidate();
        populateGrid(list);

    }

    /**
     * Default panel: type 0 with an empty list, so the header reads "New Magazine" and the grid
     * gets zero rows and zero height.
     */
    public ElibraryStoreBorrowBookPanel(Context context) {
        super(context);
        initView(context, 0, 0, "New", "newentry", new ArrayList<Book>());
    }


    /**
     * Empty here; subclasses override it to act on "See All" with the section's index and title.
     */
    public void onSeeAllClick(int index, String title) throws IOException { }

    /**
     * The adapter is built from the books field, while the row count comes from bookList. The two
     * match only when the list given to initView is passed in. Density and scale are recomputed
     * locally, not read from the fields.
     */
    public void populateGrid(ArrayList<Book> bookList) {
        adapter = new StoreBookGridAdapter((Activity)context, books, columnCount);
        gridView.setAdapter(adapter);
        adapter.configureGrid(gridView);
        // A non-zero static cover height from the adapter becomes the row height in place of
        // itemWidth.
        if (StoreBookGridAdapter.coverHeight != 0)
            itemWidth = StoreBookGridAdapter.coverHeight;
        float scaleForTablet = 1.0f;
        if (GlobalVariables.isTablet((Activity)context))
            scaleForTablet = 0.8f;
        float density = GlobalVariables.dpToPx(1.0f, (Activity)context);
        float scaleFactor = density * DisplayScale.scaleForThisDevice(1.0f, (Activity)context) * scaleForTablet;
        // Rounds up so a partial last row still counts. With 7 books in 3 columns, ceil(7/3) = 3
        // rows. With itemWidth 300, gutter 10 and scaleFactor 2.0, the height is 300×3 + 10×2.0×3
        // = 960 px.
        int rowCount = (int)Math.ceil((double)bookList.size() / columnCount);
        GlobalVariables.logCheckInfo("initView rowCount " + rowCount);
        ViewGroup.LayoutParams lp = gridView.getLayoutParams();
        lp.height = (int)((itemWidth * rowCount + DisplayScale.gutterForThisDevice((Activity)context) * scaleFactor * rowCount));
        // adjust height
        gridView.setLayoutParams(lp);
        // Semi-transparent white behind the grid, made fully transparent when the app edition is
        // "ONE".
        gridView.setBackgroundDrawable(new ColorDrawable(0x44FFFFFF));
        if ("ONE".equals(AppConfig.appEdition))
        {
            gridView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Does nothing until populateGrid has created an adapter.
     */
    public void refreshAdapter()
    {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

}
