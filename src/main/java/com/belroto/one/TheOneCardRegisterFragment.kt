/*
 * Collects the card number, e-mail and password, requires all three, and posts them to the
 * register call with the password Base64-encoded and the device model. A successful status chains
 * into loginWithTheOneCard with the same e-mail and the plain password. Only that login's success
 * reports onLoginCompleted to the host. A failed status, a malformed reply or a transport failure
 * each shows a "Register Failed!" dialog, and a failed login after registering shows "Login
 * Failed!".
 */
package com.belroto.one

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import org.json.JSONException
import org.json.JSONObject
import unnamed.AlertDialogHelper
import unnamed.Base64Encoder

/**
 * Makes the The 1 Card web account (e-mail and password) of a card that has none
 * (T1C/userRegisterT1C), then signs in with it as the login screen does.
 */
class TheOneCardRegisterFragment : Fragment() {

    interface OnTheOneRegisterFragmentListener {
        fun onBackRequested()
        fun onLoginCompleted()
    }

    /**
     * Unlike the login request, it carries no device id.
     */
    class Request(val card_number: String, val email: String, val password: String, val device_name: String) : BaseRequest()

    private var listener: OnTheOneRegisterFragmentListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): TheOneCardRegisterFragment = TheOneCardRegisterFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when the host does not implement the listener, and back and completion
        // events are then dropped.
        listener = context as? OnTheOneRegisterFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_the_one_card_register, container, false)
        val number = view.findViewById<EditText>(R.id.theOneCardRegisterNumber)
        val email = view.findViewById<EditText>(R.id.theOneCardRegisterEmail)
        val password = view.findViewById<EditText>(R.id.theOneCardRegisterPassword)
        view.findViewById<View>(R.id.theOneCardRegisterButton).setOnClickListener {
            // The number and e-mail are trimmed, and the password is kept as typed.
            register(number.text.toString().trim(), email.text.toString().trim(), password.text.toString())
        }
        view.findViewById<View>(R.id.theOneCardRegisterBackButton).setOnClickListener { listener?.onBackRequested() }
        return view
    }

    private fun register(number: String, email: String, password: String) {
        if (number.isEmpty() || email.isEmpty() || password.isEmpty()) {
            showMessage("Please fill in every field.")
            return
        }
        val request = Request(number, email, Base64Encoder.encode(password.toByteArray()), Build.MODEL)
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, "T1C", "userRegisterT1C", request,
            OnSuccessCallback<String> { json ->
                try {
                    val status = JSONObject(json).getJSONObject("status")
                    if (status.optBoolean("success")) {
                        // The plain password is passed because loginWithTheOneCard Base64-encodes
                        // it itself for its own request.
                        loginWithTheOneCard(email, password, { listener?.onLoginCompleted() }) { _, description ->
                            showMessage("Login Failed! $description")
                        }
                    } else {
                        showMessage("Register Failed! " + status.optString("description"))
                    }
                } catch (e: JSONException) {
                    // Reached when the reply is not JSON or has no status object.
                    showMessage("Register Failed! Unknown Error")
                }
            },
            OnFailureCallback { _, message, _ -> showMessage("Register Failed! $message") })
    }

    private fun showMessage(message: String) {
        // Silent once the fragment is detached.
        context?.let { AlertDialogHelper.showMessage(message, it) }
    }
}
