/*
 * Shows the e-mail and password form, requires both to be filled in, and hands them to
 * loginWithTheOneCard, which the register screen also ends with. The host activity receives the
 * success, back and forgot-password events through LoginListener, which is cast from the context
 * in onAttach. loginWithTheOneCard posts the Base64-encoded password, the encoded device id and
 * the device model. A successful status logs in with the returned token and customer mobile id.
 * Any other reply, or a transport failure, goes to LoadUserInfoCallback.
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
import unnamed.AppConfig
import unnamed.Base64Encoder
import unnamed.GlobalVariables
import unnamed.LoadUserInfoCallback
import unnamed.ManagerRegistry

/**
 * Signs in with a The 1 Card e-mail and password (T1C/userLoginStartMebAndT1C). A member with no
 * MEB account yet (code 10) gets one made from the card's data, then is signed in.
 */
class TheOneCardLoginFragment : Fragment() {

    interface LoginListener {
        fun onLoginSucceeded()
        fun onLoginBackRequested()
        fun onForgotPassword()
    }

    /**
     * Carries the password already Base64-encoded and the device id already encoded;
     * loginWithTheOneCard fills it in.
     */
    class Request(val username: String, val password: String, val device_id: String, val device_name: String) : BaseRequest()

    private var listener: LoginListener? = null

    companion object {
        @JvmStatic
        fun newInstance(theOneCardNumber: String, typedIn: Boolean): TheOneCardLoginFragment =
            TheOneCardLoginFragment().apply {
                arguments = Bundle().apply {
                    putString("the_one_card_number", theOneCardNumber)
                    putBoolean("typed_in", typedIn)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when the host does not implement LoginListener, and then every callback
        // does nothing, because each is called through ?.
        listener = context as? LoginListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_the_one_card_login, container, false)
        val email = view.findViewById<EditText>(R.id.theOneCardLoginEmail)
        val password = view.findViewById<EditText>(R.id.theOneCardLoginPassword)
        // A saved card's e-mail is filled in and kept; a typed-in login starts empty.
        email.setText(arguments?.getString("the_one_card_number").orEmpty())
        // The field is enabled when typed_in is true or there are no arguments; only an explicit
        // false locks it.
        email.isEnabled = arguments?.getBoolean("typed_in", true) != false
        view.findViewById<View>(R.id.theOneCardLoginButton).setOnClickListener {
            // The e-mail is trimmed, and the password is sent exactly as typed.
            login(email.text.toString().trim(), password.text.toString())
        }
        view.findViewById<View>(R.id.theOneCardForgotPasswordButton).setOnClickListener { listener?.onForgotPassword() }
        view.findViewById<View>(R.id.theOneCardLoginBackButton).setOnClickListener { listener?.onLoginBackRequested() }
        return view
    }

    private fun login(email: String, password: String) {
        // Checked before any request, so an empty field never reaches the server.
        if (email.isEmpty() || password.isEmpty()) {
            showMessage("Please enter your The 1 Card number or e-mail and password.")
            return
        }
        loginWithTheOneCard(email, password, { listener?.onLoginSucceeded() }) { _, description ->
            showMessage("Login Failed! $description")
        }
    }

    private fun showMessage(message: String) {
        // No dialog appears once the fragment is detached and context is null.
        context?.let { AlertDialogHelper.showMessage(message, it) }
    }
}

/**
 * The sign-in both The 1 Card screens end with; a member without a MEB account gets one first.
 */
fun loginWithTheOneCard(email: String, password: String, onSuccess: () -> Unit, onFailure: (Int, String) -> Unit) {
    val userManager = ManagerRegistry.getUserManager()
    // Built up front so that the unsuccessful-status branch and the transport-failure branch share
    // it. It receives the code, the description, an exception and the raw JSON; in both calls
    // exactly one of the last two is non-null.
    val afterLogin = LoadUserInfoCallback(userManager, email, password, AppConfig.region, onSuccess, onFailure)
    val request = TheOneCardLoginFragment.Request(email, Base64Encoder.encode(password.toByteArray()),
        GlobalVariables.getEncodedDeviceId(), Build.MODEL)
    APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, "T1C", "userLoginStartMebAndT1C", request,
        OnSuccessCallback<String> { json ->
            try {
                val body = JSONObject(json)
                val status = body.getJSONObject("status")
                // A missing success flag reads as false and falls through to afterLogin.
                if (status.optBoolean("success")) {
                    val data = body.getJSONObject("data")
                    // A missing customer_mobile_id becomes an empty string, and a null failure
                    // message becomes empty.
                    userManager.loginWithCustomerMobileId(data.getString("token"), data.optString("customer_mobile_id"),
                        onSuccess) { code, message -> onFailure(code, message.orEmpty()) }
                } else {
                    afterLogin(status.optInt("code"), status.optString("description"), null, json)
                }
            } catch (e: JSONException) {
                // Also reached when status is missing, or, on success, when data or token is
                // missing, since getJSONObject and getString throw.
                onFailure(-1, "Unknown Error")
            }
        },
        OnFailureCallback { code, message, e -> afterLogin(code, message.orEmpty(), e, null) })
}
