/*
 * Lets the signed-in user edit their profile. It fills a ProfileViewModel from the current user
 * and binds that model and an EditProfilePresenter to the layout. Changes are only sent after the
 * user re-authenticates in a dialog with a password, Facebook or LINE. Each path stores its
 * credential in the view model, turns loading on and calls presenter.editProfile. Facebook results
 * come through a listener registered in onCreateView and removed in onDestroyView, and LINE
 * results come through onActivityResult.
 */
package com.belroto.meb.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belroto.meb.R
import com.belroto.meb.facebook.BaseMyFacebookManagerListener
import com.belroto.meb.facebook.FacebookManager
import com.belroto.meb.facebook.IMyFacebookManagerListener
import com.belroto.meb.login.IRequestPasswordPresenter
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineLoginApi
import java.util.Calendar
import unnamed.DatePickerFragment
import unnamed.DateUtil
import unnamed.DeferredTaskQueue
import unnamed.EditProfileView
import unnamed.Gender
import unnamed.LocalizationHelper
import unnamed.LoginWithFacebook
import unnamed.ManagerRegistry
import unnamed.ProfileEditBindingBase
import unnamed.ProfileViewModel
import unnamed.ResourceUtils
import unnamed.StringResources
import unnamed.TitleDialogFragment
import unnamed.ToolbarView
import unnamed.navigateBack
import unnamed.showAlertMessage

class EditProfileFragment : Fragment(), EditProfileView {

    /**
     * This one instance is shared by the presenter, the password dialog and DatePickerFragment, so
     * edits in any of them are what editProfile later sends.
     */
    var viewModel = ProfileViewModel()
    private var binding: ProfileEditBindingBase? = null
    var presenter: IEditProfilePresenter? = null

    /**
     * A new dialog replaces this one each time showConfirmPasswordDialog runs, and the password
     * callback uses whichever dialog is stored here to find its field and dismiss it.
     */
    var passwordDialog = TitleDialogFragment()

    /**
     * closePage goes through this queue, which onResume starts and onPause stops.
     */
    private val lifecycleHelper = DeferredTaskQueue()

    private var facebookListener: IMyFacebookManagerListener = object : BaseMyFacebookManagerListener() {

        override fun onLoginFailed(failure: LoginWithFacebook.LoginFailure) {
            viewModel.loading.set(false)
            showMessage("Facebook Login Failed!")
        }

        // A non-empty token is kept in facebookToken so that the presenter sends it together with
        // the other profile fields.
        override fun onLoginSuccess(fbAccessToken: String) {
            if (fbAccessToken.isNotEmpty()) {
                viewModel.facebookToken = fbAccessToken
                viewModel.loading.set(true)
                presenter?.editProfile()
            } else {
                showMessage("Facebook Login Failed!")
            }
        }

        override fun onUserCancel() {
            viewModel.loading.set(false)
        }
    }

    override fun showConfirmPasswordDialog() {

        val builder = TitleDialogFragment.Builder()
        builder.setTitle(StringResources.getString(R.string.confirm_edit_profile))
        builder.setGravity(Gravity.CENTER)
        builder.enableCancelOnTouchOutside()
        builder.setData(viewModel, R.layout.dialog_confirm_password
                , object : IRequestPasswordPresenter {
            override fun onClickConfirmWithFacbook() {
                // The result returns through onActivityResult, whose non-LINE codes are forwarded
                // to FacebookManager, and then reaches facebookListener.
                FacebookManager.getInstance().loginGetFBToken(this@EditProfileFragment)
            }

            override fun onClickConfirmWithLine() {
                // 64500 is the request code of the LINE login result
                ManagerRegistry.lineManager.startLogin(this@EditProfileFragment, 64500)
            }

            // Empty input keeps the dialog open and moves focus back to its field. Otherwise the
            // dialog is dismissed before the edit is submitted.
            override fun onClickConfirmWithMeb(requestInput: EditText) {
                viewModel.password.set(requestInput.text.toString())
                if (viewModel.password.get() == "") {
                    showMessage("Please enter password to confirm your changes")
                    // This is the dialog that builder.build() stored below before it was shown, so
                    // it is the one the user is typing in.
                    val requestPasswordEditText = passwordDialog.view?.findViewById<EditText>(R.id.requestPasswordEditText) as EditText
                    requestPasswordEditText.clearFocus()
                    requestPasswordEditText.requestFocus()
                } else {
                    passwordDialog.dismiss()
                    viewModel.loading.set(true)
                    presenter?.editProfile()
                }
            }
        });
        passwordDialog = builder.build()
        showKeyboard()
        // With no fragment manager the dialog is built but never shown.
        this.fragmentManager?.let {
            passwordDialog.show(it, "")
        }
    }

