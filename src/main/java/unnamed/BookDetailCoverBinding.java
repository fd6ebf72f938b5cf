/*
 * Abstract data-binding base for a cover view that keeps a drawable, a title and a subtitle in
 * public fields. Subclasses supply the three setters, and the getters return the fields directly,
 * so they report whatever was last stored there, or null before anything is.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BookDetailCoverBinding extends ViewDataBinding {

    public Drawable coverImage;
    public String subtitle;
    public String title;

    public BookDetailCoverBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setCoverImage(Drawable coverImage);

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    public Drawable getCoverImage() {
        return coverImage;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
