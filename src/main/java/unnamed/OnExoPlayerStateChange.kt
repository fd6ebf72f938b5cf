/*
 * Carries a playing flag together with an integer player state.
 */
package unnamed

data class OnExoPlayerStateChange(val isPlay: Boolean, val state: Int)
