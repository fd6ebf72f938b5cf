package unnamed

import android.graphics.Color
import androidx.databinding.ObservableInt
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * A row of the notifications list: the fields of the notification it shows, and whether it has
 * been read (an unread row has a tinted background).
 */
abstract class NotificationCommentBase(
    val id: Int,
    val bookId: Int,
    val bookName: String,
    val bookAuthor: String?,
    val publisherWriter: String?,
    val bookThumbnailPath: String?,
    val thumbnailEdition: Int?,
    val sendingTransactionId: Int?,
    val sendingDatetime: String?,
    val createDate: String?,
    val commentKey: String?,
    val commentOrder: Int?,
    val userIdPublisher: Int?,
    val userIdCommenter: Int?,
    val displayNameCommenter: String?,
    val firstPublishedDate: String?,
    val replyCommentOrder: Int?,
    val userIdReplyOwner: Int?,
    isRead: Boolean
) : IBaseAdapterItemViewModel {

    val backgroundColor = ObservableInt(backgroundOf(isRead))

    var isRead: Boolean = isRead
        set(value) {
            field = value
            backgroundColor.set(backgroundOf(value))
        }

    fun markAsRead() {
        isRead = true
    }

    private fun backgroundOf(read: Boolean): Int = if (read) Color.WHITE else Color.rgb(0xE8, 0xF1, 0xFB)
}
