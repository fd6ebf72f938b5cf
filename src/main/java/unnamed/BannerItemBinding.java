/*
 * Binds a banner row layout whose name text and image views are located once through fixed binding
 * slots, with no variables or observed fields driving them. The constructor maps the views, then
 * invalidateAll marks the binding dirty and schedules a rebind. executeBindings only clears that
 * flag, so the views keep whatever content other code gives them.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;

public class BannerItemBinding extends BannerItemBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap;
    public final RelativeLayout root;
    public long dirtyFlags = -1;

    static {
        // Ids in this map resolve to binding slots: banner_name fills slot 1 and banner_image slot
        // 2, while slot 0 holds the root found by mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.banner_name, 1);
        viewIdMap.put(R.id.banner_image, 2);
    }

    public BannerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    // 主要是进行数据绑定后进行初始化
    public BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);

        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    // 实现 Binding 父类的 executeBindings 抽象方法
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    // 实现 Binding 父类的 hasPendingBindings 抽象方法
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    // 实现 Binding 父类的 invalidateAll 抽象方法
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    // 实现 Binding 父类的 onFieldChange 抽象方法
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as set while storing nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
