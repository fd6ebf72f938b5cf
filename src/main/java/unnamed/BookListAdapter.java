/*
 * Shows one row per category, and each row is built from scratch: a title text over a fixed-height
 * grid of the category's books. The grid's adapter is also stored on the category. Tapping a book
 * calls into the activity to open it, and changing the background color redraws every row.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belroto.meb.ASKActivity;

import java.util.ArrayList;

/**
 * The e-library store's list: one row per category, its name over a grid of its books (3 a row on
 * a phone, 4 on a tablet). A tap on a book opens its detail page.
 */
public class BookListAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<BookCategory> categories;
    private final int columnCount;
    /**
     * The alpha is 0, so rows are see-through until setBackgroundColor is called.
     */
    private int backgroundColor = 0x00FFFFFF;

    public BookListAdapter(Activity activity, ArrayList<BookCategory> categories) {
        this.activity = activity;
        this.categories = categories;
        this.columnCount = GlobalVariables.isTablet(activity) ? 4 : 3;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Rows read the color only when they are built, so the list must redraw for the new color
        // to show.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public BookCategory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a category if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BookCategory category = getItem(position);
        // convertView is never reused; each call creates a fresh row, grid and grid adapter.
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setBackgroundColor(backgroundColor);

        TextView title = new TextView(activity);
        title.setText(category.name);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = (int) GlobalVariables.dpToPx(8f, activity);
        title.setPadding(padding, padding, padding, padding);
        row.addView(title);

        GridView grid = new GridView(activity);
        grid.setNumColumns(columnCount);
        StoreBookGridAdapter gridAdapter = new StoreBookGridAdapter(activity, category.books, columnCount);
        // Each rebuild replaces the category's stored adapter with the new one.
        category.gridAdapter = gridAdapter;
        grid.setAdapter(gridAdapter);
        // Ceiling division: 7 books in 3 columns gives (7 + 2) / 3 = 3 rows. No books gives 0 rows
        // and a zero-height grid.
        int rows = (category.books.size() + columnCount - 1) / columnCount;
        int cellHeight = StoreBookGridAdapter.computeCellHeight(activity, columnCount);
        grid.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rows * cellHeight));
        grid.setOnItemClickListener((parent1, view, index, id) -> {
            // Only an ASKActivity can open the detail; in any other activity the tap does nothing.
            if (activity instanceof ASKActivity) {
                ((ASKActivity) activity).getBookDetail(category.books.get(index).getBookId(), category.name);
            }
        });
        row.addView(grid);
        return row;
    }
}
