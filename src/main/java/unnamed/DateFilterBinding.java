/*
 * Binds a date filter row: a clickable filter area, a title that follows the item's current mode,
 * a filter icon shown only for enabled items, and an included divider layout. Setters for the
 * presenter and item set dirty bits and request a rebind. executeBindings then takes and clears
 * the bits and updates only the views those bits cover, before running the divider's own bindings.
 * The title is observed as local field 0, so its changes re-enter through onFieldChange, and
 * clicks reach the presenter through onItemClick.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.storecategory.presenter.IDateFilterPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;

public class DateFilterBinding extends DateFilterBindingBase implements OnClickListener.ClickCallback {
    /**
     * Slot 4 is filled by the included item_divider layout inside the root at slot 0; with no
     * viewIdMap, every other slot comes from binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    public final LinearLayout root;
    public final ItemDividerBinding itemDivider;
    public final View.OnClickListener clickListener;
    /**
     * Bits: 1 title field changed, 2 presenter set, 4 item set, 8 full invalidation.
     */
    public long dirtyFlags = -1;

    public DateFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    // 实现 Binding 父类的 setVariable 抽象方法
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            this.setPresenter((IDateFilterPresenter) variable);
        } else if (56 == variableId) {
            this.setViewModel((DateFilterAdapterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // 实现 Binding 父类的 onFieldChange 抽象方法
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    // 实现 Binding 父类的 hasPendingBindings 抽象方法
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // 再调用子绑定的 hasPendingBindings 方法
        if (itemDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // 实现 Binding 父类的 invalidateAll 抽象方法
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        itemDivider.invalidateAll();
        requestRebind();
    }

    // 同时把 LifecycleOwner 传给子绑定
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemDivider.setLifecycleOwner(lifecycleOwner);
    }

    // 主要是进行数据绑定后进行初始化
    public DateFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 父类方法
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]);
        // Clears the binding tags that mapBindings used to locate these views.
        this.filterView.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.itemDivider = (ItemDividerBinding) bindings[4];
        // Links the divider to this binding so a rebind it requests is handled through this one.
        this.setContainedBinding(this.itemDivider);
        this.setRootTag(root);
        // Click callback id 1 routes filter taps into onItemClick.
        this.clickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Looks up the presenter at click time, so a presenter set later still receives taps, and with
     * no presenter the tap is ignored. The position is not checked because only one listener
     * exists.
     */
    public void onItemClick(int position, View view) {
        boolean callbackNotNull = this.dateFilterPresenter != null;
        if (callbackNotNull) {
            this.dateFilterPresenter.onClickFilter(this.filterView);
        }
    }

    public void setPresenter(IDateFilterPresenter presenter) {
        this.dateFilterPresenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // 通知 属性值有变化
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setViewModel(DateFilterAdapterItem viewModel) {
        this.item = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 通知 属性值有变化
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Only fieldId 0 marks the title dirty with bit 1; any other field id is reported as
     * unhandled.
     */
    public boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    // 实现 Binding 父类的 executeBindings 抽象方法
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DateFilterAdapterItem item = this.item;
        String modeVal = null;
        boolean isEnabled = false;
        // 0xd covers bits 1, 4 and 8, so the title is re-read on a title change, a new item or a
        // full invalidation; bit 2 alone, from a new presenter, updates none of this layout's
        // views.
        boolean hasItemChanges = (dirtyFlags & 0xdL) != 0L;
        if (hasItemChanges) {
            // Visibility needs bit 4 or 8. For a title-only change isEnabled stays false, but the
            // icon branch below is skipped then, so that false is never applied.
            isEnabled = (dirtyFlags & 0xcL) != 0L && item != null && item.isEnabled();
            // 监听当前模式的 ObservableField, item 为空时取消监听
            ObservableField<String> field = item != null ? item.getCurrentMode() : null;
            // Moving the field-0 registration to the current item's field stops observing the
            // previous item's field; passing null just drops the old listener.
            this.updateRegistration(0, field);
            modeVal = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            this.filterView.setOnClickListener(this.clickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.iconView, true);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, modeVal);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            MyBindingAdapter.goneUnless((View) this.iconView, isEnabled);
        }
        // Runs the divider's pending bindings in the same pass, after this layout's own views.
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.itemDivider);
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"item_divider"}, new int[]{4},
                new int[]{R.layout.item_divider});
        viewIdMap = null;
    }
}
