/*
 * Base of the data binding for a store cell that shows a book group. The constructor receives the
 * cell's views, keeps them in final fields, and passes the binding component, root and local field
 * count to ViewDataBinding. The views are the thumbnail with its layout, loading progress and
 * campaign icon, the series and publisher names, and a count label. mPresenter and mItem hold the
 * IStoreBookGroupPresenter and SeriesBookItem that the layout's expressions read.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookGroupPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class NewStoreGroupBookCellAdapterItemBindingBase extends ViewDataBinding {
    public final ImageView thumbnailImage;
    public final TextView publisherNameText;
    public final LinearLayout cellLayout;
    public final TextView countLabelText;
    public final TextView seriesNameText;
    public final ImageView campaignIcon;
    public final ProgressBar loadingProgress;
    public final RelativeLayout thumbnailLayout;
    public IStoreBookGroupPresenter mPresenter;
    public SeriesBookItem mItem;

    public NewStoreGroupBookCellAdapterItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnailImage, TextView publisherNameText, LinearLayout cellLayout, TextView countLabelText, TextView seriesNameText, ImageView campaignIcon, ProgressBar loadingProgress, RelativeLayout thumbnailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.publisherNameText = publisherNameText;
        this.cellLayout = cellLayout;
        this.countLabelText = countLabelText;
        this.seriesNameText = seriesNameText;
        this.campaignIcon = campaignIcon;
        this.loadingProgress = loadingProgress;
        this.thumbnailLayout = thumbnailLayout;
    }
}
