package unnamed

import android.content.Context
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

object ExoPlayerProvider {

    /**
     * Bandwidth measurements feed the adaptive selector, letting the track selector switch stream
     * quality as throughput changes.
     */
    fun createPlayer(context: Context): SimpleExoPlayer {
        val bandwidthMeter = DefaultBandwidthMeter()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val trackSelector = DefaultTrackSelector(trackSelectionFactory)
        // The caller owns the returned player and must release it.
        val exoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector)
        return exoPlayer
    }
}
