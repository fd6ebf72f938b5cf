package unnamed

import android.content.Context
import android.view.View

/**
 * Builds the option-menu popup of a screen from its menu items, labelled by each item's title.
 */
class SingleChoiceDialogFactory(private val context: Context) {

    fun create(items: List<BaseMenuItem>): SingleChoiceDialog<BaseMenuItem> =
        SingleChoiceDialog.Builder<BaseMenuItem>(context).apply { addModels(items) }.build()
}

fun <T> SingleChoiceDialog<T>.setOnItemSelectedListener(listener: SingleChoiceDialog.OnItemSelectedListener<T>) {
    this.listener = listener
}

fun SingleChoiceDialog<*>.showAsDropDown(anchor: View) = showFromView(anchor)
