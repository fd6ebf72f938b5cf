/*
 * Callbacks for selecting, deselecting, navigating from and dismissing list items.
 */
package unnamed

interface Listener {
    fun onSelect(viewModel: FollowViewModel)

    fun onDeselect(viewModel: FollowViewModel)

    fun onNavigate(viewModel: TargetBookItemViewModel)

    fun onDismiss()
}
