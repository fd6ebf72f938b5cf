/*
 * Binds one book thumbnail ImageView to a view-model reference and a book-detail presenter,
 * recording what changed as bits in mDirtyFlags. Setters and the observable-change callback only
 * set bits and request a rebind. executeBindings later takes and clears the bits under the lock,
 * then updates the image, background colour and click listener according to which bits are
 * present. Clicks come back through onItemClick, which forwards them to the presenter read at
 * click time. The bits are 0x1 selected changed, 0x2 presenter set, 0x4 view model set and 0x8
 * full rebind.
 */
package unnamed;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.bookdetail.BookDetailBindingAdapterKt;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

public class BookThumbnailAdapterItemBinding extends BookThumbnailAdapterItemBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, and the constructor then replaces it with 0x8 through
     * invalidateAll, so the first executeBindings runs every branch.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ImageView thumbnail;

    /**
     * Created once in the constructor with source id 1, and attached to the thumbnail only on a
     * full rebind (bit 0x8).
     */
    public final android.view.View.OnClickListener thumbnailClickListener;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already enables every branch in
            // executeBindings: the masks 0xd and 0xc and the plain 0x8 test all include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public BookThumbnailAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 1 as the number of views to map, so b holds only the root thumbnail at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public BookThumbnailAdapterItemBinding(DataBindingComponent bindingComponent, final View root, final Object[] b) {
        // The 1 here is the local observable field count; slot 0 is used for viewModel.selected.
        super(bindingComponent, root,
                1);
        this.thumbnail = (ImageView) b[0];
        this.thumbnail.setTag(null);

        setRootTag(root);
        // listeners
        thumbnailClickListener = new OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {

        // presenter

        final IBookDetailPresenter presenter = this.presenter;
        // Both fields are read when the click happens, so a presenter or view model set after
        // binding is still used, and with no presenter the click is dropped. sourceId is not
        // checked because only one listener, id 1, exists.
        final ViewModelRef viewModelRef = viewModel;

        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);

        if (presenterJavaLangObjectNull) {
            presenter.onClickBookThumbnail(viewModelRef);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {

        // Ids 29 and 56 select presenter and view model; any other id returns false, telling the
        // caller the variable was not consumed.
        switch (variableId) {
            case 29: { // presenter
                setPresenter((IBookDetailPresenter) value);
                return true;
            }
            case 56: { // view model
                setViewModel((ViewModelRef) value);
                return true;
            }
        }

        return false;
    }

    public void setPresenter(IBookDetailPresenter presenter_) {
        this.presenter = presenter_;

        synchronized (this) {
            // Bit 0x2 is in none of the masks in executeBindings, so a new presenter redraws
            // nothing; onItemClick reads it directly.
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(29);

        super.requestRebind();
    }

    public void setViewModel(ViewModelRef viewModelRef_) {
        this.viewModel = viewModelRef_;

        synchronized (this) {
            // 0x4 is in both 0xd and 0xc, so a new view model redoes the background colour and the
            // image.
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(56);

        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRefSelected((ObservableBoolean) object, fieldId);
        }

        return false;
    }

    public final boolean onChangeViewModelRefSelected(ObservableBoolean selected, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the whole-object change id, marks the selected bit; other ids
            // return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }

                return true;
            }
        }

        return false;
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
        // Copying and zeroing the flags under the lock means a setter running during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field variables
        ObservableBoolean viewModelRefSelected = null;
        int viewModelRefSelectedColor = 0;

        // viewModelRef

        final ViewModelRef viewModelRef = viewModel;

        if ((dirtyFlags & 0xdL) != 0) {

            // viewModelRef.selected
            if (viewModelRef != null) {
                viewModelRefSelected = viewModelRef.getSelected();
            }

            // Points local field 0 at the current selected observable, so later changes to it
            // arrive through onFieldChange; when the view model is null the registration is given
            // null.
            updateRegistration(0, viewModelRefSelected);

            // viewModelRef.selected.get()
            final boolean viewModelRefSelectedSet = viewModelRefSelected != null ? viewModelRefSelected.get() : false;

            // 0x20 records selected true and 0x10 records false, in the local copy only.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelRefSelectedSet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Example: selected true gives light_gray; false, or a null view model or selected,
            // gives transparent.
            viewModelRefSelectedColor = ViewDataBinding.getColorFromResource(this.thumbnail, viewModelRefSelectedSet ? R.color.light_gray : android.R.color.transparent);
        }

        if ((0xcL & dirtyFlags) != 0) {

            // Runs for a new view model or a full rebind, but not for a change of selected alone,
            // since 0xc lacks 0x1.
            BookDetailBindingAdapterKt.setImageUrlAndCallback(this.thumbnail, viewModelRef);
        }

        if ((0x8L & dirtyFlags) != 0) {

            this.thumbnail.setOnClickListener(thumbnailClickListener);
        }

        if ((0xdL & dirtyFlags) != 0) {

            // Uses the colour computed above, which sits under the same 0xd condition.
            ViewBindingAdapter.setBackground(this.thumbnail, Converters.convertColorToDrawable(viewModelRefSelectedColor));
        }
    }

}
