/*
 * Maps the reader's theme, margin, font, brightness, alignment and page-mode controls from an
 * eighteen-slot array and exposes each as a public field. The binding itself sets nothing on them:
 * it accepts no variables, observes no fields, and a binding pass only clears its dirty flag.
 * Text, state and listeners for these views therefore have to be applied by whoever holds the
 * binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.view.BrightnessAdjustmentView;

/**
 * Binding for layout/reader_theme_selector_view.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class ReaderThemeSelectorViewBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final Button normalThemeButton;
    public final Button sepiaThemeButton;
    public final Button darkThemeButton;
    public final Button nightThemeButton;
    public final TextView marginLabel;
    public final LinearLayout marginLayout;
    public final TextView fontFamilyLabel;
    public final LinearLayout fontFamilyLayout;
    public final TextView brightnessLabel;
    public final BrightnessAdjustmentView brightnessLayout;
    public final TextView alignmentLabel;
    public final LinearLayout alignmentLayout;
    public final Button originalAlignButton;
    public final Button leftAlignButton;
    public final Button justifyAlignButton;
    public final Button pagedButton;
    public final Button horizontalScrollButton;
    /**
     * Starts at -1 and is set to 1 by the constructor's invalidateAll; any nonzero value makes
     * hasPendingBindings report work until executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public ReaderThemeSelectorViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 of the array is the root and is not kept; slots 1 to 17 become the fields in order,
     * and each tag is cleared after mapBindings has used it to find the view. A missing or
     * differently typed view in the layout fails the cast here.
     */
    public ReaderThemeSelectorViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.normalThemeButton = (Button) bindings[1];
        this.normalThemeButton.setTag(null);
        this.sepiaThemeButton = (Button) bindings[2];
        this.sepiaThemeButton.setTag(null);
        this.darkThemeButton = (Button) bindings[3];
        this.darkThemeButton.setTag(null);
        this.nightThemeButton = (Button) bindings[4];
        this.nightThemeButton.setTag(null);
        this.marginLabel = (TextView) bindings[5];
        this.marginLabel.setTag(null);
        this.marginLayout = (LinearLayout) bindings[6];
        this.marginLayout.setTag(null);
        this.fontFamilyLabel = (TextView) bindings[7];
        this.fontFamilyLabel.setTag(null);
        this.fontFamilyLayout = (LinearLayout) bindings[8];
        this.fontFamilyLayout.setTag(null);
        this.brightnessLabel = (TextView) bindings[9];
        this.brightnessLabel.setTag(null);
        this.brightnessLayout = (BrightnessAdjustmentView) bindings[10];
        this.brightnessLayout.setTag(null);
        this.alignmentLabel = (TextView) bindings[11];
        this.alignmentLabel.setTag(null);
        this.alignmentLayout = (LinearLayout) bindings[12];
        this.alignmentLayout.setTag(null);
        this.originalAlignButton = (Button) bindings[13];
        this.originalAlignButton.setTag(null);
        this.leftAlignButton = (Button) bindings[14];
        this.leftAlignButton.setTag(null);
        this.justifyAlignButton = (Button) bindings[15];
        this.justifyAlignButton.setTag(null);
        this.pagedButton = (Button) bindings[16];
        this.pagedButton.setTag(null);
        this.horizontalScrollButton = (Button) bindings[17];
        this.horizontalScrollButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Requesting a rebind leads to executeBindings, which here has nothing to write beyond
        // clearing the flag.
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
        // Every variable id is rejected, so data-binding callers that set a variable get false
        // back.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; after it, hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
