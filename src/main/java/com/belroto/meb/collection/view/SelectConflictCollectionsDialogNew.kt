/*
 * Shows collection sync conflicts one at a time and lets the user pick either this device's
 * version or the server's version of each. The caller passes the conflicts through setConflicted
 * and can set onConfirmed before the view is created; onCreateView then starts at the first
 * conflict. Each pick is appended to selected and moves the dialog to the next conflict. The pick
 * on the last conflict passes all picks, in conflict order, to a conflict syncer, then runs
 * onConfirmed and closes the dialog.
 */
package com.belroto.meb.collection.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.collection.model.CollectionData
import unnamed.FragmentExtension
import unnamed.BaseDialogFragment
import unnamed.BookCollection
import unnamed.CollectionSource
import unnamed.DateUtil
import unnamed.DialogSelectConflictsCollectionBinding
import unnamed.GlobalVariables
import unnamed.StringResources
import unnamed.createCollectionConflictSyncer
import unnamed.SyncResult

class SelectConflictCollectionsDialogNew : BaseDialogFragment() {

	var binding: DialogSelectConflictsCollectionBinding? = null

	var selected = mutableListOf<CollectionSource>()
	var collectionChanges:SyncResult.CollectionChanges? = null
	/** Runs once the last conflict is chosen and the choices are synced. */
	var onConfirmed: (() -> Unit)? = null

	fun setConflicted(conflicted: SyncResult.CollectionChanges) {
		collectionChanges = conflicted
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentExtension.getBinding(
			this,
			R.layout.dialog_select_conflicts_collection,
			container
		)

		val index = 0
		// If no conflicts were set, this falls back to 0, and getOrNull then finds nothing, so no
		// text or listeners are bound; an empty list gives -1 and the same result.
		val lastIndex = collectionChanges?.getConflictCollections()?.lastIndex ?: 0

		initViews(index,lastIndex)

		return binding?.root
	}

	fun initViews(index: Int,lastIndex: Int){
		// Called again for each step, and setOnClickListener replaces the previous step's
		// listeners, so a tap always acts on the conflict now shown.
		collectionChanges?.getConflictCollections()?.getOrNull(index)?.let { (collection,data) ->
			bindConflictInfo(index,lastIndex,collection,data)
			binding?.apply {
				localCollectionButton.setOnClickListener {
					selectCollectionFrom(index,lastIndex,CollectionSource.fromLocal(collection))
				}
				remoteCollectionText.setOnClickListener {
					selectCollectionFrom(index,lastIndex,CollectionSource.fromServer(data))
				}
			}
		}
	}

	private fun selectCollectionFrom(index: Int, lastIndex: Int, source: CollectionSource) {
		selected.add(source)
		// For example, three conflicts give lastIndex 2: the taps at index 0 and 1 only advance,
		// and the tap at index 2 syncs the three collected sources.
		when (index) {
			lastIndex -> {
				//Do edit collection
				val syncer = createCollectionConflictSyncer()
				collectionChanges?.let { syncer.syncCollections(selected, it) }
				onConfirmed?.invoke()

				dismiss()
			}
			else -> {
				initViews(index.plus(1),lastIndex)
			}
		}
	}

	@SuppressLint("SetTextI18n")
	fun bindConflictInfo(index: Int,lastIndex: Int,collection: BookCollection, data: CollectionData){
		val isDeleted = collection.isDeleted
		when (GlobalVariables.getDisplayModeValue()) {
			StringResources.THAI -> {
				// A deleted collection shows a deleted notice instead of its book count; the
				// server side makes the same check with data.isDeleted.
				val localStatus = if (isDeleted) {
					"\n\nถูกลบไปแล้ว\n\n"
				} else {
					"\n\nมีหนังสือ ${collection.books.size} เล่ม\n\n"
				}
				val remoteStatus = if (data.isDeleted) {
					"\n\nถูกลบไปแล้ว\n\n"
				} else {
					"\n\nมีหนังสือ ${data.bookCount} เล่ม\n\n"
				}

				binding?.localCollectionText?.text = "${collection.name}"+ localStatus + "แก้ไขเมื่อ\n ${DateUtil.formatThaiDateTime(collection.editDate)}"
				binding?.remoteCollectionText?.text = "${data.collection_name}"+ remoteStatus + "แก้ไขเมื่อ\n ${DateUtil.formatThaiDateTime(data.edit_date)}"

			}
			else -> {
				val localStatus = if (isDeleted) {
					"\n\nDeleted\n\n"
				} else {
					"\n\n${collection.books.size} books\n\n"
				}
				val remoteStatus = if (data.isDeleted) {
					"\n\nDeleted\n\n"
				} else {
					"\n\n${data.bookCount} books\n\n"
				}

				binding?.localCollectionText?.text = "${collection.name}"+ localStatus + "Edit date\n ${DateUtil.formatThaiDateTime(collection.editDate)}"
				binding?.remoteCollectionText?.text = "${data.collection_name}"+ remoteStatus + "Edit date\n ${DateUtil.formatThaiDateTime(data.edit_date)}"

			}
		}

		// Shows a 1-based step, so index 0 of three conflicts reads (1/3).
		binding?.progressText?.text = "(${index.plus(1)}/${lastIndex.plus(1)})"
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}

// The conflict dialog's views: the side from this device (its text and button), the server's side
// (tapping its text picks it) and the step counter.
val DialogSelectConflictsCollectionBinding.localCollectionButton: View get() = root.findViewById(R.id.localCollectionButton)
/**
 * Each read looks the view up again with findViewById on root, and nothing is stored.
 */
val DialogSelectConflictsCollectionBinding.localCollectionText: TextView get() = root.findViewById(R.id.localCollectionText)
val DialogSelectConflictsCollectionBinding.remoteCollectionText: TextView get() = root.findViewById(R.id.remoteCollectionText)
val DialogSelectConflictsCollectionBinding.progressText: TextView get() = root.findViewById(R.id.progressText)
