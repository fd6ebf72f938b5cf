/*
 * Models four follow rows for a book (author, publisher, category and series). Each row has a
 * FollowInfo and observable following, loading and button-text state, and every row except the
 * author's also has a visibility flag. The isXFollowed setters change a row by setting following,
 * clearing loading and switching the button text together. The alias getters return the same
 * objects, so binding by either name shows one shared state.
 */
package unnamed

import android.graphics.Color
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.ThemeBindingHelper

/**
 * The follow dialog of a book: one row each for its author, publisher, category and series.
 */
class FollowAuthorViewModel(val content: Book) {

    /**
     * The author string serves as both id and display name; the other rows use the numeric id as
     * text and an empty string for a missing name.
     */
    val author = FollowInfo(FollowType.AUTHOR, content.getAuthor(), content.getAuthor())
    val secondAuthor = FollowInfo(FollowType.PUBLISHER, content.publisherId.toString(), content.publisherName.orEmpty())
    val thirdAuthor = FollowInfo(FollowType.CATEGORY, content.categoryId.toString(), content.categoryName.orEmpty())
    val fourthAuthor = FollowInfo(FollowType.SERIES, content.seriesId.toString(), content.seriesName.orEmpty())

    val followAuthor get() = author
    val followPublisher get() = secondAuthor
    val followCategory get() = thirdAuthor
    val followSeries get() = fourthAuthor

    val authorFollowing = ObservableBoolean(false)
    val secondAuthorFollowing = ObservableBoolean(false)
    val thirdAuthorFollowing = ObservableBoolean(false)
    val fourthAuthorFollowing = ObservableBoolean(false)

    val authorLoading = ObservableBoolean(false)
    val secondAuthorLoading = ObservableBoolean(false)
    val thirdAuthorLoading = ObservableBoolean(false)
    val fourthAuthorLoading = ObservableBoolean(false)

    val authorObservable get() = authorLoading
    val publisherObservable get() = secondAuthorLoading
    val categoryObservable get() = thirdAuthorLoading
    val seriesObservable get() = fourthAuthorLoading

    /**
     * Every text starts as the follow string, so StringResources must be able to resolve strings
     * when this model is built.
     */
    val authorButtonText = ObservableField(buttonText(false))
    val secondAuthorButtonText = ObservableField(buttonText(false))
    val thirdAuthorButtonText = ObservableField(buttonText(false))
    val fourthAuthorButtonText = ObservableField(buttonText(false))

    /**
     * A row shows only for a positive id, so a publisherId of 0 hides the publisher row; the
     * author row has no such flag.
     */
    val secondAuthorVisible = ObservableBoolean(content.publisherId > 0)
    val thirdAuthorVisible = ObservableBoolean(content.categoryId > 0)
    val fourthAuthorVisible = ObservableBoolean(content.seriesId > 0)

    var isAuthorFollowed: Boolean
        get() = authorFollowing.get()
        set(value) = apply(value, authorFollowing, authorLoading, authorButtonText)
    var isPublisherFollowed: Boolean
        get() = secondAuthorFollowing.get()
        set(value) = apply(value, secondAuthorFollowing, secondAuthorLoading, secondAuthorButtonText)
    var isCategoryFollowed: Boolean
        get() = thirdAuthorFollowing.get()
        set(value) = apply(value, thirdAuthorFollowing, thirdAuthorLoading, thirdAuthorButtonText)
    var isSeriesFollowed: Boolean
        get() = fourthAuthorFollowing.get()
        set(value) = apply(value, fourthAuthorFollowing, fourthAuthorLoading, fourthAuthorButtonText)

    /**
     * Null or not following gives white; following gives the theme's link color.
     */
    fun getFollowTextColor(following: ObservableBoolean?): Int =
        if (following?.get() == true) ThemeBindingHelper.linkColor() else Color.WHITE

    private fun apply(followed: Boolean, following: ObservableBoolean, loading: ObservableBoolean, text: ObservableField<String>) {
        following.set(followed)
        loading.set(false)
        text.set(buttonText(followed))
    }

    private fun buttonText(followed: Boolean): String =
        StringResources.getString(if (followed) R.string.unfollow_text else R.string.follow_text)
}
