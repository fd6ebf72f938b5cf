/*
 * Extensions on ASKActivity. isPaused reads the lifecycle state. connectToSaveT1CBackReceivedData
 * builds a signed JSON request from the current user, shows a loading dialog and sends the request
 * through ApiRequestTask with a 30-second timeout. Its callback closes the dialog and, if the
 * activity is still resumed, either stores the returned balance or shows the server's message.
 */
package com.belroto.meb.view.dialog

import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import com.belroto.meb.ASKActivity
import com.belroto.meb.asynctask.webservice.APIConnector
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppConfig
import unnamed.ApiRequestTask
import unnamed.GlobalVariables

/**
 * True while the activity is not in front, when a late server answer must not open a dialog.
 */
val ASKActivity.isPaused: Boolean get() = !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

/**
 * Fills the wider overload's two extra flags with fixed values, true and false.
 */
fun ASKActivity.showLoadingDialog(title: String?, message: String?) = showLoadingDialog(title, message, true, false)

/**
 * Sends the receipt of a The One Card points order (Store/saveT1CBackReceivedData, signed with the
 * hash the server checks) and keeps the points balance it answers.
 */
fun ASKActivity.connectToSaveT1CBackReceivedData(extOrderId: String?, orderNo: String?, isBundle: Boolean) {
  // With no current user, it returns before any dialog or request.
  val userInfo = GlobalVariables.getCurrentUser() ?: return
  var versionName: String? = null
  try {
    // If the lookup fails, versionName stays null and app_ver is sent as the text "null".
    versionName = packageManager.getPackageInfo(packageName, 0).versionName
  } catch (e: PackageManager.NameNotFoundException) {
    e.printStackTrace()
  }
  val json = JSONObject()
  try {
    json.put("token", userInfo.token)
    json.put("ext_order_id", extOrderId)
    json.put("order_no", orderNo)
    json.put("customer_mobile_id", userInfo.mobileId)
    // The signed string is made from the same four values placed in the request, joined in a fixed
    // order with fixed labels.
    json.put("hash_value", GlobalVariables.md5Hex("mebT1C_ext-" + extOrderId + "_order-" + orderNo
        + "_mid-" + userInfo.mobileId + "_token-" + userInfo.token))
    json.put("app_platform", "AND")
    json.put("app_ver", "" + versionName)
    json.put("app_id", AppConfig.appId)
    json.put("app_type_id", AppConfig.appTypeId)
  } catch (e: JSONException) {
    e.printStackTrace()
  }
  // Bundles change only the task key; the service and method names sent stay the same.
  val taskName = if (isBundle) "saveT1CBackReceivedBundleData" else "saveT1CBackReceivedData"
  showLoadingDialog("Connect to Server", "Loading ... Please wait")
  ApiRequestTask(taskName, "Store", "saveT1CBackReceivedData", json,
      object : ApiRequestTask.ApiResponseCallback {
        override fun onASKAsyncTaskFinishedResponseString(key: String, result: String?) {
          dismissLoadingDialog()
          // A null result or a paused activity ends here, after the dialog is already closed.
          if (result == null || isPaused) return
          try {
            val response = JSONObject(result)
            val status = response.getJSONObject("status")
            if (status.optBoolean("success")) {
              // If total_balance_point is missing, the current value is kept.
              GlobalVariables.cacheGeneration = response.getJSONObject("data")
                  .optInt("total_balance_point", GlobalVariables.cacheGeneration)
            } else {
              showAlertMessage(status.optString("description", "Unknown Error"))
            }
          } catch (e: JSONException) {
            // A malformed answer, or one without status or data, is only logged; no alert appears.
            GlobalVariables.logCheckError("Key: $key, ${e.stackTrace}")
          }
        }

        override fun onASKAsyncTaskFinishedResponseStream(key: String, result: InputStream?) {
        }
      }, false, 30 * 1000).execute(APIConnector.MEB_SECURE_API_URL)
}
