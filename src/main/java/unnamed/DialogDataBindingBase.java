/*
 * Base binding that holds an action layout and a RecyclerView fixed at construction. mPresenter
 * and mViewModel are public fields that callers assign directly, and assigning them here schedules
 * no rebind.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDataBindingBase extends ViewDataBinding {
    public final LinearLayout actionLayout;
    public final RecyclerView recyclerView;
    public ManageBookPresenter mPresenter;
    public ShelfManageItems mViewModel;

    public DialogDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout actionLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLayout = actionLayout;
        this.recyclerView = recyclerView;
    }
}
