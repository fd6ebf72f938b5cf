/*
 * Connects the advance search screen to an AdvanceSearchViewModel and an AdvanceSearchPresenter.
 * View model values are pushed into the views, the free-only checkbox is written back to the view
 * model, and clicks are routed to the presenter. Setters and observable callbacks never touch
 * views directly. They only OR bits into dirtyFlags and request a rebind, and executeBindings
 * later takes and clears those bits and refreshes only the views whose masks match. Bit 0x80 means
 * a full refresh, 0x40 a new view model, 0x20 a new presenter, and 0x1 to 0x10 one each for the
 * five observed view model fields.
 */
package unnamed;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.search.advance.AdvanceSearchPresenter;
import com.belroto.meb.view.RoundRectButton;

/**
 * Implements ClickCallback so that the seven click listeners built in the constructor all funnel
 * into onItemClick, told apart by their source id.
 */
public class AdvanceSearchBinding extends DataBindingBase implements com.belroto.meb.generated.callback.OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 18, 19 and 20 of the bindings array to the views with these resource ids; the
     * array constructor then hands exactly those slots to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belroto.meb.R.id.rangeBar, 18);
        sViewsWithIds.put(com.belroto.meb.R.id.minPriceEditText, 19);
        sViewsWithIds.put(com.belroto.meb.R.id.maxPriceEditText, 20);
    }
    /**
     * Inverse half of the two-way binding on the free-only checkbox: it runs when the box is
     * toggled and copies isChecked into the view model's ObservableBoolean.
     */
    public InverseBindingListener freeOnlyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back into viewModel.getFreeOnly()
            boolean newValue = freeOnlyCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AdvanceSearchViewModel viewModel = AdvanceSearchBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If the view model or its freeOnly observable is null, the toggle is dropped and
            // nothing is written anywhere.
            if (viewModelJavaLangObjectNull) {
                // viewModel.getFreeOnly() != null
                boolean viewModelGetFreeOnlyJavaLangObjectNull = false;
                // viewModel.getFreeOnly()
                androidx.databinding.ObservableBoolean viewModelFreeOnly = viewModel.getFreeOnly();

                viewModelGetFreeOnlyJavaLangObjectNull = (viewModelFreeOnly) != (null);
                if (viewModelGetFreeOnlyJavaLangObjectNull) {


                    // Setting the observable fires onChangeFreeOnly, which sets bit 0x1 and
                    // schedules a pass that calls setChecked with this same value.
                    // CompoundButtonBindingAdapter.setChecked only changes the box when the value
                    // differs, so the round trip stops there.
                    viewModelFreeOnly.set(newValue);
                }
            }
        }
    };
    public final TextView backButton;
    public final TextView categoryLabel;
    public final FrameLayout categoryContainer;
    public final TextView categoryValue;
    public final LinearLayout categoryButton;
    public final RoundRectButton searchButton;
    public final FrameLayout priceRangeContainer;
    public final TextView sortByDateButton;
    public final TextView sortByPriceButton;
    public final TextView sortByLabel;
    public final TextView contentTypeLabel;
    public final TextView priceRangeLabel;
    public final TextView titleText;
    public final TextView contentTypeValue;
    public final TextView resetButton;
    public final LinearLayout contentTypeButton;
    public final AppCompatCheckBox freeOnlyCheckBox;
    // listeners
    public final android.view.View.OnClickListener backClickListener;
    public final android.view.View.OnClickListener dateSortClickListener;
    public final android.view.View.OnClickListener priceSortClickListener;
    public final android.view.View.OnClickListener resetClickListener;
    public final android.view.View.OnClickListener contentTypeClickListener;
    public final android.view.View.OnClickListener categoryClickListener;
    public final android.view.View.OnClickListener searchClickListener;
    // dirty flag
    public long dirtyFlags = -1l;

    /**
     * Builds the 21-slot bindings array from the inflated root using sIncludes and sViewsWithIds,
     * then delegates to the array constructor.
     */
    public AdvanceSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public AdvanceSearchBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // The count 5 lines up with the five local field ids 0 to 4 that executeBindings
        // registers. Slots 19, 20, 18 and 0 go to the superclass as the min price input, the max
        // price input, the range bar and the root layout.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (com.belroto.meb.search.advance.MebRangeSeekBar) bindings[18]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each view is read from the fixed slot that belongs to it, and its tag is cleared with
        // setTag(null) once it has been picked out.
        this.backButton = (android.widget.TextView) bindings[1];
        this.backButton.setTag(null);
        this.categoryLabel = (android.widget.TextView) bindings[5];
        this.categoryLabel.setTag(null);
        this.categoryContainer = (android.widget.FrameLayout) bindings[7];
        this.categoryContainer.setTag(null);
        this.categoryValue = (android.widget.TextView) bindings[6];
        this.categoryValue.setTag(null);
        this.categoryButton = (android.widget.LinearLayout) bindings[4];
        this.categoryButton.setTag(null);
        this.searchButton = (com.belroto.meb.view.RoundRectButton) bindings[17];
        this.searchButton.setTag(null);
        this.priceRangeContainer = (android.widget.FrameLayout) bindings[13];
        this.priceRangeContainer.setTag(null);
        this.sortByDateButton = (android.widget.TextView) bindings[11];
        this.sortByDateButton.setTag(null);
        this.sortByPriceButton = (android.widget.TextView) bindings[12];
        this.sortByPriceButton.setTag(null);
        this.sortByLabel = (android.widget.TextView) bindings[10];
        this.sortByLabel.setTag(null);
        this.contentTypeLabel = (android.widget.TextView) bindings[15];
        this.contentTypeLabel.setTag(null);
        this.priceRangeLabel = (android.widget.TextView) bindings[8];
        this.priceRangeLabel.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.contentTypeValue = (android.widget.TextView) bindings[16];
        this.contentTypeValue.setTag(null);
        this.resetButton = (android.widget.TextView) bindings[3];
        this.resetButton.setTag(null);
        this.contentTypeButton = (android.widget.LinearLayout) bindings[14];
        this.contentTypeButton.setTag(null);
        this.freeOnlyCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[9];
        this.freeOnlyCheckBox.setTag(null);
        this.minPriceInput.setTag(null);
        // Stores this binding on the root view so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        backClickListener = new com.belroto.meb.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that onItemClick switches on: 1 back, 2 reset, 3
        // category, 4 sort by date, 5 sort by price, 6 content type, 7 search.
        dateSortClickListener = new com.belroto.meb.generated.callback.OnClickListener(this, 4);
        priceSortClickListener = new com.belroto.meb.generated.callback.OnClickListener(this, 5);
        resetClickListener = new com.belroto.meb.generated.callback.OnClickListener(this, 2);
        contentTypeClickListener = new com.belroto.meb.generated.callback.OnClickListener(this, 6);
        categoryClickListener = new com.belroto.meb.generated.callback.OnClickListener(this, 3);
        searchClickListener = new com.belroto.meb.generated.callback.OnClickListener(this, 7);
        // Called last so the first binding pass finds every view and listener field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the -1 the field starts with. 0x80
                // appears in every mask executeBindings tests, so this one bit forces every block,
                // including the one-time block for listeners, strings and colors.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether it came from a setter, an observable or invalidateAll, counts
            // as a pending binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 29 and 56 are the ids that setPresenter and setViewModel pass to notifyPropertyChanged.
        // Any other id returns false and changes nothing.
        if (29 == variableId) {
            setPresenter((com.belroto.meb.search.advance.AdvanceSearchPresenter) variable);
        }
        else if (56 == variableId) {
            setViewModel((AdvanceSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(AdvanceSearchPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x20 is left out of the outer mask 0xdf in executeBindings, so a new presenter
            // updates no view. onItemClick reads the presenter field at click time instead.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AdvanceSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is in every view model mask (0xc1, 0xc0, 0xc2, 0xc4, 0xc8, 0xd0). A new
            // view model therefore re-reads all five observables and both visibility flags, and
            // moves each registration to the new observables.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 free-only
        // flag, 1 category text, 2 icon drawable, 3 other drawable, 4 content type text. Any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFreeOnly((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCategoryText((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIconDrawable((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeOtherDrawable((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeContentTypeText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFreeOnly(androidx.databinding.ObservableBoolean viewModelFreeOnly, int fieldId) {
        // Only fieldId 0, which a whole-value change reports, sets bit 0x1. Any other field id
        // returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCategoryText(ObservableField<java.lang.String> viewModelCategoryText, int fieldId) {
        // Same pattern with bit 0x2. Each of the five handlers owns one bit from 0x1 to 0x10, so
        // executeBindings can refresh just the matching view.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIconDrawable(ObservableField<android.graphics.drawable.Drawable> viewModelIconDrawable, int fieldId) {
        // Bit 0x4 later drives the background of the sort-by-date button.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOtherDrawable(ObservableField<android.graphics.drawable.Drawable> viewModelOtherDrawable, int fieldId) {
        // Bit 0x8 later drives the background of the sort-by-price button.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentTypeText(ObservableField<java.lang.String> viewModelContentTypeText, int fieldId) {
        // Bit 0x10 later drives the text of contentTypeValue.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being updated sets fresh bits, so the next pass picks it up instead of the change being
        // erased.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsExpandedSection = false;
        boolean viewModelIsCategoryVisible = false;
        androidx.databinding.ObservableBoolean viewModelFreeOnly = null;
        boolean viewModelFreeOnlyJavaLangObjectNull = false;
        ObservableField<java.lang.String> viewModelCategoryText = null;
        java.lang.String viewModelCategoryTextGet = null;
        ObservableField<android.graphics.drawable.Drawable> viewModelIconDrawable = null;
        ObservableField<android.graphics.drawable.Drawable> viewModelOtherDrawable = null;
        boolean viewModelFreeOnlyGet = false;
        android.graphics.drawable.Drawable viewModelIconDrawableGet = null;
        android.graphics.drawable.Drawable viewModelOtherDrawableGet = null;
        ObservableField<java.lang.String> viewModelContentTypeText = null;
        boolean viewModelJavaLangObjectNull = false;
        java.lang.String viewModelContentTypeTextGet = null;
        // viewModel
        AdvanceSearchViewModel viewModel = this.viewModel;


        // 0xdf is every bit except 0x20. Example: a free-only change alone gives 0x1; 0x1 & 0xdf
        // and 0x1 & 0xc1 are nonzero, but 0x1 & 0xc2 is zero, so only the checkbox value is read.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                // With a null view model the observable stays null, so the registration below
                // detaches slot 0 and the checkbox ends up set to false.
                if (viewModel != null) {
                    // viewModel.getFreeOnly()
                    viewModelFreeOnly = viewModel.getFreeOnly();
                }
                    // Registering on each pass keeps slot 0 listening to whatever observable the
                    // current view model returns, which is how later set calls reach
                    // onChangeFreeOnly.
                    updateRegistration(0, viewModelFreeOnly);


                    // viewModel.getFreeOnly() != null
                    viewModelFreeOnlyJavaLangObjectNull = (viewModelFreeOnly) != (null);
                if (viewModelFreeOnlyJavaLangObjectNull) {
                            // viewModel.getFreeOnly().get()
                        viewModelFreeOnlyGet = viewModelFreeOnly.get();
                    }
            }
            // These two flags come from plain getters, not observables, so they are re-read only
            // on a new view model or a full refresh. With a null view model both stay false.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {

                    // viewModel.isCategoryVisible()
                    viewModelIsCategoryVisible = viewModel.isCategoryVisible();
                    // viewModel.isExpandedSection()
                    viewModelIsExpandedSection = viewModel.isExpandedSection();
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // viewModel.getCategoryText()
                    viewModelCategoryText = viewModel.getCategoryText();
                }
                    // Slot 1 follows the category text observable. A null view model or observable
                    // leaves the text null.
                    updateRegistration(1, viewModelCategoryText);


                    // viewModel.getCategoryText() != null
                    boolean viewModelCategoryTextJavaLangObjectNull = (viewModelCategoryText) != (null);
                if (viewModelCategoryTextJavaLangObjectNull) {
                            // viewModel.getCategoryText().get()
                        viewModelCategoryTextGet = viewModelCategoryText.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // viewModel.getIconDrawable()
                    viewModelIconDrawable = viewModel.getIconDrawable();
                }
                    // Slots 2 and 3 track the two drawables that become the backgrounds of the
                    // date and price sort buttons.
                    updateRegistration(2, viewModelIconDrawable);


                    // viewModel.getIconDrawable() != null
                    boolean viewModelIconDrawableJavaLangObjectNull = (viewModelIconDrawable) != (null);
                if (viewModelIconDrawableJavaLangObjectNull) {
                            // viewModel.getIconDrawable().get()
                        viewModelIconDrawableGet = viewModelIconDrawable.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // viewModel.getOtherDrawable()
                    viewModelOtherDrawable = viewModel.getOtherDrawable();
                }
                    updateRegistration(3, viewModelOtherDrawable);


                    // viewModel.getOtherDrawable() != null
                    boolean viewModelOtherDrawableJavaLangObjectNull = (viewModelOtherDrawable) != (null);
                if (viewModelOtherDrawableJavaLangObjectNull) {
                            // viewModel.getOtherDrawable().get()
                        viewModelOtherDrawableGet = viewModelOtherDrawable.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // viewModel.getContentTypeText()
                    viewModelContentTypeText = viewModel.getContentTypeText();
                }
                    // Slot 4 follows the content type text. Its non-null check is stored in
                    // viewModelJavaLangObjectNull even though it tests the observable, not the
                    // view model.
                    updateRegistration(4, viewModelContentTypeText);


                    // viewModel.getContentTypeText() != null
                    viewModelJavaLangObjectNull = (viewModelContentTypeText) != (null);
                if (viewModelJavaLangObjectNull) {
                            // viewModel.getContentTypeText().get()
                        viewModelContentTypeTextGet = viewModelContentTypeText.get();
                    }
            }
        }
        // Runs only on bit 0x40 or 0x80. The category flag drives the category row and container,
        // and the expanded-section flag drives the content type row and the price range container.
        if ((dirtyFlags & 0xc0L) != 0) {

            com.belroto.meb.view.MyBindingAdapter.goneUnless(this.categoryButton, viewModelIsCategoryVisible);
            com.belroto.meb.view.MyBindingAdapter.goneUnless(this.categoryContainer, viewModelIsCategoryVisible);
            com.belroto.meb.view.MyBindingAdapter.goneUnless(this.contentTypeButton, viewModelIsExpandedSection);
            com.belroto.meb.view.MyBindingAdapter.goneUnless(this.priceRangeContainer, viewModelIsExpandedSection);
        }
        // Only invalidateAll sets 0x80, so listeners, fixed strings and theme colors are applied
        // once per full refresh and are not repeated on ordinary data changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.backButton.setOnClickListener(backClickListener);
            TextViewBindingAdapter.setText(this.backButton, StringResources.getString(com.belroto.meb.R.string.search_advance_action_back));
            this.backButton.setTextColor(com.belroto.meb.view.ThemeBindingHelper.linkColor());
            TextViewBindingAdapter.setText(this.categoryLabel, StringResources.getString(com.belroto.meb.R.string.search_advance_categories));
            this.categoryButton.setOnClickListener(categoryClickListener);
            this.sortByDateButton.setOnClickListener(dateSortClickListener);
            TextViewBindingAdapter.setText(this.sortByDateButton, StringResources.getString(com.belroto.meb.R.string.search_advance_sort_by_publish_date));
            com.belroto.meb.view.MyBindingAdapter.setBackgroundColor(this.searchButton, com.belroto.meb.view.ThemeBindingHelper.linkColor());
            this.sortByPriceButton.setOnClickListener(priceSortClickListener);
            TextViewBindingAdapter.setText(this.sortByPriceButton, StringResources.getString(com.belroto.meb.R.string.search_advance_sort_by_price));
            TextViewBindingAdapter.setText(this.sortByLabel, StringResources.getString(com.belroto.meb.R.string.search_advance_sort_by));
            TextViewBindingAdapter.setText(this.contentTypeLabel, StringResources.getString(com.belroto.meb.R.string.search_advance_content_type));
            TextViewBindingAdapter.setText(this.priceRangeLabel, StringResources.getString(com.belroto.meb.R.string.search_advance_price_range));
            TextViewBindingAdapter.setText(this.titleText, StringResources.getString(com.belroto.meb.R.string.search_advance_title));
            this.contentTypeValue.setTextColor(com.belroto.meb.view.ThemeBindingHelper.linkColor());
            this.resetButton.setOnClickListener(resetClickListener);
            TextViewBindingAdapter.setText(this.resetButton, StringResources.getString(com.belroto.meb.R.string.shortcut_reset_title));
            this.contentTypeButton.setOnClickListener(contentTypeClickListener);
            com.belroto.meb.view.MyBindingAdapterKt.setEnableThemeFilter(this.freeOnlyCheckBox, true);
            // Installs freeOnlyListener as the inverse listener with no plain checked-change
            // listener, which completes the path from the checkbox back to the view model.
            CompoundButtonBindingAdapter.setListeners(this.freeOnlyCheckBox, null, freeOnlyListener);
            TextViewBindingAdapter.setText(this.freeOnlyCheckBox, StringResources.getString(com.belroto.meb.R.string.search_advance_free_only));
            this.searchButton.setOnClickListener(searchClickListener);
            TextViewBindingAdapter.setText(this.searchButton, StringResources.getString(com.belroto.meb.R.string.search_advance_button_text));
            this.sortByDateButton.setTextColor(com.belroto.meb.view.ThemeBindingHelper.linkColor());
            this.sortByPriceButton.setTextColor(com.belroto.meb.view.ThemeBindingHelper.linkColor());
            this.resetButton.setTextColor(com.belroto.meb.view.ThemeBindingHelper.linkColor());
            this.categoryValue.setTextColor(com.belroto.meb.view.ThemeBindingHelper.linkColor());
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Runs on 0x2, 0x40 or 0x80. A null text from a missing view model or observable is
            // passed straight to setText.
            TextViewBindingAdapter.setText(this.categoryValue, viewModelCategoryTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null drawable from a missing view model or observable is passed through as the
            // background.
            ViewBindingAdapter.setBackground(this.sortByDateButton, viewModelIconDrawableGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ViewBindingAdapter.setBackground(this.sortByPriceButton, viewModelOtherDrawableGet);
        }
            if ((dirtyFlags & 0xc1L) != 0) {

                // Runs on 0x1, 0x40 or 0x80. viewModelFreeOnlyGet stays false when the view model
                // or observable is null, so the box is then unchecked.
                CompoundButtonBindingAdapter.setChecked(this.freeOnlyCheckBox, viewModelFreeOnlyGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.contentTypeValue, viewModelContentTypeTextGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        java.lang.String presenterViewModelInitialDataTabName = null;
        boolean viewModelJavaLangObjectNull = false;
        // presenter
        AdvanceSearchPresenter presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        boolean presenterJavaLangObjectNull_1 = false;
        com.belroto.meb.search.advance.AdvanceSearchInitialData presenterViewModelInitialData = null;
        // viewModel
        AdvanceSearchViewModel viewModel = this.viewModel;


        // Presenter and view model are copied to locals once before dispatch. Each case does
        // nothing when the presenter is null, so a click before setPresenter is ignored.
        switch(sourceId) {
            case 6: {
                // presenter != null
                presenterJavaLangObjectNull_1 = (presenter) != (null);
                if (presenterJavaLangObjectNull_1) {


                    presenter.onClickContentType();
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull_1 = (presenter) != (null);
                if (presenterJavaLangObjectNull_1) {


                    presenter.onClickCategory();
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull_1 = (presenter) != (null);
                if (presenterJavaLangObjectNull_1) {


                    presenter.onClickSortByDate();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull_1 = (presenter) != (null);
                if (presenterJavaLangObjectNull_1) {


                    // Reset passes the view model as it is, possibly null; only the presenter is
                    // checked.
                    presenter.onClickReset(viewModel);
                }
                break;
            }
            case 7: {
                // presenter != null
                presenterJavaLangObjectNull_1 = (presenter) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                presenterJavaLangObjectNull = ((presenterJavaLangObjectNull_1) && (viewModelJavaLangObjectNull));
                // Search needs the presenter, the view model and the view model's initial data all
                // non-null. If any of them is missing, the click does nothing.
                if (presenterJavaLangObjectNull) {




                    presenterViewModelInitialData = viewModel.getInitialData();

                    // viewModel.getInitialData() != null
                    presenterJavaLangObjectNull = (presenterViewModelInitialData) != (null);
                    if (presenterJavaLangObjectNull) {


                        presenterViewModelInitialDataTabName = presenterViewModelInitialData.getTabName();

                        // The tab name from the initial data is passed through unchanged, even if
                        // it is null.
                        presenter.onClickSearchButton(presenterViewModelInitialDataTabName);
                    }
                }
                break;
            }
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull_1 = (presenter) != (null);
                if (presenterJavaLangObjectNull_1) {


                    presenter.onClickSortByPrice();
                }
                break;
            }
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull_1 = (presenter) != (null);
                if (presenterJavaLangObjectNull_1) {


                    presenter.onClickBack();
                }
                break;
            }
        }
    }
}
