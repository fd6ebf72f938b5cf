/*
 * Binds a chapter-list screen whose title, close-button text and close-button colour are fixed,
 * with no variables and no observables. Only the full-rebind bit 0x1 exists, so executeBindings
 * does work only after construction or after a later invalidateAll. The toolbar and the list are
 * only exposed as views.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;
import com.belroto.meb.view.ThemeBindingHelper;

public class FragmentAudioBookChapterListBinding extends FragmentBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block so that mapBindings can find the toolbar and the list by id and
     * place them at indices 3 and 4 of b.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    // views
    public final RelativeLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the single bit the class uses; mDirtyFlags starts at -1, which includes it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public FragmentAudioBookChapterListBinding(DataBindingComponent bindingComponent, View root) {
        // Maps 5 views: the root at index 0, the two text views at 1 and 2, and the two id-mapped
        // views at 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentAudioBookChapterListBinding(DataBindingComponent bindingComponent, final View root, final Object[] b) {
        // Local field count 0, since nothing is observed.
        super(bindingComponent, root,
                0
                , (TextView) b[1]
                , (TextView) b[2]
                , (RecyclerView) b[4]
                , (RelativeLayout) b[3]
        );
        this.titleText.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout = (RelativeLayout) b[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {

        return true;
    }

    /**
     * No observables are registered, so there is never a field change to handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only on the initial full rebind, since 0x1 is the only bit, and is set only in invalidateAll()
        // or the starting value.
        if ((dirtyFlags & 0x1L) != 0) {
            // read StringResources.get(R.string.audio_toc_dialog_title)
            final java.lang.String Str_audio_toc_dialog_title = StringResources.getString(R.string.audio_toc_dialog_title);
            // read StringResources.get(R.string.dialog_close)
            final java.lang.String Str_dialog_close = StringResources.getString(R.string.dialog_close);

            // Both strings are looked up through StringResources on each full rebind.
            TextViewBindingAdapter.setText(this.titleText, Str_audio_toc_dialog_title);
            TextViewBindingAdapter.setText(this.closeButton, Str_dialog_close);
            // The close button's colour follows the theme link colour read at bind time.
            this.closeButton.setTextColor(ThemeBindingHelper.linkColor());
        }
    }
}
