/*
 * Handles a change-password form. On confirm it hides the keyboard, shows loading and checks the
 * three fields in order. Only when all pass does it hash each value with md5Hex and call the use
 * case on a background dispatcher, along with the user manager's token. The result is handled on
 * the main dispatcher, where loading is dismissed and a message is shown; success also closes the
 * screen. A failed check dismisses loading itself, so every path that showed loading ends in
 * dismiss.
 */
package com.belroto.meb.setting

import android.widget.EditText
import unnamed.ChangePasswordUseCase
import unnamed.AppDispatchers
import unnamed.GlobalVariables.md5Hex
import unnamed.ManagerRegistry
import unnamed.ChangePasswordView
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineLauncher.launch

class ChangePasswordPresenter(val view: ChangePasswordView) : IChangePasswordPresenter {

    override fun onClickConfirmChangePassword(currentPasswordEditText: EditText, newPasswordEditText: EditText, confirmNewPasswordEditText: EditText) {
        view.hideKeyboard()
        view.showLoading()
        // If validation fails, validateInputs has already dismissed loading and shown the message,
        // so nothing more is done here.
        if (validateInputs(currentPasswordEditText, newPasswordEditText, confirmNewPasswordEditText)) {
            val curPassword = currentPasswordEditText.text.toString()
            val newPassword = newPasswordEditText.text.toString()
            val confirmNewPassword = confirmNewPasswordEditText.text.toString()
            changePassword(curPassword, newPassword, confirmNewPassword)
        }
    }

    fun changePassword(currentPassword: String, newPassword: String, confirmNewPassword: String) {
        val userId: Int = 1

        // Hashing runs on the calling thread before the launch, and the use case receives only hex
        // digests, including the confirmation's.
        val mdCurrentPassword = md5Hex(currentPassword)
        val mdNewPassword = md5Hex(newPassword)
        val mdConfirmNewPassword = md5Hex(confirmNewPassword)

        launch(AppDispatchers.background) {

            val result = ChangePasswordUseCase().changePassword(mdCurrentPassword, mdNewPassword, mdConfirmNewPassword, ManagerRegistry.userManager.getToken(), userId)

            // View calls are made on the main thread, so both branches launch again on
            // Dispatchers.Main.
            result.onFail { errorMessage ->
                launch(Dispatchers.Main) {
                    view.dismiss()
                    view.showMessage(errorMessage)
                }
            }.onSuccess { response ->
                launch(Dispatchers.Main) {
                    view.dismiss()
                    // A call that succeeds can still return false. That case is reported as a
                    // failure and the screen stays open.
                    if (response) {
                        view.showMessage("Changing Password is successful!")
                        view.closeScreen()
                    } else {
                        view.showMessage("Changing Password is failure!")
                    }
                }
            }
        }
    }

    fun validateInputs(currentPasswordEditText: EditText, newPasswordEditText: EditText, confirmNewPasswordEditText: EditText): Boolean {
        // Checks stop at the first failure: empty current, empty new, empty confirmation, then a
        // mismatch. For example, new "abc" with confirmation "abd" passes the three emptiness
        // checks and fails the comparison.
        var isCorrect = false
        if (currentPasswordEditText.text.toString().equals("")) {
            // Focus moves back to the offending field and the keyboard is shown for it. Loading is
            // dismissed because no request will be sent.
            currentPasswordEditText.clearFocus()
            currentPasswordEditText.requestFocus()
            view.dismiss()
            view.showKeyboard()
            view.showMessage("Required field is empty.\n\n" +
                    "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e01\u0e23\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 \"\u0e0a\u0e48\u0e2d\u0e07\u0e1e\u0e32\u0e2a\u0e40\u0e27\u0e34\u0e23\u0e4c\u0e14\u0e1b\u0e31\u0e08\u0e08\u0e38\u0e1a\u0e31\u0e19\"")
        } else if (newPasswordEditText.text.toString().equals("")) {
            newPasswordEditText.clearFocus()
            newPasswordEditText.requestFocus()
            view.dismiss()
            view.showKeyboard()
            view.showMessage("Required field is empty.\n\n" +
                    "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e01\u0e23\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 \"\u0e0a\u0e48\u0e2d\u0e07\u0e1e\u0e32\u0e2a\u0e40\u0e27\u0e34\u0e23\u0e4c\u0e14\u0e43\u0e2b\u0e21\u0e48\"")
        } else if (confirmNewPasswordEditText.text.toString().equals("")) {
            confirmNewPasswordEditText.clearFocus()
            confirmNewPasswordEditText.requestFocus()
            view.dismiss()
            view.showKeyboard()
            view.showMessage("Required field is empty.\n\n" +
                    "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e01\u0e23\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 \"\u0e0a\u0e48\u0e2d\u0e07\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e1e\u0e32\u0e2a\u0e40\u0e27\u0e34\u0e23\u0e4c\u0e14\u0e43\u0e2b\u0e21\u0e48\"")
        } else if (newPasswordEditText.text.toString().compareTo(confirmNewPasswordEditText.text.toString()) != 0) {
            // On a mismatch, focus goes to the confirmation field, not the new-password field.
            confirmNewPasswordEditText.clearFocus()
            confirmNewPasswordEditText.requestFocus()
            view.dismiss()
            view.showKeyboard()
            view.showMessage("Your confirmed password is not matched." +
                    "\n\n" +
                    "\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e1e\u0e32\u0e2a\u0e40\u0e27\u0e34\u0e23\u0e4c\u0e14\u0e44\u0e21\u0e48\u0e15\u0e23\u0e07\u0e01\u0e31\u0e1a\u0e1e\u0e32\u0e2a\u0e40\u0e27\u0e34\u0e23\u0e4c\u0e14")
        } else {
            isCorrect = true
        }

        return isCorrect
    }

}
