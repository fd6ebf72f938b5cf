/*
 * Binds a text button item and a presenter to the single RoundRectButton in this layout.
 * setVariable stores either variable, sets the one dirty bit under the object's lock and asks for
 * a rebind. Later, executeBindings clears that bit, copies the item's button text, paints the
 * theme link colour as background and attaches a click callback. A tap reaches onItemClick, which
 * passes the item to the presenter only when both variables have been set. No observable fields
 * are watched, so new text shows only after setVariable or invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.buffet.viewmodel.IBuffetButtonPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binding for layout/recycleview_buffet_button.xml: one package of a bundle as a button with its
 * name and price; a tap buys that package.
 */
public class RecycleviewBuffetButtonBinding extends BuffetButtonBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final RoundRectButton textButton;
    public final View.OnClickListener mCallback;
    public long mDirtyFlags = -1L;

    public RecycleviewBuffetButtonBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array from the root's tagged views; with no includes and no
        // id-only views, slot 1 holds the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public RecycleviewBuffetButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textButton = (RoundRectButton) bindings[1];
        // The tag was used only to find the view during mapping, so it is cleared afterwards.
        this.textButton.setTag(null);
        setRootTag(root);
        // The generated listener calls back onItemClick with source id 1; onItemClick does not
        // look at that id.
        mCallback = new OnClickListener(this, 1);
        // Marks everything dirty so the first binding pass sets the text, colour and listener even
        // before any variable arrives.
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
        // Any other variable id returns false, which tells the caller this binding does not own
        // that variable.
        if (56 == variableId) {
            this.mViewModel = (TextButtonItem) variable;
        } else if (29 == variableId) {
            this.mPresenter = (IBuffetButtonPresenter) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change inside the item never triggers a rebind by itself.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared first; every pass then re-applies all three properties, whichever
            // variable changed.
            mDirtyFlags = 0;
        }
        // With no item yet, the button shows no text.
        textButton.setText(mViewModel != null ? mViewModel.getTextButton() : null);
        MyBindingAdapter.setBackgroundColor(textButton, ThemeBindingHelper.linkColor());
        textButton.setOnClickListener(mCallback);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Taps that arrive before both the item and the presenter are bound are dropped.
        if (mPresenter != null && mViewModel != null) {
            mPresenter.onClickButtonItem(mViewModel);
        }
    }
}
