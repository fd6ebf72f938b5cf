/*
 * Shows the change-password screen and acts as the view that its presenter drives. onCreateView
 * inflates the bound layout, passes the presenter to it and sets the parent toolbar's title and
 * loading flag. onViewCreated then hides the loading overlay, focuses the password field and opens
 * the keyboard. After that, the presenter calls back through showLoading, dismiss, showMessage and
 * closeScreen.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belroto.meb.R
import com.belroto.meb.setting.ChangePasswordPresenter
import com.belroto.meb.setting.IChangePasswordPresenter

class ChangePasswordFragment : Fragment(), ChangePasswordView {
    override fun closeScreen() {
        // The password was changed: the screen goes back.
        navigateBack()
    }

    override fun showMessage(message: String) {
        context?.let { ctx ->
            ctx.showAlertMessage(message)
        }
    }

    /**
     * Hides the overlay with id loading. Like showLoading, it needs the fragment's view to exist,
     * so it is only valid between onCreateView and onDestroyView.
     */
    override fun dismiss() {
        (view?.findViewById<View>(R.id.loading) as LinearLayout).visibility = View.GONE
    }

    override fun showKeyboard() {
        // The cast throws if the fragment is detached.
        ResourceUtils.showKeyboard(this.activity as FragmentActivity)
    }

    override fun showLoading() {
        (view?.findViewById<View>(R.id.loading) as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * Null until onCreateView inflates the layout; other classes can read it, but only this class
     * sets it.
     */
    var binding: FragmentChangePasswordBinding? = null
        private set
    /**
     * Built with this fragment as its view, so the presenter's calls land in the overrides above.
     */
    private val presenter: IChangePasswordPresenter = ChangePasswordPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false)
        binding?.setPresenter(presenter)
        (parentFragment as? ToolbarView)?.setTitle(StringUtils.getLocalizedString(R.string.setting_change_password));
        (parentFragment as? ToolbarView)?.setLoading(true);
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard when the view is torn down.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismiss()

        // Clearing focus first makes the following request move focus onto the password field
        // before the keyboard opens.
        binding?.passwordInput?.clearFocus()
        binding?.passwordInput?.requestFocus()
        showKeyboard()

        // Pressing Done on the confirm field clicks the submit button, so it submits the same way
        // as a tap. Returning true marks the action as handled, and returning false leaves other
        // actions to default handling.
        binding?.confirmInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding?.submitButton?.callOnClick()
                true
            } else {
                false
            }
        }

    }

    override fun hideKeyboard() {
        ResourceUtils.hideKeyboard(this.activity as FragmentActivity);
    }

}
