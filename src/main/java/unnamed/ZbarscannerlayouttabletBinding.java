/*
 * Binding for the tablet barcode scanner layout. It maps 15 views, hands 12 of them to the base
 * class and keeps the root, header bar and loading progress bar as its own fields. It has no
 * variables and no observed fields, and its only dirty bit is invalidate-all. The pass after
 * construction or invalidateAll sets the header background from ThemeBindingHelper and enables the
 * theme filter on the progress bar. Passes with no bit set change nothing.
 */
package unnamed;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

public class ZbarscannerlayouttabletBinding extends ZbarScannerLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps resource ids of views found by id to slots 3 through 14; slots 0 to 2 hold the
        // tagged views that this class binds itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belroto.meb.R.id.backButton, 3);
        sViewsWithIds.put(com.dorvoza.R.id.title, 4);
        sViewsWithIds.put(com.belroto.meb.R.id.scannerHeaderBar, 5);
        sViewsWithIds.put(com.belroto.meb.R.id.scanText, 6);
        sViewsWithIds.put(com.belroto.meb.R.id.buttonSearch, 7);
        sViewsWithIds.put(com.belroto.meb.R.id.browseButton, 8);
        sViewsWithIds.put(com.belroto.meb.R.id.buttonScan, 9);
        sViewsWithIds.put(com.belroto.meb.R.id.scanComponent, 10);
        sViewsWithIds.put(com.belroto.meb.R.id.cameraPreview, 11);
        sViewsWithIds.put(com.belroto.meb.R.id.scanManualTextView, 12);
        sViewsWithIds.put(com.belroto.meb.R.id.scanListView, 13);
        sViewsWithIds.put(com.belroto.meb.R.id.loading_dialog, 14);
    }
    public final RelativeLayout mboundView0;
    public final LinearLayout headerBar;
    public final ProgressBar loadingProgress;

    public ZbarscannerlayouttabletBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots, indices 0 to 14, matching the highest index registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ZbarscannerlayouttabletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. The arguments follow the base constructor's parameter order, not
        // slot order; for example, slot 8 is passed before slot 7.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[7]
            , (FrameLayout) bindings[11]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[10]
            , (ListView) bindings[13]
            , (TextView) bindings[12]
            , (EditText) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerBar = (LinearLayout) bindings[1];
        this.headerBar.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[2];
        this.loadingProgress.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so the themed header and progress bar
        // are applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for every id, although no variable exists to set.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // The theme values are read only when invalidate-all is set, so a theme change reaches
        // these views only after invalidateAll is called again.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindingAdapter.setBackground(this.headerBar, ThemeBindingHelper.headerBackground());
            MyBindingAdapterKt.setEnableThemeFilter(this.loadingProgress, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
