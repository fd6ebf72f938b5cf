/*
 * Asks the user to confirm a purchase paid with accumulated points, then sends that purchase of a
 * book or subscription package to the server. The confirm button calls
 * connectToRequestBuyBookAndSubscriptionViaT1C, which needs a current user with a user name,
 * builds a one-item cart, shows a loading dialog, checks connectivity and turns the cart into a
 * JSON order for ApiRequestTask. The callback reads the status object. On success it hands the
 * order identifiers to connectToSaveT1CBackReceivedData, and on failure it shows an error alert.
 */
package com.belroto.meb.view.dialog

import android.content.DialogInterface
import android.content.pm.PackageManager

import com.belroto.meb.ASKActivity
import com.belroto.meb.asynctask.webservice.APIConnector

import java.io.InputStream
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.AppConfig
import unnamed.ApiRequestTask
import unnamed.BookDetailNavigator
import unnamed.Book
import unnamed.BundleItem
import unnamed.GlobalVariables
import unnamed.ManagerRegistry

/**
 * The price is shown cut down by toInt, so 149.9 displays as 149, but the full double is passed
 * on. Cancel has no listener, and isBundle keeps its default of false.
 */
fun ASKActivity.showConfirmRedeemDialog(id: Int, isSubscription: Boolean, price: Double) {
  showAlertDialog("Purchase Confirmation",
      "ยืนยันการซื้อด้วยคะแนนสะสม ${price.toInt()} point",
      "ดำเนินการต่อ", DialogInterface.OnClickListener { _, _ ->
    connectToRequestBuyBookAndSubscriptionViaT1C(id, isSubscription, price)
  }, null, null,"ยกเลิก", null)
}

/**
 * isBundle only picks the task name given to ApiRequestTask. The endpoint name stays the same
 * either way.
 */
fun ASKActivity.connectToRequestBuyBookAndSubscriptionViaT1C(id: Int, isSubscription: Boolean,
    price: Double, isBundle: Boolean = false) {

  val userInfo = ManagerRegistry.getUserManager().getCurrentUser()

  // With no current user this returns quietly, before any dialog is shown.
  if (userInfo == null) return

  if (!userInfo.hasUserName()) {
    BookDetailNavigator.navigateToTheOneLogin(this)
    return
  }

  GlobalVariables.logCheckInfo("connectToRequestBuyBookAndSubscriptionViaT1C $id $isSubscription $price")

  val cart = ArrayList<Book>()

  val book = Book(id)

  // For a subscription the same id serves as both the Book id and the subsPackageId.
  if (isSubscription) {
    book.buyAsSubscription = true
    book.subsPackageId = id
  }

  cart.add(book)

  // The loading dialog is shown before the connection check, and the offline branch dismisses
  // it before returning.
  showLoadingDialog("Connect to Server", "Loading ... Please wait")

  val isInternetConnected = checkInternetConnection()

  if (!isInternetConnected) {
    dismissLoadingDialog()
    showAlertMessage(when (AppConfig.flavor) {
      "NIP" -> "Internet connection appears to be offline \n" +
          "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้"
      else -> "No internet connection. Cannot connect to server"
    })
    return
  }

  var versionName: String? = null
  try {
    val pInfo = packageManager.getPackageInfo(packageName, 0)
    versionName = pInfo.versionName
  } catch (e: PackageManager.NameNotFoundException) {
    e.printStackTrace()
  }

  val jsonBuyBooks = JSONObject()
  val jsonOrderList = JSONArray()

  // A JSONException here is only printed, so the request still goes out with whatever fields were
  // already added.
  try {
    jsonBuyBooks.put("token", userInfo.token)

    val cartSize = cart.size
    var jsonOrderItem: JSONObject
    var book: Book

    for (idx in 0 until cartSize) {
      jsonOrderItem = JSONObject()

      book = cart[idx]

      // Each order item gets one identifier key, checked in this order: subscription, then bundle,
      // then plain book.
      if (book.buyAsSubscription) {
        jsonOrderItem.put("subs_package_id", book.subsPackageId)
      } else if (book.buyAsBundle) {

        if (book is BundleItem) {
          jsonOrderItem.put("bundle_type_item_id", book.bundleTypeItemId)
        }

      } else {
        jsonOrderItem.put("book_id", book.bookId)
      }

      jsonOrderItem.put("user_id_seller", "")
      jsonOrderItem.put("promo_code", "")

      jsonOrderList.put(idx, jsonOrderItem)
    }

    jsonBuyBooks.put("order", jsonOrderList)
    jsonBuyBooks.put("method", 10)
    jsonBuyBooks.put("app_platform", "AND")
    jsonBuyBooks.put("app_ver", "" + versionName)
    jsonBuyBooks.put("app_id", AppConfig.appId)
    jsonBuyBooks.put("app_type_id", AppConfig.appTypeId)
  } catch (e: JSONException) {
    e.printStackTrace()
  }

  val taskName = when (isBundle) {
    true -> "requestBuyBundleViaT1C"
    false -> "requestBuyBookAndSubscriptionViaT1C"
  }

  ApiRequestTask(taskName, "Store", "requestBuyBookAndSubscriptionViaT1C", jsonBuyBooks,
      object : ApiRequestTask.ApiResponseCallback {

        override fun onASKAsyncTaskFinishedResponseString(key: String, result: String?) {
          if (result == null) {
            dismissLoadingDialog()
            return
          }

          // A response that arrives while the activity is paused is dropped after the loader is
          // hidden.
          if (isPaused) {
            dismissLoadingDialog()
            return
          }

          // Get Result
          var jString: JSONObject? = null
          var isSuccess = false
          var error_description = ""
          // errCode stays 99 when the code field is absent or parsing fails.
          var errCode = 99

          try {
            jString = JSONObject(result)

            val status = jString.getJSONObject("status")

            error_description = status.optString("message")

            isSuccess = status.optBoolean("success")
            errCode = status.optInt("code", 99)
            error_description = status.optString("description", "Unknown Error")

          } catch (e: JSONException) {
            // After a parse failure isSuccess stays false, so the flow falls through to the error
            // alert.
            GlobalVariables.logCheckError("Key: $key, ${e.stackTrace}")
            error_description = "Unkown Error"
          }

          if (isSuccess) {
            try {
              // A missing "order" object throws here. That is caught, and the loader is still
              // dismissed.
              val order = jString?.getJSONObject("order")

              val orderNo = order?.optString("order_no")
              val extOrderId = order?.optString("ext_order_id")
              val amount = order?.optDouble("amount")

              connectToSaveT1CBackReceivedData(extOrderId, orderNo, isBundle)
            } catch (e: JSONException) { e.printStackTrace() }
            dismissLoadingDialog()
          } else {
            dismissLoadingDialog()
            // Code 11 shows a fixed "already owned" message instead of the server's description.
            if (errCode == 11) {
              showAlertDialog("Get Book Error", "You already have this Book "
                  + "คุณมีหนังสือเล่มนี้อยู่แล้ว")
            } else {
              showAlertDialog("Get Book Error", error_description)
            }
          }
        }

        // Stream responses are ignored, and only the string callback drives the flow.
        override fun onASKAsyncTaskFinishedResponseStream(key: String, result: InputStream?) {
          //Do nothing
        }
      }, false).execute(APIConnector.MEB_SECURE_API_URL)
}
