/*
 * Binds a series item and a presenter to a layout with a title, subtitle, action area, sort icon
 * and sort-order text. Inputs mark bits in dirtyFlags: 1 for a change in the observed sort-order
 * field, 2 for the presenter, 4 for the series and 8 for a full invalidation. Setters mark a bit
 * and request a rebind. executeBindings takes and clears the mask under the lock, then updates
 * only the views tied to the set bits. Clicks on the sort-order text reach onItemClick, which
 * forwards them to the presenter.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.serie.IDetailSeriesPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;

public class TapSerieBinding extends TapSerieBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Read and written only inside synchronized(this) blocks.
     */
    public long dirtyFlags;
    public final View.OnClickListener clickListener;
    public final LinearLayout layoutRoot;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout actionLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TapSerieBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's six views into the array whose indexes 0 to 5 the
        // three-argument constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean isLegacyVariable = true;

        if (29 == variableId) {
            setPresenter((IDetailSeriesPresenter) variableValue);
        } else if (56 == variableId) {
            setSeries((TapSeriesCellAdapterItem) variableValue);
        } else {
            isLegacyVariable = false;
        }
        return isLegacyVariable;
    }

    @Override
    public final void onItemClick(int position, View view) {
        IDetailSeriesPresenter presenter = this.presenter;
        TapSeriesCellAdapterItem item = series;
        boolean presenterNotNull = presenter != null ? true : false;
        if (presenterNotNull) {
            presenter.onClickDialogSortBook(sortOrderText, item);
        }
    }

    public void setPresenter(IDetailSeriesPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 2 is tested by no branch in executeBindings(), so a new presenter alone updates no view; it
            // only makes hasPendingBindings() report pending work.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setSeries(TapSeriesCellAdapterItem handler) {
        series = handler;
        synchronized (this) {
            // Bit 4 makes executeBindings refresh title, subtitle, padding and visibility, and
            // re-register the sort-order field of the new series.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onTextChanged((ObservableField<String>) object, fieldId);
    }

    public final boolean onTextChanged(ObservableField<String> observable, int fieldId) {
        // Only fieldId 0 marks bit 1 and reports a change; other ids leave the mask alone and
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the mask in one locked step keeps changes that arrive during the
            // view updates for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String packageName = null;
        boolean isPackage = false;
        TapSeriesCellAdapterItem series = this.series;
        float itemWidth = 0.0F;
        String title = null;
        // Bits 1, 4 and 8: any of them re-reads the sort-order text.
        long newFlag = dirtyFlags & 13;
        boolean shouldShowPackage = false;
        String subtitle = null;
        if (newFlag != 0L) {
            if ((dirtyFlags & 12) != 0L) {
                if (series != null) {
                    packageName = series.getSubtitle();
                    title = series.getTitle();
                    isPackage = series.isPackage();
                    itemWidth = series.calculateItemWidth(getRoot().getContext());
                }
                // The subtitle and action area are shown only for items that are not packages.
                // With a null series, both are shown, with null texts and zero padding.
                boolean isNotPackage = !isPackage;
                subtitle = packageName;
                shouldShowPackage = isNotPackage;
            }
            ObservableField<String> field = series != null ? series.getSortOrder() : null;
            // Registering local field 0 on the current series' sort-order field moves observation
            // to the new field, so only the current field's changes set bit 1.
            updateRegistration(0, field);
            // packageName is reused here to hold the sort-order text.
            packageName = field != null ? field.get() : null;
        }
        // Bit 8 is set only by invalidateAll, so the icon filter and the click listener are set up
        // once per invalidation.
        if ((dirtyFlags & 8) != 0L) {
            MyBindingAdapterKt.setEnableThemeFilter(sortIcon, true);
            sortOrderText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 12) != 0L) {
            // The same itemWidth is used as both start and end padding.
            ViewBindingAdapter.setPaddingStart(this.layoutRoot, itemWidth);
            ViewBindingAdapter.setPaddingEnd(this.layoutRoot, itemWidth);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            MyBindingAdapter.goneUnless(this.subtitleView, shouldShowPackage);
            MyBindingAdapter.goneUnless(this.actionLayout, shouldShowPackage);
        }
        if (newFlag != 0L) {
            TextViewBindingAdapter.setText(this.sortOrderText, packageName);
        }
    }

    public TapSerieBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView)bindings[5], (TextView)bindings[4]);
        // The constructor sets every bit, but invalidateAll() then replaces them with bit 8 alone.
        this.dirtyFlags = -1L;
        this.sortIcon.setTag(null);
        this.layoutRoot = (LinearLayout)bindings[0];
        this.layoutRoot.setTag(null);
        this.titleView = (TextView)bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView)bindings[2];
        this.subtitleView.setTag(null);
        this.actionLayout = (LinearLayout)bindings[3];
        this.actionLayout.setTag(null);
        this.sortOrderText.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replacing the mask with 8 alone still refreshes every view, because each branch in
        // executeBindings tests bit 8.
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

}
