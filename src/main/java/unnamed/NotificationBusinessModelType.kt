package unnamed

/**
 * The row a notification gets: news with an action (click), a reply with its text (open), a
 * comment (none), a book added (default), or a kind without its own row (empty).
 */
enum class NotificationBusinessModelType {
    ClickEvent, OpenEvent, NoneEvent, EmptyState, DefaultState
}

val NotificationType.businessModelType: NotificationBusinessModelType
    get() = when (this) {
        NewsType -> NotificationBusinessModelType.ClickEvent
        NewReplyType -> NotificationBusinessModelType.OpenEvent
        NewCommentType -> NotificationBusinessModelType.NoneEvent
        AddBookType -> NotificationBusinessModelType.DefaultState
        UnknownType -> NotificationBusinessModelType.EmptyState
    }
