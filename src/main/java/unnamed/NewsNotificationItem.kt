/*
 * Models a news entry in the notification list. The shared book and notification fields go to
 * NotificationCommentBase, and the news-specific highlight, title, body, link type and url are
 * kept here. Two computed properties build display text on every read: the title rendered bold,
 * and a relative date label. getLayoutId selects the news row layout.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

import com.belroto.meb.R

class NewsNotificationItem : NotificationCommentBase {
	val highlighted: Boolean
	val titleText: String
	val body: String
	val actionType: LinkType
	val url: String

	constructor(
		id: Int,
		typeId: Int,
		bookName: String,
		subtitle: String?,
		coverUrl: String?,
		thumbnailUrl: String?,
		price: Int?,
		oldPrice: Int?,
		author: String?,
		publisher: String?,
		category: String?,
		rating: Int?,
		reviewCount: Int?,
		pageCount: Int?,
		dateText: String?,
		timeText: String?,
		count: Int?,
		extra: Int?,
		isRead: Boolean,
		highlighted: Boolean,
		titleText: String,
		body: String,
		actionType: LinkType,
		url: String,
	) : super(id, typeId, bookName, subtitle, coverUrl, thumbnailUrl, price, oldPrice, author, publisher, category, rating, reviewCount, pageCount, dateText, timeText, count, extra, isRead) {
		this.highlighted = highlighted
		this.titleText = titleText
		this.body = body
		this.actionType = actionType
		this.url = url
	}

	/**
	 * Builds a new SpannableString on each read, with one bold span over the whole title; an empty
	 * title gets a zero-length span.
	 */
	val title: SpannableString
		get() {
			val span = StyleSpan(Typeface.BOLD)
			return SpannableString(titleText).also {
				it.setSpan(span, 0, titleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
			}
		}

	val dateLabel: String
		get() {
			// Prefers sendingDatetime, then createDate; if both are null the label is empty.
			val dateStr = sendingDatetime ?: createDate ?: ""
			// A date string that fails to parse is passed to formatTimeAgo as time 0.
			return if (dateStr.isNotEmpty()) "เมื่อ ${DateUtil.formatTimeAgo(DateUtil.parseDateUs(dateStr)?.time ?: 0L)}" else ""
		}

	override fun getLayoutId() = R.layout.recyclerview_item_notification_type_news
}
