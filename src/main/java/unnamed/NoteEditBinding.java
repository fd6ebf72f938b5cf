package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for a note-edit or search screen, with icons, an input, a history list and
 * text views.
 */
public abstract class NoteEditBinding extends ViewDataBinding {
    public final AppCompatImageView clearIcon;

    public final AppCompatImageView closeIcon;

    public final FrameLayout container;

    public final LinearLayout footer;

    public final TextView hintText;

    public final TextView emptyText;

    public final ImageView coverImage;

    public final EditText queryInput;

    public final ListView historyList;

    public final RelativeLayout contentLayout;

    public final AppCompatImageView searchIcon;

    public final LinearLayout toolbar;

    /**
     * Argument order matters. The three AppCompatImageViews are close, search and clear. The
     * LinearLayouts are toolbar, then footer, and the TextViews are empty text, then hint.
     * Swapping same-typed arguments compiles silently.
     */
    public NoteEditBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView,
                              AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
                              AppCompatImageView appCompatImageView3, FrameLayout frameLayout, LinearLayout linearLayout,
                              RelativeLayout relativeLayout, ListView listView, TextView textView, EditText editText,
                              LinearLayout linearLayout2, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = imageView;
        this.closeIcon = appCompatImageView;
        this.searchIcon = appCompatImageView2;
        this.clearIcon = appCompatImageView3;
        this.container = frameLayout;
        this.toolbar = linearLayout;
        this.contentLayout = relativeLayout;
        this.historyList = listView;
        this.emptyText = textView;
        this.queryInput = editText;
        this.footer = linearLayout2;
        this.hintText = textView2;
    }
}
