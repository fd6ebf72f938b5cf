package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.serie.IManageWishAndShareButtonPresenter;

/**
 * Binding for layout/serie_manage_wish_and_share_item.xml, the series page's row under its header
 * (WishAndShareItemViewModel): Follow and Share call the page's presenter (the follow dialog for the
 * series' author, publisher and category; the share dialog). The series page has no wish list: its
 * presenter's onClickWishButton does nothing, so the row offers no wish button.
 */
public class SerieManageWishAndShareItemBinding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.belroto.meb.R.id.followButton, 1);
        sViewsWithIds.put(com.belroto.meb.R.id.shareButton, 2);
    }
    public final Button followButton;
    public final Button shareButton;

    public SerieManageWishAndShareItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public SerieManageWishAndShareItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        followButton = (Button) bindings[1];
        shareButton = (Button) bindings[2];
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        final IManageWishAndShareButtonPresenter wishAndShare = presenter instanceof IManageWishAndShareButtonPresenter
                ? (IManageWishAndShareButtonPresenter) presenter : null;
        followButton.setOnClickListener(wishAndShare == null ? null : v -> wishAndShare.onClickButtonFollow());
        shareButton.setOnClickListener(wishAndShare == null ? null : v -> wishAndShare.onClickButtonShare());
    }
}
