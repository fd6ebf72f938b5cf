package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class AdvanceSearchBindingBase extends ViewDataBinding {
    public final RecyclerView contentLayout;
    public final LinearLayout linearLayout0;
    public AdvanceSearchCategoryGroupsPresenter categoryPresenter;

    public AdvanceSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contentLayout, LinearLayout linearLayout0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.linearLayout0 = linearLayout0;
    }
}
