/*
 * Shows a fixed list of audiobook chapters in a RecyclerView. Each row is inflated from the
 * chapter list item layout through data binding. On bind, the chapter at that position and the one
 * shared listener are handed to the view holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.belroto.meb.R
import com.belroto.meb.audiobook.ui.AudioBookChapterListListener

/**
 * Adapter for audiobook chapter list
 */

class AudioBookChapterAdapter(
    private val chapters: List<ChapterListItem>, private val listener: AudioBookChapterListListener
) : RecyclerView.Adapter<ChapterViewHolder>() {
        
        override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
                holder.bind(chapters[position], listener)
            }
        
        override fun getItemCount(): Int {
                return chapters.size
            }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // Passing false keeps the row detached from the parent, because RecyclerView
                // attaches row views itself.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.audio_book_chapter_list_item, parent, false
                )
                return ChapterViewHolder(binding)
            }
    }
