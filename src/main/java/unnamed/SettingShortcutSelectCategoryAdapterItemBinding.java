/*
 * Binds one category row of the shortcut selection list: its text shows the item's category label,
 * and a tap on that text hands the item to the presenter. The setters mark bits in mDirtyFlags and
 * ask for a rebind. executeBindings takes and clears the bits and updates only what they select.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;

public class SettingShortcutSelectCategoryAdapterItemBinding extends SettingShortcutSelectCategoryAdapterItemBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 presenter set, 0x2 item set, 0x4 full rebind. The -1 start keeps everything
     * pending until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mRootLayout;
    public final TextView mTextView;
    public final View.OnClickListener mClickListener;

    public SettingShortcutSelectCategoryAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the two views, the root layout at index 0 and the text at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public SettingShortcutSelectCategoryAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are watched here, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTextView = (TextView) bindings[1];
        this.mTextView.setTag(null);
        setRootTag(root);
        // onItemClick ignores this id because the row has only one clickable view.
        this.mClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both tests in executeBindings, so a full rebind sets the label and
            // attaches the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 29 sets the presenter and 56 the item; any other id returns false.
            case 29: {
                setPresenter((ShortcutDialogCallback) variable);
                return true;
            }
            case 56: {
                setItem((ShortcutCategoryItem) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public void setPresenter(ShortcutDialogCallback Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 matches no mask in executeBindings, so a new presenter changes no view; it
            // is read only when the text is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(ShortcutCategoryItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String categoryLabel = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a change during the pass survive
            // for the next one.
            mDirtyFlags = 0;
        }

        ShortcutCategoryItem Item = mItem;

        // 0x6 means a new item or a full rebind; a null item leaves the label null.
        if ((dirtyFlags & 0x6L) != 0) {


            if (Item != null) {
                // read item.categoryLabel
                categoryLabel = Item.getCategoryLabel();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mTextView, categoryLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            this.mTextView.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        boolean presenterJavaLangObjectNull = false;
        ShortcutDialogCallback Presenter = mPresenter;
        ShortcutCategoryItem Item = mItem;

        presenterJavaLangObjectNull = (Presenter) != (null);
        // A tap with no presenter does nothing; with one, the current item is passed even if it is
        // null.
        if (presenterJavaLangObjectNull) {

            Presenter.onShortcutAction(Item);
        }
    }
}
