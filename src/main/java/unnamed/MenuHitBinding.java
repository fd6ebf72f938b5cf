/*
 * Binds a store menu tile. A menu item gives its size, title and cover, and a presenter handles
 * taps. Setters set dirty bits and request a rebind; executeBindings pushes the item's values into
 * the root layout, cover image and title, and attaches the click listener on a full invalidation.
 * A tap comes back through onItemClick, which passes the item's title name and cache condition to
 * the presenter.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IMenuHitPresenter;
import com.belroto.meb.view.MyBindingAdapter;

public class MenuHitBinding extends BaseMenuBinding implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three views are bound and none has only an id, so there is no id map; slots 0 to 2 hold
     * the root, the cover and the title.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final ImageView coverImage;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final View.OnClickListener clickListener;
    /**
     * Bits are 1 for the presenter, 2 for the menu item and 4 for a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public MenuHitBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public MenuHitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((IMenuHitPresenter) variable);
        } else if (56 == variableId) {
            setMenuItem((StoreMenuHitItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPresenter(IMenuHitPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 1 is in no mask in executeBindings because the presenter is read only when a tap
            // arrives, so this just schedules a pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setMenuItem(StoreMenuHitItem MenuItem) {
        this.menuItem = MenuItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        float height = 0.0f;
        StoreMenuHitItem MenuItem = this.menuItem;
        String titleName = null;
        int index = 0;
        float width = 0;

        // Mask 6 is bits 4 and 2. Example: setMenuItem sets bit 2, so 2 & 6 is nonzero and all
        // four getters run, while a presenter-only change (1 & 6 is 0) skips them. A null item
        // leaves both sizes and the index at 0 and the title null.
        if ((dirtyFlags & 6L) != 0) {
            if (MenuItem != null) {
                height = MenuItem.getMaxWidth();
                width = MenuItem.getMinWidth();
                titleName = MenuItem.getTitleName();
                index = MenuItem.getIndex();
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            MyBindingAdapter.setLayoutWidth(this.rootLayout, width);
            MyBindingAdapter.setLayoutHeight(this.rootLayout, height);
            // The corner radius is read from the book_cover_radius dimension on every pass, and
            // getDimension converts it to pixels for the current display.
            MyBindingAdapter.setRoundCornerImageId(this.coverImage, index, this.coverImage.getResources().getDimension(R.dimen.book_cover_radius));
            TextViewBindingAdapter.setText(this.titleText, titleName);
        }
        if ((dirtyFlags & 4L) != 0) {
            // The listener object never changes, so it is attached only on a full invalidation.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        IMenuHitPresenter presenter = this.presenter;
        StoreMenuHitItem menuItem = this.menuItem;
        // presenter != null
        boolean broadPresenter0 = (presenter) != null;
        // menuItem != null
        boolean broadMenuItem0 = (menuItem) != null;

        // Both must be present at tap time; otherwise the tap does nothing.
        if (broadPresenter0 && broadMenuItem0) {
            presenter.onClickMenuHit(menuItem.getTitleName(), menuItem.getCacheCondition());
        }
    }
}
