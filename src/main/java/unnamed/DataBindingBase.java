/*
 * Abstract data-binding base for a price filter made of minimum and maximum price inputs, a
 * MebRangeSeekBar and a container. It also holds an AdvanceSearchPresenter and an
 * AdvanceSearchViewModel. Subclasses implement the two setters, and the getters return the public
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.search.advance.AdvanceSearchPresenter;
import com.belroto.meb.search.advance.MebRangeSeekBar;

public abstract class DataBindingBase extends ViewDataBinding {

    public final EditText minPriceInput;
    public final EditText maxPriceInput;
    public final MebRangeSeekBar priceRangeSeekBar;
    public final LinearLayout filterContainer;

    public AdvanceSearchViewModel viewModel;
    public AdvanceSearchPresenter presenter;

    public DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , EditText minPriceInput
            , EditText maxPriceInput
            , MebRangeSeekBar priceRangeSeekBar
            , LinearLayout filterContainer
    ) {
        // The four views are stored as given; this class never wires the inputs to the seek bar.
        super(_bindingComponent, _root, _localFieldCount);
        this.minPriceInput = minPriceInput;
        this.maxPriceInput = maxPriceInput;
        this.priceRangeSeekBar = priceRangeSeekBar;
        this.filterContainer = filterContainer;
    }

    /**
     * The getters below read the public fields directly, so they give null until something assigns
     * them.
     */
    public abstract void setPresenter(AdvanceSearchPresenter presenter);

    public abstract void setViewModel(AdvanceSearchViewModel viewModel);

    public AdvanceSearchPresenter getPresenter() {
        return presenter;
    }

    public AdvanceSearchViewModel getViewModel() {
        return viewModel;
    }
}
