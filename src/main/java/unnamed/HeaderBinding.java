/*
 * Abstract data-binding base for a toolbar header with a back image and title text. The three
 * views are fixed in final fields at construction, while the two models are plain mutable fields.
 * The abstract setters are left to subclasses, and the getters only read the fields back, so they
 * return null until something assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

    public ViewPresenter detailModel;
    public final ImageView backImage;
    public final TextView titleText;
    public final Toolbar toolbar;
    public MyShelfToolbarViewModel viewModel;

    public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setDetailModel(ViewPresenter viewPresenter);
    public abstract void setViewModel(MyShelfToolbarViewModel toolbarViewModel2);

    public ViewPresenter getDetailModel() {
        return detailModel;
    }

    public MyShelfToolbarViewModel getViewModel() {
        return viewModel;
    }
}
