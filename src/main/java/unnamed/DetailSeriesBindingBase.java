/*
 * Abstract data-binding base for a series-detail cell. It holds the views handed in by the
 * subclass constructor: the series title, amount and description texts, a follow-state FlowLayout,
 * a thumbnail, a "see more" text and several numbered layouts and images. It also has two mutable
 * variables, the series presenter and the adapter item. The views are final once built; the
 * variables start null and are set later.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belroto.meb.store.serie.DetailSeriesAdapterItem;
import com.belroto.meb.store.serie.IDetailSeriesPresenter;
import com.belroto.meb.view.FlowLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DetailSeriesBindingBase extends ViewDataBinding {
    public final LinearLayout linearLayout12;
    public final TextView seriesTitleText;
    public final LinearLayout linearLayout16;
    public final TextView amountText;
    public final FlowLayout followStateLayout;
    public final ImageView thumbnailImage;
    public final ImageView imageView17;
    public final ImageView imageView15;
    public final ImageView imageView13;
    public final TextView seeMoreText;
    public final LinearLayout linearLayout14;
    public final TextView descriptionText;
    /**
     * Both variables are plain public fields, null until assigned after construction.
     */
    public IDetailSeriesPresenter mPresenter;
    public DetailSeriesAdapterItem mItem;

    /**
     * Parameter order differs from field order, and fields are assigned by name. Callers must pass
     * views in this parameter order. Several parameters share a type (TextView, ImageView,
     * LinearLayout), so swapping two of them still compiles but binds the wrong views.
     */
    public DetailSeriesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout12, TextView seriesTitleText, LinearLayout linearLayout16, TextView descriptionText, FlowLayout followStateLayout, ImageView imageView13, ImageView imageView17, ImageView imageView15, ImageView thumbnailImage, TextView amountText, LinearLayout linearLayout14, TextView seeMoreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout12 = linearLayout12;
        this.seriesTitleText = seriesTitleText;
        this.linearLayout16 = linearLayout16;
        this.amountText = amountText;
        this.followStateLayout = followStateLayout;
        this.thumbnailImage = thumbnailImage;
        this.imageView17 = imageView17;
        this.imageView15 = imageView15;
        this.imageView13 = imageView13;
        this.seeMoreText = seeMoreText;
        this.linearLayout14 = linearLayout14;
        this.descriptionText = descriptionText;
    }
}