    /**
     * Logs in again with the stored token, or with an empty string if there is none. On success it
     * copies the fresh user into the view model, and on failure it shows the message and closes
     * the page. A null user leaves both flags false and the text fields null.
     */
    fun loadProfile() {
        viewModel.loading.set(true)
        ManagerRegistry.userManager.loginWithToken(ManagerRegistry.userManager.getToken().orEmpty(), {
            val user = ManagerRegistry.userManager.getCurrentUser()
            viewModel.isPremium = user?.isPremium ?: false
            viewModel.isLocked = user?.isLocked ?: false

            viewModel.userName.set(user?.userName)
            // The first and last name fields are filled from name and coverImage.
            viewModel.email.set(user?.email)
            viewModel.displayName.set(user?.displayName)
            viewModel.firstName.set(user?.name)
            viewModel.lastName.set(user?.coverImage)
            viewModel.category.set(user?.category)

            // birthDate, which the presenter sends as yyyy-MM-dd, falls back to the current time
            // when parsing gives null. The displayed dateOfBirth is formatted from the parse
            // result with no fallback.
            viewModel.birthDate = DateUtil.parseDateUs(user?.birthDate)
                    ?: Calendar.getInstance().time
            viewModel.dateOfBirth.set(DateUtil.formatSlashDate(
                    DateUtil.parseDateUs(user?.birthDate)))

            viewModel.gender = Gender.fromType(user?.position)

            viewModel.updateGenderIcons()

            // Subscribed only when count is exactly 1, so a count of 0, 2 or null all give false.
            viewModel.isSubscribed.set(user?.count == 1)
            viewModel.loading.set(false)

            showKeyboard()
        }, { _, message ->
            showMessage(message.orEmpty())
            this.closePage()
        })
    }

    override fun showMessage(text: String) {
        // Does nothing while the fragment has no context.
        this.context?.let {
            it.showAlertMessage(text)
        }
    }

    override fun showKeyboard() {
        // Needs an attached activity, because the non-null cast throws when activity is null.
        ResourceUtils.showKeyboard(this.activity as FragmentActivity)
    }

    override fun closePage() {
        // Navigation is queued instead of done directly, so a close requested from a background
        // result, such as a successful edit, runs through the queue's start and stop control.
        lifecycleHelper.enqueue({
            navigateBack()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This must match the request code passed to startLogin; every other code goes to the
        // Facebook manager. A LINE result that is not RESULT_OK is ignored.
        if (requestCode == 64500) {
            if (resultCode == Activity.RESULT_OK) {
                handleLineLoginResult(data)
            }

        } else {
            FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // loadProfile starts before the presenter exists. Only the shared viewModel is touched in
        // its callbacks, apart from closePage on failure.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false)
        loadProfile()
        presenter = EditProfilePresenter(viewModel)
        binding?.viewModel = viewModel
        binding?.presenter = presenter
        (parentFragment as? ToolbarView)?.apply {
            setTitle(StringResources.getString(R.string.setting_edit_profile))
            setLoading(true)
        }
        // Removed again in onDestroyView so that later Facebook results do not reach this
        // destroyed view.
        FacebookManager.getInstance().addListener(facebookListener)
        return binding?.root
    }

    override fun onDestroyView() {
        hideKeyboard()
        FacebookManager.getInstance().removeListener(facebookListener)
        // After detaching, presenter callbacks still update the view model but no longer show
        // messages or close the page.
        presenter?.detachView()
        super.onDestroyView()
    }

    override fun onPause() {
        lifecycleHelper.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleHelper.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created in onCreateView, so it is attached only now that it exists.
        presenter?.attachView(this)
        binding?.apply {
            nameInput.clearFocus()
            nameInput.requestFocus()
        }

    }

    override fun showBirthdayPicker() {
        val datePickerFragment = DatePickerFragment(viewModel)
        this.fragmentManager?.let {
            datePickerFragment.show(it, "")
        }
    }

    override fun hideKeyboard() {
        ResourceUtils.hideKeyboard(this.activity as FragmentActivity)
    }

    /**
     * A null intent is ignored. SUCCESS stores the access token string, which is null if the
     * credential is missing, and submits the edit. CANCEL is silent, the listed error codes show a
     * generic message, and any other code appends errorData to it.
     */
    private fun handleLineLoginResult(data: Intent?) {
        if (data == null) {
            return
        }

        val result = LineLoginApi.getLoginResultFromIntent(data)

        when (result.responseCode) {
            LineApiResponseCode.SUCCESS -> {
                val lineCredential = result.lineCredential
                viewModel.lineToken = lineCredential?.accessToken?.tokenString
                viewModel.loading.set(true)
                presenter?.editProfile()

            }
            LineApiResponseCode.CANCEL -> {

            }
            LineApiResponseCode.NETWORK_ERROR, LineApiResponseCode.SERVER_ERROR,
            LineApiResponseCode.AUTHENTICATION_AGENT_ERROR, LineApiResponseCode.INTERNAL_ERROR -> {
                showMessage(LocalizationHelper.getLocalizedString(R.string.line_login_failed_msg))
            }
            else -> {
                showMessage(LocalizationHelper.getLocalizedString(R.string.line_login_failed_msg).toString() + ": "
                        + result.errorData.toString())
            }
        }
    }
}
