/*
 * Binds one cloud book pack row. executeBindings copies the item's title, subtitle, description
 * and selected state into the row's views. On a full invalidation it also attaches three click
 * listeners and applies the theme link color to the action button. Setters and invalidateAll
 * record what changed as bits in dirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, then refreshes only the groups whose bits are set. Clicks come back
 * through onItemClick with a listener id and are handed to the presenter together with the current
 * item.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class RecyclerViewItemMyCloudBookPackListBinding extends RecyclerViewItemMyCloudBookPackListBindingBase implements OnClickListener.ClickCallback {

    /**
     * Pending-change bits, read and written under this object's lock: 0x1 presenter set, 0x2 item
     * set, 0x4 full invalidation.
     */
    public long dirtyFlags;

    /**
     * Each listener is built with its own id (1, 2, 3), and onItemClick uses that id to tell the
     * root layout, the action text and the action button apart.
     */
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener3;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These two views are located by id, and 8 and 9 are their slots in the array from
     * mapBindings, which the constructor casts to the guideline and the cover image.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.belroto.meb.R.id.coverImageGuideLine, 8);
        sViewsWithIds.put(com.belroto.meb.R.id.coverImage, 9);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step means a change flagged while the views
        // are being updated stays set for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = false;
        String description = null;
        String subtitle = null;
        String title = null;
        MyCloudBookPackItem item = this.item;

        // Mask 0x6 matches a new item or a full invalidation. With a null item the defaults stay,
        // so the texts are set to null and selectedIcon is given false.
        if ((dirtyFlags & 0x6L) != 0 && item != null) {
            selected = item.isSelected();
            description = item.getDescription();
            subtitle = item.getSubtitle();
            title = item.getTitle();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            MyBindingAdapter.goneUnless(this.selectedIcon, selected);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Example: after setItem alone the flags are 0x2. Since 0x2 & 0x6 is nonzero the texts are
        // refreshed, but 0x2 & 0x4 is 0, so the listeners and colors set on the first pass are
        // left as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener1);
            this.actionText.setOnClickListener(this.clickListener2);
            this.actionButton.setOnClickListener(this.clickListener3);
            this.actionButton.setTextColor(ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor((RoundRectButton) this.actionButton, ThemeBindingHelper.linkColor());
            MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);
        }
    }

    public RecyclerViewItemMyCloudBookPackListBinding(DataBindingComponent bindingcomponent, View root) {
        // Ten view slots are mapped, 0 to 9, matching the highest index the next constructor
        // casts.
        this(bindingcomponent, root, (ViewDataBinding.mapBindings(bindingcomponent, root, 10, RecyclerViewItemMyCloudBookPackListBinding.sIncludes, RecyclerViewItemMyCloudBookPackListBinding.sViewsWithIds)));
    }

    public RecyclerViewItemMyCloudBookPackListBinding(DataBindingComponent bindingcomponent, View root, Object[] viewDataBinding) {
        super(bindingcomponent, root, 0, (TextView) viewDataBinding[4], (ConstraintLayout) viewDataBinding[0], (ImageView) viewDataBinding[9], (Guideline) viewDataBinding[8], (TextView) viewDataBinding[6], (ImageView) viewDataBinding[2], (TextView) viewDataBinding[5], (RoundRectButton) viewDataBinding[7], (ProgressBar) viewDataBinding[1], (TextView) viewDataBinding[3]);
        // Marks everything dirty while the fields are wired; invalidateAll at the end replaces
        // this with 0x4 and schedules the first pass.
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        this.selectedIcon.setTag(null);
        this.descriptionText.setTag(null);
        this.actionButton.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.clickListener1 = new OnClickListener(this, 1);
        this.clickListener2 = new OnClickListener(this, 2);
        this.clickListener3 = new OnClickListener(this, 3);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 29 and 56, so the caller learns that this binding
        // has no such variable.
        if (29 == variableId) {
            setPresenter((IMyCloudPresenter) variable);
        } else if (56 == variableId) {
            setItem((MyCloudBookPackItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(IMyCloudPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // No group in executeBindings tests 0x1; the new presenter takes effect on the next
            // click, because onItemClick reads the field directly.
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(MyCloudBookPackItem Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings reload the texts and the selected state from
            // this item.
            this.dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int itemId, View view) {
        // Each branch reads presenter and item at click time, so a row rebound to another item
        // reports the new one. Without a presenter the click is dropped, while a null item is
        // still passed on.
        if (itemId == 1) {
            {
                IMyCloudPresenter localPresenter = this.presenter;
                MyCloudBookPackItem localItem = this.item;

                if (localPresenter != null) {
                    localPresenter.removeDetail(localItem);
                }
            }
        }
        if (itemId == 2) {
            {
                IMyCloudPresenter localPresenter = this.presenter;
                MyCloudBookPackItem localItem = this.item;

                if (localPresenter != null) {
                    localPresenter.updateDetail(localItem);
                }
            }
        }
        if (itemId == 3) {
            {
                IMyCloudPresenter localPresenter = this.presenter;
                MyCloudBookPackItem localItem = this.item;

                if (localPresenter != null) {
                    localPresenter.showDetail(localItem);
                }
            }
        }
    }
}
