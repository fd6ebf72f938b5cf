/*
 * Binds a not-found screen (an image and two text views inside a constraint layout) to a
 * ContentNotFoundViewModel and its three observable fields. setViewModel registers the view model
 * itself as local field 3, and executeBindings registers each observable field in slots 0 to 2 as
 * it reads them. A change to any of these reaches onFieldChange, which sets one dirty bit, and
 * executeBindings then re-reads and pushes only the values whose bits are set. The bits are 0x1
 * detail message, 0x2 image, 0x4 main message, 0x8 view model and 0x10 full rebind.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.ThemeBindingHelper;
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;

public class ContentNotFoundBindingImpl extends ContentNotFoundBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x10, which still
     * enables every branch.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask used in executeBindings, and it is the only bit that sets the
            // link colour.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public ContentNotFoundBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of views mapped into b: the root at index 0, then the image and the two
        // text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ContentNotFoundBindingImpl(DataBindingComponent bindingComponent, final View root, final Object[] b) {
        // The super's 4 is the local observable field count, matching slots 0 to 3 used in
        // onFieldChange.
        super(bindingComponent, root,
                4
                , (ImageView) b[1]
                , (TextView) b[3]
                , (TextView) b[2]
        );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) b[0];
        this.rootLayout.setTag(null);
        this.detailMessageView.setTag(null);
        this.mainMessageView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {

        switch (variableId) {
            case 56: { // view model
                setViewModel((ContentNotFoundViewModel) value);
                return true;
            }
        }

        return false;
    }

    @Override
    public void setViewModel(ContentNotFoundViewModel viewModel_) {
        // Registers the view model as field 3 before storing it, so a whole-object change
        // notification from it sets 0x8 and re-reads all three observables.
        updateRegistration(3, viewModel_);
        this.mViewModel = viewModel_;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(56);

        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, and each cast matches
        // the object registered in that slot.
        switch (localFieldId) {
            case 0:
                return onChangeDetailMessage((ObservableField<CharSequence>) object, fieldId);
            case 1:
                return onChangeImageNotFound((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onChangeViewModelMainMessage((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModel((ContentNotFoundViewModel) object, fieldId);
        }

        return false;
    }

    public final boolean onChangeViewModel(ContentNotFoundViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object id. 0x8 is in all three read masks, so every
            // observable is re-read and re-registered.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }

                return true;
            }
        }

        return false;
    }

    public final boolean onChangeDetailMessage(ObservableField<CharSequence> detailMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }

                return true;
            }
        }

        return false;
    }

    public final boolean onChangeImageNotFound(ObservableField<Drawable> imageNotFound, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }

                return true;
            }
        }

        return false;
    }

    public final boolean onChangeViewModelMainMessage(ObservableField<String> viewModelMainMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field variables
        java.lang.String viewModelMainMessageSe0 = null;
        android.graphics.drawable.Drawable viewModelImageNotFoundSe0 = null;
        java.lang.CharSequence javaLangStringViewModelDetailMessage0 = null;

        // viewModel

        final ContentNotFoundViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits, so this skips all reads when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: a change to detailMessage alone gives dirtyFlags 0x1. 0x1 & 0x19 is
            // non-zero, but 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the detail text is read
            // and set.
            if ((dirtyFlags & 0x19L) != 0) {

                // read viewModel.detailMessage
                final ObservableField<java.lang.CharSequence> viewModelDetailMessage = viewModel != null ? viewModel.getDetailMessage() : null;

                // Registering on every read keeps slot 0 on the current field object when the view
                // model is replaced; a null view model registers null.
                updateRegistration(0, viewModelDetailMessage);

                // read viewModel.detailMessage.get()
                final java.lang.CharSequence viewModelDetailMessageSe = viewModelDetailMessage != null ? viewModelDetailMessage.get() : null;

                javaLangStringViewModelDetailMessage0 = viewModelDetailMessageSe;
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                // read viewModel.imageNotFound
                final ObservableField<android.graphics.drawable.Drawable> viewModelImageNotFound = viewModel != null ? viewModel.getImageNotFound() : null;

                // Same re-registration, for slot 1.
                updateRegistration(1, viewModelImageNotFound);

                // read viewModel.imageNotFound.get()
                final android.graphics.drawable.Drawable viewModelImageNotFoundSe = viewModelImageNotFound != null ? viewModelImageNotFound.get() : null;

                viewModelImageNotFoundSe0 = viewModelImageNotFoundSe;
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                // read viewModel.mainMessage
                final ObservableField<java.lang.String> viewModelMainMessage = viewModel != null ? viewModel.getMainMessage() : null;

                // Same re-registration, for slot 2.
                updateRegistration(2, viewModelMainMessage);

                // read viewModel.mainMessage.get()
                final java.lang.String viewModelMainMessageSe = viewModelMainMessage != null ? viewModelMainMessage.get() : null;

                viewModelMainMessageSe0 = viewModelMainMessageSe;
            }
        }

        if ((0x1aL & dirtyFlags) != 0) {

            // A null view model or null field leaves a null drawable here.
            ImageViewBindingAdapter.setImageDrawable(this.imageView, viewModelImageNotFoundSe0);
        }

        if ((0x19L & dirtyFlags) != 0) {

            // Null text here also comes from a missing view model or field.
            TextViewBindingAdapter.setText(this.detailMessageView, javaLangStringViewModelDetailMessage0);
        }

        if ((0x10L & dirtyFlags) != 0) {

            // Runs only on a full rebind, since it depends on no view-model value.
            this.detailMessageView.setLinkTextColor(ThemeBindingHelper.linkColor());
        }

        if ((0x1cL & dirtyFlags) != 0) {

            // The main message view gets mainMessage.
            TextViewBindingAdapter.setText(this.mainMessageView, viewModelMainMessageSe0);
        }
    }

}
