/*
 * Holds one followed entry's row state for a diff-aware adapter list: the name, a description
 * built from the follow type, and an observable button title and colors. onFollowCanceled and
 * onFollowUpdated flip isFollowing and swap the title and background between the follow and
 * unfollow versions, while the text color stays white. The diff checks use type and id for
 * identity and name plus isFollowing for content, so a flip redraws the row.
 */
package unnamed

import android.graphics.Color
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * One followed item on the edit-follow page. The button cancels the follow; once cancelled,
 * isFollowing is true and the button follows the item again.
 */
class EditFollowViewModel(val followId: String, val followName: String, val type: FollowType) :
    IBaseAdapterItemWithDiffCallback {

    var isFollowing = false
        private set

    val loadingState = ObservableBoolean(false)
    val title = ObservableField(StringResources.getString(R.string.unfollow_text))
    val textColor = ObservableInt(Color.WHITE)
    val backgroundColor = ObservableInt(Color.parseColor("#D32F2F"))

    val name: String get() = followName
    /**
     * Underscores become spaces and the first character is upper-cased; for example, a value of
     * "top_author" gives "Top author".
     */
    val description: String get() = type.value.replace('_', ' ').replaceFirstChar { it.uppercase() }
    /**
     * Shares the loading observable itself, so setting loadingState also changes what isVisible
     * reports.
     */
    val isVisible: ObservableBoolean get() = loadingState

    fun onFollowCanceled() {
        isFollowing = true
        title.set(StringResources.getString(R.string.follow_text))
        backgroundColor.set(Color.parseColor("#2E7D32"))
    }

    fun onFollowUpdated() {
        isFollowing = false
        title.set(StringResources.getString(R.string.unfollow_text))
        backgroundColor.set(Color.parseColor("#D32F2F"))
    }

    override fun getLayoutId(): Int = R.layout.fragment_edit_mylist

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is EditFollowViewModel && item.type == type && item.followId == followId

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is EditFollowViewModel && item.followName == followName && item.isFollowing == isFollowing
}
