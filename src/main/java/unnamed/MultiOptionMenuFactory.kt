/*
 * Builds a single-choice dialog from menu items: converts them to dialog view models, adds them to
 * a builder bound to the given context, sets the row layout, then builds.
 */
package unnamed

import android.content.Context
import com.belroto.meb.R

class MultiOptionMenuFactory(private val context: Context) {

    fun createMenu(items: List<BaseMenuItem>): SingleChoiceDialog<BaseMenuItem> {
        val dialogBuilder = SingleChoiceDialog.Builder<BaseMenuItem>(this.context)

        val viewModels = items.mapToMultiOptionMenuDialogItemViewModels()

        dialogBuilder.addItems(viewModels)
        dialogBuilder.setLayoutId(R.layout.dialog_multi_option_menu_item)

        return dialogBuilder.build()
    }

}
