/*
 * Shows a comment thread in a RecyclerView, backed by the caller's mutable list of Listable items.
 * getItemViewType returns a layout resource id, which onCreateViewHolder receives as viewType and
 * inflates through data binding. Each holder then binds its item and the shared presenter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.bookdetail.IBookDetailPresenter
import com.belroto.meb.view.Listable

class CommentListAdapter(
    private val reviewList: MutableList<Listable>,
    private val presenter: IBookDetailPresenter.ICommentPresenter,
    bookName: String
) : RecyclerView.Adapter<CommentListAdapter.CommentViewHolder>() {

    override fun getItemCount(): Int {
        return reviewList.size
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(reviewList[position])
    }

    fun getItems(): List<Listable> {
        return reviewList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false))
    }

    /**
     * Position 0 gets the comment layout and every later position gets the reply layout, whatever
     * the item's actual type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> R.layout.recyclerview_item_comment
            else -> R.layout.recyclerview_item_reply_comment
        }
    }

    /**
     * Unlike the other add methods, this does not notify the adapter, so the new row shows only
     * after a later notify.
     */
    fun addItem(item: CommentItemModel) {
        reviewList.add(item)
    }

    /**
     * Reads index 0, so the list must already hold an item; if that item is a CommentItemModel,
     * its viewMode is set to 3 before appending.
     */
    fun addItems(items: List<Listable>) {
        (reviewList[0] as? CommentItemModel)?.viewMode?.set(3)
        reviewList.addAll(items)
        notifyDataSetChanged()
    }

    fun addReplyItem(replyCommentItemViewModel: ReplyCommentItemViewModel) {
        reviewList.add(replyCommentItemViewModel)
        notifyDataSetChanged()
    }

    inner class CommentViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Listable) {
            // generated binding variable ids for the item and the comment presenter
            binding.setVariable(56, item)
            binding.setVariable(29, presenter)
        }
    }

    companion object CommentListAdapterCompanion
}
