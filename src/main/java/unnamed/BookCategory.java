package unnamed;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * One row of the e-library store: a category group (type 1) or a category (type 2) of a store
 * page, with the books shown for it. A thumbnail that arrives later redraws the row's grid.
 */
public class BookCategory {
    public static final int TYPE_CATEGORY_GROUP = 1;
    public static final int TYPE_CATEGORY = 2;

    public final int type;
    public final int id;
    public final String name;
    public final String pageName;
    public final ArrayList<Book> books;
    public BaseAdapter gridAdapter;

    public BookCategory(int type, int id, String name, String pageName, ArrayList<Book> books) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.pageName = pageName;
        this.books = books;
    }

    public void onThumbnailLoaded() {
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }
}
