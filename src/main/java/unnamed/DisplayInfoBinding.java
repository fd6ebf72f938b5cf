/*
 * Binds nine nullable variables (strings, drawables, booleans and a badge count) onto the views of
 * one inflated layout, tracking pending changes in a single bitmask. Each setter stores its value,
 * sets its own bit in mDirtyFlags under the object lock, fires notifyPropertyChanged with its
 * variable id and asks for a rebind. executeBindings takes and clears the mask, then pushes only
 * the changed values to their views. Bit 512 from invalidateAll is part of every mask, so it
 * forces a full pass. The constructor takes views from the mapped bindings array, clears their
 * tags and calls invalidateAll, so the first pass binds everything.
 */
package unnamed;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapter;

public class DisplayInfoBinding extends ProductViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Maps two layout ids to slots 7 and 8 of the bindings array; the constructor reads slot 8
        // as a LinearLayout and slot 7 as a TableLayout.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.displayNameLayout, 7);
        VIEWS_WITH_IDS.put(R.id.dateLayout, 8);
    }
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Bits are 1 subtitle, 2 background, 4 author, 8 enabled, 16 label, 32 featured, 64 summary,
     * 128 icon, 256 badgeCount and 512 for everything. Starting at -1 sets every bit, so
     * hasPendingBindings reports true even before the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public DisplayInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 sizes the bindings array to slots 0 to 8, the indices the three-argument
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and leave the binding unchanged; a value of the wrong type
        // throws ClassCastException from the cast before any flag is set.
        if (9 == variableId) {
            setSubtitle((String) variable);
        } else if (32 == variableId) {
            setBackground((Drawable) variable);
        } else if (8 == variableId) {
            setAuthor((String) variable);
        } else if (38 == variableId) {
            setEnabled((Boolean) variable);
        } else if (19 == variableId) {
            setLabel((String) variable);
        } else if (22 == variableId) {
            setFeatured((Boolean) variable);
        } else if (53 == variableId) {
            setSummary((String) variable);
        } else if (52 == variableId) {
            setIcon((Drawable) variable);
        } else if (54 == variableId) {
            setBadgeCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        // The field is written before the lock, but the bit is set under the same lock
        // executeBindings holds while it reads and clears the mask.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setSummary(@Nullable String summary) {
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero mask means at least one setter or invalidateAll ran since the last
            // executeBindings.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 512 appears in every mask in
            // executeBindings, so all nine views get rebound anyway.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    public DisplayInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[8]
                , (TableLayout) bindings[7]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[5]
        );
        // Clearing tags and then calling setRootTag leaves the binding as the tag on the root view
        // only.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.thumbnailView.setTag(null);
        // root
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingView.setTag(null);
        this.reviewCountView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // Without this call the first executeBindings would bind nothing once the initial -1 had
        // been cleared.
        invalidateAll();
    }

    @Override
    public void setFeatured(@Nullable Boolean featured) {
        this.featured = featured;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable Drawable background) {
        this.background = background;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setAuthor(@Nullable String author) {
        this.author = author;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setBadgeCount(@Nullable Integer badgeCount) {
        this.badgeCount = badgeCount;
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock means a setter that runs during the binding pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        Drawable background = this.background;
        String author = this.author;
        Boolean enabled = this.enabled;
        String label = this.label;
        Boolean featured = this.featured;
        String summary = this.summary;
        Drawable icon = this.icon;
        Integer badgeCount = this.badgeCount;

        boolean androidDrawableBindViewIsBlankIfDrawableMissingBackground = false;
        int badgeCountBadgeViewVisible = View.VISIBLE;

        // Each mask is 512 plus one variable's bit; 513 is 512 + 1, so subtitle is applied when
        // its own setter ran or after invalidateAll.
        boolean androidDrawableBindViewIsNotNullSubtitleView1 = (dirtyFlags & 513L) != 0 ;
        boolean androidDrawableBindViewIsNotNullBackground = (dirtyFlags & 514L) != 0 ;
        {
            // True only when the background is being rebound and is null; otherwise false,
            // whatever value it held before.
            androidDrawableBindViewIsBlankIfDrawableMissingBackground = androidDrawableBindViewIsNotNullBackground && (background == null);
        }

        boolean androidDrawableBindViewIsNotNullAuthor = (dirtyFlags & 516L) != 0 ;
        boolean androidDrawableBindViewIsNotNullEnabled = (dirtyFlags & 520L) != 0 ;
        boolean androidDrawableBindViewIsNotNullLabel = (dirtyFlags & 528L) != 0 ;
        boolean androidDrawableBindViewIsNotNullFeatured = (dirtyFlags & 544L) != 0 ;
        boolean androidDrawableBindViewIsNotNullSummary = (dirtyFlags & 576L) != 0 ;
        boolean androidDrawableBindViewIsNotNullIcon = (dirtyFlags & 640L) != 0 ;
        boolean androidDrawableBindViewIsNotNullBadgeCount = (dirtyFlags & 768L) != 0 ;
        if (androidDrawableBindViewIsNotNullBadgeCount) {
            {
                // A count above 0 shows the view; 0 or a null badgeCount (unboxed to 0) hides it.
                badgeCountBadgeViewVisible = ViewDataBinding.safeUnbox(badgeCount) > 0 ? View.VISIBLE : View.GONE;
            }
        }

        if (androidDrawableBindViewIsNotNullIcon) {
            // titleView takes three inputs: icon as its background, summary as its text and
            // badgeCount as its visibility. For example, a badgeCount of 3 makes it VISIBLE and a
            // null count makes it GONE.
            ViewBindingAdapter.setBackground(this.titleView, icon);
        }
        if (androidDrawableBindViewIsNotNullSummary) {
            TextViewBindingAdapter.setText(this.titleView, summary);
        }
        if (androidDrawableBindViewIsNotNullBadgeCount) {
            this.titleView.setVisibility(badgeCountBadgeViewVisible);
        }
        if (androidDrawableBindViewIsNotNullAuthor) {
            TextViewBindingAdapter.setText(this.subtitleView, author);
        }
        if (androidDrawableBindViewIsNotNullLabel) {
            // The label string is passed to the custom adapter for thumbnailView, and enabled is
            // passed for the same view just below.
            MyBindingAdapter.setImageProfileUrl(this.thumbnailView, label);
        }
        if (androidDrawableBindViewIsNotNullEnabled) {
            MyBindingAdapter.goneUnless(this.thumbnailView, enabled);
        }
        if (androidDrawableBindViewIsNotNullSubtitleView1) {
            // The subtitle variable fills ratingView, not subtitleView; subtitleView gets author
            // above.
            TextViewBindingAdapter.setText(this.ratingView, subtitle);
        }
        if (androidDrawableBindViewIsNotNullFeatured) {
            MyBindingAdapter.goneUnless(this.reviewCountView, featured);
        }
        if (androidDrawableBindViewIsNotNullBackground) {
            // The drawable is set first, then showUnless receives true when that drawable is null,
            // using the flag computed earlier.
            ImageViewBindingAdapter.setImageDrawable(this.badgeView, background);

            MyBindingAdapter.showUnless(this.badgeView, androidDrawableBindViewIsBlankIfDrawableMissingBackground);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no change here ever triggers a rebind; updates arrive
        // only through the setters.
        return false;
    }
}
