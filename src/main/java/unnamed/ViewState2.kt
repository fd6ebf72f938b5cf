package unnamed

/**
 * Three screen states for one load: nothing started, in progress, or failed. These states carry no
 * data.
 */
sealed class ViewState2 {
    object Idle : ViewState2()
    object Loading : ViewState2()
    object Failed : ViewState2()
}
