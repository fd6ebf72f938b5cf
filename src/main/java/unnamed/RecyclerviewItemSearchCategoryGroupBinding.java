/*
 * Binds one selectable category-group row to a CategoryGroupViewModel, showing its name, summary,
 * selection icons and a has-categories indicator, and forwards clicks on the row body to the
 * presenter. Setters and the two observable callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, then updates only the views whose
 * inputs changed. The selected-state and summary observables are registered under local IDs 0 and
 * 1, so their changes come back through onFieldChange. The presenter is read only by the click
 * handler.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

public class RecyclerviewItemSearchCategoryGroupBinding
    extends SearchCategoryGroupBinding
    implements OnClickListener.ClickCallback
{
    /**
     * There are no included layouts and no ID-only views, so every one of the 7 slots filled by
     * mapBindings is a tagged view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x10. Bits: 0x1
     * selected state, 0x2 summary, 0x4 presenter, 0x8 category group, 0x10 full rebind. 0x20 to
     * 0x400 are set only on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final LinearLayout mboundView1;
    public final ImageView mboundView2;
    public final ImageView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final ImageView mboundView6;
    public final android.view.View.OnClickListener mCallback1;

    public RecyclerviewItemSearchCategoryGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only IDs 29 and 56 are handled; false tells the caller the variable does not belong to
        // this layout.
        boolean b = true;
        if (29 == variableId) {
            setPresenter((AdvanceSearchCategoryGroupsPresenter) value);
        } else if (56 == variableId) {
            setCategoryGroup((CategoryGroupViewModel) value);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // IDs match the updateRegistration calls in executeBindings: 0 selected state, 1 summary.
        switch (localFieldId) {
            case 0 :
                return onChangeIsSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCategoryGroupSummary((ObservableField<String>) object, fieldId);
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask used by executeBindings, so this refreshes all views and
                // re-attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public RecyclerviewItemSearchCategoryGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable local field IDs (0 and 1).
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.setRootTag(root);
        // ID 1 is the only callback and is attached to mboundView1, so onItemClick need not check
        // sourceId.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void setPresenter(AdvanceSearchCategoryGroupsPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // No mask in executeBindings includes 0x4, so a new presenter changes no view; it is
            // read only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        AdvanceSearchCategoryGroupsPresenter presenter = mPresenter;
        // categoryGroup
        CategoryGroupViewModel categoryGroup = mCategoryGroup;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // A click with no presenter does nothing; a null categoryGroup is still passed on.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onClickCategoryGroup(categoryGroup);
        }
    }

    public void setCategoryGroup(CategoryGroupViewModel categoryGroup) {
        this.mCategoryGroup = categoryGroup;
        synchronized(this) {
            // 0x8 is in every mask, so a new group refreshes the name, indicator, selection icons
            // and summary.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public final boolean onChangeIsSelected(ObservableBoolean SelectedState, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the bit; other property IDs return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCategoryGroupSummary(ObservableField<String> categoryGroupSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryGroupViewModel categoryGroup = this.mCategoryGroup;
        java.lang.String summaryName = null;
        int categoryGroupHasCategoriesViewVISIBLEViewGONE;
        boolean isSelectedGet;
        java.lang.String name;

        // 0x1b covers full rebind, group, summary and selected state; 0x4 is absent.
        if ((dirtyFlags & 0x1bL) != 0) {
            long categoryGroupFlags = dirtyFlags & 0x18L;
            // 0x18 is full rebind or a new group. A null group clears the name and sets the
            // indicator to GONE.
            if (categoryGroupFlags != 0) {
                boolean hasCategories;
                if (categoryGroup != null) {
                    // read categoryGroup.hasCategories
                    hasCategories = categoryGroup.getHasCategories();
                    // read categoryGroup.name
                    name = categoryGroup.getName();
                } else {
                    name = null;
                    hasCategories = false;
                }

                if (categoryGroupFlags != 0) {
                    // Records the branch taken on the local copy: 0x400 for true, 0x200 for false.
                    dirtyFlags |= hasCategories ? 0x400L : 0x200L;
                }

                // read categoryGroup.hasCategories ? View.VISIBLE : View.GONE
                categoryGroupHasCategoriesViewVISIBLEViewGONE = ((hasCategories) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                name = null;
                categoryGroupHasCategoriesViewVISIBLEViewGONE = View.VISIBLE;
            }
            // 0x19 adds the selected-state bit; a null group or observable counts as not selected.
            long selectedStateFlags = dirtyFlags & 0x19L;
            if (selectedStateFlags != 0) {
                androidx.databinding.ObservableBoolean isSelected;
                if (categoryGroup != null) {
                    // read categoryGroup.selectedState
                    isSelected = categoryGroup.getSelected();
                } else {
                    isSelected = null;
                }
                // Registering under ID 0 routes later changes to onChangeIsSelected; passing null
                // drops the previous listener.
                updateRegistration(0, isSelected);

                if (isSelected != null) {
                    // read categoryGroup.selectedState.get()
                    isSelectedGet = isSelected.get();
                } else {
                    isSelectedGet = false;
                }

                if (selectedStateFlags != 0) {
                    if(isSelectedGet) {
                        // 0x40 records that the group is selected, which gates the isAllCategories
                        // read below.
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                isSelectedGet = false;
            }
            // 0x1a adds the summary bit; summaryName stays null when there is no group or no
            // summary observable.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> summary;
                if (categoryGroup != null) {
                    // read categoryGroup.summary
                    summary = categoryGroup.getSummary();
                } else {
                    summary = null;
                }
                updateRegistration(1, summary);

                if (summary != null) {
                    // read categoryGroup.summary.get()
                    summaryName = summary.get();
                }
            }
        } else {
            summaryName = null;
            name = null;
            categoryGroupHasCategoriesViewVISIBLEViewGONE = View.VISIBLE;
            isSelectedGet = false;
        }
        // the summary is shown only for a selected group that is not the "all categories" one
        boolean summaryVisible;
        // A selected group that is not all-categories gives VISIBLE, and a selected all-categories
        // group gives GONE. An unselected group never reaches this read and ends GONE.
        if ((dirtyFlags & 0x40L) != 0) {
            // read categoryGroup.isAllCategories
            summaryVisible = !(categoryGroup != null ? categoryGroup.isAllCategories() : false);
        } else {
            summaryVisible = false;
        }
        long selectedFlags = dirtyFlags & 0x19L;
        int summaryVisibility;
        // Re-applies the selection gate. When neither the group nor its selected state changed,
        // the summary visibility is not touched, so the VISIBLE default is never applied.
        if (selectedFlags != 0) {
            if (!isSelectedGet) {
                summaryVisible = false;
            }
            if (selectedFlags != 0) {
                // 0x100/0x80 record summaryVisible true/false on the local copy only.
                dirtyFlags |= summaryVisible ? 0x100L : 0x80L;
            }
            summaryVisibility = ((summaryVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        } else {
            summaryVisibility = View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(this.mCallback1);
            // The theme filter and link color do not depend on data, so they are set only on a
            // full rebind.
            MyBindingAdapterKt.setEnableThemeFilter(this.mboundView2, true);
            this.mboundView5.setTextColor(ThemeBindingHelper.linkColor());
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            MyBindingAdapter.goneUnless(this.mboundView2, isSelectedGet);
            // mboundView2 and mboundView3 are opposites: mboundView2 shows when selected,
            // mboundView3 when not.
            MyBindingAdapter.showUnless(this.mboundView3, isSelectedGet);
            this.mboundView5.setVisibility(summaryVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView4, name);
            // The indicator is VISIBLE only when the group has categories.
            this.mboundView6.setVisibility(categoryGroupHasCategoriesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView5, summaryName);
        }
    }
}
