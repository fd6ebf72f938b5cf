/*
 * Holds the advanced search filter state for one search tab as data-binding observables. The
 * constructor copies an AdvanceSearchInitialData into fields and observables, and toInitialData
 * and copy turn them back into a snapshot. Category and content-type events change the state, but
 * only when they come from the same tab or are forced. Listeners on sortType and contentType keep
 * the icons and the content-type label in step. equals compares the filter values against the
 * shared DEFAULT instance, and updateChanged stores the result in isChanged.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.belroto.meb.R
import com.belroto.meb.search.StoreCategoryGroupModel
import com.belroto.meb.search.StoreCategoryModel
import com.belroto.meb.search.advance.AdvanceSearchInitialData
import com.belroto.meb.view.setEnableThemeFilter

@Suppress("EqualsOrHashCode")
class AdvanceSearchViewModel(
    val initialData: AdvanceSearchInitialData
) {
    /**
     * These three plain fields start from initialData and are then overwritten by category events,
     * reset and setInitialData; equals and toInitialData read them.
     */
    var includeAll: Boolean = initialData.hasDiscount
    var categoryGroupId: Int = initialData.pageIndex
    var isFree: Boolean = initialData.isExpanded
    val minValue: ObservableInt
    val maxValue: ObservableInt
    val enableFilter: ObservableBoolean
    val sortType: ObservableInt
    val contentType: ObservableField<ContentType>
    val selectedIcon: ObservableField<Drawable>
    val unselectedIcon: ObservableField<Drawable>
    val isChanged: ObservableBoolean
    val isThemeEnabled: Boolean
    val isSeriesEnabled: Boolean
    val categoryGroups: MutableList<StoreCategoryGroupModel>
    val categories: MutableList<StoreCategoryModel>
    val searchLabel: ObservableField<String>
    val contentTypeLabel: ObservableField<String>

    init {
        minValue = ObservableInt(initialData.minRating)
        maxValue = ObservableInt(initialData.maxRating)
        enableFilter = ObservableBoolean(initialData.isFreeOnly)
        // The listener only fires on later sets that change the value, so init calls updateIcons
        // once itself at the end to draw the starting icons.
        sortType = ObservableInt(initialData.sortType).apply {
            addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    with(sender as ObservableInt) {
                        updateIcons(sortType = get())
                    }
                }
            })
        }
        // The callback reads contentTypeLabel, which is assigned further down; this is reachable
        // only because the callback runs on a later set, never during construction.
        contentType = ObservableField<ContentType>(initialData.selectedContentType).apply {
            addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    with(sender as ObservableField<ContentType>) {
                        contentTypeLabel.set(getContentTypeText(get() ?: defaultContentType))
                    }
                }
            })
        }
        selectedIcon = ObservableField(
            ResourceUtils.getDrawable(R.drawable.round_stroke_jade_green).apply { setEnableThemeFilter(true) }
        )
        unselectedIcon = ObservableField(
            ResourceUtils.getDrawable(R.drawable.round_stroke_jade_green).apply { setEnableThemeFilter(true) }
        )
        isChanged = ObservableBoolean(false)
        isThemeEnabled = FeatureFlags.flags.isThemeEnabled
        isSeriesEnabled = FeatureFlags.flags.isSeriesEnabled
        categoryGroups = mutableListOf()
        categories = mutableListOf()
        searchLabel = ObservableField<String>()
        // Built directly from the initial content type, because the callback above does not fire
        // for the starting value.
        contentTypeLabel = ObservableField(
            getContentTypeText(
                contentType.get() ?: ContentType.ALL
            )
        )
        // The group list was created empty just above, so this copies the tab's groups whenever
        // the initial data has any. It must come before the label below, which looks group names
        // up in this list.
        if (initialData.categoryGroups.isNotEmpty() && categoryGroups.isEmpty()) {
            categoryGroups.addAll(initialData.categoryGroups)
        }
        categories.addAll(initialData.selectedCategories)
        searchLabel.set(
            getCategoryLabel(
                hasDiscount = initialData.hasDiscount,
                selectedGroupId = initialData.pageIndex
            )
        )
        updateIcons(sortType.get())
    }

    /**
     * Read-only aliases that return the same observables and values as the fields, so a binding on
     * either name sees the same changes. searchOptions is the exception, building a new snapshot
     * on each read.
     */
    val freeOnly get() = enableFilter
    val advanceFlag: ObservableBoolean get() = isChanged
    val priceFrom get() = minValue
    val priceTo get() = maxValue
    val isSelectedAllGroups get() = includeAll
    val isSelectedAllCategoriesInGroup get() = isFree
    val selectedGroupId get() = categoryGroupId
    val selectedCategories get() = categories
    val selectedContentType get() = contentType
    val searchOptions get() = toInitialData()
    val isCategoryVisible get() = isThemeEnabled
    val isExpandedSection get() = isSeriesEnabled
    val categoryText get() = searchLabel
    val iconDrawable get() = selectedIcon
    val otherDrawable get() = unselectedIcon

    fun getContentTypeText() = contentTypeLabel

    fun select(event: CategoryEvent) = applyCategoryEvent(event)

    fun select(event: ContentTypeSelectChangedEvent) = applyContentTypeEvent(event)

    fun filterData() = copy()

    fun applyFilterEvent(event: SearchFilterEvent, force: Boolean) = applyCategoryEvent(event, force)

    fun applyTabEvent(event: ContentTypeSelectChangedEvent, force: Boolean) = applyContentTypeEvent(event, force)

    fun updateCategories(categories: List<StoreCategoryGroupModel>) = setCategoryGroups(categories)

    fun refresh() = updateChanged()

    companion object {
        val defaultContentType = ContentType.ALL

        fun defaultFilter(searchType: String) = createInitialData(searchType)

        // The baseline for updateChanged. It is built from the defaults with an empty tab name and
        // then reset; equals ignores the tab, so any tab's model can be compared with it.
        val DEFAULT = AdvanceSearchViewModel(createInitialData("")).apply {
            reset()
        }

        // Defaults: rating range 0 to 999, sort type 1, not free-only, all groups selected, group
        // 0, no categories, content type ALL.
        fun createInitialData(searchType: String): AdvanceSearchInitialData {
            return AdvanceSearchInitialData(
                selectedCategories = emptyList(),
                categoryGroups = emptyList(),
                selectedContentType = defaultContentType,
                tabName = searchType,
                priceFrom = 0,
                maxPrice = 999,
                minRating = 0,
                maxRating = 999,
                isFreeOnly = false,
                sortType = 1,
                hasDiscount = true,
                pageIndex = 0,
                isExpanded = true
            )
        }
    }

    /**
     * The result is built from a snapshot of the current values, so it compares equal to this
     * model. Later changes to its observables do not reach this one.
     */
    fun copy(): AdvanceSearchViewModel {
        return AdvanceSearchViewModel(toInitialData())
    }

    /**
     * The tab name and the price fields come from the constructor data, since nothing here changes
     * them. All other values are read live from the fields and observables.
     */
    fun toInitialData(): AdvanceSearchInitialData {
        return AdvanceSearchInitialData(
            tabName = initialData.tabName,
            priceFrom = initialData.priceFrom,
            maxPrice = initialData.maxPrice,
            minRating = minValue.get(),
            maxRating = maxValue.get(),
            isFreeOnly = enableFilter.get(),
            sortType = sortType.get(),
            hasDiscount = includeAll,
            pageIndex = categoryGroupId,
            isExpanded = isFree,
            selectedCategories = categories,
            categoryGroups = categoryGroups,
            selectedContentType = contentType.get() ?: defaultContentType
        )
    }

    /**
     * Restores the same values createInitialData gives. The group list stays as it is. The label
     * is computed after includeAll is set to true, so it is always the "all categories" text.
     */
    fun reset() {
        includeAll = true
        categoryGroupId = 0
        isFree = true
        categories.clear()
        searchLabel.set(
            getCategoryLabel(
                hasDiscount = includeAll,
                selectedGroupId = categoryGroupId
            )
        )
        minValue.set(0)
        maxValue.set(999)
        enableFilter.set(false)
        sortType.set(1)
        contentType.set(defaultContentType)
    }

    fun updateChanged() {
        // isChanged becomes true as soon as any compared filter value differs from DEFAULT, for
        // example sort type 2 instead of 1.
        isChanged.set(this != DEFAULT)
    }

    fun setSortType(sortType: Int) {
        this.sortType.set(sortType)
    }

    fun setCategoryGroups(categoryGroups: List<StoreCategoryGroupModel>) {
        this.categoryGroups.clear()
        this.categoryGroups.addAll(categoryGroups)
    }

    fun applyCategoryEvent(event: CategoryEvent, force: Boolean = false) {
        // Events from another tab are ignored unless force is set; the select overloads always
        // pass false. Categories are copied one by one, so later changes to the event's objects do
        // not reach this state.
        if (event.tabName != initialData.tabName && !force) return
        includeAll = event.includeAll
        categoryGroupId = event.categoryGroupId
        isFree = event.isFree
        categories.clear()
        categories.addAll(event.categories.map { it.copy() })
        searchLabel.set(
            getCategoryLabel(
                hasDiscount = includeAll,
                selectedGroupId = categoryGroupId
            )
        )
    }

    /**
     * The same tab check as for categories. A real change fires the contentType listener, which
     * rewrites contentTypeLabel.
     */
    fun applyContentTypeEvent(event: ContentTypeSelectChangedEvent, force: Boolean = false) {
        if (event.tabName != initialData.tabName && !force) return
        val contentType = event.selectedContentType
        if (contentType != this.contentType.get()) {
            this.contentType.set(contentType)
        }
    }

    /**
     * A group name is used only when hasDiscount is false and the id is not 0. For example, false
     * with id 5 gives the name of group 5 if it is in categoryGroups, or the "all categories" text
     * if not. With true, any id gives the "all categories" text.
     */
    fun getCategoryLabel(hasDiscount: Boolean, selectedGroupId: Int): String {
        return if (!hasDiscount && selectedGroupId != 0) {
            categoryGroups.firstOrNull { it.id == selectedGroupId }?.name
                ?: StringResources.getString(R.string.search_advance_categories_all)
        } else {
            StringResources.getString(R.string.search_advance_categories_all)
        }
    }

    /**
     * BOOK and AUDIO have their own text; ALL and any other value fall back to the "all" text.
     */
    fun getContentTypeText(contentType: ContentType): String {
        return when (contentType) {
            ContentType.BOOK -> StringUtils.getLocalizedString(R.string.search_advance_content_type_book)
            ContentType.AUDIO -> StringUtils.getLocalizedString(R.string.search_advance_content_type_audio)
            else -> StringUtils.getLocalizedString(R.string.search_advance_content_type_all)
        }
    }

    /**
     * The groups are replaced before the label is computed, so name lookup uses the new groups.
     * initialData itself is kept, so the tab check and the price fields still use the constructor
     * values. The sortType and contentType sets fire their listeners when the value changes.
     */
    fun setInitialData(data: AdvanceSearchInitialData) {
        this.includeAll = data.hasDiscount
        this.categoryGroupId = data.pageIndex
        this.isFree = data.isExpanded
        this.minValue.set(data.minRating)
        this.maxValue.set(data.maxRating)
        this.enableFilter.set(data.isFreeOnly)
        this.sortType.set(data.sortType)
        this.categoryGroups.clear()
        this.categoryGroups.addAll(data.categoryGroups)
        this.searchLabel.set(
            getCategoryLabel(
                hasDiscount = data.hasDiscount,
                selectedGroupId = data.pageIndex
            )
        )
        this.categories.clear()
        this.categories.addAll(data.selectedCategories)
        this.contentType.set(data.selectedContentType)
    }

    fun updateIcons(sortType: Int) {
        // sort type 1 highlights the first option, any other value the second
        if (sortType == 1) {
            // A new drawable is loaded on every call, so each field gets a new instance and bound
            // views refresh.
            selectedIcon.set(
                ResourceUtils.getDrawable(R.drawable.round_stroke_jade_green).apply { setEnableThemeFilter(true) }
            )
            unselectedIcon.set(
                ResourceUtils.getDrawable(R.drawable.round_stroke_jade_green_unselect).apply {
                    setEnableThemeFilter(true)
                }
            )
        } else {
            unselectedIcon.set(
                ResourceUtils.getDrawable(R.drawable.round_stroke_jade_green).apply { setEnableThemeFilter(true) }
            )
            selectedIcon.set(
                ResourceUtils.getDrawable(R.drawable.round_stroke_jade_green_unselect).apply {
                    setEnableThemeFilter(true)
                }
            )
        }
    }

    /**
     * Categories are compared by id only, through isEqual.
     */
    override fun equals(other: Any?): Boolean {
        // The tab name, category groups, labels and icons are not compared, so models for
        // different tabs with the same filter values are equal.
        return when {
            other == null -> false
            other !is AdvanceSearchViewModel -> false
            else ->
                includeAll == other.includeAll &&
                        categoryGroupId == other.categoryGroupId &&
                        isFree == other.isFree &&
                        minValue.get() == other.minValue.get() &&
                        maxValue.get() == other.maxValue.get() &&
                        enableFilter.get() == other.enableFilter.get() &&
                        sortType.get() == other.sortType.get() &&
                        categories.isEqual(other.categories) &&
                        contentType.get() == other.contentType.get()
        }
    }
}
