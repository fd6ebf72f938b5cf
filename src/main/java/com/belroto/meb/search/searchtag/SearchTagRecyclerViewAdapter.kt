/*
 * Builds the item views for a tag-search list and, the first time it sees a tag-input item
 * binding, wires it to the presenter. Setup fills the recommended-tag container from presenter
 * search results. It moves tag views between that container and the chosen-tag flow layout as the
 * presenter's listener callbacks arrive, and forwards key presses and text edits to the presenter.
 * The map of initialized bindings is what keeps this setup to once per binding.
 */
package com.belroto.meb.search.searchtag

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belroto.meb.R
import com.belroto.meb.search.searchtag.presenter.IStoreSearchTagPresenter
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.BindableViewHolder
import com.belroto.meb.view.DataBindingViewHolder
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import unnamed.BookDetailPage
import unnamed.SearchTagResultListener
import unnamed.GlobalVariables
import unnamed.StoreSearchTagInputItemBinding
import unnamed.SearchTagItemDiffCallback
import unnamed.StoreSearchAssignTagViewModel
import unnamed.TagItem

class SearchTagRecyclerViewAdapter(_items: List<IBaseAdapterItemViewModel>,
                                   val presenter: IStoreSearchTagPresenter) : BindableRecyclerViewAdapter(_items, presenter) {
    /**
     * Keyed by the binding's toString(). The value is always true, so only the presence of a key
     * matters.
     */
    private val initializedBindings = mutableMapOf<String, Boolean>()

    /**
     * The item view model is set again on every bind, but setupBinding runs only on the first bind
     * of a given binding. A recycled holder keeps the listeners from its first setup.
     */
    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        var binding: ViewDataBinding? = null
        if (holder is DataBindingViewHolder) {
            binding = holder.binding
        }
        // 56 is the data binding variable id of the item view model
        binding?.setVariable(56, items[position])
        // When the holder is not a DataBindingViewHolder, binding stays null, this check fails and
        // nothing is set up.
        if (binding is StoreSearchTagInputItemBinding) {
            val bindingToString = binding.toString()
            if (!initializedBindings.containsKey(bindingToString)) {
                setupBinding(binding)
                initializedBindings[bindingToString] = true
            }
        }
    }

    /**
     * Both binder lambdas inflate with recommendedSearchTag as the parent but with attachToRoot
     * false. Each caller then adds the returned root wherever it belongs.
     */
    fun setupBinding(binding: StoreSearchTagInputItemBinding) {
        // data binding variable ids: 56 is the item view model, 29 the presenter
        val tagItemBinder =  { tag: TagItem ->
            val childBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(binding.editText.context), R.layout.layout_store_tag_item, binding.recommendedSearchTag, false)
            childBinding.setVariable(56, tag)
            childBinding.setVariable(29, presenter)
            childBinding
        }

        val assignTagItemBinder =  { tag: TagItem ->
            val childBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(binding.editText.context), R.layout.layout_store_search_assign_tag_item, binding.recommendedSearchTag, false)
            childBinding.setVariable(56, tag)
            childBinding.setVariable(29, presenter)
            childBinding
        }

        // Success clears the recommended container and adds one view per returned tag. The error
        // callback does nothing, so a failed search leaves the previous tags showing.
        val runSearch = { keyPress: Boolean, tagName: String? ->
            presenter.searchTags(keyPress, null, tagName, onSuccess = { assignItems ->
                binding.recommendedSearchTag.removeAllViews()
                assignItems.forEach {
                    val tagBinding = tagItemBinder(it)
                    tagBinding.root.let {tagView ->
                        binding.recommendedSearchTag.addView(tagView)
                    }
                }
            }, onError = {_, _ -> })
        }
        // Fills the recommended list at setup, using the same arguments as an emptied text field.
        runSearch(true, null)
        presenter.setSearchTagResultListener(object: SearchTagResultListener {
            override fun onItemClick(item: StoreSearchAssignTagViewModel) {
                // Removes the second-to-last flow child, so the last child always stays in place.
                // For example, with 3 children the view at index 1 is removed, and with only 1
                // child nothing happens.
                if (binding.searchTagFlowlayout.childCount > 1) {
                    val searchKeyView = binding.searchTagFlowlayout.getChildAt(binding.searchTagFlowlayout.childCount - 2)
                    binding.searchTagFlowlayout.removeViewAt(binding.searchTagFlowlayout.childCount - 2)
                    searchKeyView?.isSelected = false
                    // The released tag goes back to the end of the recommended list, rebuilt from
                    // tagId and tagName.
                    binding.recommendedSearchTag.addView(tagItemBinder(TagItem(item.tagId, item.tagName)).root, binding.recommendedSearchTag.childCount)
                }
            }

            override fun onSectionLongClick(item: TagItem) {
                // Inserts before the flow layout's last child, so with 1 child the new tag goes to
                // index 0. The last child remains last.
                binding.searchTagFlowlayout.addView(assignTagItemBinder(item).root, binding.searchTagFlowlayout.childCount - 1)
                binding.editText.text.clear()
                // remove the long press item from rec tag array
                var existedPostion = -1
                // Scans every recommended view and keeps the index of the last match. If several
                // views share the name, only the last one is removed. Views without a recTagName
                // text give null and are skipped.
                for (postion in 0..binding.recommendedSearchTag.childCount - 1) {
                    val tagView = binding.recommendedSearchTag.getChildAt(postion)
                    var tagName: CharSequence? = null
                    if (tagView != null) {
                        tagName = tagView.findViewById<TextView>(R.id.recTagName)?.text
                    }
                    if (item.tagName == tagName) {
                        existedPostion = postion
                    }
                }
                if (existedPostion > -1) {
                    binding.recommendedSearchTag.removeViewAt(existedPostion)
                }
            }

            override fun onItemAction(position: Int, item: StoreSearchAssignTagViewModel) {
                // Removes at position only while position + 1 < childCount. With 3 children,
                // positions 0 and 1 are accepted and 2 (the last child) is not.
                if (binding.searchTagFlowlayout.childCount > position + 1) {
                    val selectedSearchKeyView = binding.searchTagFlowlayout.getChildAt(position)
                    binding.searchTagFlowlayout.removeViewAt(position)
                    selectedSearchKeyView?.isSelected = false
                    // The released tag is rebuilt from its id and name and appended to the
                    // recommended list.
                    binding.recommendedSearchTag.addView(tagItemBinder(TagItem(item.tagId, item.tagName)).root, binding.recommendedSearchTag.childCount)
                }
            }

            // Uses the same name scan as a long press but only removes the recommended view.
            // Nothing is added to the flow layout.
            override fun onSectionClick(item: TagItem) {
                var existedPostion = -1
                for (postion in 0..binding.recommendedSearchTag.childCount - 1) {
                    val tagView = binding.recommendedSearchTag.getChildAt(postion)
                    var tagName: CharSequence? = null
                    if (tagView != null) {
                        tagName = tagView.findViewById<TextView>(R.id.recTagName)?.text
                    }
                    if (item.tagName == tagName) {
                        existedPostion = postion
                    }
                }
                if (existedPostion > -1) {
                    binding.recommendedSearchTag.removeViewAt(existedPostion)
                }
            }
        })

        // Tapping anywhere on the flow layout moves focus to the text field before telling the
        // presenter.
        binding.searchTagFlowlayout.setOnClickListener{
            binding.editText.requestFocus()
            presenter?.onSearchTagViewClick(binding.editText)
        }
        binding.editText.setOnKeyListener(object: View.OnKeyListener {
            override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
                when(keyCode) {
                    // DEL with an empty field is consumed on ACTION_UP and handed to the
                    // presenter. Key-down returns false. While text remains, the key falls through
                    // to normal deletion.
                    KeyEvent.KEYCODE_DEL -> {
                        if (binding.editText.text.length == 0) {
                            if(keyEvent.action == KeyEvent.ACTION_UP) {
                                presenter?.deleteLastSearchTagItem()
                                return true
                            }
                        }
                    }

                    // ENTER is consumed on key-up only. Key-down falls through and returns false.
                    KeyEvent.KEYCODE_ENTER -> {
                        if(keyEvent.action == KeyEvent.ACTION_UP) {
                            presenter.refreshSearchTags()
                            return true
                        }
                    }

                }
                return false
            }

        })
        binding.editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty field searches with keyPress true and no name, matching the initial
                // search. Any text searches with keyPress false and the current text.
                if (binding.editText.text == null || binding.editText.text.length == 0) {
                    runSearch(true, null)
                } else {
                    runSearch(false, binding.editText.text.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // The title is read from the global context's resources, not from the binding's own
        // context.
        binding.advanceSearchTitle.text = GlobalVariables.getGlobalContext().resources.getString(R.string.advance_search)
    }

    /**
     * getItems() supplies the old list to the diff callback before updateItems replaces it with
     * the new one.
     */
    fun replaceItems(items: List<IBaseAdapterItemViewModel>) {
        this.updateItems(items, SearchTagItemDiffCallback(getItems(), items))
    }

    /**
     * Each call returns a new LiveData holding a filtered copy of the current items. Later changes
     * to the adapter's items do not reach it.
     */
    fun getBookPages(): LiveData<List<BookDetailPage>> = MutableLiveData(items.filterIsInstance<BookDetailPage>())
}
