/*
 * Fills a pager header from a SimilarBookDialogViewModel: title, ViewPager adapter, page counter,
 * two buttons, and previous/next arrows whose opacity follows the current index. A PagerViewModel
 * supplies the page-change listener and receives the four clicks. As in the check-box binding,
 * setters and observable callbacks OR bits into mDirtyFlags, and executeBindings consumes them.
 * Bit 1 is the current index, 2 the page-counter text, 4 the PagerViewModel, 8 the item and 16 the
 * full refresh from invalidateAll. Slots 0 and 1 registered in executeBindings are the
 * localFieldId cases of onFieldChange.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

import java.util.List;

public class PagerHeaderBinding extends PagerBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    public final RoundRectButton firstButton;
    public final RoundRectButton secondButton;
    public final ImageView leftArrow;
    public final ImageView rightArrow;
    public final TextView pageCounter;
    public final TextView titleView;
    public final LinearLayout indicatorContainer;
    public final View.OnClickListener secondButtonListener;
    public final View.OnClickListener rightArrowListener;
    public final View.OnClickListener firstButtonListener;
    public final View.OnClickListener leftArrowListener;
    /**
     * Guarded by synchronized(this). Bits 32, 64, 128 and 256 are only ever set on the local copy
     * in executeBindings.
     */
    public long mDirtyFlags;

    public PagerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Nine views, in this order: container, title, pager, indicator row, left arrow, counter,
        // right arrow, first button and second button. The casts below match this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public PagerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, for the index and the page counter, plus the ViewPager at index 2,
        // which the base class exposes as viewPager.
        super(bindingComponent, root, 2, (ViewPager) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.indicatorContainer = (LinearLayout) bindings[3];
        this.indicatorContainer.setTag(null);
        this.leftArrow = (ImageView) bindings[4];
        this.leftArrow.setTag(null);
        this.pageCounter = (TextView) bindings[5];
        this.pageCounter.setTag(null);
        this.rightArrow = (ImageView) bindings[6];
        this.rightArrow.setTag(null);
        this.firstButton = (RoundRectButton) bindings[7];
        this.firstButton.setTag(null);
        this.secondButton = (RoundRectButton) bindings[8];
        this.secondButton.setTag(null);
        this.viewPager.setTag(null);
        this.setRootTag(root);
        // In onItemClick, ids 1 to 4 are left arrow, right arrow, first button and second button.
        // The ids decide routing, not the order in which the listeners are created.
        this.secondButtonListener = new OnClickListener(this, 4);
        this.rightArrowListener = new OnClickListener(this, 2);
        this.firstButtonListener = new OnClickListener(this, 3);
        this.leftArrowListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (29 == variableId) {
            this.setViewModel((PagerViewModel) variable);
        } else {
            if (56 != variableId) {
                handled = false;
                return handled;
            }

            this.setItem((SimilarBookDialogViewModel) variable);
        }

        return handled;
    }

    /**
     * Bit 4 joins 16 in the 20 mask, so the next pass re-reads and re-installs the page-change
     * listener. The click handlers read this field at click time.
     */
    public void setViewModel(PagerViewModel viewModel) {
        this.pagerViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeIndex((ObservableInt) object, fieldId);
                break;
            case 1:
                changed = this.onChangeTitle((ObservableField) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    public final boolean onChangeIndex(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 8 is in every read mask, so the next pass re-reads all item values and re-registers both
     * slots on the new item.
     */
    public void setItem(SimilarBookDialogViewModel item) {
        this.dialogViewModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so changes made during the pass set bits for the
            // following one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PagerViewModel viewModel = this.pagerViewModel;
        SimilarBookDialogViewModel item = this.dialogViewModel;
        // Read only when the view model or a full refresh is pending; a null view model yields a
        // null listener.
        ViewPager.OnPageChangeListener pageChangeListener =
                (dirtyFlags & 20L) != 0L && viewModel != null ? viewModel.getPageChangeListener() : null;
        String secondButtonText;
        String pageCounterText;
        boolean showIndicator;
        PagerAdapter pagerAdapter;
        String firstButtonText;
        float rightAlpha;
        String title;
        float leftAlpha;
        // 27 is 16|8|2|1, so a change to bit 4 alone skips this block and only re-installs the
        // page listener.
        if ((27L & dirtyFlags) != 0L) {
            // Title, adapter and button texts are plain getters, refreshed only by setItem or
            // invalidateAll.
            if ((dirtyFlags & 24L) != 0L && item != null) {
                secondButtonText = item.getSecondButtonText();
                title = item.getTitle();
                pagerAdapter = item.getPagerAdapter();
                firstButtonText = item.getFirstButtonText();
            } else {
                secondButtonText = null;
                title = null;
                pagerAdapter = null;
                firstButtonText = null;
            }

            // Example with 3 items: index 0 gives leftAlpha 0.25 and rightAlpha 1.0. Index 2 gives
            // lastIndex 2 and hasNext false, so rightAlpha is 0.25. With no items, size 0 makes
            // lastIndex -1, so both arrows dim.
            long indexFlags = dirtyFlags & 25L;
            if (indexFlags != 0L) {
                ObservableInt currentIndex;
                List<PagerEntry> items;
                if (item != null) {
                    currentIndex = item.getCurrentIndex();
                    items = item.getItems();
                } else {
                    currentIndex = null;
                    items = null;
                }

                // A null item registers null, which detaches the old item's index from slot 0; the
                // index then defaults to 0.
                this.updateRegistration(0, currentIndex);
                int index;
                if (currentIndex != null) {
                    index = currentIndex.get();
                } else {
                    index = 0;
                }

                int size;
                if (items != null) {
                    size = items.size();
                } else {
                    size = 0;
                }

                boolean hasPrevious = index > 0;
                int lastIndex = size - 1;
                // Bits 256/128 and 64/32 record which alpha branches were taken.
                if (indexFlags != 0L) {
                    dirtyFlags |= hasPrevious ? 256L : 128L;
                }

                rightAlpha = 1.0F;
                leftAlpha = hasPrevious ? 1.0F : 0.25F;
                boolean hasNext = index < lastIndex;
                if ((dirtyFlags & 25L) != 0L) {
                    dirtyFlags |= hasNext ? 64L : 32L;
                }

                if (!hasNext) {
                    rightAlpha = 0.25F;
                }

                // Shown only for more than one page. When only the index changed (bit 1), this is
                // false, but it is applied only under mask 24, so that value never reaches the
                // view.
                if ((dirtyFlags & 24L) != 0L && size > 1) {
                    showIndicator = true;
                } else {
                    showIndicator = false;
                }
            } else {
                // These defaults are not applied, because the 25 mask guarding the arrow writes is
                // zero on this path.
                showIndicator = false;
                leftAlpha = 0.0F;
                rightAlpha = 0.0F;
            }

            if ((dirtyFlags & 26L) != 0L) {
                ObservableField<String> pageCounterField = item != null ? item.getPageCounterText() : null;
                this.updateRegistration(1, pageCounterField);
                if (pageCounterField != null) {
                    pageCounterText = pageCounterField.get();
                } else {
                    pageCounterText = null;
                }
            } else {
                pageCounterText = null;
            }
        } else {
            // Here dirtyFlags & 27 is zero. Apply masks 16, 24, 25 and 26 are subsets of 27, so
            // these placeholders are never written.
            firstButtonText = null;
            pagerAdapter = null;
            pageCounterText = null;
            secondButtonText = null;
            leftAlpha = 0.0F;
            title = null;
            rightAlpha = 0.0F;
            showIndicator = false;
        }

        // A null item clears the title and button texts and hands a null adapter to the pager.
        if ((dirtyFlags & 24L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            MyBindingAdapter.goneUnless(this.indicatorContainer, showIndicator);
            TextViewBindingAdapter.setText(this.firstButton, firstButtonText);
            TextViewBindingAdapter.setText(this.secondButton, secondButtonText);
            MyBindingAdapterKt.setViewPagerAdapter(this.viewPager, pagerAdapter);
        }

        // Arrow opacity is set only on API 11 or newer.
        if ((dirtyFlags & 25L) != 0L && getBuildSdkInt() >= 11) {
            this.leftArrow.setAlpha(leftAlpha);
            this.rightArrow.setAlpha(rightAlpha);
        }

        // Bit 16 comes only from invalidateAll, so the listeners and link-color styling are set
        // once per full invalidation.
        if ((dirtyFlags & 16L) != 0L) {
            this.leftArrow.setOnClickListener(this.leftArrowListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.leftArrow, true);
            MyBindingAdapterKt.setEnableThemeFilter(this.pageCounter, true);
            this.rightArrow.setOnClickListener(this.rightArrowListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.rightArrow, true);
            this.firstButton.setOnClickListener(this.firstButtonListener);
            this.firstButton.setTextColor(ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.firstButton, ThemeBindingHelper.linkColor());
            this.secondButton.setOnClickListener(this.secondButtonListener);
            MyBindingAdapter.setBackgroundColor(this.secondButton, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.secondButton, ThemeBindingHelper.linkColor());
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.pageCounter, pageCounterText);
        }

        // Re-installs the page-change listener when the view model changes or on a full refresh.
        if ((dirtyFlags & 20L) != 0L) {
            MyBindingAdapterKt.setViewPagerOnPageChangeListener(this.viewPager, pageChangeListener);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 is enough, because every apply mask includes it.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        boolean hasViewModel = false;
        SimilarBookDialogViewModel item;
        PagerViewModel viewModel;
        switch (callbackId) {
            case 1:
                viewModel = this.pagerViewModel;
                item = this.dialogViewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    viewModel.onPreviousClick(item);
                }
                break;
            case 2:
                viewModel = this.pagerViewModel;
                item = this.dialogViewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    viewModel.onNextClick(item);
                }
                break;
            case 3:
                viewModel = this.pagerViewModel;
                item = this.dialogViewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    viewModel.onFirstButtonClick(item);
                }
                break;
            case 4:
                viewModel = this.pagerViewModel;
                item = this.dialogViewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    viewModel.onSecondButtonClick(item);
                }
        }

    }
}
