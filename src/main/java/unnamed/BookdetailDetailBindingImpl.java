/*
 * Binds a book-detail view model and a presenter to a layout of text rows, and wires six included
 * divider bindings and a click handler on the series-name text. Setters and field-change callbacks
 * OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings then takes
 * and clears those bits and re-reads only the observable fields whose masks match. It moves each
 * observer registration onto the current field object, writes the affected views, and finally runs
 * the divider bindings. The constructor ends with invalidateAll, so the first pass fills every
 * view, and clicks on the series name are forwarded to the presenter in onItemClick.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.MyBindingAdapter;

public class BookdetailDetailBindingImpl extends BookdetailDetailBinding implements OnClickListener.ClickCallback {

    /**
     * Each container view at binding index 1, 3, 5, 7, 9 and 11 includes one item_divider layout,
     * whose binding lands at index 14, 15, 16, 17, 18 and 19 respectively. All of these indexes
     * sit inside the 25-slot array that mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots 20 to 24 of the bindings array, so mapBindings can place those
     * views by id; the constructor passes these five slots to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, new String[]{"item_divider"}, new int[] {14}, new int[] {com.belroto.meb.R.layout.item_divider});
        sIncludes.setIncludes(3, new String[]{"item_divider"}, new int[] {15}, new int[] {com.belroto.meb.R.layout.item_divider});
        sIncludes.setIncludes(5, new String[]{"item_divider"}, new int[] {16}, new int[] {com.belroto.meb.R.layout.item_divider});
        sIncludes.setIncludes(7, new String[]{"item_divider"}, new int[] {17}, new int[] {com.belroto.meb.R.layout.item_divider});
        sIncludes.setIncludes(9, new String[]{"item_divider"}, new int[] {18}, new int[] {com.belroto.meb.R.layout.item_divider});
        sIncludes.setIncludes(11, new String[]{"item_divider"}, new int[] {19}, new int[] {com.belroto.meb.R.layout.item_divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belroto.meb.R.id.seriesTitle, 20);
        sViewsWithIds.put(com.belroto.meb.R.id.bookCreateDate, 21);
        sViewsWithIds.put(com.belroto.meb.R.id.pageCount, 22);
        sViewsWithIds.put(com.belroto.meb.R.id.isbnTitle, 23);
        sViewsWithIds.put(com.belroto.meb.R.id.coverPriceTitle, 24);
    }
    // one bit per observed field; 0x400 requests a full rebind
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout seriesRow;
    public final LinearLayout bookInfoRow;
    public final ItemDividerBinding itemDividerSeries;
    public final LinearLayout isbnRow;
    public final ItemDividerBinding itemDividerCover;
    public final LinearLayout audioRow;
    public final ItemDividerBinding itemDividerPrice;
    public final TextView priceText;
    public final LinearLayout pageRow;
    public final ItemDividerBinding itemDividerPage;
    public final TextView pageText;
    public final LinearLayout dateRow;
    public final ItemDividerBinding itemDividerDate;
    public final LinearLayout coverRow;
    public final ItemDividerBinding itemDividerCoverRow;
    // listeners
    public final android.view.View.OnClickListener mCallback;

    /**
     * Resolves the root's view tree into a 25-element array using the include and id tables above,
     * then delegates to the array constructor.
     */
    public BookdetailDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public BookdetailDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast assumes mapBindings put that view type at that index, so the tables and these
        // indexes must change together. The 9 is the number of observable slots and matches local
        // field ids 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            );
        // Bound views have their tags cleared after being picked out of the array.
        this.createDateText.setTag(null);
        this.coverPriceText.setTag(null);
        this.isbnText.setTag(null);
        this.seriesRow = (android.widget.LinearLayout) bindings[0];
        this.seriesRow.setTag(null);
        this.bookInfoRow = (android.widget.LinearLayout) bindings[1];
        this.bookInfoRow.setTag(null);
        this.itemDividerSeries = (ItemDividerBinding) bindings[14];
        // Registering each divider as a contained binding ties it to this binding; the divider
        // itself is bound at the end of executeBindings.
        setContainedBinding(itemDividerSeries);
        this.isbnRow = (android.widget.LinearLayout) bindings[11];
        this.isbnRow.setTag(null);
        this.itemDividerCover = (ItemDividerBinding) bindings[19];
        setContainedBinding(itemDividerCover);
        this.audioRow = (android.widget.LinearLayout) bindings[3];
        this.audioRow.setTag(null);
        this.itemDividerPrice = (ItemDividerBinding) bindings[15];
        setContainedBinding(itemDividerPrice);
        this.priceText = (android.widget.TextView) bindings[4];
        this.priceText.setTag(null);
        this.pageRow = (android.widget.LinearLayout) bindings[5];
        this.pageRow.setTag(null);
        this.itemDividerPage = (ItemDividerBinding) bindings[16];
        setContainedBinding(itemDividerPage);
        this.pageText = (android.widget.TextView) bindings[6];
        this.pageText.setTag(null);
        this.dateRow = (android.widget.LinearLayout) bindings[7];
        this.dateRow.setTag(null);
        this.itemDividerDate = (ItemDividerBinding) bindings[17];
        setContainedBinding(itemDividerDate);
        this.coverRow = (android.widget.LinearLayout) bindings[9];
        this.coverRow.setTag(null);
        this.itemDividerCoverRow = (ItemDividerBinding) bindings[18];
        setContainedBinding(itemDividerCoverRow);
        this.pageCountText.setTag(null);
        this.seriesNameText.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own-flag check holds the lock only to read mDirtyFlags. The divider checks run after
        // the lock is released, and the method returns true as soon as any source reports pending
        // work.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (itemDividerSeries.hasPendingBindings()) {
            return true;
        }
        if (itemDividerPrice.hasPendingBindings()) {
            return true;
        }
        if (itemDividerPage.hasPendingBindings()) {
            return true;
        }
        if (itemDividerDate.hasPendingBindings()) {
            return true;
        }
        if (itemDividerCoverRow.hasPendingBindings()) {
            return true;
        }
        if (itemDividerCover.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of OR-ing them, because 0x400 is contained in every
            // mask tested in executeBindings() and so forces all branches anyway.
            mDirtyFlags = 0x400L;
        }
        itemDividerSeries.invalidateAll();
        itemDividerPrice.invalidateAll();
        itemDividerPage.invalidateAll();
        itemDividerDate.invalidateAll();
        itemDividerCoverRow.invalidateAll();
        itemDividerCover.invalidateAll();
        // Every divider is invalidated before requestRebind() schedules the pass, so one rebind covers all of
        // them.
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner down to all six dividers, so the nested bindings follow
        // the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        itemDividerSeries.setLifecycleOwner(lifecycleOwner);
        itemDividerPrice.setLifecycleOwner(lifecycleOwner);
        itemDividerPage.setLifecycleOwner(lifecycleOwner);
        itemDividerDate.setLifecycleOwner(lifecycleOwner);
        itemDividerCoverRow.setLifecycleOwner(lifecycleOwner);
        itemDividerCover.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown variable id, leaving all state untouched. Id 29 selects the
        // presenter and id 56 the book, the same ids each setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((com.belroto.meb.store.bookdetail.IBookDetailPresenter) variable);
        }
        else if (56 == variableId) {
            setBook((BookDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(com.belroto.meb.store.bookdetail.IBookDetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings() tests 0x200, so a new presenter never refreshes views; the click
            // handler reads mPresenter when the click happens.
            mDirtyFlags |= 0x200L;
        }
        // Listeners watching this binding's presenter property are told about the change under the
        // same id 29 that setVariable maps to setPresenter.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setBook(BookDetailViewModel Book) {
        // Slot 8 observes the model object itself. Re-registering moves that observer from the
        // previous model to this one, or drops it when the model is null, before the field is
        // replaced.
        updateRegistration(8, Book);
        this.mBookDetailViewModel = Book;
        synchronized(this) {
            // Bit 0x100 appears in every field mask in executeBindings, so a new model refreshes
            // every model-driven view on the next pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBookBuyButtonVisible((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeBookLinkText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeBookPagesText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeBookDurationText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeBookDateText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeBookPriceText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeBookAudioVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeBookSubtitleVisible((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeBook((BookDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. Any other property id returns false and leaves the flags
     * unchanged, and the same rule holds for every handler below. Bit 0x1 is part of the subtitle
     * mask 0x581, so a buy-button change re-runs the subtitle branch, which decides whether the
     * button state is read.
     */
    public final boolean onChangeBookBuyButtonVisible(ObservableField<Boolean> bookBuyButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBookLinkText(ObservableField<String> bookLinkText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBookPagesText(ObservableField<String> bookPagesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBookDurationText(ObservableField<String> bookDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBookDateText(ObservableField<String> bookDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBookPriceText(ObservableField<String> bookPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBookAudioVisible(ObservableBoolean bookAudioVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBookSubtitleVisible(ObservableBoolean bookSubtitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses the same bit as setBook, so a whole-model change reloads every field just as assigning
     * a new model does.
     */
    public final boolean onChangeBook(BookDetailViewModel Book, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BookDetailViewModel viewModel = mBookDetailViewModel;
        String linkText;
        String pagesText;
        boolean hasIsbn;
        String fileTypeText;
        String durationText;
        String dateText;
        String priceValue;
        boolean audioVisible;
        boolean subtitleVisible;
        String isbn;
        // 0x5ff covers the full-rebind bit 0x400, the model bit 0x100 and the eight field bits 0x1
        // to 0x80. When none of these is set, every local takes its null or false default, and the
        // matching view writes below are skipped because they test the same masks.
        if ((dirtyFlags & 0x5ffL) != 0L) {
            // Each branch tests its own field bit plus 0x100 and 0x400. For example, a link-text
            // change (0x2) reloads only linkText, while a new model (0x100) reloads all of them.
            if ((dirtyFlags & 0x502L) != 0L) {
                ObservableField<String> linkField;
                if (viewModel != null) {
                    linkField = viewModel.getLinkText();
                } else {
                    linkField = null;
                }
                // Re-registering on each pass makes slot 1 follow whatever field object the
                // current model returns; a null model or field removes the observer.
                updateRegistration(1, linkField);
                if (linkField != null) {
                    linkText = linkField.get();
                } else {
                    linkText = null;
                }
            } else {
                linkText = null;
            }
            if ((dirtyFlags & 0x504L) != 0L) {
                ObservableField<String> pagesField;
                if (viewModel != null) {
                    pagesField = viewModel.getPagesText();
                } else {
                    pagesField = null;
                }
                updateRegistration(2, pagesField);
                if (pagesField != null) {
                    pagesText = pagesField.get();
                } else {
                    pagesText = null;
                }
            } else {
                pagesText = null;
            }
            // ISBN, hasIsbn and the format label come from plain getters without an observable
            // slot of their own. They refresh only on a model change or a full rebind, when either
            // 0x100 or 0x400 is set.
            if ((dirtyFlags & 0x500L) != 0L) {
                Book bookInfo;
                if (viewModel != null) {
                    bookInfo = viewModel.getBook();
                    hasIsbn = viewModel.getHasIsbn();
                } else {
                    bookInfo = null;
                    hasIsbn = false;
                }
                if (bookInfo != null) {
                    isbn = bookInfo.isbn;
                    // fileTypeText is filled only when the model has a Book; otherwise both
                    // fileTypeText and isbn stay null.
                    fileTypeText = viewModel.getFormatLabel().get();
                } else {
                    fileTypeText = null;
                    isbn = null;
                }
            } else {
                fileTypeText = null;
                hasIsbn = false;
                isbn = null;
            }
            if ((dirtyFlags & 0x508L) != 0L) {
                ObservableField<String> durationField;
                if (viewModel != null) {
                    durationField = viewModel.getDurationText();
                } else {
                    durationField = null;
                }
                updateRegistration(3, durationField);
                if (durationField != null) {
                    durationText = durationField.get();
                } else {
                    durationText = null;
                }
            } else {
                durationText = null;
            }
            if ((dirtyFlags & 0x510L) != 0L) {
                ObservableField<String> dateField;
                if (viewModel != null) {
                    dateField = viewModel.getDateText();
                } else {
                    dateField = null;
                }
                updateRegistration(4, dateField);
                if (dateField != null) {
                    dateText = dateField.get();
                } else {
                    dateText = null;
                }
            } else {
                dateText = null;
            }
            if ((dirtyFlags & 0x520L) != 0L) {
                ObservableField<String> priceField;
                if (viewModel != null) {
                    priceField = viewModel.getPriceText();
                } else {
                    priceField = null;
                }
                updateRegistration(5, priceField);
                if (priceField != null) {
                    priceValue = priceField.get();
                } else {
                    priceValue = null;
                }
            } else {
                priceValue = null;
            }
            if ((dirtyFlags & 0x540L) != 0L) {
                ObservableBoolean audioField;
                if (viewModel != null) {
                    audioField = viewModel.getAudioVisible();
                } else {
                    audioField = null;
                }
                updateRegistration(6, audioField);
                if (audioField != null) {
                    audioVisible = audioField.get();
                } else {
                    audioVisible = false;
                }
            } else {
                audioVisible = false;
            }
            // The subtitle branch runs for a subtitle change (0x80), a buy-button change (0x1), a
            // model change or a full rebind.
            long subtitleFlags = dirtyFlags & 0x581L;
            if (subtitleFlags != 0L) {
                ObservableBoolean subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.getSubtitleVisible();
                } else {
                    subtitleField = null;
                }
                updateRegistration(7, subtitleField);
                if (subtitleField != null) {
                    subtitleVisible = subtitleField.get();
                } else {
                    subtitleVisible = false;
                }
                // Visible subtitle sets 0x1000 and hidden subtitle sets 0x800; only 0x1000 is
                // tested afterwards.
                if (subtitleFlags != 0L) {
                    // 0x1000 means the buy button state must be read below
                    if (subtitleVisible) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                subtitleVisible = false;
            }
        } else {
            // No watched bit is set, for example when only the presenter bit 0x200 is dirty. Each
            // value is still assigned so the compiler sees every local initialised, though none of
            // them is written to a view.
            linkText = null;
            pagesText = null;
            subtitleVisible = false;
            fileTypeText = null;
            durationText = null;
            dateText = null;
            priceValue = null;
            audioVisible = false;
            isbn = null;
            hasIsbn = false;
        }
        boolean buyButtonHidden;
        // The buy-button field is registered in slot 0 and read only when the subtitle is visible,
        // because its value matters only then.
        if ((dirtyFlags & 0x1000L) != 0L) {
            ObservableField<Boolean> buyButtonField;
            if (viewModel != null) {
                buyButtonField = viewModel.getBuyButtonVisible();
            } else {
                buyButtonField = null;
            }
            updateRegistration(0, buyButtonField);
            // safeUnbox turns a null Boolean into false, so a null field or a null value counts as
            // hidden. For example, get() returning null gives buyButtonHidden = true.
            buyButtonHidden = !ViewDataBinding.safeUnbox(buyButtonField != null ? buyButtonField.get() : null);
        } else {
            buyButtonHidden = false;
        }
        // Recomputed after 0x1000 or 0x800 may have been added; neither bit is in 0x581, so the
        // value matches the one tested above.
        long subtitleFlags = dirtyFlags & 0x581L;
        // The info row shows only when the subtitle is visible and the buy button is hidden. With
        // subtitle true and button false the row is shown; with the button true, or the subtitle
        // false, it is gone.
        boolean showBookInfo = subtitleFlags != 0L && subtitleVisible ? buyButtonHidden : false;
        // Each view write tests the same mask that loaded its value, so a value is written only on
        // a pass that actually re-read it.
        if ((dirtyFlags & 0x510L) != 0L) {
            TextViewBindingAdapter.setText(this.createDateText, dateText);
        }
        if ((dirtyFlags & 0x520L) != 0L) {
            TextViewBindingAdapter.setText(this.coverPriceText, priceValue);
        }
        // These three writes share mask 0x500 because their values come from the unobserved
        // getters above; isbnRow collapses whenever hasIsbn is false.
        if ((dirtyFlags & 0x500L) != 0L) {
            TextViewBindingAdapter.setText(this.isbnText, isbn);
            MyBindingAdapter.goneUnless(this.isbnRow, hasIsbn);
            TextViewBindingAdapter.setText(this.pageText, fileTypeText);
        }
        // Runs whenever the subtitle or buy-button state may have changed, since showBookInfo
        // depends on both.
        if (subtitleFlags != 0L) {
            MyBindingAdapter.goneUnless(this.bookInfoRow, showBookInfo);
        }
        if ((dirtyFlags & 0x540L) != 0L) {
            MyBindingAdapter.goneUnless(this.audioRow, audioVisible);
        }
        if ((dirtyFlags & 0x508L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, durationText);
        }
        if ((dirtyFlags & 0x504L) != 0L) {
            TextViewBindingAdapter.setText(this.pageCountText, pagesText);
        }
        // mCallback is created once in the constructor, so the listener only needs attaching on a
        // full rebind, not on every data change.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.seriesNameText.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x502L) != 0L) {
            TextViewBindingAdapter.setText(this.seriesNameText, linkText);
        }
        // Runs any pending work in the dividers during the same pass, after this binding's own
        // views are written.
        ViewDataBinding.executeBindingsOn(itemDividerSeries);
        ViewDataBinding.executeBindingsOn(itemDividerPrice);
        ViewDataBinding.executeBindingsOn(itemDividerPage);
        ViewDataBinding.executeBindingsOn(itemDividerDate);
        ViewDataBinding.executeBindingsOn(itemDividerCoverRow);
        ViewDataBinding.executeBindingsOn(itemDividerCover);
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        com.belroto.meb.store.bookdetail.IBookDetailPresenter presenter = mPresenter;
        BookDetailViewModel book = mBookDetailViewModel;

        if (presenter != null && book != null) {
            int progress = book.getProgress();
            ObservableField<String> subtitleText = book.getSubtitleText();
            if (subtitleText != null) {
                presenter.onClickSeriesName(progress, subtitleText.get());
            }
        }
    }
}
