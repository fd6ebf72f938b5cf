/*
 * Shows a not-found cell whose image, main text and detail text come from three observable fields
 * of a ContentNotFoundViewModel. setModel() registers the model itself in slot 3, and
 * executeBindings() registers the three fields in slots 0 to 2. A change in any of them sets its
 * bit through onFieldChange(), and the next pass refreshes only the matching views. The model bit
 * 0x8 and the setup bit 0x10 are part of all three masks, so a new or wholly changed model
 * refreshes everything.
 */
package unnamed;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;

/**
 * Binds the not-found content cell. Bits: 0x1 detail text, 0x2 image, 0x4 main text, 0x8 model,
 * 0x10 setup.
 */
public class LayoutNotFoundContentCellBinding extends LayoutNotFoundContentCellBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    
    public final LinearLayout container;

    
    public final ImageView notFoundImage;

    
    public long mDirtyFlags = -1L;

    
    public LayoutNotFoundContentCellBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are collected: the container, the image, and the two text views passed to the
        // base class as bindings[3] and bindings[2].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    
    public LayoutNotFoundContentCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of registration slots: the three fields plus the model.
        super(bindingComponent, root, 4, (TextView) bindings[3], (TextView) bindings[2]);

        
        this.container = (LinearLayout) bindings[0];
        container.setTag(null);

        
        this.notFoundImage = (ImageView) bindings[1];
        notFoundImage.setTag(null);

        
this.detailMessageText.setTag(null);
this.mainMessageText.setTag(null);

        
this.setRootTag(root);
this.invalidateAll();
    }


    public void setModel(ContentNotFoundViewModel model) {
// The model is registered before it is stored, so from now on its own change notices arrive
// through slot 3 and onChangeModel().
updateRegistration(3,model);this.model = model;
        synchronized(this) {
    mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Worked case: the image field changes, onChangeModelImage() sets 0x2, and only the 0x1a
     * blocks run. Only the image view is updated; the texts are left alone.
     */
    @Override
    public void executeBindings() {
long dirtyFlags = 0;
synchronized(this) {
    dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
        ContentNotFoundViewModel model = this.model;

        String mainMessage = null;
        Drawable imageNotFound = null;
        CharSequence detailMessage = null;

        // 0x1f is the union of every bit, so any dirty state enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<CharSequence> modelDetailMessage = null;
                if (model != null) {
                    modelDetailMessage = model.getDetailMessage();
                }
                // Called whether or not the field is null, so slot 0 is updated on every pass that
                // reads it.
                updateRegistration(0, modelDetailMessage);
                // A null model or field leaves detailMessage null, which TextView shows as empty
                // text.
                if (modelDetailMessage != null) {
                    detailMessage = modelDetailMessage.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Drawable> modelImageNotFound = null;
                if (model != null) {
                    modelImageNotFound = model.getImageNotFound();
                }
                updateRegistration(1, modelImageNotFound);
                if (modelImageNotFound != null) {
                    imageNotFound = modelImageNotFound.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> modelMainMessage = null;
                if (model != null) {
                    modelMainMessage = model.getMainMessage();
                }
                updateRegistration(2, modelMainMessage);
                if (modelMainMessage != null) {
                    mainMessage = modelMainMessage.get();
                }
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.notFoundImage, imageNotFound);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.detailMessageText, detailMessage);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mainMessageText, mainMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the setup bit 0x10; every mask includes it, so this alone refreshes all
            // three views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the slots in use: 0 detail text, 1 image, 2 main text, 3 the model.
        switch (localFieldId) {
        case 0 :
            return onChangeModelDetailMessage(((ObservableField<CharSequence>) object), fieldId);
        case 1 :
            return onChangeModelImage(((ObservableField<Drawable>) object), fieldId);
        case 2 :
            return onChangeModelMainMessage(((ObservableField<String>) object), fieldId);
        case 3 :
            return onChangeModel(((ContentNotFoundViewModel) object), fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (56 == variableId) {
                    setModel((ContentNotFoundViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only fieldId 0 counts; other ids return false and leave the bits unchanged.
     */
    public final boolean onChangeModelMainMessage(ObservableField<String> modelMainMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelImage(ObservableField<Drawable> modelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelDetailMessage(ObservableField<CharSequence> modelDetailMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * A change notice for the whole model sets 0x8, which every field block includes, so all three
     * fields are reread and re-registered.
     */
    public final boolean onChangeModel(ContentNotFoundViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
}
