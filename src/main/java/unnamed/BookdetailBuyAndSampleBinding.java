/*
 * Binds the buy and sample buttons of the book detail page. The constructor maps three slots
 * through sViewsWithIds and schedules a first pass; every setter stores its value, sets the single
 * dirty bit and requests a rebind. executeBindings reads the presenter, the buy label and the
 * sample and readyState flags to pick the buy text, the sample button's visibility and both click
 * handlers. It also registers the presenter's error-visibility observable as local field 0, so a
 * change there marks the binding dirty through onFieldChange and schedules another pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

/**
 * Binding for layout/bookdetail_buy_and_sample.xml. The layout's binding expressions are not part of the sources:
 * the buy button and the sample button (hidden where the includer says the book has no sample) call the presenter;
 * the buy button's word is the presenter's buy text once the book is there (the page's book flag, observed).
 */
public class BookdetailBuyAndSampleBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each button id to the slot the constructor casts, buyButton to 1 and sampleButton to 2;
     * the mapBindings size 3 must exceed the largest.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.belroto.meb.R.id.buyButton, 1);
        sViewsWithIds.put(com.belroto.meb.R.id.sampleButton, 2);
    }
    public final Button buyButton;
    public final Button sampleButton;
    public IBookDetailPresenter presenter;
    public String subtitle;
    public Boolean overlayVisible;
    public Boolean readyState;
    public Boolean loadingState;
    public Boolean errorState;
    public Boolean loading;
    public String description;
    public Boolean bookmark;
    public Boolean sample;
    public Boolean enabled;
    public Boolean bookVisible;
    public String buyLabel;
    public Boolean sampleEnabled;
    public Boolean buyEnabled;
    public Boolean buyVisible;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 1, the only bit
     * any method here uses.
     */
    public long mDirtyFlags = -1L;

    public BookdetailBuyAndSampleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BookdetailBuyAndSampleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the error-visibility observable registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        buyButton = (Button) bindings[1];
        sampleButton = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the presenter can be set by id; every other value is reached only through its typed
        // setter.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Every setter here follows one pattern, and since all share bit 1, any of them causes a full
     * pass over both buttons.
     */
    public void setPresenter(IBookDetailPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setOverlayVisible(Boolean value) {
        this.overlayVisible = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setReadyState(Boolean value) {
        this.readyState = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setLoadingState(Boolean value) {
        this.loadingState = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setErrorState(Boolean value) {
        this.errorState = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setLoading(Boolean value) {
        this.loading = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setDescription(String value) {
        this.description = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setBookmark(Boolean value) {
        this.bookmark = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setSample(Boolean value) {
        this.sample = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setBookVisible(Boolean value) {
        this.bookVisible = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setBuyLabel(String value) {
        this.buyLabel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setSampleEnabled(Boolean value) {
        this.sampleEnabled = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setBuyEnabled(Boolean value) {
        this.buyEnabled = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setBuyVisible(Boolean value) {
        this.buyVisible = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    /**
     * Any notification from field 0, whatever its field id, marks the binding dirty; returning
     * true asks the framework to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing before reading means a setter called during this pass sets the bit again and is
        // picked up by a later pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final IBookDetailPresenter detailPresenter = this.presenter;
        // With no presenter, null drops the registration on field 0; with a presenter,
        // getBookDetailViewModel() must return non-null or getErrorVisible() throws here.
        updateRegistration(0, detailPresenter == null ? null : detailPresenter.getBookDetailViewModel().getErrorVisible());
        // Fallback order is buyLabel, then the presenter's getBuyButtonText(false); for example
        // buyLabel null with a presenter returning "Buy now" gives "Buy now".
        String label = buyLabel != null ? buyLabel : detailPresenter == null ? null : detailPresenter.getBuyButtonText(false);
        // If both are null the book_detail_buy string resource is shown, so the button never gets
        // null text.
        buyButton.setText(label != null ? label : buyButton.getResources().getString(com.belroto.meb.R.string.book_detail_buy));
        // the card says whether there is a sample as sample, the page's bar as readyState
        sampleButton.setVisibility(Boolean.FALSE.equals(sample) || Boolean.FALSE.equals(readyState) ? View.GONE : View.VISIBLE);
        // Without a presenter both listeners are removed; each lambda keeps the presenter read at
        // the start of this pass, and setPresenter requests the pass that replaces it.
        buyButton.setOnClickListener(detailPresenter == null ? null : v -> detailPresenter.onClickBuyButton());
        sampleButton.setOnClickListener(detailPresenter == null ? null : v -> detailPresenter.onClickGetSampleButton());
    }

    public IBookDetailPresenter getPresenter() {
        return presenter;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Boolean getOverlayVisible() {
        return overlayVisible;
    }

    public Boolean getReadyState() {
        return readyState;
    }

    public Boolean getLoadingState() {
        return loadingState;
    }

    public Boolean getErrorState() {
        return errorState;
    }

    public Boolean getLoading() {
        return loading;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getBookmark() {
        return bookmark;
    }

    public Boolean getSample() {
        return sample;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getBookVisible() {
        return bookVisible;
    }

    public String getBuyLabel() {
        return buyLabel;
    }

    public Boolean getSampleEnabled() {
        return sampleEnabled;
    }

    public Boolean getBuyEnabled() {
        return buyEnabled;
    }

    public Boolean getBuyVisible() {
        return buyVisible;
    }
}
