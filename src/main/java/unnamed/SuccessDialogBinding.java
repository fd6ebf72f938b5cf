package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.dialog.IDialogShowResultPresenter;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapterKt;

/**
 * Data binding for the success dialog. Its only variable is the presenter, and the button routes
 * clicks to it through callback id 1.
 */
public class SuccessDialogBinding extends DialogResultBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView mboundView1;
    public final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, so the first pass treats everything as pending until invalidateAll() resets
     * the flags to the initial-bind bit.
     */
    public long mDirtyFlags = -1L;

    static {
        // Registers the title view at binding slot 3 so the constructor can read it from the
        // bindings array.
        sViewsWithIds.put(R.id.successDialogTitleTv, 3);
    }

    public SuccessDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Four binding slots: 0 is the root layout, 1 the image, 2 the button and 3 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SuccessDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3]);
        button.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        layout.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // invalidateAll() must run last, after mCallback1 exists, because the first pass attaches that
        // callback to the button.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 is the presenter variable id. Any other id is left unset, and false is returned so
        // the caller knows it was not handled.
        if (29 == variableId) {
            setPresenter((IDialogShowResultPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(IDialogShowResultPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x1 records that the presenter changed. executeBindings() never reads this bit because the
            // click callback looks the presenter up at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x2 is set only by invalidateAll(), so the theme filters and the click listener are applied once
        // per full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            MyBindingAdapterKt.setEnableThemeFilterBackground(this.button, true);
            this.button.setOnClickListener(mCallback1);

            MyBindingAdapterKt.setEnableThemeFilter(this.mboundView1, true);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // A click while no presenter is set is dropped silently.
        IDialogShowResultPresenter presenter = this.presenter;
        boolean javaLangObjectCreated = presenter != null;
        if (javaLangObjectCreated) {
            presenter.onClickSuccessBtn();
        }
    }
}
