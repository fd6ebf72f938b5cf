/*
 * Sizes a loading row from a view model's observable height and width, and tints its progress bar.
 * The two ObservableInt values are registered as fields 0 and 1. A later set on either comes back
 * through onFieldChange, sets its bit and schedules a pass that re-reads only that value. Bits are
 * 0x1 height, 0x2 width, 0x4 view model and 0x8 full pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;

public class RecyclerviewItemLoadingNewBinding extends ProgressBarBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final ProgressBar mboundView1;
    // dirty flag
    public long mDirtyFlags = -1;

    public RecyclerviewItemLoadingNewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public RecyclerviewItemLoadingNewBinding(DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // Two observed fields: the height and width ObservableInts, at local ids 0 and 1.
        super(bindingComponent, root, 2
            );
        // initialize values
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeight((ObservableInt) object, fieldId);
            case 1 :
                return onChangeWidth((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeight(ObservableInt Height, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableInt reports when set; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWidth(ObservableInt Width, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((SizedLoadMoreItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SizedLoadMoreItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int item1Get = 0;
        int item1Get1 = 0;
        ObservableInt item = null;
        ObservableInt item11 = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SizedLoadMoreItemViewModel viewModel = this.mViewModel;

        // 0xF covers every bit, so any pending change enters this block before the narrower height
        // and width masks decide what to read.
        if ((dirtyFlags & 0xFL) != 0) {


                // 0xD is height, view model or full pass. For example, a width change alone gives
                // 0x2, and 0x2 & 0xD is zero, so the height is neither re-read nor re-applied.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getItemHeight()
                            item = viewModel.getItemHeight();
                        }
                        // Registering a null value drops the earlier subscription, so a view model
                        // without a height stops feeding changes into slot 0.
                        updateRegistration(0, item);


                        // A null view model or height leaves 0, which is still passed to the root
                        // as its height; the width branch below behaves the same way.
                        if (item != null) {
                            // read viewModel.getItemHeight().get()
                            item1Get1 = item.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getItemWidth()
                            item11 = viewModel.getItemWidth();
                        }
                        updateRegistration(1, item11);


                        if (item11 != null) {
                            // read viewModel.getItemWidth().get()
                            item1Get = item11.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            MyBindingAdapter.setBindingHeight(this.mboundView0, item1Get1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            MyBindingAdapter.setBindingWidth(this.mboundView0, item1Get);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The progress bar's theme filter never changes, so only a full pass applies it.
            MyBindingAdapterKt.setEnableThemeFilter(this.mboundView1, true);
        }
    }
}
