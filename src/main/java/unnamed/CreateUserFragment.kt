/*
 * A registration screen that fills a ProfileViewModel from the launch arguments and the form, and
 * leaves the actual registration to CreateUserPresenter. onCreate seeds the view model from the
 * LoginParams argument, taking the current Facebook access token or the LINE user id and display
 * name. onCreateView wires each form view to the view model so edits flow in and view-model
 * changes redraw the checkboxes, birthday label and spinner, while taps go to the presenter. The
 * fragment passes its lifecycle steps on to the presenter and carries out the presenter's requests
 * through the ViewCallbacks methods.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.userAccount.CreateUserPresenter
import com.belroto.meb.view.dialog.showAlertDialog
import com.facebook.AccessToken

/**
 * The registration form: the fields feed the profile view model and the create-user presenter
 * registers the account, then signs the new user in.
 */
class CreateUserFragment : Fragment(), ViewCallbacks {

    /**
     * Must stay declared before presenter, because property initializers run top to bottom and
     * presenter receives this instance.
     */
    private val viewModel = ProfileViewModel()
    private val presenter = CreateUserPresenter(this, viewModel)

    companion object {
        // Stores the params under the same "login_params" key that onCreate reads back.
        fun newInstance(params: LoginParams): CreateUserFragment = CreateUserFragment().apply {
            arguments = Bundle().apply { putSerializable("login_params", params) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or arguments that are not LoginParams, the method returns early and
        // leaves the view model untouched, including loginType.
        val params = arguments?.getSerializable("login_params") as? LoginParams ?: return
        viewModel.loginType = params.loginType
        // Login types other than Facebook and LINE set only loginType.
        when (params.loginType) {
            // If Facebook has no current token, facebookId and accessToken keep their defaults.
            LoginParams.TYPE_FACEBOOK -> AccessToken.getCurrentAccessToken()?.let {
                viewModel.facebookId = it.userId
                viewModel.accessToken.set(it.token)
            }
            LoginParams.TYPE_LINE -> {
                viewModel.loginKey = params.lineUserId
                viewModel.displayName.set(params.displayName)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_create_user, container, false)
        // The EditTexts themselves are kept so the register click can pass them to the presenter
        // along with the view-model values.
        val username = view.bindText(R.id.create_user_username, viewModel.username)
        val password = view.bindText(R.id.create_user_password, viewModel.password)
        val confirmPassword = view.bindText(R.id.create_user_confirm_password, viewModel.confirmPassword)
        val displayName = view.bindText(R.id.create_user_display_name, viewModel.displayName)
        val email = view.bindText(R.id.create_user_email, viewModel.email)
        val male = view.findViewById<CheckBox>(R.id.create_user_male)
        val female = view.findViewById<CheckBox>(R.id.create_user_female)
        male.setOnClickListener { presenter.onClickCheckBoxGender(Gender.MALE) }
        female.setOnClickListener { presenter.onClickCheckBoxGender(Gender.FEMALE) }
        // Both boxes are recomputed from gender, so after any change at most one of them is
        // checked.
        viewModel.genderTitle.onChange {
            male.isChecked = viewModel.gender == Gender.MALE
            female.isChecked = viewModel.gender == Gender.FEMALE
        }
        val birthday = view.findViewById<TextView>(R.id.create_user_birthday)
        birthday.setOnClickListener { presenter.onClickSetBirthday() }
        viewModel.birthdayText.onChange { birthday.text = viewModel.birthdayText.get() }
        view.findViewById<CheckBox>(R.id.create_user_agree)
            .setOnCheckedChangeListener { _, checked -> viewModel.agreeToTerms.set(checked) }
        val loading = view.findViewById<View>(R.id.create_user_loading)
        // GONE rather than INVISIBLE, so the spinner takes no space while hidden.
        viewModel.loading.onChange { loading.visibility = if (viewModel.loading.get()) View.VISIBLE else View.GONE }
        view.findViewById<View>(R.id.create_user_register).setOnClickListener {
            presenter.onClickRegister(username, password, confirmPassword, displayName, email)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter runs after super, once the view returned by onCreateView is attached to
        // the fragment.
        presenter.onViewCreated(view)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onDestroyView() {
        // The presenter is told before super, while the fragment's view is still available to it.
        presenter.onDestroyView()
        super.onDestroyView()
    }

    private fun View.bindText(id: Int, field: ObservableField<String>): EditText =
        findViewById<EditText>(id).apply {
            // The field's value is copied in once; later changes to the field are not pushed into
            // the EditText, but each edit is written back to the field, and a null Editable writes
            // null.
            setText(field.get())
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = field.set(s?.toString())
            })
        }

    /**
     * The action runs on every property change of the observable and ignores which property
     * changed.
     */
    private fun Observable.onChange(action: () -> Unit) = addOnPropertyChangedCallback(
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = action()
        })

    override fun onShow() {
        // Does nothing when the fragment has no view yet or its view is gone.
        view?.visibility = View.VISIBLE
    }

    override fun onHide() = hideKeyboard()

    override fun onRefresh() = hideKeyboard()

    private fun hideKeyboard() {
        activity?.let { ResourceUtils.hideKeyboard(it) }
    }

    override fun showBirthdayPicker() {
        // The picker gets the view model itself, so the date it sets lands in the shared state
        // that birthdayText follows.
        DatePickerFragment(viewModel).show(parentFragmentManager, "")
    }

    override fun showAlert(message: String) {
        // Skipped when the fragment is detached and has no context.
        context?.let { showAlertDialog(it, message = message) }
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun openShelf() {
        // Finishing the activity after navigating means Back does not return to the registration
        // form.
        activity?.let {
            BookDetailNavigator.navigateToMyShelf(it)
            it.finish()
        }
    }
}
