/*
 * Binds the advanced search category groups screen: a back link, a title, a themed search button
 * and a recycler view inside the root layout. All view setup happens in one executeBindings pass
 * after invalidateAll, which fills the static texts, link colours and both click listeners. The
 * presenter is only stored, and each click reads it through onItemClick at tap time. No observable
 * fields are registered, so nothing else triggers rebinding.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class FragmentAdvanceSearchCategoryGroupsBindingImpl extends FragmentAdvanceSearchCategoryGroupsBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the recycler view is found by id, into slot 4; slots 1 to 3 come from binding tags and
     * slot 0 is the root layout.
     */
    public static final SparseIntArray viewIdMap;

    public final TextView backText;
    public final TextView titleView;
    public final RoundRectButton searchButton;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener searchClickListener;
    /**
     * Bits: 1 presenter set, 2 full invalidation.
     */
    public long dirtyFlags = -1;

    public FragmentAdvanceSearchCategoryGroupsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    // 主要是进行数据绑定后进行初始化
    public FragmentAdvanceSearchCategoryGroupsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[4]
                , (LinearLayout) bindings[0]);

        this.backText = (TextView) bindings[1];
        this.backText.setTag(null);

        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);

        this.searchButton = (RoundRectButton) bindings[3];
        this.searchButton.setTag(null);
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        // Callback ids 2 and 1 are the case values onItemClick switches on to tell search from
        // back.
        this.searchClickListener = new OnClickListener(this, 2);
        this.backClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    // 实现 Binding 父类的 setVariable 抽象方法
    public boolean setVariable(int variableId, Object variable) {
        // 描述是否处理了如下代码中的标记变量 默认为 false
        boolean variableSet = false;
        if (29 == variableId) {
            this.setPresenter((AdvanceSearchCategoryGroupsPresenter) variable);
            // 标记变量已经被处理
            variableSet = true;
        }
        // 返回方法调用结果
        return variableSet;
    }

    /**
     * An id other than 1 or 2 does nothing, and a null presenter also makes the tap a no-op.
     */
    public void onItemClick(int position, View view) {
        switch (position) {
            case 1:
                AdvanceSearchCategoryGroupsPresenter presenter = this.categoryPresenter;
                boolean callbackNotNull = presenter != null;
                if (callbackNotNull) {
                    presenter.onClickBack();
                }
                break;
            case 2:
                presenter = this.categoryPresenter;
                callbackNotNull = presenter != null;
                if (callbackNotNull) {
                    presenter.onClickSearchButton();
                }
                break;
        }
    }

    /**
     * Bit 1 changes no view in executeBindings, since the presenter is read only when a click
     * arrives.
     */
    public void setPresenter(AdvanceSearchCategoryGroupsPresenter presenter) {
        this.categoryPresenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 通知 属性值有变化
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    // 实现 Binding 父类的 executeBindings 抽象方法
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Everything here depends only on bit 2, so texts, colours and listeners are set once per
        // invalidateAll and left alone when only the presenter changes.
        if ((dirtyFlags & 0x2L) != 0L) {
            // 调用函数 添加 单击事件
            this.backText.setOnClickListener(this.backClickListener);
            TextViewBindingAdapter.setText(this.backText, StringResources.getString(R.string.search_advance_action_back));
            this.backText.setTextColor(ThemeBindingHelper.linkColor());

            TextViewBindingAdapter.setText(this.titleView, StringResources.getString(R.string.search_advance_category_group_title));

            this.searchButton.setOnClickListener(this.searchClickListener);
            TextViewBindingAdapter.setText(this.searchButton, StringResources.getString(R.string.search_advance_button_text));
            // The button's fill and rounded border both use the theme link colour.
            MyBindingAdapter.setBackgroundColor(this.searchButton, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.searchButton, ThemeBindingHelper.linkColor());
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 实现 Binding 父类的 hasPendingBindings 抽象方法
    public boolean hasPendingBindings() {
        // With no child bindings, pending work is just a non-zero dirty mask.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    // 实现 Binding 父类的 invalidateAll 抽象方法
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recycler_view, 4);
    }
}
