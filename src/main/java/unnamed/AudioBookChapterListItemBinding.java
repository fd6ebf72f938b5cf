/*
 * Binds one chapter row: a clickable root layout, a chapter name text and a progress icon, filled
 * from a ChapterListItem, with clicks routed to an AudioBookChapterListListener. setListener and
 * setItem store their value, set dirty bit 0x1 or 0x2 and request a rebind, while invalidateAll
 * sets 0x4. executeBindings takes and clears the flags under the lock, rereads the item's label
 * and progress state when 0x2 or 0x4 is set, and attaches the click listener only on 0x4. A click
 * reaches onItemClick through the generated OnClickListener, which passes the current chapter to
 * the current listener.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.audiobook.ui.AudioBookChapterListListener;
import com.belroto.meb.generated.callback.OnClickListener;

public class AudioBookChapterListItemBinding extends PopupBindingBase implements OnClickListener.ClickCallback {

    // views
    public final LinearLayout rootLayout;
    public long dirtyFlags;
    public final View.OnClickListener onClickListener;
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        // R.id.popup_divider is placed in slot 3 of the bindings array, which the constructor
        // hands to the base class as a FrameLayout.
        VIEW_ID_MAP.put(R.id.popup_divider, 3);
    }

    public AudioBookChapterListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind: executeBindings then sets the click listener and, since 0x4
            // falls inside mask 6, also refreshes the text and the icon.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 26 and 56 are the two variables this binding takes; any other id returns false so
        // the caller knows it was not consumed here.
        if (26 == variableId) {
            setListener((AudioBookChapterListListener) variable);
        } else if (56 == variableId) {
            setItem((ChapterListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public AudioBookChapterListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                ,
                (TextView) bindings[1]
                , (ImageView) bindings[2]
        );
        // Starts with every bit set so nothing is skipped before invalidateAll() narrows it.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chapterNameText.setTag(null);
        this.progressIcon.setTag(null);
        setRootTag(root);
        this.onClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        AudioBookChapterListListener listener = this.listener;
        ChapterListItem audioBookChapter = chapter;
        boolean listenerNotNull = listener != null;
        if (listenerNotNull) {
            listener.onClickChapter(audioBookChapter);
        }
    }

    public void setListener(AudioBookChapterListListener listener) {
        this.listener = listener;

        synchronized (this) {
            // 0x1 is outside every mask in executeBindings, so a new listener changes no view; the
            // listener is read at click time instead.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setItem(ChapterListItem audioBookChapter) {
        this.chapter = audioBookChapter;
        synchronized (this) {
            // 0x2 lies inside mask 6, so the next executeBindings rereads the label and the
            // progress state.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long bindingDirtyFlags;
        String chapterLabel = null;
        boolean progressStarted = false;
        long currentProgress;
        synchronized (this) {
            bindingDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChapterListItem audioBookChapter = this.chapter;
        int progressStartedFlag = View.VISIBLE;
        // Mask 6 covers 0x2 (item set) and 0x4 (invalidateAll). With a null item the label stays
        // null and progressStarted stays false, so the text is cleared and the icon hidden.
        if ((bindingDirtyFlags & 6) != 0) {
            if (audioBookChapter != null) {
                progressStarted = audioBookChapter.isProgressStarted();
                chapterLabel = audioBookChapter.getLabel();
            }
            if ((bindingDirtyFlags & 6) != 0) {
                if (progressStarted) {
                    currentProgress = bindingDirtyFlags | 0x10;
                } else {
                    currentProgress = bindingDirtyFlags | 0x8;
                }
                bindingDirtyFlags = currentProgress;
            }
            // Example: a started chapter keeps the icon VISIBLE; an unstarted one gets GONE, so
            // the icon takes no space in the row.
            if (!progressStarted) {
                progressStartedFlag = View.GONE;
            }
        }
        if ((bindingDirtyFlags & 0x4) != 0) {
            this.rootLayout.setOnClickListener(this.onClickListener);
        }
        if ((bindingDirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.chapterNameText, chapterLabel);
            this.progressIcon.setVisibility(progressStartedFlag);
        }

    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change ever asks for a rebind.
        return false;
    }
}
