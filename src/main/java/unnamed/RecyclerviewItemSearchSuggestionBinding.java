/*
 * Binding for a search-suggestion row: it holds the five views mapped from the layout, records
 * changed inputs in mDirtyFlags, and in executeBindings copies the suggestion's text and
 * highlighted state onto the views. setPresenter and setSuggestion store their value, mark a bit
 * and request a rebind; executeBindings later reads and clears the bits. A click on the inner
 * layout goes through the OnClickListener to onItemClick, which hands the current suggestion to
 * the presenter.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.search.StoreSingleSearchPresenter;

public class RecyclerviewItemSearchSuggestionBinding extends RecyclerviewItemSearchSuggestionBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout mboundView0;
    public final LinearLayout mboundView1;
    public final ImageView mboundView2;
    public final ImageView mboundView3;
    public final TextView mboundView4;
    public final View.OnClickListener mCallback56;
    /**
     * Bit 0x1 marks the presenter, 0x2 the suggestion and 0x4 a full rebind from invalidateAll;
     * the initial -1 marks every bit dirty.
     */
    public long mDirtyFlags = -1L;

    public RecyclerviewItemSearchSuggestionBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped, filling bindings[0] to bindings[4] read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RecyclerviewItemSearchSuggestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, which executeBindings treats as a full rebind: the 0x6 tests
            // include it, and only it re-attaches the click listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 29 and 56 select presenter and suggestion; any other id returns false, so the caller
        // knows it was not handled.
        if (29 == variableId) {
            setPresenter((StoreSingleSearchPresenter) variable);
        }
        else if (56 == variableId) {
            setSuggestion((SearchSuggestionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(StoreSingleSearchPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // A presenter change alone redraws nothing, since executeBindings tests only 0x4 and
            // 0x6; onItemClick reads mPresenter when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setSuggestion(SearchSuggestionItem Suggestion) {
        this.mSuggestion = Suggestion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setter running during this pass
            // marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemHighlighted = false;
        CharSequence mSuggestionTextSpanGetValue1 = null;
        boolean itemNotDisplayed = false;
        SearchSuggestionItem suggestion = mSuggestion;

        int javaLangBooleanFalseBooleanAnd = View.VISIBLE;
        int javaLangBooleanFalseBooleanAndJavaLangBooleanFalse = View.VISIBLE;
        // Runs for a suggestion change or a full rebind; a null suggestion shows as not
        // highlighted with null text.
        if ((dirtyFlags & 0x6L) != 0) {



                if (suggestion != null) {
                    // read mSuggestion.highlighted
                    itemHighlighted = suggestion.getHighlighted();
                    // read mSuggestion.textSpan
                    mSuggestionTextSpanGetValue1 = suggestion.getTextSpan();
                }


            if ((dirtyFlags & 0x6L) != 0) {
                if(itemHighlighted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read mSuggestion.highlighted ? View.VISIBLE : View.GONE
            javaLangBooleanFalseBooleanAndJavaLangBooleanFalse = (itemHighlighted) ? View.VISIBLE : View.GONE;
            // read !mSuggestion.highlighted ? true : false
            itemNotDisplayed = (!itemHighlighted) ? true : false;
            if ((dirtyFlags & 0x6L) != 0) {
                if(itemNotDisplayed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read !mSuggestion.highlighted ? View.VISIBLE : View.GONE
            javaLangBooleanFalseBooleanAnd = (itemNotDisplayed) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind; because the listener reads presenter and suggestion
            // at click time, setter calls need no re-attachment.
            this.mboundView1.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The two icons exclude each other: mboundView3 shows for a highlighted suggestion and
            // mboundView2 otherwise.
            this.mboundView2.setVisibility(javaLangBooleanFalseBooleanAnd);
            this.mboundView3.setVisibility(javaLangBooleanFalseBooleanAndJavaLangBooleanFalse);
            TextViewBindingAdapter.setText(this.mboundView4, mSuggestionTextSpanGetValue1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        StoreSingleSearchPresenter presenter = mPresenter;
        // suggestion
        SearchSuggestionItem suggestion = mSuggestion;

            presenterJavaLangObjectNull = (presenter) != (null);
        // A click before a presenter is set does nothing; the suggestion is passed even when it is
        // null.
        if (presenterJavaLangObjectNull) {

            presenter.onClickSearchSuggestion(suggestion);
        }
    }
}
