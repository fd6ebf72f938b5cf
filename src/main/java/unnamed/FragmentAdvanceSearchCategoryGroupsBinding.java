/*
 * Holds the views and the presenter for the category groups screen's binding. The concrete
 * subclass sets categoryPresenter and reads it when Back or Search is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsPresenter;

/**
 * The binding of layout/fragment_advance_search_category_groups.xml as the category groups screen
 * sees it: the list (recyclerView) and the presenter.
 */
public abstract class FragmentAdvanceSearchCategoryGroupsBinding extends ViewDataBinding {
    public final RecyclerView contentLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout linearLayout0;
    /**
     * Stays null until setPresenter runs, and taps before then do nothing.
     */
    public AdvanceSearchCategoryGroupsPresenter categoryPresenter;

    public FragmentAdvanceSearchCategoryGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contentLayout, LinearLayout linearLayout0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        // recyclerView and contentLayout both hold the RecyclerView passed in, so either field
        // reaches the list.
        this.recyclerView = contentLayout;
        this.linearLayout0 = linearLayout0;
    }

    public abstract void setPresenter(AdvanceSearchCategoryGroupsPresenter presenter);
}
