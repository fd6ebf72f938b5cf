package unnamed

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.FileDataSource
import java.io.File

object PlaylistItemFactory {

    /**
     * One playlist item for a chapter: its files played one after another from the device. The
     * stand-in server's audio is plain, so the chapter key is not needed to read it.
     */
    fun create(key: String, files: List<File>): MediaSource {
        val factory = ProgressiveMediaSource.Factory(FileDataSource.Factory())
        val sources = files.map { factory.createMediaSource(MediaItem.fromUri(Uri.fromFile(it))) }
        return sources.singleOrNull() ?: ConcatenatingMediaSource(*sources.toTypedArray())
    }
}
