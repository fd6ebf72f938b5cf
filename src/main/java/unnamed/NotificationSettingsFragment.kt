/*
 * Shows the notification settings screen and connects it to its presenter. onCreateView inflates a
 * data-bound layout and creates a presenter from the notification manager and a list view model
 * that the presenter and binding share. It then gives the binding the presenter, action bar model
 * and list, installs the adapter, and registers itself as the presenter's view. From then on the
 * presenter drives the screen through showToast, showItems and close, until onDestroyView detaches
 * it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.belroto.meb.R
import com.belroto.meb.notification.settings.NotificationSettingsContract
import com.belroto.meb.notification.settings.NotificationSettingsPresenterImpl
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class NotificationSettingsFragment : Fragment(), NotificationSettingsView {

    private var presenter: NotificationSettingsContract.NotificationSettingsPresenter? = null
    private var adapter: NotificationSettingsAdapter? = null
    private var binding: NotificationSettingsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val listViewModel = ItemListViewModel()
        // The inflated binding is cast to NotificationSettingsBinding so the setters below can be
        // called on it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_settings, container, false) as NotificationSettingsBinding
        presenter = NotificationSettingsPresenterImpl(ManagerRegistry.notificationManager, listViewModel)
        // The non-null assertion holds because presenter was assigned on the previous line.
        adapter = NotificationSettingsAdapter(presenter!!)

        val toolbarViewModel = ActionBarViewModel(R.mipmap.more_menu_white).apply {
            title.set(StringUtils.getLocalizedString(R.string.notification_settings))
            showBackButton.set(true)
        }

        binding?.let {
            it.setPresenter(presenter)
            it.setActionBarViewModel(toolbarViewModel)
            it.setItemList(listViewModel)

            it.recyclerView.adapter = adapter
        }
        // Attaching comes last, so any items the presenter sends reach an adapter already
        // installed on the recycler view.
        presenter?.attachView(this)

        return binding?.root
    }

    override fun onDestroyView() {
        presenter?.detachView()
        super.onDestroyView()
    }

    override fun showToast(message: String) {
        context?.showAlertMessage(message)
    }

    override fun showItems(items: List<IBaseAdapterItemViewModel>) {
        adapter?.setItems(items)
    }

    override fun close() {
        // Finishes the whole host activity, not only this fragment.
        activity?.finish()
    }
}
