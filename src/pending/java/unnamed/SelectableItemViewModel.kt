package unnamed

/**
 * A selectable row with a badge state; it starts unselected.
 */
class SelectableItemViewModel : BaseViewModel2() {
    var selected = false
    val state = BadgeViewModel()
}
