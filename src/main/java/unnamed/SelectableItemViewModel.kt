/*
 * View model holding a mutable selection flag and its own badge state.
 */
package unnamed

class SelectableItemViewModel : BaseViewModel() {
    var selected = false
    val state = BadgeViewModel()
}
