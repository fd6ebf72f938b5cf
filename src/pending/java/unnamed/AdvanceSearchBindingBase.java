package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class AdvanceSearchBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView4;
    public final LinearLayout contentLayout;
    public AdvanceSearchCategoryGroupsPresenter categoryPresenter;

    public AdvanceSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView4, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView4 = recyclerView4;
        this.contentLayout = contentLayout;
    }
}
