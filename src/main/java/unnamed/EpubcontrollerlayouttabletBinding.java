/*
 * Binds the tablet EPUB reader controller layout by passing twenty-five views, found by id or by
 * tag, to the base class. setActionBarViewModel() and setToolbarListener() store their value, set
 * a dirty bit and request a rebind. executeBindings() forwards each value to the included toolbar
 * when its bit or the full-rebind bit is set, then executes the toolbar binding in the same pass.
 * The toolbar container background from ThemeBindingHelper is applied only on a full rebind, such
 * as the one the constructor queues.
 */
package unnamed;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binding for the tablet EPUB reader controller; most views are passed straight to the base class,
 * and only the included toolbar takes data.
 */
public class EpubcontrollerlayouttabletBinding extends EpubcontrollerlayouttabletBindingBase {

    /**
     * Twenty-five slots; the toolbar container (index 3) includes the toolbar title layout at slot
     * 7.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(3, new String[]{"toolbar_title_with_action_button"}, new int[]{7},
                new int[]{R.layout.toolbar_title_with_action_button});
        // Views with these ids are found by id and placed in slots 4 to 24. The constructor's
        // casts use this same numbering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.epubTopRowLayout, 4);
        sViewsWithIds.put(R.id.epubMiddleRowLayout, 5);
        sViewsWithIds.put(R.id.epubBottomRowLayout, 6);
        sViewsWithIds.put(R.id.epubCurrentPage, 8);
        sViewsWithIds.put(R.id.epubNextPage, 9);
        sViewsWithIds.put(R.id.epubNextChapter, 10);
        sViewsWithIds.put(R.id.bookTitleTextview, 11);
        sViewsWithIds.put(R.id.topWatermarkTextView, 12);
        sViewsWithIds.put(R.id.bottomWatermarkTextView, 13);
        sViewsWithIds.put(R.id.topLeftWatermarkView, 14);
        sViewsWithIds.put(R.id.topRightWatermarkView, 15);
        sViewsWithIds.put(R.id.bottomLeftWatermarkView, 16);
        sViewsWithIds.put(R.id.bottomRightWatermarkView, 17);
        sViewsWithIds.put(R.id.bookAuthorTextView, 18);
        sViewsWithIds.put(R.id.pageNumberTextView, 19);
        sViewsWithIds.put(R.id.epubProgressBar, 20);
        sViewsWithIds.put(R.id.gotoDrawerHintlayout, 21);
        sViewsWithIds.put(R.id.gotoDrawerHintTextView, 22);
        sViewsWithIds.put(R.id.gotoDrawercloseBtn, 23);
        sViewsWithIds.put(R.id.arrowNavi, 24);
    }

    /**
     * Bits are 1 for a toolbar binding change, 2 for the action bar view model, 4 for the toolbar
     * listener and 8 for a full rebind. The field is -1 until the constructor's invalidateAll()
     * sets it to 8.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;

    public EpubcontrollerlayouttabletBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 46:
                setActionBarViewModel((ActionBarViewModel) variable);
                break;
            case 45:
                setToolbarListener((ToolbarListener) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object state, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarTitleBinding) state, fieldId);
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    public EpubcontrollerlayouttabletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is a single observable slot, slot 0, which onFieldChange() maps to the toolbar
        // binding. The argument order must follow the base constructor's parameters, so a wrong
        // slot number swaps two views or fails a cast.
        super(bindingComponent, root, 1, (ImageView) bindings[24], (TextView) bindings[18], (TextView) bindings[11],
                (View) bindings[16], (View) bindings[17], (ImageView) bindings[13], (FrameLayout) bindings[3],
                (View) bindings[6], (LinearLayout) bindings[1], (ImageView) bindings[8], (View) bindings[5],
                (ImageView) bindings[10], (ImageView) bindings[9], (ProgressBar) bindings[20], (View) bindings[4],
                (TextView) bindings[22], (RelativeLayout) bindings[21], (ImageView) bindings[23],
                (TextView) bindings[19], (ToolbarTitleBinding) bindings[7], (View) bindings[14],
                (View) bindings[15], (ImageView) bindings[12]);
        toolbarContainer.setTag(null);
        pageLayout.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[2];
        contentLayout.setTag(null);
        // The root is tagged and the first full bind is queued only after the child tags are
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActionBarViewModel(ActionBarViewModel actionBarViewModel) {
        mActionBarViewModel = actionBarViewModel;
        synchronized (this) {
            // Bit 2 is tested with mask 10, so only the toolbar's view model is sent again.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setToolbarListener(ToolbarListener toolbarListener) {
        mToolbarListener = toolbarListener;
        synchronized (this) {
            // Bit 4 is tested with mask 12, so only the listener is sent again.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeToolbar(ToolbarTitleBinding viewToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is not part of any mask in executeBindings(), so it only makes hasPendingBindings() report pending work
                // and does not rebind anything.
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionBarViewModel actionBarViewModel = mActionBarViewModel;
        ToolbarListener viewModelToolbarListener = mToolbarListener;

        // Mask 8 alone, so the background is set once per full rebind and not on variable changes.
        if ((dirtyFlags & 8) != 0) {
            ViewBindingAdapter.setBackground(toolbarContainer, ThemeBindingHelper.fullBarBackground());
        }
        if ((dirtyFlags & 12) != 0) {

            toolbar.setToolbarListener(viewModelToolbarListener);
        }
        if ((dirtyFlags & 10) != 0) {

            toolbar.setActionBarViewModel(actionBarViewModel);
        }
        // Runs the toolbar binding after its variables are set, within the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

}
