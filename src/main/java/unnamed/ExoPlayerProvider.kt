/*
 * Builds ExoPlayer instances wired to a DefaultTrackSelector that uses adaptive track selection.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

object ExoPlayerProvider {

    /**
     * The adaptive selector lets the track selector switch stream quality as throughput changes.
     */
    fun createPlayer(context: Context): SimpleExoPlayer {
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        // Each call creates a new player, which the caller owns and must release when done.
        return ExoPlayerFactory.newSimpleInstance(context, trackSelector)
    }
}
