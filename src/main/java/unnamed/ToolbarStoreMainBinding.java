/*
 * Binds a store toolbar layout to a CountBadgeItem view model and an app-bar presenter. Setters
 * and observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then refreshes just the views whose masks they
 * hit. The four click listeners route through onItemClick to the presenter read at click time. The
 * constructor's invalidateAll sets the one-time bit, so the first pass also installs listeners,
 * header text color and icon tints.
 */
package unnamed;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.presenter.IMainStoreAppBarPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;

public class ToolbarStoreMainBinding extends ToolbarStoreBinding implements OnClickListener.ClickCallback {

    /**
     * Both stay null and are passed to mapBindings by the two-argument constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final TextView mboundView1;
    /**
     * Each listener carries a source id, here 3, 4, 1 and 2 in field order, which onItemClick
     * switches on.
     */
    public final View.OnClickListener mCallback128;
    public final View.OnClickListener mCallback129;
    public final View.OnClickListener mCallback126;
    public final View.OnClickListener mCallback127;
    /**
     * Bit meanings: 0x1 countText observable, 0x2 visibility observable, 0x4 presenter, 0x8
     * viewModel, 0x10 full refresh. Bits 0x20 and 0x40 are set only inside executeBindings. The
     * field starts as all ones until the constructor's invalidateAll sets it to 0x10.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x10 alone passes every mask in executeBindings, so any
            // earlier bits add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending work, including 0x4 from setPresenter.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 29 and 56 must match the ids passed to notifyPropertyChanged in the setters. Any
        // other id returns false so the caller can report an unknown variable.
        if (29 == variableId) {
            setPresenter((IMainStoreAppBarPresenter) variable);
        } else if (56 == variableId) {
            setViewModel((CountBadgeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int id, Object object, int fieldId) {
        // Local ids 0 and 1 are the registration slots used by updateRegistration in
        // executeBindings: 0 for countText, 1 for visibility.
        if (id == 0) {
            return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        } else if (id == 1) {
            return onChangeViewModelVisibility((ObservableInt) object, fieldId);
        } else {

            return false;
        }
    }

    public final boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        // Only fieldId 0 sets the countText bit; any other field id reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x1;
            }
            return true;
        } else {

            return false;
        }
    }

    public final boolean onChangeViewModelVisibility(ObservableInt viewModelVisibility, int fieldId) {
        // Only fieldId 0 sets the visibility bit; any other field id reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x2;
            }
            return true;
        } else {

            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A change arriving during the
            // rebind therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelIsEnabled = false;
        int viewModelVisibility = View.VISIBLE;
        java.lang.String viewModelTitleG = null;
        CountBadgeItem viewModel = this.viewModel;
        float toolTitleMarginDouble = 0;
        ObservableField<java.lang.String> viewModelTitle = null;
        ObservableInt viewModelVisibility1 = null;
        java.lang.String viewModelTitleG1 = null;

        // 0x1b is the union of every bit a value below depends on (0x1, 0x2, 0x8, 0x10). A pass
        // with only 0x4 set skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Title, enabled state and left margin depend only on the view model object (0x8) or a
            // full refresh (0x10). A null view model leaves the title null and enabled false,
            // which selects the tool_bar_left_padding dimension.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleG = viewModel.getTitle();
                    // read viewModel.isEnabled
                    viewModelIsEnabled = viewModel.isEnable();
                }
                // Records which branch of the margin choice was taken, in bit 0x40 or 0x20. None
                // of the masks tested later include these bits.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelIsEnabled) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read viewModelIsEnabled ? @dimen/space_0_dp : @dimen/tool_bar_left_padding
                toolTitleMarginDouble = titleText.getResources().getDimension(viewModelIsEnabled ? R.dimen.space_0_dp : R.dimen.tool_bar_left_padding);
            }
            // Example: after setViewModel only bit 0x8 is set. 0x8 & 0x18, 0x8 & 0x19 and 0x8 &
            // 0x1a are all nonzero, so all three blocks rerun, while the 0x10 block does not.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countText
                    viewModelTitle = viewModel.getCountText();
                }
                // Runs even when the view model or its countText is null, so slot 0 always follows
                // the current observable rather than an old one.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.countText.get()
                    viewModelTitleG1 = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility1 = viewModel.getVisibility();
                }
                // Slot 1 is re-pointed the same way. With no observable, the count view falls back
                // to View.VISIBLE.
                updateRegistration(1, viewModelVisibility1);


                if (viewModelVisibility1 != null) {
                    // read viewModel.visibility.get()
                    viewModelVisibility = viewModelVisibility1.get();
                }
            }
        }
        // Bit 0x10 comes only from invalidateAll. Listeners, text color and tints are therefore
        // applied on the first pass and after any later invalidateAll, not on ordinary data
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backIcon.setOnClickListener(mCallback126);
            this.searchIcon.setOnClickListener(mCallback127);
            this.mboundView1.setOnClickListener(mCallback128);
            this.cartIcon.setOnClickListener(mCallback129);
            this.titleText.setTextColor(ThemeBindingHelper.textOnHeaderColor());
            // setImageTintList exists from API 21, so builds below that keep the icons untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.backIcon.setImageTintList(Converters.convertColorToColorStateList(ThemeBindingHelper.textOnHeaderColor()));
                this.searchIcon.setImageTintList(Converters.convertColorToColorStateList(ThemeBindingHelper.textOnHeaderColor()));
                this.cartIcon.setImageTintList(Converters.convertColorToColorStateList(ThemeBindingHelper.textOnHeaderColor()));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The back icon is shown only when the view model is enabled. In that case the title
            // margin uses space_0_dp instead of the toolbar padding.
            MyBindingAdapter.goneUnless(this.backIcon, viewModelIsEnabled);
            MyBindingAdapter.setLeftMargin(this.titleText, toolTitleMarginDouble);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleG);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // mboundView1 shows countText, not the title; a null value is passed straight to
            // setText.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleG1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setVisibility(viewModelVisibility);
        }
    }

    @Override
    public void setPresenter(IMainStoreAppBarPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // The presenter bit feeds no mask in executeBindings. The rebind is still requested,
            // and clicks read presenter directly when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CountBadgeItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 alone reruns the title, count and visibility bindings, but not the listener
            // setup.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        boolean presenterJavaLangObjectNull = false;

        // Source ids match those given to OnClickListener in the constructor: 1 backIcon, 2
        // searchIcon, 3 mboundView1, 4 cartIcon. A null presenter makes every click a no-op.
        switch (sourceId) {
            // Source 1 goes to onClickNavButton and source 2 to onClickSearchButton. Sources 3 and
            // 4 both go to onClickCartButton.
            case 1: {
                // presenter
                com.belroto.meb.store.mainstore.presenter.IMainStoreAppBarPresenter presenter = this.presenter;

                // The presenter is read into a local once, so the null check and the call use the
                // same reference even if setPresenter runs in between.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClickNavButton();
                }
                break;
            }
            case 2: {
                // presenter
                com.belroto.meb.store.mainstore.presenter.IMainStoreAppBarPresenter presenter = this.presenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClickSearchButton();
                }
                break;
            }
            case 3: {
                // presenter
                com.belroto.meb.store.mainstore.presenter.IMainStoreAppBarPresenter presenter = this.presenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClickCartButton();
                }
                break;
            }
            case 4: {
                // presenter
                com.belroto.meb.store.mainstore.presenter.IMainStoreAppBarPresenter presenter = this.presenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClickCartButton();
                }
                break;
            }
        }
    }

    public ToolbarStoreMainBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for 6 bound views, which the next constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ToolbarStoreMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching registrations 0 and 1. Binding indices
        // are 0 toolbar, 1 backIcon, 2 titleText, 3 searchIcon, 4 mboundView1 and 5 cartIcon.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (Toolbar) bindings[0]
        );


        // Once mapBindings has located the views, their layout tags are no longer needed, so each
        // one is cleared.
        this.backIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.mboundView1 = (TextView) bindings[4];
        this.mboundView1.setTag(null);
        this.cartIcon.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback128 = new OnClickListener(this, 3);
        this.mCallback129 = new OnClickListener(this, 4);
        this.mCallback126 = new OnClickListener(this, 1);
        this.mCallback127 = new OnClickListener(this, 2);
        invalidateAll();
    }
}
