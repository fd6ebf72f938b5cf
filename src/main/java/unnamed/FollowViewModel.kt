package unnamed

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * The following and unfollowing flags are plain fields; their setters also update the matching
 * button label.
 */
class FollowViewModel(
    val userId: String,
    userName: String,
    val profileUrl: String,
    val followerCount: Int
) : IBaseAdapterItemViewModel {

    override fun getLayoutId(): Int = R.layout.reader_end_of_book_follow_layout

    val followText = ObservableField(LocalizationHelper.getLocalizedString(R.string.follow_text))

    /**
     * This starts with the follow label, the same as followText, until setUnfollowing is called.
     */
    val unfollowText = ObservableField(LocalizationHelper.getLocalizedString(R.string.follow_text))

    @JvmField
    var unfollowing = false

    @JvmField
    var following = false

    val followingState = ObservableBoolean(false)
    val busyState = ObservableBoolean(false)

    fun setUnfollowing(unfollowing: Boolean) {
        unfollowText.set(
            LocalizationHelper.getLocalizedString(
                if (unfollowing) R.string.unfollow_text else R.string.follow_text
            )
        )
        // The label is set before the flag, so a binding reacting to the label change may still
        // read the old flag.
        this.unfollowing = unfollowing
    }

    fun setFollowing(following: Boolean) {
        followText.set(
            LocalizationHelper.getLocalizedString(
                if (following) R.string.unfollow_text else R.string.follow_text
            )
        )
        this.following = following
    }

    /**
     * The follow row is hidden when the follower count is zero or negative.
     */
    fun getVisibility() = if (followerCount > 0) View.VISIBLE else View.GONE

    fun isFollowing() = following

    fun isUnfollowing() = unfollowing
}
