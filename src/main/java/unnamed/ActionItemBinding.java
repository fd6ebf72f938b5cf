/*
 * Binds an action row: the presenter's observable title fills the title text view, and a click on
 * the row calls onClickAction on the item with the presenter. Setters and observable callbacks OR
 * one bit into dirtyFlags and request a rebind. executeBindings then takes and clears the bits
 * under the lock and refreshes only the views whose mask matches. Bit 0x1 marks a title change,
 * 0x2 a new item, 0x4 a new presenter and 0x8 a full invalidation, which also installs the
 * one-time listener and theme setup.
 */
package unnamed;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

public class ActionItemBinding extends ActionItemBindingBase  implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to 0x8.
     */
    public long dirtyFlags = -1;
    public final View.OnClickListener clickListener;

    public ActionItemBinding(DataBindingComponent bindingComponent, View view) {
        // Three view slots (row layout, icon, title) are found here, and the main constructor then
        // casts them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            setItem((ActionItem) variable);
        } else if (56 == variableId) {
            setPresenter((BackButtonItem) variable);
        } else {
            // Unknown variable ids are reported back as not handled.
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the title field registered in executeBindings, so only that slot is
        // routed.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone falls inside both masks executeBindings tests, so
            // keeping other bits would change nothing.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    public ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding registers, here only the title.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.actionLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        ActionItem item = this.item;
        BackButtonItem presenter = this.presenter;
        if (item != null) {
            // The presenter may be null here; only the item is checked before the call.
            item.onClickAction(presenter);
        }
    }

    public void setItem(ActionItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x2 is in neither mask in executeBindings, so a new item changes no view; it is
            // only read on the next click.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setPresenter(BackButtonItem presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Marks the binding dirty only when fieldId is 0; any other field id returns false and leaves
     * the bits untouched.
     */
    public final boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String presenterTitleGet0 = null;
        BackButtonItem presenter = this.presenter;
        androidx.databinding.ObservableField<String> presenterTitle = null;
        // 0xd is 0x1|0x4|0x8. For example, setPresenter leaves only 0x4, so the title is re-read
        // while the 0x8 block below is skipped.
        if ((dirtyFlags & 0xd) != 0) {
            if (presenter != null) {
                // read presenter.title
                presenterTitle = presenter.getLabel();
            }

            // Re-points slot 0 at the current title field, so later changes reach onTitleChanged;
            // with no presenter the text ends up null.
            updateRegistration(0, presenterTitle);
            if (presenterTitle != null) {
                presenterTitleGet0 = presenterTitle.get();
            }
        }
        // Runs only on full invalidation, which the constructor triggers once.
        if ((dirtyFlags & 0x8) != 0) {
            this.actionLayout.setOnClickListener(clickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.iconView, true);
            this.titleView.setTextColor(ThemeBindingHelper.linkColor());
        }
        if ((dirtyFlags & 0xd) != 0) {
            TextViewBindingAdapter.setText(this.titleView, presenterTitleGet0);
        }
    }
}
