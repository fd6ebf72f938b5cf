/*
 * Abstract data binding of the content-type picker. It holds the list and root views plus the
 * presenter and view model variables, and leaves the setters to the subclass.
 */
package unnamed;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import com.belroto.meb.search.selectcontenttype.IAdvanceSearchSelectContentTypePresenter;

import androidx.databinding.ViewDataBinding;

public abstract class AdvanceSearchSelectContentTypeBinding extends ViewDataBinding {
    public final RecyclerView contentTypeList;
    public final LinearLayout rootLayout;
    public IAdvanceSearchSelectContentTypePresenter mPresenter;
    public AdvanceSearchTabState mViewModel;

    public AdvanceSearchSelectContentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contentTypeList, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTypeList = contentTypeList;
        this.rootLayout = rootLayout;
    }

    public abstract void setPresenter(IAdvanceSearchSelectContentTypePresenter presenter);
    public abstract void setViewModel(AdvanceSearchTabState viewModel);

    /**
     * Returns mPresenter, which stays null until a subclass setter stores it; getViewModel works
     * the same way on mViewModel.
     */
    public IAdvanceSearchSelectContentTypePresenter getPresenter() {
        return mPresenter;
    }

    public AdvanceSearchTabState getViewModel() {
        return mViewModel;
    }
}
