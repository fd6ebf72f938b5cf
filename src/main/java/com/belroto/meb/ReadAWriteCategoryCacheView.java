/*
 * Fills one category row by setting a title that depends on the kind of category, capping how many
 * of its books are shown, and handing the category to the row's adapter. setCategoryViewObject
 * uses titleView, recyclerView and adapter, so these must be set before it runs.
 */
package com.belroto.meb;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppConfig;
import unnamed.CategoryRow;
import unnamed.ChartType;
import unnamed.GlobalVariables;
import unnamed.StringResources;
import unnamed.TopChartCategory;

public class ReadAWriteCategoryCacheView extends RelativeLayout {
    /**
     * Both URL constants build the same endpoint from AppConfig.API_HOST.
     */
    private static final String EBOOK_STORE_URL = "https://" + AppConfig.API_HOST
            + "/private/meb/api/released/index.php";

    private static final String EBOOK_STORE_URL_PROD = "https://"
            + AppConfig.API_HOST
            + "/private/meb/api/released/index.php";

    public TextView titleView;
    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener;
    public CategoryAdapter adapter;


    public void setCategoryViewObject(CategoryRow category) {
        GlobalVariables.logTagged("checkCategory_setCategoryViewObject", "category_id = " + category.getCategoryId() + " category_name = " + category.getCategoryName());
        // Chart categories get a hit or new prefix by chart type, id 0 shows the bare name, and
        // any other id gets the new prefix.
        if (category instanceof TopChartCategory) {
            TopChartCategory tcc = (TopChartCategory) category;
            this.titleView.setText(StringResources.getString((tcc.getChartType() == ChartType.HIT) ? R.string.hit_title_category_text : R.string.new_title_category_text) + " " + category.getCategoryName());
        } else if (category.getCategoryId() == 0) {
            this.titleView.setText(category.getCategoryName());
        } else {
            this.titleView.setText(StringResources.getString(R.string.new_title_category_text) + " " + category.getCategoryName());
        }
        // Detaches the current scroll listener before the new category is bound.
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        // Show at most 40 books of the category.
        if (category.getBooks().size() > 40) {
            category.setVisibleCount(40);
        } else {
            category.setVisibleCount(category.getBooks().size());
        }
        this.adapter.bind(category);


        throw null;
    }

    protected ReadAWriteCategoryCacheView() {
        super(null);
    }

    /**
     * Subclasses supply the RecyclerView adapter; bind receives the category after its visible
     * count has been set.
     */
    public abstract class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public void bind(CategoryRow category) {
            throw null;
        }

    }

}
