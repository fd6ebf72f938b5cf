/*
 * Binds one promotion book cell in the store list. It copies data from a BookCellViewModel into
 * the cell's texts, images, progress bar and visibility flags, and it routes taps on the cell and
 * on its buy button to the presenter. Ten observable fields taken from the view model each own one
 * bit of a shared dirty mask. The presenter, the view model and a full refresh own one bit each.
 * Setters and field-change callbacks only set bits and request a rebind; executeBindings later
 * snapshots and clears the mask, re-reads just the dirty field groups and pushes them to the
 * matching views.
 */
package unnamed;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.buybook.IBuyBookPresenter;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Acts as its own click callback: the two listeners it creates call back into onItemClick with ids
 * 1 and 2.
 */
public class NewStorePromotionBookCellAdapterItemBinding extends BookCellBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that carry no binding expression to slots 23 to 29 of the array
     * mapBindings fills, so those views are still collected and handed to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Listener built with callback id 2; the full-refresh block of executeBindings attaches it to
     * the buy button.
     */
    public final View.OnClickListener mBuyClickListenerAndroidViewViewOnClickListener;
    /**
     * Listener built with callback id 1; the full-refresh block of executeBindings attaches it to
     * the whole cell layout.
     */
    public final View.OnClickListener mCallback12;
    /**
     * Pending-change mask, guarded by synchronizing on this. Bits 1 through 512 belong to
     * observable slots 0 to 9, 1024 to the presenter, 2048 to the view model and 4096 to a full
     * refresh. The starting value -1 marks everything dirty until the constructor's invalidateAll
     * replaces it with 4096.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout frameLayout;
    public final TextView titleView;
    public final View dividerView;
    public final RelativeLayout discountLayout;
    public final TextView priceText;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final View thumbnailDivider;

    static {
        sViewsWithIds.put(com.belroto.meb.R.id.timeCountDownLayout, 23);
        sViewsWithIds.put(com.belroto.meb.R.id.thumbnailLayout, 24);
        sViewsWithIds.put(com.belroto.meb.R.id.audio_icon, 25);
        sViewsWithIds.put(com.belroto.meb.R.id.discountLabelLayout, 26);
        sViewsWithIds.put(com.belroto.meb.R.id.promotionDiscountLabel, 27);
        sViewsWithIds.put(com.belroto.meb.R.id.percent, 28);
        sViewsWithIds.put(com.belroto.meb.R.id.layerPrice, 29);
    }

    /**
     * Inflation entry point: mapBindings walks the root view into an array of 30 slots, using the
     * id table for views without expressions, and the array constructor takes over from there.
     */
    public NewStorePromotionBookCellAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Accepts the two layout variables by id: 29 goes to setPresenter and 56 to setViewModel, each
     * cast to its type, so an object of the wrong type fails with a ClassCastException. Any other
     * id leaves the binding untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (29 == variableId) {
            this.setPresenter((IStoreBookCellPresenter) variable);
        } else {
            if (56 != variableId) {
                handled = false;
                return handled;
            }

            this.setViewModel((BookCellViewModel) variable);
        }

        return handled;
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot given to
     * updateRegistration in executeBindings, where slot 0 is the alpha, 1 quota availability, 2
     * quota text, 3 price text, 4 enabled, 5 checked, 6 quota total, 7 discounted, 8 countdown
     * text and 9 quota used; the slot numbers here must stay in step with those calls.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeWidthRatio((ObservableFloat) object, fieldId);
            case 1:
                return this.onChangeLoading((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangeBuyText((ObservableField<String>) object, fieldId);
            case 4:
                return this.onChangeVisible((ObservableBoolean) object, fieldId);
            case 5:
                return this.onChangeIsFree((ObservableBoolean) object, fieldId);
            case 6:
                return this.onChangeProgress((ObservableInt) object, fieldId);
            case 7:
                return this.onChangeIsDiscounted((ObservableBoolean) object, fieldId);
            case 8:
                return this.onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 9:
                return this.onChangeProgressMax((ObservableInt) object, fieldId);
            // Unknown slots mark nothing dirty and report no change.
            default:
                return false;
        }
    }

    /**
     * Slot 2 (quota text field): a change reported with property id 0 sets bit 4, so the next pass
     * re-reads the text shown in progressText. Other property ids are ignored and return false.
     */
    public final boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 1 (quota availability field): bit 2 re-runs the goneUnless calls for the divider, the
     * discount layout and the rating views.
     */
    public final boolean onChangeLoading(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * True while any bit is set, the presenter bit included, so a presenter change alone counts as
     * pending even though executeBindings updates no view for it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwrites the whole mask with 4096 rather than adding to it. Every update mask in
     * executeBindings includes 4096, so the next pass re-reads every field and also redoes the
     * listeners and theme colors that only the 4096 block sets.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096L;
        }

        this.requestRebind();
    }

    /**
     * The literal 10 tells the base class how many observable slots this binding uses (0 to 9).
     * Views are cast from fixed array slots, for example the frame layout from slot 0 and the
     * progress bar from slot 20, so the slot order must match the layout.
     */
    public NewStorePromotionBookCellAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 10, (ImageView) views[25], (ImageView) views[3], (LinearLayout) views[26], (ImageView) views[10], (LinearLayout) views[29], (TextView) views[15], (TextView) views[28], (TextView) views[27], (TextView) views[7], (TextView) views[9], (ImageView) views[16], (TextView) views[17], (ImageView) views[5], (LinearLayout) views[1], (ImageView) views[6], (ProgressBar) views[4], (TextView) views[14], (TextView) views[13], (RoundRectButton) views[22], (TextView) views[12], (RelativeLayout) views[24], (RelativeLayout) views[23]);
        // Each bound view's layout-time tag, used by mapBindings to find it, is cleared;
        // setRootTag then tags the root with this binding.
        this.bookThumbnail.setTag(null);
        this.benefitImage.setTag(null);
        this.frameLayout = (FrameLayout) views[0];
        this.frameLayout.setTag(null);
        this.titleView = (TextView) views[11];
        this.titleView.setTag(null);
        this.dividerView = (View) views[18];
        this.dividerView.setTag(null);
        this.discountLayout = (RelativeLayout) views[19];
        this.discountLayout.setTag(null);
        this.priceText = (TextView) views[2];
        this.priceText.setTag(null);
        this.progressBar = (ProgressBar) views[20];
        this.progressBar.setTag(null);
        this.progressText = (TextView) views[21];
        this.progressText.setTag(null);
        this.thumbnailDivider = (View) views[8];
        this.thumbnailDivider.setTag(null);
        this.originalPriceText.setTag(null);
        this.discountPercentText.setTag(null);
        this.benefitLabel.setTag(null);
        this.ratingImage.setTag(null);
        this.ratingCountText.setTag(null);
        this.discountedIcon.setTag(null);
        this.cellLayout.setTag(null);
        this.checkIcon.setTag(null);
        this.themedProgressBar.setTag(null);
        this.authorText.setTag(null);
        this.bookNameText.setTag(null);
        this.buyButton.setTag(null);
        this.promotionNameText.setTag(null);
        this.setRootTag(root);
        // The ids given here, 1 and 2, are the cases onItemClick switches on.
        this.mCallback12 = new OnClickListener(this, 1);
        this.mBuyClickListenerAndroidViewViewOnClickListener = new OnClickListener(this, 2);
        // Marks a full refresh so the first executeBindings fills every view and attaches both
        // listeners.
        this.invalidateAll();
    }

    /**
     * Stores the presenter, sets bit 1024, notifies property 29 and requests a rebind. No view
     * reads the presenter during binding; onItemClick picks up the current value on each tap.
     */
    public void setPresenter(IStoreBookCellPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot 5 (checked field): bit 32 re-runs goneUnless on the check icon.
     */
    public final boolean onChangeIsFree(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Stores the view model, sets bit 2048 and notifies property 56. Every read mask in
     * executeBindings includes 2048, so a new view model re-reads and re-registers all ten fields
     * and all plain getters.
     */
    public void setViewModel(BookCellViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Slot 7 (discounted field): bit 128 re-runs goneUnless on the discounted icon.
     */
    public final boolean onChangeIsDiscounted(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 8 (countdown text field): bit 256 re-reads the text shown in priceText.
     */
    public final boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 0 (alpha field): bit 1 re-reads the alpha applied to the buy button.
     */
    public final boolean onChangeWidthRatio(ObservableFloat field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 9 (quota used field): bit 512 re-reads the progress bar's current progress.
     */
    public final boolean onChangeProgressMax(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 3 (price text field): bit 8 re-reads the buy button's label.
     */
    public final boolean onChangeBuyText(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Runs when one of the two listeners fires; callbackId tells which one.
     */
    @Override
    public final void onItemClick(int callbackId, View view) {
        BookCellViewModel viewModel;
        IStoreBookCellPresenter cellPresenter;
        switch (callbackId) {
            // Cell tap: the presenter gets the current view model even when that is null.
            case 1:
                cellPresenter = this.mPresenter;
                viewModel = this.mViewModel;
                if (cellPresenter != null) {
                    cellPresenter.onClickBookCell(viewModel);
                }
            // Case 1 falls through into this break, so a cell tap never reaches the buy handling
            // below.
            default:
                break;
            case 2:
                IBuyBookPresenter buyPresenter = this.mPresenter;
                viewModel = this.mViewModel;
                // A buy tap needs both presenter and view model, because the book is taken from
                // the view model; the presenter is used through its IBuyBookPresenter type.
                if (buyPresenter != null && viewModel != null) {
                    buyPresenter.onClickBuyBook(viewModel.getBook(), viewModel);
                }
        }

    }

    /**
     * Slot 4 (enabled field): bit 16 re-reads the buy button's enabled state.
     */
    public final boolean onChangeVisible(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 6 (quota total field): bit 64 re-reads the progress bar's maximum.
     */
    public final boolean onChangeProgress(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Works in two stages: it first reads values for each dirty field group, then pushes them to
     * views under the same masks. Each mask is 2048 (view model) plus 4096 (full refresh) plus the
     * field's own bit. For example, a quota text change alone leaves dirtyFlags at 4, so only the
     * 6148 read and the progressText update run; the other locals hold defaults that no view
     * receives.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for a
        // later pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once, so the whole pass works on a single view model.
        BookCellViewModel viewModel = this.mViewModel;
        String countdownText;
        boolean isDiscounted;
        String quotaText;
        float itemMargin;
        String buttonText;
        boolean enabled;
        String discountPercent;
        String thumbnailUrl;
        String authorName;
        int benefitVisibility;
        String shippingNotice;
        String benefitThumbnailUrl;
        int progressMax;
        int progress;
        float cardMargin;
        float alpha;
        String ratingCount;
        Spanned strikethroughPrice;
        boolean quotaUnavailable;
        String promotionName;
        boolean quotaAvailable;
        String bookName;
        boolean checked;
        Drawable ratingDrawable;
        // nothing is read from the view model when only the presenter changed
        if ((dirtyFlags & 7167L) != 0L) {
            // The slot 0 field is fetched again from the current view model. With no view model or
            // no alpha field, alpha becomes 0, and the last block applies that value to the buy
            // button.
            if ((dirtyFlags & 6145L) != 0L) {
                ObservableFloat alphaField;
                if (viewModel != null) {
                    alphaField = viewModel.getAlpha();
                } else {
                    alphaField = null;
                }

                // Points slot 0's listener at this field, so its later changes arrive in
                // onFieldChange as slot 0; replacing the view model moves the listener to the new
                // object.
                this.updateRegistration(0, alphaField);
                if (alphaField != null) {
                    alpha = alphaField.get();
                } else {
                    alpha = 0.0F;
                }
            } else {
                alpha = 0.0F;
            }

            // These plain getters have no observable, so they are re-read only when the view model
            // is replaced or on a full refresh (mask 6144).
            if ((dirtyFlags & 6144L) != 0L && viewModel != null) {
                ratingCount = viewModel.getRatingCountText();
                ratingDrawable = viewModel.getRatingBarDrawable();
                discountPercent = viewModel.getDiscountPercentText();
                thumbnailUrl = viewModel.getThumbnailUrl();
                bookName = viewModel.getBookName();
                strikethroughPrice = viewModel.createStrikethroughPrice();
                promotionName = viewModel.getPromotionName();
                authorName = viewModel.getAuthorName();
                itemMargin = viewModel.getItemMargin();
                benefitVisibility = viewModel.getBenefitVisibility();
                // The card margin is computed from the root view's context on each such pass.
                cardMargin = viewModel.getCardMargin(this.getRoot().getContext());
                shippingNotice = viewModel.getShippingNotice();
                benefitThumbnailUrl = viewModel.getThumbnailUrlFromBenefit();
            } else {
                ratingCount = null;
                ratingDrawable = null;
                discountPercent = null;
                thumbnailUrl = null;
                bookName = null;
                strikethroughPrice = null;
                promotionName = null;
                authorName = null;
                shippingNotice = null;
                benefitThumbnailUrl = null;
                itemMargin = 0.0F;
                cardMargin = 0.0F;
                // With no view model, texts and images get null, margins get 0, and the benefit
                // image, thumbnail divider and benefit label are set visible.
                benefitVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 6146L) != 0L) {
                ObservableBoolean quotaAvailableField;
                if (viewModel != null) {
                    quotaAvailableField = viewModel.getIsQuotaAvailable();
                } else {
                    quotaAvailableField = null;
                }

                this.updateRegistration(1, quotaAvailableField);
                if (quotaAvailableField != null) {
                    quotaAvailable = quotaAvailableField.get();
                } else {
                    quotaAvailable = false;
                }

                // Derived here so the 6146 update block can give the two view groups opposite
                // flags: quotaAvailable true passes true for the discount layout and false for the
                // divider and rating views.
                quotaUnavailable = !quotaAvailable;
            } else {
                quotaAvailable = false;
                quotaUnavailable = false;
            }

            if ((dirtyFlags & 6148L) != 0L) {
                ObservableField<String> quotaTextField;
                if (viewModel != null) {
                    quotaTextField = viewModel.getQuotaTextField();
                } else {
                    quotaTextField = null;
                }

                this.updateRegistration(2, quotaTextField);
                if (quotaTextField != null) {
                    quotaText = quotaTextField.get();
                } else {
                    quotaText = null;
                }
            } else {
                quotaText = null;
            }

            if ((dirtyFlags & 6152L) != 0L) {
                ObservableField<String> buttonTextField;
                if (viewModel != null) {
                    buttonTextField = viewModel.getPriceText();
                } else {
                    buttonTextField = null;
                }

                this.updateRegistration(3, buttonTextField);
                if (buttonTextField != null) {
                    buttonText = buttonTextField.get();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }

            if ((dirtyFlags & 6160L) != 0L) {
                ObservableBoolean enabledField;
                if (viewModel != null) {
                    enabledField = viewModel.isEnabled();
                } else {
                    enabledField = null;
                }

                this.updateRegistration(4, enabledField);
                if (enabledField != null) {
                    enabled = enabledField.get();
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }

            if ((dirtyFlags & 6176L) != 0L) {
                ObservableBoolean checkedField;
                if (viewModel != null) {
                    checkedField = viewModel.getIsChecked();
                } else {
                    checkedField = null;
                }

                this.updateRegistration(5, checkedField);
                if (checkedField != null) {
                    checked = checkedField.get();
                } else {
                    checked = false;
                }
            } else {
                checked = false;
            }

            if ((dirtyFlags & 6208L) != 0L) {
                ObservableInt progressMaxField;
                if (viewModel != null) {
                    progressMaxField = viewModel.getQuotaTotal();
                } else {
                    progressMaxField = null;
                }

                this.updateRegistration(6, progressMaxField);
                if (progressMaxField != null) {
                    progressMax = progressMaxField.get();
                } else {
                    progressMax = 0;
                }
            } else {
                progressMax = 0;
            }

            if ((dirtyFlags & 6272L) != 0L) {
                ObservableBoolean discountedField;
                if (viewModel != null) {
                    discountedField = viewModel.getIsDiscounted();
                } else {
                    discountedField = null;
                }

                this.updateRegistration(7, discountedField);
                if (discountedField != null) {
                    isDiscounted = discountedField.get();
                } else {
                    isDiscounted = false;
                }
            } else {
                isDiscounted = false;
            }

            if ((dirtyFlags & 6400L) != 0L) {
                ObservableField<String> countdownField;
                if (viewModel != null) {
                    countdownField = viewModel.getCountdownText();
                } else {
                    countdownField = null;
                }

                this.updateRegistration(8, countdownField);
                if (countdownField != null) {
                    countdownText = countdownField.get();
                } else {
                    countdownText = null;
                }
            } else {
                countdownText = null;
            }

            if ((dirtyFlags & 6656L) != 0L) {
                // Slot 9 supplies the progress value; slot 6 above supplied the maximum.
                ObservableInt progressField = viewModel != null ? viewModel.getQuotaUsed() : null;
                this.updateRegistration(9, progressField);
                if (progressField != null) {
                    progress = progressField.get();
                } else {
                    progress = 0;
                }
            } else {
                progress = 0;
            }
        } else {
            authorName = null;
            ratingCount = null;
            strikethroughPrice = null;
            bookName = null;
            promotionName = null;
            thumbnailUrl = null;
            benefitThumbnailUrl = null;
            discountPercent = null;
            ratingDrawable = null;
            shippingNotice = null;
            countdownText = null;
            quotaText = null;
            buttonText = null;
            cardMargin = 0.0F;
            itemMargin = 0.0F;
            benefitVisibility = View.VISIBLE;
            alpha = 0.0F;
            enabled = false;
            checked = false;
            progress = 0;
            progressMax = 0;
            quotaAvailable = false;
            quotaUnavailable = false;
            isDiscounted = false;
        }

        // Pushes the plain-getter values: the cell layout's width is set from itemMargin, and the
        // frame's start and end padding both take cardMargin.
        if ((dirtyFlags & 6144L) != 0L) {
            MyBindingAdapter.setImageUrl(this.bookThumbnail, thumbnailUrl);
            MyBindingAdapter.setImageUrl(this.benefitImage, benefitThumbnailUrl);
            this.benefitImage.setVisibility(benefitVisibility);
            ViewBindingAdapter.setPaddingEnd(this.frameLayout, cardMargin);
            ViewBindingAdapter.setPaddingStart(this.frameLayout, cardMargin);
            TextViewBindingAdapter.setText(this.titleView, shippingNotice);
            this.thumbnailDivider.setVisibility(benefitVisibility);
            TextViewBindingAdapter.setText(this.originalPriceText, strikethroughPrice);
            TextViewBindingAdapter.setText(this.discountPercentText, discountPercent);
            this.benefitLabel.setVisibility(benefitVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ratingImage, ratingDrawable);
            TextViewBindingAdapter.setText(this.ratingCountText, ratingCount);
            MyBindingAdapter.setLayoutWidth(this.cellLayout, itemMargin);
            TextViewBindingAdapter.setText(this.authorText, authorName);
            TextViewBindingAdapter.setText(this.bookNameText, bookName);
            TextViewBindingAdapter.setText(this.promotionNameText, promotionName);
        }

        // The divider and rating views follow quotaUnavailable; the discount layout follows
        // quotaAvailable.
        if ((dirtyFlags & 6146L) != 0L) {
            MyBindingAdapter.goneUnless(this.dividerView, quotaUnavailable);
            MyBindingAdapter.goneUnless(this.discountLayout, quotaAvailable);
            MyBindingAdapter.goneUnless(this.ratingImage, quotaUnavailable);
            MyBindingAdapter.goneUnless(this.ratingCountText, quotaUnavailable);
        }

        if ((dirtyFlags & 6400L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, countdownText);
        }

        // Maximum (slot 6) and progress (slot 9) are updated separately, so a quota total change
        // alone leaves the progress value untouched.
        if ((dirtyFlags & 6208L) != 0L) {
            this.progressBar.setMax(progressMax);
        }

        if ((dirtyFlags & 6656L) != 0L) {
            this.progressBar.setProgress(progress);
        }

        if ((dirtyFlags & 6148L) != 0L) {
            TextViewBindingAdapter.setText(this.progressText, quotaText);
        }

        if ((dirtyFlags & 6272L) != 0L) {
            MyBindingAdapter.goneUnless(this.discountedIcon, isDiscounted);
        }

        // Done only on a full refresh: both click listeners, the theme filter on
        // themedProgressBar, and the link color for the buy button's text and roundRectButton22's
        // border. A view model change alone does not redo these.
        if ((dirtyFlags & 4096L) != 0L) {
            this.cellLayout.setOnClickListener(this.mCallback12);
            MyBindingAdapterKt.setEnableThemeFilter(this.themedProgressBar, true);
            this.buyButton.setOnClickListener(this.mBuyClickListenerAndroidViewViewOnClickListener);
            this.buyButton.setTextColor(ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.roundRectButton22, ThemeBindingHelper.linkColor());
        }

        if ((dirtyFlags & 6176L) != 0L) {
            MyBindingAdapter.goneUnless(this.checkIcon, checked);
        }

        if ((dirtyFlags & 6152L) != 0L) {
            TextViewBindingAdapter.setText(this.buyButton, buttonText);
        }

        if ((dirtyFlags & 6160L) != 0L) {
            this.buyButton.setEnabled(enabled);
        }

        // Applied only on API 11 or later, where View.setAlpha exists, and under the same 6145
        // mask as the alpha read.
        if ((dirtyFlags & 6145L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.buyButton.setAlpha(alpha);
        }

    }

}
