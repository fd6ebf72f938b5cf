package unnamed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.audiobook.ui.AudioBookChapterListListener

/**
 * recyclerView holder for displaying Chapters.
 */

class ChapterViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ChapterListItem, listener: AudioBookChapterListListener) {
        // Binding variable ids of the chapter item and the listener
        binding.setVariable(56, item)
        binding.setVariable(26, listener)
        // Applies the variables at once so the row shows this chapter before it is recycled or
        // measured.
        binding.executePendingBindings()
    }

}
