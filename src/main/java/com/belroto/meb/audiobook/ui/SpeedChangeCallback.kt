/*
 * Reacts to changes of the view model's playback speed by refreshing the top-left label and the
 * player's playback parameters.
 */
package com.belroto.meb.audiobook.ui

import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableFloat
import com.belroto.meb.R
import com.google.android.exoplayer2.ui.PlayerView
import unnamed.AudioPlayerViewModel
import com.google.android.exoplayer2.PlaybackParameters

class SpeedChangeCallback(
    val viewModel: AudioPlayerViewModel,
    val fragment: AudioBookFragment
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val observableFloat = sender as ObservableFloat
        // requireView throws if the fragment has no view, so this callback must not fire after the
        // view is destroyed.
        val speedView = fragment.requireView().findViewById<TextView>(R.id.topLeftButtonTextView)
        // Reads the speed from the view model, not the sender; for example, 1.5 shows as "1.5x".
        speedView.text = "${viewModel.playbackSpeedState.get()}x"

        val playerView = fragment.requireView().findViewById<PlayerView>(R.id.playerView)
        // If the PlayerView has no player, no speed is applied.
        playerView?.player?.playbackParameters = PlaybackParameters(viewModel.playbackSpeedState.get())

    }

}
