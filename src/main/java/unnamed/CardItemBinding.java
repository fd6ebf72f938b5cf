/*
 * Binds a card layout to a presenter and a card view model, and passes both into an included
 * picked_comment binding. Setters set a dirty bit and request a rebind. executeBindings later
 * copies those bits and pushes only the affected values into the text views, the thumbnail and the
 * included binding, then runs that binding's own pass. A click on the root layout comes back
 * through onItemClick, which reads the presenter and the card item at click time. Both the pending
 * check and invalidateAll cover this binding and the included one.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;

public class CardItemBinding extends BaseCardBinding implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are nine view slots in all; the view in slot 2 hosts an included picked_comment
        // layout, and that layout's binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[]{"picked_comment"}, new int[]{6}, new int[]{R.layout.picked_comment});
        // Views that have ids but no bound expression take the last two slots, 7 and 8, so the
        // constructor can still hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rattingIcon, 7);
        sViewsWithIds.put(com.dorvoza.R.id.info, 8);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener1;
    /**
     * Dirty bits are 1 for an included binding change, 2 for the presenter, 4 for the card item
     * and 8 for a full invalidation; the constructor's invalidateAll replaces the initial -1.
     */
    public long mDirtyFlags = -1L;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, slot 0, which onFieldChange uses for the
        // included binding; the other arguments are mapped views taken by slot index.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[8]
                , (FrameLayout) bindings[2]
                , (PickedCommentBindingImpl) bindings[6]
                , (TextView) bindings[5]
                , (ImageView) bindings[7]
        );
        // Tags are cleared once the views are mapped, and setRootTag then stores this binding on
        // the root so it can be looked up from that view.
        this.authorText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentFrame.setTag(null);
        this.ratingView.setTag(null);
        setRootTag(root);
        // Built once with source id 1 and this binding as callback; executeBindings attaches it to
        // the root only when bit 8 is set.
        this.clickListener1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Dirty bits are read under the same lock that the setters and field handlers use when
            // they set them.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A change still pending inside the included binding also counts, since executeBindings
        // always runs that binding at its end.
        if (this.pickedContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because masks 12 and 10 in executeBindings both contain it,
            // so every assignment and the click listener run again.
            this.mDirtyFlags = 8;
        }
        // The included binding keeps its own dirty bits, so it must be invalidated separately.
        this.pickedContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown variable id changes nothing and returns false.
        if (29 == variableId) {
            setPresenter((PickedCommentPresenter) variable);
        } else if (56 == variableId) {
            setCardItem((PickedCommentCacheItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is observed; any other slot is reported as unhandled.
                return onPickedCommentChanged((PickedCommentBindingImpl) object, fieldId);
        }
        return false;
    }

    public void setPresenter(PickedCommentPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setCardItem(PickedCommentCacheItemViewModel CardItem) {
        this.cardItem = CardItem;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both bindings observe under one lifecycle.
        this.pickedContainer.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onPickedCommentChanged(PickedCommentBindingImpl PickedComment, int fieldId) {
        // Field id 0 stands for a change of the whole observed object; other ids return false and
        // set nothing. Bit 1 is in no mask in executeBindings, so it only forces a pass whose last
        // step reruns the included binding.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PickedCommentPresenter Presenter = this.presenter;
        String bookTitle = null;
        PickedCommentCacheItemViewModel CardItem = this.cardItem;
        String ratingText = null;
        String authorName = null;
        String bookThumbnailPath = null;

        // Example: setCardItem sets bit 4, so dirtyFlags & 12 is 4 and all four getters run, while
        // a presenter-only change (bit 2) skips them. With a null card item the four strings stay
        // null and those nulls are written to the views.
        if ((dirtyFlags & 12L) != 0) {
            if (CardItem != null) {
                bookTitle = CardItem.getBookTitle();
                ratingText = CardItem.getRatingText();
                authorName = CardItem.getAuthorName();
                bookThumbnailPath = CardItem.getBookThumbnailPath();
            }
        }
        if ((dirtyFlags & 12L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, authorName);
            MyBindingAdapter.setImageUrl(this.thumbnailImage, bookThumbnailPath);
            TextViewBindingAdapter.setText(this.titleText, bookTitle);
            // The card item is handed to the included binding even when it is null.
            this.pickedContainer.setCardItem(CardItem);
            TextViewBindingAdapter.setText(this.ratingView, ratingText);
        }
        if ((dirtyFlags & 8L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener1);
        }
        // Mask 10 is bits 8 and 2, so the presenter is passed on after a full invalidation or
        // after setPresenter.
        if ((dirtyFlags & 10L) != 0) {
            this.pickedContainer.setPresenter(Presenter);
        }
        // This runs last so that the included binding works with the variables just set above.
        executeBindingsOn(this.pickedContainer);
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Both fields are read when the click happens, so the click uses the current presenter and
        // card item rather than the values from the last binding pass.
        PickedCommentPresenter presenter = this.presenter;
        PickedCommentCacheItemViewModel cardItem = this.cardItem;
        // presenter != null
        boolean broadPresenter0 = (presenter) != null;

        // Without a presenter the click is dropped; the card item is passed on even if it is null.
        if (broadPresenter0) {
            presenter.onCommentSelected(cardItem);
        }
    }
}
