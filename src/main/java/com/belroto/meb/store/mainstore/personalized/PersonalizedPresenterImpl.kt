/*
 * Lets the user switch the subcategories of one category group on or off in a dialog, then saves
 * the choice. setCellState writes each toggle's checked state into the matching entry of the
 * shared subcategory list as enable 1 or 0. It also restyles that cell's image and button.
 * onClickSavePersonalize reads the same list, so setCellState must run after a toggle flips for
 * the save to see the change. A save with no enabled entry shows a toast instead of sending a
 * request.
 */
package com.belroto.meb.store.mainstore.personalized

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import android.widget.ToggleButton
import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.store.mainstore.adapteritem.presenter.IPersonalizeDialogPresenter
import com.belroto.meb.view.ThemeBindingHelper
import com.belroto.meb.view.setEnableThemeFilter
import unnamed.BaseDialogFragment
import unnamed.CategoryGroupId
import unnamed.DefaultState
import unnamed.ManagerRegistry
import unnamed.PersonalizeCell
import unnamed.ResourceUtils
import unnamed.ShortcutManager
import unnamed.StoreTypeHolder
import unnamed.postBus

class PersonalizedPresenterImpl(
        var dialog: BaseDialogFragment?,
        private val categoryGroupId: CategoryGroupId,
        private val subcategoryGroupIdList: MutableList<SubCategoryGroupId>) : IPersonalizeDialogPresenter {
    override fun onClickCell(view: ToggleButton, imageView: ImageView, viewModel: PersonalizeCell) {
        view.isChecked = !view.isChecked
    }

    /**
     * Entries are matched by subcategoryGroupId, and every entry with that id is updated. If none
     * matches, the list stays unchanged, but the button style is still refreshed. When unchecked,
     * saturation 0 turns the image gray and alpha 128 draws it at about half opacity. When
     * checked, the filter is cleared and full alpha 255 is restored.
     */
    override fun setCellState(view: ToggleButton, imageView: ImageView, viewModel: PersonalizeCell) {
        subcategoryGroupIdList.forEach {
            if (it.subcategoryGroupId == viewModel.subcategoryGroupId) {
                if (view.isChecked) {
                    it.enable = 1
                    imageView.colorFilter = null
                    imageView.imageAlpha = 255
                } else {
                    it.enable = 0
                    val matrix = ColorMatrix()
                    matrix.setSaturation(.0f)
                    imageView.colorFilter = ColorMatrixColorFilter(matrix)
                    imageView.imageAlpha = 128
                }
            }
        }

        updateToggleStyle(view)
    }

    /**
     * When checked, the text takes the theme's link color and a themed enable icon sits after it.
     * When unchecked, the text is gray and a close icon sits before it.
     */
    fun updateToggleStyle(button: ToggleButton) {
        if (button.isChecked) {
            val drawable = ResourceUtils.getDrawable(R.mipmap.icon_enable).apply { setEnableThemeFilter(true) }
            button.setTextColor(ThemeBindingHelper.linkColor())
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            button.setTextColor(ResourceUtils.getColor(R.color.gray))
            button.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_x_close), null, null, null)
        }
    }

    /**
     * One instance per presenter, reused for every save attempt.
     */
    private var saveRequest: ShortcutManager = ShortcutManager()
    override fun onClickSavePersonalize() {
        // Counts the enabled entries. For example, entries with enable 0, 1, 0 give 1, so the save
        // goes ahead.
        val size = subcategoryGroupIdList.filter { it.enable == 1 }.size
        if (size == 0) {
            ResourceUtils.showToast("กรุณาเลือกอย่างน้อย 1 หมวด", dialog?.activity)
        } else {
            // The token is forced non-null, so this throws if no user is present. Failures are
            // ignored; on success the store is told to refresh, then the dialog is dismissed and
            // released.
            saveRequest.manageInterestSubCategory(ManagerRegistry.userManager.getToken()!!, categoryGroupId.id, "set", subcategoryGroupIdList, PersonalizedNoOpCallback, onSuccess = {
                postBus(StoreTypeHolder())
                dialog?.dismiss()
                dialog = null
            })
        }
    }

    /**
     * Holds no state, so this single object can serve every presenter.
     */
    object PersonalizedNoOpCallback : ((DefaultState) -> Unit) {
        override fun invoke(it: DefaultState) {
            // no-op
        }
    }
}
