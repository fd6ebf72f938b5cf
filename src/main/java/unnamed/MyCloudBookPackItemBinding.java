package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/recycler_view_item_my_cloud_book_pack_list.xml as the cloud list's cover
 * loader sees it: the cover, its spinner and the bound pack.
 */
public abstract class MyCloudBookPackItemBinding extends ViewDataBinding {
    public MyCloudBookPackItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract ImageView getCoverImage();

    public abstract ProgressBar getSpinner();

    public abstract MyCloudBookPackItem getItem();
}
