package unnamed

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * The author and series follow flags are plain fields; their setters also update the matching
 * button label.
 */
class FollowViewModel(
    val userId: String,
    authorName: String,
    val profileUrl: String,
    val seriesId: Int
) : IBaseAdapterItemViewModel {

    override fun getLayoutId(): Int = R.layout.reader_end_of_book_follow_layout

    val followText = ObservableField(LocalizationHelper.getLocalizedString(R.string.follow_text))

    /**
     * This starts with the follow label, the same as followText, until setSeriesFollowed is called.
     */
    val unfollowText = ObservableField(LocalizationHelper.getLocalizedString(R.string.follow_text))

    @JvmField
    var seriesFollowed = false

    @JvmField
    var authorFollowed = false

    val followingState = ObservableBoolean(false)
    val busyState = ObservableBoolean(false)

    fun setSeriesFollowed(seriesFollowed: Boolean) {
        unfollowText.set(
            LocalizationHelper.getLocalizedString(
                if (seriesFollowed) R.string.unfollow_text else R.string.follow_text
            )
        )
        // The label is set before the flag, so a binding reacting to the label change may still
        // read the old flag.
        this.seriesFollowed = seriesFollowed
    }

    fun setAuthorFollowed(authorFollowed: Boolean) {
        followText.set(
            LocalizationHelper.getLocalizedString(
                if (authorFollowed) R.string.unfollow_text else R.string.follow_text
            )
        )
        this.authorFollowed = authorFollowed
    }

    /**
     * The follow row is hidden when the series id is zero or negative (the book has no series).
     */
    fun getVisibility() = if (seriesId > 0) View.VISIBLE else View.GONE

    fun isAuthorFollowed() = authorFollowed

    fun isSeriesFollowed() = seriesFollowed
}
