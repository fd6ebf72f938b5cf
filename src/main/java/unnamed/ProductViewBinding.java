/*
 * Abstract binding for a product layout that keeps final references to eight views handed in by a
 * subclass constructor, plus nine public variables read through plain getters. Each variable
 * setter is abstract, so the concrete subclass decides how storing a value marks the binding dirty
 * and refreshes the views. The getters return the fields as stored, including null before any
 * setter has run.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductViewBinding extends ViewDataBinding {
    public final TextView reviewCountView;
    public final TableLayout infoTable;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout detailsContainer;
    public final TextView ratingView;
    public final ImageView thumbnailView;
    public final ImageView badgeView;

    /**
     * Written by the subclass setters; the Boolean and Integer fields stay null until set, so
     * callers must check before unboxing them.
     */
    public String author;
    public String subtitle;
    public Drawable background;
    public Drawable icon;
    public String summary;
    public Boolean enabled;
    public Boolean featured;
    public Integer badgeCount;
    public String label;

    /**
     * The view parameters come in a different order from the field declarations and each is stored
     * in its same-named field, so callers must follow this parameter order.
     */
    public ProductViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            TextView titleView,
            TextView subtitleView,
            LinearLayout detailsContainer,
            TableLayout infoTable,
            ImageView thumbnailView,
            TextView ratingView,
            TextView reviewCountView,
            ImageView badgeView) {
        // _localFieldCount tells the base binding how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailsContainer = detailsContainer;
        this.infoTable = infoTable;
        this.thumbnailView = thumbnailView;
        this.ratingView = ratingView;
        this.reviewCountView = reviewCountView;
        this.badgeView = badgeView;
    }

    public abstract void setAuthor(String author);
    public abstract void setSubtitle(String subtitle);
    public abstract void setBackground(Drawable background);
    public abstract void setIcon(Drawable icon);
    public abstract void setSummary(String summary);
    public abstract void setEnabled(Boolean enabled);
    public abstract void setFeatured(Boolean featured);
    public abstract void setBadgeCount(Integer badgeCount);
    public abstract void setLabel(String label);

    public String getAuthor() {
        return author;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getSummary() {
        return summary;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public Integer getBadgeCount() {
        return badgeCount;
    }

    public String getLabel() {
        return label;
    }
}
