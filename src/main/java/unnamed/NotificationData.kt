/*
 * Feeds ExoPlayer's player notification with the current chapter's name as title and a tap that
 * opens AudioBookActivity for the book, and gives no content text or large icon.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import com.belroto.meb.audiobook.ui.AudioBookActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * What the playback notification shows: the current chapter's name, and a tap that opens the book's
 * player screen.
 */
class NotificationData(
    private val bookId: Int?,
    private val context: Context,
    private val playlistManager: PlaylistManager?
) : PlayerNotificationManager.MediaDescriptionAdapter {

    /**
     * An empty title results when there is no playlist manager or chapter list, or when the
     * player's index lies past the chapters.
     */
    override fun getCurrentContentTitle(player: Player): CharSequence =
        playlistManager?.chapters?.getOrNull(player.currentMediaItemIndex)?.name ?: ""

    /**
     * Without a book id there is no tap action, and the book id is also the request code, so each
     * book has its own PendingIntent that is updated in place.
     */
    override fun createCurrentContentIntent(player: Player): PendingIntent? = bookId?.let {
        PendingIntent.getActivity(context, it, AudioBookActivity.createIntent(context, it),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun getCurrentContentText(player: Player): CharSequence? = null

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? = null
}
