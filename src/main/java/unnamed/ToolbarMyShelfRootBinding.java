/*
 * Binds the shelf toolbar. The constructor maps the views, and a change of view model, presenter
 * or either of the model's two observables sets one dirty bit. executeBindings then rebinds the
 * title text and colour, the menu button's visibility and its click listener in a single pass.
 * With only one bit, every change redoes the whole binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.StateViewPager;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binding for layout/toolbar_my_shelf_root.xml: the title follows viewModel.title and the option
 * menu button shows while viewModel.showOptionMenuButton is set; the screen handles the clicks.
 */
public class ToolbarMyShelfRootBinding extends ToolbarMyShelfBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final StateViewPager viewPager;
    public ShelfPresenter presenter;
    /**
     * All bits are set, so hasPendingBindings is true from construction; invalidateAll narrows the
     * flag to 1 and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ToolbarMyShelfRootBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ToolbarMyShelfRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observables registered in executeBindings;
        // indices 1 to 3 of the mapped array are the pager, the title and the button.
        super(bindingComponent, root, 2, (TextView) bindings[2], (ImageView) bindings[3]);
        this.viewPager = (StateViewPager) bindings[1];
        this.viewPager.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (29 == variableId) {
            setPresenter((ShelfPresenter) variable);
        } else if (56 == variableId) {
            setViewModel((MyShelfToolbarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(ShelfPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public ShelfPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setViewModel(MyShelfToolbarViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Returning true tells the data binding library the change matters, so the library
        // schedules the rebind that this method does not request itself.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the model is read, so a change made while binding sets
            // the bit again and is bound on the next pass.
            mDirtyFlags = 0;
        }
        MyShelfToolbarViewModel model = this.viewModel;
        ObservableField<String> title = model != null ? model.getTitle() : null;
        ObservableBoolean showMenu = model != null ? model.getShowOptionMenuButton() : null;
        // With a null model both registrations are cleared, so the observables of a previous model
        // stop triggering rebinds.
        updateRegistration(0, title);
        updateRegistration(1, showMenu);
        titleText.setText(title != null ? title.get() : null);
        titleText.setTextColor(ThemeBindingHelper.textOnHeaderColor());
        MyBindingAdapter.goneUnless(actionButton, showMenu != null && showMenu.get());
        ShelfPresenter shelfPresenter = this.presenter;
        // The presenter is read into a local, so the listener calls the presenter set at bind
        // time; with no presenter the click listener is removed.
        actionButton.setOnClickListener(shelfPresenter != null ? v -> shelfPresenter.setupOptionMenu() : null);
    }
}
