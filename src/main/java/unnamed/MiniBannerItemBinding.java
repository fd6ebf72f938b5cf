/*
 * Shows a mini banner from a MiniBannerItem and forwards taps to an IMiniBannerPresenter. Flag
 * bits are 0x1 for the presenter, 0x2 for the item and 0x4 for a full rebind. executeBindings()
 * resizes the root and image, loads the thumbnail with rounded corners and sets the title whenever
 * the item or full bit is set, and attaches the click listener only on a full rebind. A tap runs
 * onItemClick(), which reads the presenter and item as they are at that moment.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IMiniBannerPresenter;
import com.belroto.meb.view.MyBindingAdapter;

public class MiniBannerItemBinding extends MiniBannerItemBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = null;
    public long dirtyFlags = -1L;
    public final LinearLayout rootView;
    public final ImageView imageView;
    public final TextView titleView;
    public final View.OnClickListener clickListener;

    public MiniBannerItemBinding(DataBindingComponent _bindingComponent, View root) {
        this(
                _bindingComponent,
                root,
                ViewDataBinding.mapBindings(_bindingComponent, root, 3, INCLUDES, VIEW_IDS)
        );
    }

    /**
     * This subclass keeps the three views itself and passes none to the base constructor; slot 0
     * is the LinearLayout root, 1 the image and 2 the title.
     */
    public MiniBannerItemBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() so the first full pass has a listener to attach; its
        // callback target is this binding and its source id is 1, which onItemClick() does not
        // check.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((IMiniBannerPresenter) variable);
        } else if (56 == variableId) {
            setItem((MiniBannerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(IMiniBannerPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // The presenter bit is not in any mask in executeBindings(), because the presenter is only read when
            // a click happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(MiniBannerItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MiniBannerItem item = this.item;
        float presenterGetBannerWidthItemBannerHeight = 0;
        float itemBannerWidth = 0;
        String itemDisplayName = null;
        String itemThumbnailPath = null;

        // Mask 0x6 is item or full; with a null item the width and height stay 0 and both strings
        // stay null, so the banner is written with zero size and no text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                itemDisplayName = item.getDisplayName();
                itemThumbnailPath = item.getThumbnailPath();
                itemBannerWidth = item.getBannerWidth();
                // The local named after the presenter holds the item's banner height.
                presenterGetBannerWidthItemBannerHeight = item.getBannerHeight();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            MyBindingAdapter.setLayoutWidth(this.rootView, itemBannerWidth);
            MyBindingAdapter.setLayoutHeight(this.imageView, presenterGetBannerWidthItemBannerHeight);
            MyBindingAdapter.setRoundCornerImageUrl(
                    this.imageView, itemThumbnailPath,
                    this.imageView.getResources().getDimension(R.dimen.book_cover_radius)
            );
            TextViewBindingAdapter.setText(this.titleView, itemDisplayName);
        }

        // Only a full rebind attaches the listener; because it is a field, later passes need not
        // reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg1) {
        IMiniBannerPresenter presenter = this.presenter;
        MiniBannerItem item = this.item;
        // With no presenter the tap is dropped; the item is passed on even if it is null.
        boolean hasPresenter = presenter != null;
        if (hasPresenter) {
            presenter.onClickMiniBanner(item);
        }
    }

}
