/*
 * Binds a two-button dialog with a title and a list to a SaleOutData value and an
 * IDialogShowResultPresenter. No observables are registered, so updates arrive only through
 * setPresenter, setViewModel or invalidateAll, each of which sets a dirty bit and requests a
 * rebind. executeBindings applies one-time styling and listeners when the full-rebind bit is set.
 * It re-reads all view-model values when the view-model or full-rebind bit is set. Button clicks
 * return through onItemClick and go to the presenter. The bits are 0x1 presenter, 0x2 view model
 * and 0x4 full rebind.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.dialog.IDialogShowResultPresenter;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class DialogPromotionSaleOutBinding extends DialogBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor then sets it to 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    public final RecyclerView contentRecyclerView;
    public final RoundRectButton failButton;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final RoundRectButton successButton;

    /**
     * Uses source id 2 while the success listener uses 1, and onItemClick tells the two apart by
     * that id.
     */
    public final android.view.View.OnClickListener failClickListener;
    public final android.view.View.OnClickListener successClickListener;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public DialogPromotionSaleOutBinding(DataBindingComponent bindingComponent, View root) {
        // 5 views are mapped, into b[0] to b[4]: root, title, list, success button and fail
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DialogPromotionSaleOutBinding(DataBindingComponent bindingComponent, final View root, final Object[] b) {
        // Local field count 0: nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root,
                0);
        this.rootLayout = (LinearLayout) b[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) b[1];
        this.titleText.setTag(null);
        this.contentRecyclerView = (RecyclerView) b[2];
        this.contentRecyclerView.setTag(null);
        this.successButton = (RoundRectButton) b[3];
        this.successButton.setTag(null);
        this.failButton = (RoundRectButton) b[4];
        this.failButton.setTag(null);

        setRootTag(root);
        // listeners
        successClickListener = new OnClickListener(this, 1);
        failClickListener = new OnClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {

        // presenter

        final IDialogShowResultPresenter presenter2 = mPresenter;
        // The presenter is read at click time, and if it is null the click is ignored. Ids other
        // than 1 and 2 do nothing.
        switch (sourceId) {
            case 1: {

                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter2) != (null);

                if (presenterJavaLangObjectNull) {
                    presenter2.onClickSuccessBtn();
                }

                break;
            }
            case 2: {

                boolean presenterJavaLangObjectNull3 = false;

                presenterJavaLangObjectNull3 = (presenter2) != (null);

                if (presenterJavaLangObjectNull3) {
                    presenter2.onClickFailBtn();
                }

                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {

        // Unknown variable ids return false.
        switch (variableId) {
            case 29: { // presenter
                setPresenter((IDialogShowResultPresenter) value);
                return true;
            }
            case 56: { // view model
                setViewModel((SaleOutData) value);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPresenter(IDialogShowResultPresenter presenter_) {
        this.mPresenter = presenter_;

        synchronized (this) {
            // 0x1 is in no mask in executeBindings, so a new presenter only affects later clicks.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(29);

        super.requestRebind();
    }

    public void setViewModel(SaleOutData saleOutData) {
        this.mViewModel = saleOutData;

        synchronized (this) {
            // 0x2 is part of 0x6, so a new view model re-reads and re-applies all four values.
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(56);

        super.requestRebind();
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
    public void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field variables
        java.lang.String viewModelSaleOutDescription0 = null;
        java.lang.String viewModelConfirmButtonText0 = null;
        boolean viewModelIsMultipleItemsViewModel0 = false;
        BindableRecyclerViewAdapter viewModelAdapterViewModel0 = null;

        // viewModel

        final SaleOutData viewModel = mViewModel;

        // A null view model makes the texts and adapter null and isMultipleItems false. Example:
        // setViewModel alone gives 0x2. 0x2 & 0x6 is non-zero and 0x2 & 0x4 is zero, so only these
        // values are refreshed.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel != null ? viewModel.saleOutDescription : null
            final java.lang.String viewModelSaleOutDescription = viewModel != null ? viewModel.getSaleOutDescription() : null;
            // read viewModel != null ? viewModel.adapter : null
            final BindableRecyclerViewAdapter viewModelAdapter = viewModel != null ? viewModel.getAdapter() : null;
            // read viewModel != null ? viewModel.confirmButtonText : null
            final java.lang.String viewModelConfirmButtonText = viewModel != null ? viewModel.getConfirmButtonText() : null;
            // read viewModel != null ? viewModel.isMultipleItems : false
            final boolean viewModelIsMultipleItems = viewModel != null ? viewModel.isMultipleItems() : false;

            viewModelSaleOutDescription0 = viewModelSaleOutDescription;
            viewModelAdapterViewModel0 = viewModelAdapter;
            viewModelConfirmButtonText0 = viewModelConfirmButtonText;
            viewModelIsMultipleItemsViewModel0 = viewModelIsMultipleItems;
        }

        if ((0x4L & dirtyFlags) != 0) {

            // Styling and listeners depend on no view-model value, so they run only on a full
            // rebind; the theme link colour is read again on each full rebind.
            TextViewBindingAdapter.setLineSpacingMultiplier(this.titleText, 1.2f);
            this.successButton.setOnClickListener(successClickListener);
            MyBindingAdapter.setBackgroundColor(this.successButton, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.successButton, ThemeBindingHelper.linkColor());
            this.failButton.setOnClickListener(failClickListener);
            this.failButton.setTextColor(ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.failButton, ThemeBindingHelper.linkColor());
        }

        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelSaleOutDescription0);


            MyBindingAdapter.setRecyclerViewAdapter(this.contentRecyclerView, viewModelAdapterViewModel0);
            // The list's visibility follows isMultipleItems through goneUnless.
            MyBindingAdapter.goneUnless(this.contentRecyclerView, viewModelIsMultipleItemsViewModel0);
            // The success button's label comes from confirmButtonText; the fail button's label is
            // not set in this method.
            TextViewBindingAdapter.setText(this.successButton, viewModelConfirmButtonText0);
        }
    }
}
