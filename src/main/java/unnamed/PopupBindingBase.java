/*
 * Abstract data-binding base for a chapter list popup row. It holds three views (a progress frame,
 * the chapter name text and imageView2) and two bindable variables (a chapter list listener and a
 * chapter item) for a subclass to bind.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.belroto.meb.audiobook.ui.AudioBookChapterListListener;

import androidx.databinding.ViewDataBinding;

public abstract class PopupBindingBase extends ViewDataBinding {
    public final FrameLayout progressIcon;
    public final TextView chapterNameText;
    public final ImageView imageView2;
    public AudioBookChapterListListener listener;
    public ChapterListItem chapter;

    /**
     * The subclass finds the views and passes them in; the listener and chapter stay null until
     * assigned.
     */
    public PopupBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout progressIcon, TextView chapterNameText, ImageView imageView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIcon = progressIcon;
        this.chapterNameText = chapterNameText;
        this.imageView2 = imageView2;
    }
}
