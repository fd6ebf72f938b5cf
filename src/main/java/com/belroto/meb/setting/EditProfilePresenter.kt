/*
 * Drives the edit-profile screen from the shared ProfileViewModel. It checks that email and
 * display name are set before asking the view for the password dialog. editProfile then sends
 * every view-model field to userManager.updateProfile on BackgroundScope and switches to UiScope
 * to clear loading and report the outcome. Every view call is null-safe, so results that arrive
 * after detachView only change the view model.
 */
package com.belroto.meb.setting

import android.widget.EditText
import kotlinx.coroutines.launch
import unnamed.BackgroundScope
import unnamed.DateUtil
import unnamed.EditProfileUseCase.EditProfileFailure
import unnamed.EditProfileView
import unnamed.Gender
import unnamed.ManagerRegistry
import unnamed.ProfileUpdatedEvent
import unnamed.ProfileViewModel
import unnamed.UiScope
import unnamed.postBus

class EditProfilePresenter(val viewModel: ProfileViewModel) : IEditProfilePresenter {

    var view: EditProfileView? = null

    override fun detachView() {
        this.view = null
    }

    override fun editProfile() {
        BackgroundScope.launch {
            // Null text fields are sent as empty strings, and birthDate is formatted as
            // yyyy-MM-dd.
            val result = ManagerRegistry.userManager.updateProfile(
                password = viewModel.password.get().orEmpty(),
                displayName = viewModel.displayName.get().orEmpty(),
                email = viewModel.email.get().orEmpty(),
                firstName = viewModel.firstName.get().orEmpty(),
                lastName = viewModel.lastName.get().orEmpty(),
                birthDay = DateUtil.formatDate(viewModel.birthDate, "yyyy-MM-dd"),
                gender = viewModel.gender,
                subscribed = viewModel.isSubscribed.get(),
                lineToken = viewModel.lineToken.orEmpty(),
                facebookToken = viewModel.facebookToken.orEmpty(),
                category = viewModel.category.get().orEmpty()
            )

            result.onSuccess {
                UiScope.launch {
                    viewModel.loading.set(false)
                    // The update event is posted before the success message and before the page
                    // closes.
                    ProfileUpdatedEvent().postBus()
                    view?.showMessage("Edit profile success")
                    view?.closePage()
                }

            }.onFail { failure ->
                UiScope.launch {
                    viewModel.loading.set(false)

                    // An exhaustive mapping. The two object failures get fixed text, and every
                    // other failure carries its own description.
                    val msg = when (failure) {
                        EditProfileFailure.TokenErrorFailure -> "Token not found"
                        EditProfileFailure.ConnectionTimeOutFailure -> "Connection time out"

                        is EditProfileFailure.PasswordInvalidFailure -> failure.description
                        is EditProfileFailure.EmailInvalidFailure -> failure.description
                        is EditProfileFailure.DisplayNameTakenFailure -> failure.description
                        is EditProfileFailure.DisplayNameInvalidFailure -> failure.description
                        is EditProfileFailure.FirstNameInvalidFailure -> failure.description
                        is EditProfileFailure.LastNameInvalidFailure -> failure.description
                        is EditProfileFailure.BirthDayInvalidFailure -> failure.description
                        is EditProfileFailure.GenderInvalidFailure -> failure.description

                        is EditProfileFailure.GenericFailure -> failure.description
                    }
                    view?.showMessage(msg)
                }


            }
        }
    }

    /**
     * Clicking the gender that is already selected clears it to OTHER, while clicking the other
     * one switches to it. For example, MALE then a MALE click gives OTHER, and MALE then a FEMALE
     * click gives FEMALE. Any other argument resets to OTHER.
     */
    override fun onClickCheckBoxGender(gender: Gender) {

        when (gender) {
            Gender.MALE -> {
                if (viewModel.gender == Gender.MALE) {
                    viewModel.gender = Gender.OTHER
                } else {
                    viewModel.gender = Gender.MALE
                }

            }
            Gender.FEMALE -> {
                if (viewModel.gender == Gender.FEMALE) {
                    viewModel.gender = Gender.OTHER
                } else {
                    viewModel.gender = Gender.FEMALE
                }

            }
            else -> {
                viewModel.gender = Gender.OTHER
            }

        }
        viewModel.updateGenderIcons()
    }

    override fun onClickConfirm(emailEditText: EditText, displayNameEditText: EditText) {
        // The keyboard is hidden first, and the dialog opens only if validation passes.
        this.view?.hideKeyboard()
        if (validateInputs(emailEditText, displayNameEditText)) {
            view?.showConfirmPasswordDialog()
        }
    }

    override fun onClickSetBirthday() {
        view?.showBirthdayPicker()
    }

    override fun attachView(view: EditProfileView) {
        this.view = view
    }

    /**
     * Email is checked before display name, so only the first empty field is reported and focused.
     * A null value is not equal to the empty string, so it passes.
     */
    private fun validateInputs(emailEditText: EditText, displayNameEditText: EditText): Boolean {
        var passed = true
        if (viewModel.email.get() == "") {
            this.view?.showMessage("Please enter email \n\nกรุณากรอกข้อมูล \"อีเมล\"")
            emailEditText.clearFocus()
            emailEditText.requestFocus()
            this.view?.showKeyboard()
            passed = false
        } else if (viewModel.displayName.get() == "") {
            this.view?.showMessage("Please enter display name\n\nกรุณากรอกข้อมูล \"ชื่อที่ใช้แสดงผล\"")
            displayNameEditText.clearFocus()
            displayNameEditText.requestFocus()
            view?.showKeyboard()
            passed = false
        }
        return passed
    }

}
