/*
 * Builds the bar from one ActionBarViewModel and one ToolbarListener. Setting either one, or a
 * change in any of the model's five observables, marks the binding dirty. executeBindings then
 * reads every value again and rewires all four click listeners. The alias setters only forward to
 * setViewModel or setPresenter, so the last call under any name wins.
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
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binding for layout/toolbar_title_with_action_button.xml: the bar's back button, title, option menu
 * text and option menu button, from the including screen's ActionBarViewModel and ToolbarListener.
 * The screens pass them under several names (viewModel, actionBarViewModel, stateModel; presenter,
 * toolbarListener, listener, headerViewModel): each name sets the same model or listener.
 */
public class ToolbarTitleBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ImageView actionButton;
    public final ImageView backButton;
    public final TextView titleText;
    public final TextView menuText;
    private ActionBarViewModel mViewModel;
    private ToolbarListener mListener;
    /**
     * Starts with all bits set and is only ever reset to 1 or 0, so it works as a single
     * pending-rebind switch.
     */
    public long mDirtyFlags = -1L;

    public ToolbarTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Five entries are mapped; indices 1 to 4 are the action button, the back button, the
        // title and the menu text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ToolbarTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observables of the model: title, show back, show menu button, show menu text, menu enabled.
        super(bindingComponent, root, 5);
        this.actionButton = (ImageView) bindings[1];
        this.actionButton.setTag(null);
        this.backButton = (ImageView) bindings[2];
        this.backButton.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.menuText = (TextView) bindings[4];
        this.menuText.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only these two ids are handled; any other id returns false so the caller knows the
        // variable is not in this layout.
        if (29 == variableId) {
            setPresenter((ToolbarListener) variable);
        } else if (56 == variableId) {
            setViewModel((ActionBarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(ActionBarViewModel value) {
        // invalidateAll sets the flag and requests the rebind, so the new model's observables are
        // registered on the next executeBindings.
        this.mViewModel = value;
        invalidateAll();
    }

    public void setPresenter(ToolbarListener value) {
        this.mListener = value;
        invalidateAll();
    }

    /**
     * The alias setters hold no state of their own, so a model set under one name replaces one set
     * under another.
     */
    public void setActionBarViewModel(ActionBarViewModel value) {
        setViewModel(value);
    }

    public void setStateModel(ActionBarViewModel value) {
        setViewModel(value);
    }

    public void setToolbarListener(ToolbarListener value) {
        setPresenter(value);
    }

    public void setListener(ToolbarListener value) {
        setPresenter(value);
    }

    public void setHeaderViewModel(ToolbarListener value) {
        setPresenter(value);
    }

    public ActionBarViewModel getViewModel() {
        return mViewModel;
    }

    public ToolbarListener getPresenter() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library's observable fields report a set with field id 0, so only that id marks the
        // binding dirty. Returning true lets the library schedule the rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Model and listener are read once into finals, so the click lambdas call the listener
        // that was current when the binding ran.
        final ActionBarViewModel model = mViewModel;
        final ToolbarListener listener = mListener;
        ObservableField<String> title = model == null ? null : model.getTitle();
        ObservableBoolean showBack = model == null ? null : model.getShowBackButton();
        ObservableBoolean showMenu = model == null ? null : model.getShowOptionMenuButton();
        ObservableBoolean showMenuText = model == null ? null : model.getShowOptionMenuTextView();
        ObservableBoolean menuEnabled = model == null ? null : model.getOptionMenuButtonEnabled();
        // Slots 0 to 4 match the five local fields given to the super constructor; a null model
        // unregisters every slot.
        updateRegistration(0, title);
        updateRegistration(1, showBack);
        updateRegistration(2, showMenu);
        updateRegistration(3, showMenuText);
        updateRegistration(4, menuEnabled);

        titleText.setText(title == null ? null : title.get());
        titleText.setTextColor(ThemeBindingHelper.textOnHeaderColor());
        MyBindingAdapter.goneUnless(backButton, showBack != null && showBack.get());
        MyBindingAdapter.goneUnless(actionButton, showMenu != null && showMenu.get());
        // A missing model passes resource 0. A missing model or enabled flag leaves the button at
        // alpha 1.0; alpha is 0.3 only when the flag is present and false.
        actionButton.setImageResource(model == null ? 0 : model.getActionMenuResId());
        // A disabled menu stays in place, faded, as the shared toolbar binding draws it.
        actionButton.setAlpha(menuEnabled == null || menuEnabled.get() ? 1.0f : 0.3f);
        MyBindingAdapter.goneUnless(menuText, showMenuText != null && showMenuText.get());
        menuText.setText(model == null ? null : model.getTextViewMenuTitle());
        menuText.setTextColor(ThemeBindingHelper.textOnHeaderColor());

        // Back, the option menu (its button or its text) and the title go to the listener.
        backButton.setOnClickListener(listener == null ? null : v -> listener.onClickBack());
        actionButton.setOnClickListener(listener == null ? null : v -> listener.onClickOptionMenu(v));
        menuText.setOnClickListener(listener == null ? null : v -> listener.onClickOptionMenu(v));
        // Tapping the title calls onLoadMore. With no listener, each of the four views loses its
        // click listener.
        titleText.setOnClickListener(listener == null ? null : v -> listener.onLoadMore());
    }
}
