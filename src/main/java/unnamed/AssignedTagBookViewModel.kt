/*
 * Wraps one book's name, category id, book id and tag list as an adapter item bound to a fixed
 * layout. Two items are equal when all four fields match, and the thumbnail URL is rebuilt from
 * the book id on each read.
 */
package unnamed

import android.text.format.DateUtils
import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.tag.response.Tag
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class AssignedTagBookViewModel : IBaseAdapterItemViewModel {
    val bookName: String
    val categoryId: Int
    val bookId: Int
    val tagList: List<Tag>

    constructor(bookName: String, categoryId: Int, bookId: Int, tagList: List<Tag>) {
        this.bookName = bookName
        this.categoryId = categoryId
        this.bookId = bookId
        this.tagList = tagList
    }

    override fun getLayoutId(): Int = R.layout.layout_my_assigned_tag_item

    val thumbnailUrl: String
        get() {
            val currentTime = DateUtil.now().getTime()
            // changes once an hour so cached thumbnails get refreshed
            val cacheBust = currentTime / DateUtils.HOUR_IN_MILLIS
            // The query value stays the same within an hour: times of 7,200,000 ms and 10,799,999
            // ms both give 2, so both reads return the same URL.
            return "https://assets.bookshop.example/store/server1/" + bookId + "/Thumbnail/large.gif?" + cacheBust
        }

    override fun toString(): String {
        return "MyAssignedTagBookViewModel(bookName=" + bookName + ", categoryId=" + categoryId + ", bookId=" + bookId + ", tagList=" + tagList + ")"
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, so equal items hash equally; Int
        // overflow here simply wraps.
        return ((bookName.hashCode() * 31 + categoryId) * 31 + bookId) * 31 + tagList.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AssignedTagBookViewModel) {
            return false
        }
        val that = other
        if (this.bookName != that.bookName) {
            return false
        }
        if (this.categoryId != that.categoryId) {
            return false
        }
        if (this.bookId != that.bookId) {
            return false
        }
        // List equality compares elements pairwise in order, so the same tags in a different order
        // make the items unequal.
        if (this.tagList != that.tagList) {
            return false
        }
        return true
    }
}
