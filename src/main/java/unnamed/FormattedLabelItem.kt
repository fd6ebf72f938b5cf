/*
 * label re-reads the string with args on each access instead of keeping the construction-time
 * value.
 */
package unnamed

class FormattedLabelItem(val itemId: Int, type: BookDetailAction, val labelId: Int, private val args: Array<String>) : DialogActionItem<BookDetailAction>(type, ResourceUtils.getString(labelId, *args)) {
    override val label get() = ResourceUtils.getString(labelId, *args)
}
