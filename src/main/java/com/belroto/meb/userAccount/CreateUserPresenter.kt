/*
 * Runs the sign-up screen. A register tap checks the form values held in ProfileViewModel, then
 * builds a password hash that depends on the login kind. It then sends the profile to the user
 * manager on BackgroundScope. Results are handled back on UiScope: failure codes become alerts,
 * and a success starts an immediate login that opens the shelf. The viewModel's loading flag is
 * the shared state: onClickRegister sets it, and it is cleared again on validation failure, on
 * create failure and on the login result. The gender checkboxes and birthday picker only edit the
 * viewModel, which createUser reads later.
 */
package com.belroto.meb.userAccount

import android.view.View
import android.widget.EditText
import com.belroto.meb.dataaccess.webservice.user.UserCreateUserWithVerify
import com.twmacinta.util.MD5
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.BackgroundScope
import unnamed.DateUtil
import unnamed.Gender
import unnamed.GlobalVariables
import unnamed.LoginParams
import unnamed.ManagerRegistry
import unnamed.ProfileViewModel
import unnamed.UiScope
import unnamed.createUser
import unnamed.ViewCallbacks

/**
 * Holds no form state of its own besides the password hash; all field values are read from
 * viewModel and all feedback goes through view.
 */
class CreateUserPresenter(
    val view: ViewCallbacks,
    val viewModel: ProfileViewModel
) : ICreateUserPresenter {

    /**
     * Assigned by exactly one branch at the top of createUser, before the coroutine that reads it
     * is launched, so the lateinit read never comes before the write.
     */
    private lateinit var encryptedPassword: String

    fun createUser() {


        // Picks the password by login kind; the result is always an MD5 hex string sent as the
        // create password.
        if (viewModel.isFacebookLogin()) {
            // Facebook accounts get a password generated from the facebook id and the current time
            Date().let { current ->
                SimpleDateFormat("yyyy-MM-dd kk:mm:ss").format(current).let {
                    // The input joins facebookId, a fixed salt and the current time to the second,
                    // with "kk" giving hours 1 to 24; for example, midnight prints as 24:00:00.
                    val strGenMd5 = viewModel.facebookId + "<FACEBOOK_PASSWORD_SALT>" + it
                    val md5 = MD5()
                    md5.Update(strGenMd5)
                    encryptedPassword = md5.asHex()

                }
            }
            viewModel.displayName.set(viewModel.accessToken.get())
        } else if (viewModel.isMebLogin()) {
            val loginKey = viewModel.loginKey + "<LOGIN_KEY_SALT>"
            val md5 = MD5()
            md5.Update(loginKey)
            encryptedPassword = md5.asHex()
            // login() later sends viewModel.password, so for this login kind it sends the salted
            // key, not the typed password.
            viewModel.password.set(loginKey)

        } else {
            // For an ordinary sign-up the typed password is hashed, and the plain value stays in
            // viewModel for the later login() call.
            encryptedPassword = GlobalVariables.md5(viewModel.password.get())
            viewModel.loginType = LoginParams.TYPE_MEB

        }

        // Every argument is read from viewModel inside the coroutine; null username, displayName
        // and email become empty strings, and agreeToTerms becomes 1 or 0.
        BackgroundScope.launch {
            ManagerRegistry.userManager
                .createUser(
                    viewModel.username.get() ?: "",
                    encryptedPassword,
                    viewModel.accessToken.get(),
                    viewModel.lastName.get(),
                    viewModel.gender.type,
                    if (viewModel.birthdayText.get().isNullOrEmpty()) "" else DateUtil.formatDateInDefaultLocale(
                        viewModel.birthday,
                        "yyyy-MM-dd"
                    ),
                    viewModel.displayName.get() ?: "",
                    viewModel.email.get() ?: "",
                    if (viewModel.agreeToTerms.get()) 1 else 0,
                    viewModel.languageId,
                    viewModel.appVersion,
                    viewModel.facebookId,
                    viewModel.loginKey
                )
                .onFail {
                    // The loading flag is cleared before the alert, so the form is usable again
                    // whatever the failure code.
                    UiScope.launch {
                        viewModel.loading.set(false)

                        // Each known Fail value maps to a fixed English and Thai alert; any value
                        // not listed falls through to the bare "error" alert at the end.
                        if (it == UserCreateUserWithVerify.Fail.UserAlreadyHaveUser) {
                            view.showAlert("Username has already been used, please change username or login with your account. \n\nยูเซอร์เนมนี้มีคนใช้แล้ว กรุณาเปลี่ยนยูเซอร์เนม")
                        } else if (it == UserCreateUserWithVerify.Fail.UserAlreadyHaveEmail) {
                            view.showAlert("This email has already been used, please change email or login with your account \n\nอีเมลนี้มีในระบบแล้ว  กรุณาเปลี่ยนชื่ออีเมลหรือล็อกอินด้วยยูเซอร์เนมของคุณ")
                        } else if (it == UserCreateUserWithVerify.Fail.UserMustNotUseSpecialCharacters) {
                            view.showAlert("Username or password must not contain some special character such as * or '. \n\nมีอักษรพิเศษที่ห้ามใช้ใน username หรือ password เช่น * หรือ '")
                        } else if (it == UserCreateUserWithVerify.Fail.UserInvalidUsername) {
                            view.showAlert("Username is not valid. Must start with alphanumeric character and contains no special character \n\nยูเซอร์เนมไม่ถูกต้อง กรุณาใช้ภาษาอังกฤษเท่านั้น")
                        } else if (it == UserCreateUserWithVerify.Fail.UserInvalidPassword) {
                            view.showAlert("Password is not valid. \n\nพาสเวิร์ดไม่ถูกต้อง")
                        } else if (it == UserCreateUserWithVerify.Fail.UserInvalidEmail) {
                            view.showAlert("E-mail is not valid. \n\nอีเมลไม่ถูกต้อง")
                        } else if (it == UserCreateUserWithVerify.Fail.UserInvalidFirstname) {
                            view.showAlert("Firstname is not valid. \n\nชื่อไม่ถูกต้อง")
                        } else if (it == UserCreateUserWithVerify.Fail.UserInvalidLastname) {
                            view.showAlert("Lastname is not valid. \n\nนามสกุลไม่ถูกต้อง")
                        } else if (it == UserCreateUserWithVerify.Fail.UserInvalidBirthday) {
                            view.showAlert("Birth day is not valid. \n\nวันเกิด์ไม่ถูกต้อง")
                        } else if (it == UserCreateUserWithVerify.Fail.UserInvalidGender) {
                            view.showAlert("Gender is not valid. \n\nเพศไม่ถูกต้อง")
                        } else if (it == UserCreateUserWithVerify.Fail.UserDataError) {
                            // UserDataError shows only the Thai special-character text, without
                            // the English sentence used for UserMustNotUseSpecialCharacters.
                            view.showAlert("มีอักษรพิเศษที่ห้ามใช้ใน username หรือ password เช่น * หรือ '\u0020")
                        } else if (it == UserCreateUserWithVerify.Fail.UserInvalidVerifyCode) {
                            view.showAlert("verifyCode error")
                        } else if (it == UserCreateUserWithVerify.Fail.UserInvalidFacebookId) {
                            view.showAlert("FacebookId is not valid")
                        } else if (it == UserCreateUserWithVerify.Fail.NetworkFail) {
                            view.showAlert("No internet connection.")
                        } else {
                            view.showAlert("error")
                        }
                    }
                }
                .onSuccess { isSuccess ->
                    UiScope.launch {
                        // On true, loading stays set, because login() clears it in both of its
                        // callbacks; on false it is cleared here.
                        if (isSuccess) {
                            view.showToast("create account success")
                            login()
                        } else {
                            viewModel.loading.set(false)
                            view.showToast("create account fail")
                        }
                    }

                }

        }

    }

    /**
     * Only forwards to view.onShow; onViewCreated and onDestroyView below do nothing.
     */
    override fun onStart() {
        view.onShow()
    }

    override fun onViewCreated(rootView: View) {

    }

    override fun onDestroyView() {

    }

    /**
     * Logs in with the plain username and password still held in viewModel, plus the encoded
     * device id; the first lambda is the success path and the second the failure path.
     */
    fun login() {

        ManagerRegistry.userManager.let { userManager ->
            userManager.login(
                viewModel.username.get() ?: "",
                viewModel.password.get() ?: "",
                GlobalVariables.getEncodedDeviceId(),
                {
                    viewModel.loading.set(false)
                    // Opening the shelf is the end of a successful registration.
                    view.openShelf()
                },
                { t, message ->
                    viewModel.loading.set(false)
                    // The failure details t and message are ignored; the user only sees a generic
                    // alert.
                    view.showAlert("Login Failed!")
                }
            )
        }
    }


    /**
     * Tapping the already selected gender clears it to OTHER, and tapping the other box switches
     * to it. For example, from MALE, MALE gives OTHER and FEMALE gives FEMALE.
     */
    override fun onClickCheckBoxGender(gender: Gender) {
        when (gender) {
            Gender.MALE -> {
                viewModel.gender = if (viewModel.gender == Gender.MALE) {
                    Gender.OTHER
                } else {
                    Gender.MALE
                }
            }
            Gender.FEMALE -> {
                viewModel.gender = if (viewModel.gender == Gender.FEMALE) {
                    Gender.OTHER
                } else {
                    Gender.FEMALE
                }
            }

            else -> {
                viewModel.gender = Gender.OTHER
            }
        }
        // Called after every branch so the checkbox views redraw from viewModel.gender.
        viewModel.notifyGenderChanged()
    }

    override fun onClickRegister(
        usernameEditText: EditText,
        passwordEditText: EditText,
        confirmPasswordEditText: EditText,
        displayNameEditText: EditText,
        emailEditText: EditText
    ) {
        // Loading is turned on before validation; validateInput turns it off again on each
        // rejection, and createUser's callbacks handle the rest.
        view.onRefresh()
        viewModel.loading.set(true)

        if (validateInput(
                usernameEditText,
                passwordEditText,
                confirmPasswordEditText,
                displayNameEditText,
                emailEditText
            )
        ) {
            createUser()
        }



    }

    override fun onClickSetBirthday() {
        view.showBirthdayPicker()
    }

    /**
     * Checks viewModel values in a fixed order and stops at the first failure; the EditTexts are
     * used only to move focus to the bad field. Birthday, gender and terms are not checked here.
     */
    fun validateInput(
        usernameEditText: EditText,
        passwordEditText: EditText,
        confirmPasswordEditText: EditText,
        displayNameEditText: EditText,
        emailEditText: EditText
    ): Boolean {

        // Order matters: the empty checks come before the length and match checks, so the user
        // sees at most one message per tap.
        when {
            viewModel.username.get().isNullOrEmpty() -> {
                view.showToast("Required field is empty.\n\nกรุณากรอกข้อมูล \"ยูเซอร์เนม\"")
                usernameEditText.apply {
                    // Clearing then requesting focus moves the cursor to the field, even when it
                    // already has focus.
                    clearFocus()
                    requestFocus()
                }
                view.onHide()
                viewModel.loading.set(false)
                return false
            }

            // This parses as (length ?: 0) < 4, so "abc" (3) is rejected and "abcd" (4) passes; a
            // null value was already caught by the check above.
            viewModel.username.get()?.length ?: 0 < 4 -> {
                view.showToast("Username must has minimum of 4 Characters in length \n\nยูเซอร์เนมต้องยาว 4 ตัวอักษรขึ้นไป")
                usernameEditText.apply {
                    clearFocus()
                    requestFocus()
                }
                view.onHide()
                viewModel.loading.set(false)
                return false
            }

            viewModel.password.get().isNullOrEmpty() -> {
                view.showToast("Required field is empty.\n\nกรุณากรอกข้อมูล \"พาสเวิร์ด\"")
                passwordEditText.apply {
                    clearFocus()
                    requestFocus()
                }
                view.onHide()
                viewModel.loading.set(false)
                return false
            }

            viewModel.confirmPassword.get().isNullOrEmpty() -> {
                view.showToast("Required field is empty.\n\nกรุณากรอกข้อมูล \"ยืนยันพาสเวิร์ด\"")
                confirmPasswordEditText.apply {
                    clearFocus()
                    requestFocus()
                }
                view.onHide()
                viewModel.loading.set(false)
                return false
            }

            // Compared only after both fields are known to be non-empty, so this case only catches
            // real mismatches.
            viewModel.password.get() != viewModel.confirmPassword.get() -> {
                view.showToast("Your confirmed password is not matched.\n\nยืนยันพาสเวิร์ดไม่ตรงกับพาสเวิร์ด")
                confirmPasswordEditText.apply {
                    clearFocus()
                    requestFocus()
                }
                view.onHide()
                viewModel.loading.set(false)
                return false
            }

            viewModel.displayName.get().isNullOrEmpty() -> {
                view.showToast("Required field is empty.\n\nกรุณากรอกข้อมูล \"ชื่อที่ใช้แสดงผล\"")
                displayNameEditText.apply {
                    clearFocus()
                    requestFocus()
                }
                view.onHide()
                viewModel.loading.set(false)
                return false
            }

            viewModel.email.get().isNullOrEmpty() -> {
                view.showToast("Required field is empty.\n\nกรุณากรอกข้อมูล \"อีเมล\"")
                emailEditText.apply {
                    clearFocus()
                    requestFocus()
                }
                view.onHide()
                viewModel.loading.set(false)
                return false
            }
        }


        // Reached only when no branch returned, which means every required field is filled and the
        // passwords match.
        return true
    }
}
