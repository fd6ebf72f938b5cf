/*
 * Binds a bookmark list screen: a delete button drawn in the theme's link color, and a recycler
 * view whose adapter and swipe-delete state come from a ReaderBookmarkViewModel. Setters and the
 * allChecked observer set bits in dirtyFlags, and executeBindings takes those bits, re-reads only
 * the affected paths and applies them. Button clicks and swipe deletions come back through
 * onItemClick and onItemDeleted, which forward to the current listener together with the current
 * view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.reader.bookmark.model.ReaderBookmarkViewModel;
import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.DragAndSwipeItemDecoration;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binding for the reader's bookmark list with a delete button and a recycler view whose rows can
 * be swiped away.
 */
public class ReaderBookmarkLayoutBinding extends ReaderBookmarkLayoutBindingBase
        implements SwipeDeleteHelper.SwipeDeleteCallback, OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final LinearLayout rootLayout;
    public final DragAndSwipeItemDecoration.onDeleteListener swipeDeleteHelper;
    public final android.view.View.OnClickListener clickListener;
    /**
     * Bits are 0x1 allChecked, 0x2 listener, 0x4 viewModel and 0x8 full rebind. invalidateAll in
     * the constructor replaces the -1 with 0x8.
     */
    public long dirtyFlags = -1;

    public ReaderBookmarkLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3,
                        sIncludes, sViewsWithIds));
    }

    public ReaderBookmarkLayoutBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // There is one observable slot, slot 0 for allChecked. The base receives the delete button
        // (view 2) and the recycler view (view 1).
        super(bindingComponent, root, 1
                , (RoundRectButton) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.deleteButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        swipeDeleteHelper = new SwipeDeleteHelper(this, 1);
        clickListener = new OnClickListener(this, 2);
        // This must follow the creation of both listener fields, because the 0x8 pass it schedules
        // attaches them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 29 and 56 map to the listener and the view model. Other ids return false, and a
        // value of the wrong type fails the cast.
        switch (variableId) {
            case 29:
                setListener((ReaderBookmarkListener) variable);
                return true;
            case 56:
                setViewModel((ReaderBookmarkViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAllChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelAllChecked(ObservableBoolean viewModelAllChecked, int fieldId) {
        // Only a change to the whole value (fieldId 0) marks bit 0x1. Other ids are ignored.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindableRecyclerViewAdapter viewModelAdapter = null;
        ObservableBoolean viewModelAllChecked = null;
        boolean viewModelEnabledAll = false;
        ReaderBookmarkViewModel viewModel = this.viewModel;

        // 0xd covers full rebind, viewModel and allChecked. The adapter is read only under 0xc, so
        // a change to allChecked alone leaves the adapter as it was.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            if (viewModel != null) {
                // read viewModel.allChecked
                viewModelAllChecked = viewModel.getAllChecked();
            }
            // Moves slot 0 onto the current allChecked. With a null view model this is null, and
            // swipe delete is switched off below.
            updateRegistration(0, viewModelAllChecked);


            if (viewModelAllChecked != null) {
                // read viewModel.allChecked.get()
                viewModelEnabledAll = viewModelAllChecked.get();
            }
        }
        // The theme colors, the click listener and the swipe handler do not depend on any
        // variable, so they are applied only on a full rebind. A theme color change therefore
        // needs invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            MyBindingAdapter.setRoundRectBorderColor(this.deleteButton, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setBackgroundColor(this.deleteButton, ThemeBindingHelper.linkColor());
            this.deleteButton.setOnClickListener(clickListener);
            MyBindingAdapter.setRecyclerViewOnSwipeDelete(this.recyclerView, swipeDeleteHelper);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            MyBindingAdapter.setRecyclerViewAdapter(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // allChecked decides whether swipe deletion is enabled. For example, allChecked true
            // passes true, and a null model passes false.
            MyBindingAdapter.setRecyclerViewSwipeDeleteEnabled(this.recyclerView, viewModelEnabledAll, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, because the layout has no included bindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public void setListener(ReaderBookmarkListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x2 marks the change, but no view depends on the listener, since both callbacks
            // read this.listener when they fire.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setViewModel(ReaderBookmarkViewModel viewModel) {
        // The view model itself is not registered, so only its allChecked field is observed.
        // Replacing the model reaches the views only through this setter.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View clickedView) {
        // The int argument is ignored. The clicked view and the current view model go to the
        // listener, and nothing happens without one.
        ReaderBookmarkListener listener = this.listener;
        ReaderBookmarkViewModel viewModel = this.viewModel;
        boolean listenerJavaLangObjectNull = (listener != null);

        if (listenerJavaLangObjectNull) {
            listener.onBookmarkViewClicked(clickedView, viewModel);
        }
    }

    @Override
    public final void onItemDeleted(int direction, int position) {
        // The swipe direction is ignored. The row position and the current view model go to
        // onBookmarkSelected, but only when a listener is set.
        ReaderBookmarkListener listener = this.listener;
        ReaderBookmarkViewModel viewModel = this.viewModel;
        boolean listenerJavaLangObjectNull = (listener != null);

        if (listenerJavaLangObjectNull) {
            listener.onBookmarkSelected(position, viewModel);
        }
    }
}
