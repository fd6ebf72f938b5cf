/*
 * Extension helpers that wrap each BaseMenuItem in an ImageTitleItem, singly or for a whole list
 * in order.
 */
package unnamed

fun BaseMenuItem.mapToMultiOptionMenuDialogItemViewModel():
        ImageTitleItem {

    return ImageTitleItem(this)

}

fun List<BaseMenuItem>.mapToMultiOptionMenuDialogItemViewModels():
        List<ImageTitleItem> {

    return map { it.mapToMultiOptionMenuDialogItemViewModel() }

}
