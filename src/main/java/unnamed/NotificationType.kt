package unnamed

/**
 * The kinds of notification the server sends (the type field of a .noti message).
 */
sealed class NotificationType

object NewCommentType : NotificationType()

object NewReplyType : NotificationType()

object AddBookType : NotificationType()

object NewsType : NotificationType()

object UnknownType : NotificationType()
