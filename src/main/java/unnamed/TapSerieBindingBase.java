/*
 * Abstract binding base holding the series header's sort icon and sort-order text; presenter and
 * series are plain public fields, so assigning them requests no rebind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.belroto.meb.store.serie.IDetailSeriesPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class TapSerieBindingBase extends ViewDataBinding {
    public final ImageView sortIcon;
    public final TextView sortOrderText;
    public IDetailSeriesPresenter presenter;
    public TapSeriesCellAdapterItem series;

    public TapSerieBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView sortIcon, TextView sortOrderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortIcon = sortIcon;
        this.sortOrderText = sortOrderText;
    }
}
