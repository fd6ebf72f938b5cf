/*
 * Binds the e-book reader screen, whose root RelativeLayout holds a RecyclerView, a
 * ZLAndroidWidget and an included controller layout. setReaderSettings and setReaderSession each
 * store a value, set a dirty bit and request a rebind. executeBindings then passes the stored
 * values to the controller binding and runs that binding's pending work. Bit 0x1 marks the
 * settings listener, 0x2 the session view model, and 0x4 a full rebind.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class EpubReaderBinding extends EpubBaseBinding {

    /**
     * Sized 4 to match the bindings array: slot 0 is the root, slot 1 the included controller
     * binding, and slots 2 and 3 the views looked up by id.
     */
    public static final ViewDataBinding.IncludedLayouts
            INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES.setIncludes(0, new String[]{"epubcontrollerlayout"},
                new int[]{1}, new int[]{R.layout.epubcontrollerlayout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.fbReaderRecyclerView, 2);
        VIEW_IDS.put(R.id.main_view, 3);
    }

    public final EpubControllerBinding controllerBinding;
    public long dirtyFlags = -1;

    public EpubReaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    public EpubReaderBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Zero observable slots are passed, so nothing is observed and onFieldChange has no work.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (ZLAndroidWidget) bindings[3]
        );
        this.container.setTag(null);
        this.controllerBinding = (EpubControllerBinding) bindings[1];
        // Makes the controller a child of this binding, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.controllerBinding);
        setRootTag(root);
        // Sets 0x4, so the first pass pushes both variables to the controller even while they are
        // still null.
        invalidateAll();
    }

    /**
     * Returns false for any id other than 45 and 46, which tells the caller this binding does not
     * hold that variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 45:
                setReaderSettings((ToolbarListener) variable);
                break;
            case 46:
                setReaderSession((ActionBarViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }


    /**
     * Reports pending work if this binding has dirty bits or the controller binding still has its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (controllerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit already covers both variable
            // bits.
            dirtyFlags = 0x4L;
        }
        controllerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setReaderSettings(ToolbarListener ToolbarListener) {
        this.mReaderSettings = ToolbarListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setReaderSession(ActionBarViewModel actionBarViewModel) {
        this.mReaderSession = actionBarViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Gives the included controller binding the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.controllerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the lock, so a setter called during this pass sets
        // fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // toolbarListener
        ToolbarListener toolbarListener = mReaderSettings;
        // actionBarViewModel
        ActionBarViewModel actionBarViewModel = mReaderSession;

        // 0x6 is the session bit or the full bit. After setReaderSession alone the flags are 0x2,
        // which passes here but fails the 0x5 test below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.controllerBinding.setViewModel(actionBarViewModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.controllerBinding.setListener(toolbarListener);
        }
        // Runs the controller's pending bindings now, after its variables were updated above.
        ViewDataBinding.executeBindingsOn(controllerBinding);
    }
}
