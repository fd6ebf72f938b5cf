/*
 * Data-binding base for one row of the personalise dialog. It holds the row's text, layout,
 * thumbnail and toggle views, along with the presenter and PersonalizeCell bound to that row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IPersonalizeDialogPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class PersonalizeCellBindingBase extends ViewDataBinding {
    public final TextView filterText;
    public final RelativeLayout cellLayout;
    public final ImageView filterThumbnail;
    public final ToggleButton linkBtn;
    public IPersonalizeDialogPresenter mPresenter;
    public PersonalizeCell mItem;

    /**
     * The four views are passed in already found in the inflated layout; mPresenter and mItem stay
     * null until they are set.
     */
    public PersonalizeCellBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView filterText, RelativeLayout cellLayout, ImageView filterThumbnail, ToggleButton linkBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterText = filterText;
        this.cellLayout = cellLayout;
        this.filterThumbnail = filterThumbnail;
        this.linkBtn = linkBtn;
    }
}
