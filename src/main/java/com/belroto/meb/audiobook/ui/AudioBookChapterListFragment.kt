/*
 * Lists a book's chapters so one can be chosen for playback. Chapters arrive as a parcelable array
 * under "argsChapter" and are mapped to ChapterListItem. The item whose index equals
 * "argsSelectedPosition" is marked as selected. Tapping a chapter pops the back stack and hands
 * the chapter id and 0 to the shared AudioPlaybackController. The close button only pops the back
 * stack.
 */
package com.belroto.meb.audiobook.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belroto.meb.R
import unnamed.ChapterListItem
import unnamed.AudioBookChapterAdapter
import unnamed.AudioPlaybackController
import unnamed.FragmentAudioBookChapterListBinding
import unnamed.GlobalVariables

internal class AudioBookChapterListFragment : androidx.fragment.app.Fragment() {

    // region internal Functions
    private val audioBookManager: AudioPlaybackController by lazy {
        AudioPlaybackController.get(GlobalVariables.getGlobalContext())
    }

    private val argSelectedPosition: Int by lazy {
        // Missing arguments or a missing key give -1, which matches no index, so no item is
        // selected.
        this.arguments?.getInt("argsSelectedPosition", -1) ?: -1
    }

    private val argChapters: List<ChapterListItem> by lazy {
        // Each element is cast to BookChapterModel, and any other type throws. For example, a
        // position of 2 marks the third chapter. A missing array gives an empty list.
        arguments?.getParcelableArray("argsChapter")?.asList()?.mapIndexed { index, item ->
            val chapter = item as BookChapterModel
            ChapterListItem(
                chapter.sequenceNo,
                chapter.chapterId,
                chapter.name,
                index == argSelectedPosition
            )
        } ?: emptyList()
    }

    val listener: AudioBookChapterListListener by lazyOf(object : AudioBookChapterListListener {
        override fun onClickChapter(item: ChapterListItem) {
            // The list is popped before playback is requested.
            activity?.supportFragmentManager?.popBackStack()
            audioBookManager.playChapterAt(item.chapterId, 0)
        }
    })
    // endregion

    // region Fragment Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val view: View = DataBindingUtil.inflate<FragmentAudioBookChapterListBinding>(
            inflater,
            R.layout.fragment_audio_book_chapter_list,
            container,
            false
        ).apply {
            recyclerView4.adapter = AudioBookChapterAdapter(argChapters, listener)
            closeButton.setOnClickListener {
                activity?.supportFragmentManager?.popBackStack()
            }
        }.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // endregion
}
