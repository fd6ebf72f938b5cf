/*
 * Runs account and point-purchase work against one web API from a tab host activity, and shows the
 * resulting dialogs and toasts on whichever activity sits at the top of the tab hierarchy. Logout,
 * login and receipt submission build JSON bodies and hand them to ApiRequestTask. String replies
 * come back through getASKAsyncTaskFinishedResponseString into handleServerResponse, which
 * branches on the response key's prefix and recurses for batched replies. One-shot Runnable fields
 * carry the next step across these asynchronous hops and are set to null once consumed. The paused
 * and destroyed flags, set by lifecycle callbacks, gate the dialog and toast helpers, and
 * onActivityResult links the login, account-creation and purchase screens back into logout and
 * login.
 */
package com.belroto.meb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.belroto.meb.asynctask.webservice.Status;
import com.belroto.meb.dataaccess.webservice.notification.push.model.PushNotificationData;
import com.belroto.meb.dataaccess.webservice.notification.push.model.PushNotificationDataKt;
import com.belroto.meb.facebook.FacebookManager;
import com.belroto.one.TheOneCardLoginActivity;
import com.twmacinta.util.MD5;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlertHost;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.Base64Encoder;
import unnamed.DatabaseManager;
import unnamed.GlobalVariables;
import unnamed.ManagerRegistry;
import unnamed.PushNotificationRouter;
import unnamed.StringResources;
import kotlin.Unit;

/**
 * Acts as the AlertHost for message display and as the async-task listener for every request that
 * passes this activity as its callback.
 */
public class ASKTabActivity extends TabActivity
implements AlertHost, unnamed.ASKAsyncTaskListener {

    /**
     * Cached top activity used as the parent for dialogs and toasts. getTopActivity fills it
     * lazily, and this class does not recompute it afterwards.
     */
    public Activity currentActivity = null;
    /**
     * Both endpoints resolve to the same URL built from AppConfig.host. Login and receipt calls
     * post to serviceUrl, and logout posts to logoutUrl.
     */
    public static final String serviceUrl = "https://" + AppConfig.host + "/private/meb/api/released/index.php";
    public static final String logoutUrl = "https://" + AppConfig.host + "/private/meb/api/released/index.php";

    /**
     * Reused by showToast, so a new message replaces the text of the existing toast. The only
     * exception is the extra copies made when duration is above 1.
     */
    public Toast toast;
    /**
     * Only one loading dialog is tracked. showLoadingDialog dismisses the previous one before
     * replacing it.
     */
    public ProgressDialog loadingDialog;
    /**
     * Starts true, so no dialog or toast is shown before the first onResume. onPause sets it
     * again.
     */
    public boolean paused = true;
    /**
     * Set in onDestroy. The alert-dialog helpers return null once it is true.
     */
    public boolean destroyed = false;

    /**
     * While true, loginUser returns without sending anything.
     */
    public boolean loginInProgress = false;
    /**
     * Credentials handed back by the account-creation screen (request code 6114). When both are
     * set, a successful logout logs straight back in with them.
     */
    public String savedUsername = null;
    public String savedPassword = null;
    /**
     * One-shot continuations. loginCallback runs when the 6112 login page returns. t1cCallback
     * runs after a successful single-order receipt save. purchaseCallback runs on a 1996 RESULT_OK
     * or is handed to a purchase confirmation. Each is set to null once consumed.
     */
    public Runnable loginCallback;
    public Runnable t1cCallback;
    public Runnable purchaseCallback;

    /**
     * Does nothing here, so stream replies forwarded from getASKAsyncTaskFinishedResponseStream
     * are dropped unless a subclass overrides it.
     */
    public void onResponseStream(final String key, InputStream inputStreamRecv) {
    }

    @Override
    public void getASKAsyncTaskFinishedResponseStream(String key, InputStream stream) {
        onResponseStream(key, stream);
    }

    @Override
    public void getASKAsyncTaskFinishedResponseString(String key, String result) {
        // String replies from tasks that use this activity as their listener are all routed
        // through the key-based dispatcher.
        handleServerResponse(key, result);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh launch reads the launching intent. After recreation with saved state, the
        // same notification intent would otherwise be routed a second time.
        if (savedInstanceState == null) {
            handleNotificationIntent(getIntent());
        }
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    public void onDestroy () {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        GlobalVariables.logCheckInfo("handleUserClickNotificationWhenAppClosed");
        // Handles a notification intent delivered to an activity that already exists, because
        // onCreate does not run again in that case.
        super.onNewIntent(intent);
        handleNotificationIntent(intent);
    }

    /**
     * Returns true only when it starts a routed activity. A null intent, missing extras, or extras
     * that do not look like a push payload all return false.
     */
    public final boolean handleNotificationIntent(Intent intent) {
        GlobalVariables.logCheckInfo("handleUserClickNotificationWhenAppClosed");

        if (intent == null) {
            return false;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }

        // Requires both a google.message_id key and a non-null string under type, which marks the
        // extras as a push message rather than an ordinary launch.
        boolean hasFcmMessageId = false;
        for (String key : extras.keySet()) {
            if (key.equals("google.message_id") && extras.getString("type") != null) {
                hasFcmMessageId = true;
                break;
            }
        }
        if (!hasFcmMessageId) {
            return false;
        }

        // The extras are mapped into PushNotificationData, and the router picks the destination
        // from that data together with the current login state.
        PushNotificationData data = PushNotificationDataKt.map(extras);
        Intent routedIntent = PushNotificationRouter.createIntent(
                this,
                ManagerRegistry.getUserManager().isLoggedIn(),
                data);
        startActivity(routedIntent);
        return true;
    }


    /**
     * Sends a logout request. On success it clears the stored tokens for the current user, then
     * either logs back in with saved credentials or opens the login page.
     */
    public void logout() {
        //----------------------
        //check network to info
        //----------------------
        if(!this.isNetworkAvailable())
        {
            // Reached only when offline. A toast is shown (bilingual for the NIP region) and no
            // request is sent.
            if("NIP".equals(AppConfig.region))
            {
                showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
            }
            else
            {
                showAlertMessage("No internet connection detected. Cannot log out");
            }
            return;
        }
        // The loading dialog is shown only in portrait; in landscape the request runs with no
        // dialog.
        boolean isTablet = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        if(!isTablet)
            showLoadingDialog("Logout", "Signing out...", true, false);

        //----------------------
        //service
        //----------------------
        JSONObject jRecvObject = new JSONObject();
        try {
            // The session token is the only field in the body.
            jRecvObject.put("token", GlobalVariables.getCurrentUser().getToken());

            // the token is left out of the log
            JSONObject logObject = new JSONObject(jRecvObject.toString());
            // The copy comes from a toString round trip, so removing the token from it leaves
            // jRecvObject, which is the body actually sent, intact.
            logObject.remove("token");
            GlobalVariables.logTagged("ASKTabActivity", logObject.toString(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The inner callback handles the reply itself instead of going through
        // handleServerResponse. 10 * 1000 is passed as the task's last argument.
        new ApiRequestTask("userLogout", "Users", "userLogout", jRecvObject, new ApiRequestTask.ApiResponseCallback() {

            @Override
            public void onASKAsyncTaskFinishedResponseStream(String key, InputStream jsonInput) {
            }

            @Override
            public void onASKAsyncTaskFinishedResponseString(String key, String jsonStringRecv) {


                //----------------------
                //parse
                //----------------------
                String message = "";
                JSONObject jsonObjRecv;
                // These defaults stand if the reply is not valid JSON. success then stays false,
                // so the failure dialog shows an empty message.
                Boolean success = false;
                int code = Status.ERROR_CODE_UNKNOWN;
                String description = "Unknown Error";
                try {
                    jsonObjRecv = new JSONObject(jsonStringRecv);
                    JSONObject statusObj = jsonObjRecv.getJSONObject("status");
                    message = statusObj.getString("message");
                    success = statusObj.getBoolean("success");
                    code = statusObj.optInt("code",Status.ERROR_CODE_UNKNOWN);
                    description = statusObj.optString("description","Unknown Error");

                } catch (JSONException e) {
                    GlobalVariables.logCheckError("Key: "+key+", "+ e.getStackTrace());
                }

                // Facebook logout runs whatever the server answered, before success is checked.
                FacebookManager.getInstance().logOut();

                // The loading dialog is closed first, so the next dialog or new loading dialog
                // does not stack over it.
                dismissLoadingDialog();
                if (success) {
                    // Both saved values must be non-null. They are filled only by a RESULT_OK from
                    // request 6114.
                    if (savedUsername != null && savedPassword != null) {

                        //uncheck auto login

                        DatabaseManager db = DatabaseManager.getInstance();

                        SQLiteDatabase database = db.getDatabase();
                        // Blanks the stored encrypted token and device token in the current user's
                        // row, with the user name bound through the placeholder. The in-memory
                        // token is cleared right after, so the two stay in step.
                        database.execSQL("UPDATE users SET "
                                + "enc_token" + " = \"" + "" + "\" , "
                                + "device_token" + " = \"" + "" + "\""
                                + " WHERE "+"user_name" +" = ?;",
                                new Object[]{GlobalVariables.getCurrentUser().getUserName()});
                        db.closeDatabase();
                        GlobalVariables.getCurrentUser().setToken("");
                        GlobalVariables.logPair("CheckGCM", "GCMRegistrar.setRegisteredOnServer(this, false)");

                        //*******************************************
                        //* Login now
                        //*******************************************
                        showLoadingDialog(AppConfig.appName, "Logging in...Please wait." , true, false);
                        // Logs in with the credentials from the account-creation screen, under the
                        // loading dialog shown just above.
                        loginUser(savedUsername, savedPassword);

                    } else {
                        GlobalVariables.logPair("Check", "go to login page from store");
                        // Request code 6112 makes onActivityResult run loginCallback, or show a
                        // login-success dialog, when this page returns.
                        Intent myIntent = new Intent(ASKTabActivity.this, AskbookandroidActivity.class);
                        myIntent.putExtra("fromStore", true);
                        startActivityForResult(myIntent, 6112);

                        // The same token clearing as the saved-credentials branch runs here, after
                        // the login page has been started.
                        DatabaseManager db = DatabaseManager.getInstance();

                        SQLiteDatabase database = db.getDatabase();
                        database.execSQL("UPDATE users SET "
                                + "enc_token" + " = \"" + "" + "\" , "
                                + "device_token" + " = \"" + "" + "\""
                                + " WHERE "+"user_name" +" = ?;",
                                new Object[]{GlobalVariables.getCurrentUser().getUserName()});
                        db.closeDatabase();
                        GlobalVariables.getCurrentUser().setToken("");
                        GlobalVariables.logPair("CheckGCM", "GCMRegistrar.setRegisteredOnServer(this, false)");
                    }
                } else {
                    // On failure the server's message is shown and the stored tokens are left
                    // untouched.
                    showMessageDialog("Logout Fail", message);
                }

            }

        }, false, false, 10 * 1000).execute(logoutUrl);
    }

    public void openLoginScreen(){
        // Uses this activity as the caller, with the first-time flag off.
        startTheOneCardLogin(this, false);
    }

    /**
     * Starts the card login screen for result with request code 6115, passing the flag as the
     * isFirstTimeReuest extra. When the caller is this class, the overridden
     * startActivityForResult also adds the requestCode extra.
     */
    public static void startTheOneCardLogin(Activity activity, boolean isFirsttimeRequest) {
        boolean isFirstTimeRequest = isFirsttimeRequest;
        Intent loginIntent = new Intent(activity, TheOneCardLoginActivity.class);
        loginIntent.putExtra("isFirstTimeReuest", isFirstTimeRequest);
        int requestCode = 6115;
        activity.startActivityForResult(loginIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes handled here: 1996 finishes a purchase, 6112 returns from the store login
        // page, and 6114 returns from account creation.
        if (requestCode == 1996) {
            if (resultCode == RESULT_OK) {
                // purchaseCallback runs only on RESULT_OK but is cleared on any result, so a later
                // purchase cannot trigger a stale one.
                runOnUiThread(purchaseCallback);
            }
            purchaseCallback = null;
        }
        else if (requestCode == 6112) {
            // This branch ignores resultCode: the stored callback runs whatever the login page
            // returned.
            if (loginCallback != null) {
                runOnUiThread(loginCallback);
                loginCallback = null;
            } else {
                showMessageDialog("Login Success!",
                                "now you're login with account: "+ GlobalVariables.getCurrentUser().getUserName());
            }
        } else if (requestCode == 6114){
            if (resultCode == RESULT_OK) {
                // The credentials are kept for the logout that follows. Its success branch logs in
                // with them once the current session has been ended on the server.
                savedUsername = data.getStringExtra("username");
                savedPassword = data.getStringExtra("password");
                logout();
            } else {
                showMessageDialog("Create Account Failed" ,
                               "cannot perform this action without login.");
            }
        }

    }

    /**
     * Builds a login request carrying a hashed device id, the device model, the app version and a
     * password whose form depends on region and app id. It then sends the request to one of three
     * endpoints.
     */
    public void loginUser(String username, String password) {
        if (loginInProgress) {
            return;
        }

        //set basic value
        String encDeviceUuid = "";
        String deviceName = "";
        String versionName = "";

        //get deviceuuid and encrypt value md5
        UUID deviceUuidObj = GlobalVariables.getDeviceUuid(this);
        // The device UUID string is MD5-hashed and sent as hex under device_id, instead of the raw
        // UUID.
        MD5 md = new MD5();
        try {
            md.Update(deviceUuidObj.toString(), null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        encDeviceUuid = md.asHex();

        GlobalVariables.logTagged("ASKTabActivity", "encDeviceUuid = " + encDeviceUuid);
        deviceName = Build.MODEL;
        GlobalVariables.logTagged("ASKTabActivity", "deviceName = " + deviceName);
        try {
            // If the package lookup fails, versionName stays empty and app_ver is sent as an empty
            // string.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //******************************
        //request service
        //******************************
        JSONObject jRecvObject = new JSONObject();
        try {
            String hash_password = GlobalVariables.md5Hex(password);
            jRecvObject.put("device_id", encDeviceUuid);
            jRecvObject.put("device_name", deviceName);
            jRecvObject.put("username", username);

            // Example: region NIP with username reader01 sends the plain password field. The same
            // region with mebuser-7 sends hash_password instead, as does any other region, unless
            // appId is ONE.
            if(("NIP".equals(AppConfig.region) && !username.startsWith("mebuser-")) || "ONE".equals(AppConfig.appId)){
                jRecvObject.put("password", password);
            }else{
                jRecvObject.put("hash_password", hash_password);
            }
            jRecvObject.put("app_id", AppConfig.appId);
            jRecvObject.put("app_type_id",AppConfig.appTypeId);
            jRecvObject.put("app_ver",""+versionName);
            jRecvObject.put("app_platform","AND");

            // the password fields are left out of the log
            JSONObject logObject = new JSONObject(jRecvObject.toString());
            // As in logout, the copy comes from toString, so removing both password keys leaves
            // the outgoing body intact.
            logObject.remove("password");
            logObject.remove("hash_password");
            GlobalVariables.logPair("ASKTabActivity", logObject.toString(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String updateRequest = null;
        String updateRequestGroup = null;
        // Repeats the NIP test above. NIP with a non-mebuser- username goes to
        // userRemoteLoginStart in Users. Otherwise the request goes to userLoginStartMebAndT1C in
        // T1C when t1cLoginEnabled is set, and to userLoginStartWithHashPassword in Users when it
        // is not.
        if("NIP".equals(AppConfig.region) && !username.startsWith("mebuser-")) {
            updateRequest = "userRemoteLoginStart";
            updateRequestGroup = "Users";
        }else if(AppConfig.t1cLoginEnabled) {
            try {

                // In the T1C branch, password is set to the Base64 of the password's bytes in the
                // default charset. This replaces any plain password put there above and sits
                // alongside hash_password when that was set.
                jRecvObject.put("password", Base64Encoder.encode(password.getBytes()));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            updateRequest = "userLoginStartMebAndT1C";
            updateRequestGroup = "T1C";
        }else {
            updateRequest = "userLoginStartWithHashPassword";
            updateRequestGroup = "Users";
        }

        // This activity is the listener, so the reply arrives through
        // getASKAsyncTaskFinishedResponseString.
        new ApiRequestTask(updateRequest, updateRequestGroup, updateRequest, jRecvObject, this, false).execute(serviceUrl);
    }

    /**
     * Posts a T1C order receipt with an integrity hash. The callback is held in t1cCallback until
     * the reply is handled.
     */
    public void submitT1CReceipt(String extOrderId, String orderNo, boolean isBundle,
                                  Runnable callbackopen2ReadApp) {
        if (!isNetworkAvailable()) {//if offline
            if ("NIP".equals(AppConfig.region)) {
            showAlertMessage("Internet connection appears to be offline \n"
                            + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
            } else {
            showAlertMessage("No internet connection. Cannot connect to server");
                }
        return;
        }

        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Refreshes the store cache when no current user is loaded, since the body below reads the
        // token and mobile id from that user.
        if(GlobalVariables.getCurrentUser()==null)
        {
            GlobalVariables.refreshStoreCache(this);
        }

        JSONObject jRecvObject = new JSONObject();

        try {
        jRecvObject.put("token",GlobalVariables.getCurrentUser().getToken());
        jRecvObject.put("ext_order_id", extOrderId);
        jRecvObject.put("order_no", orderNo);
        jRecvObject.put("customer_mobile_id", GlobalVariables.getCurrentUser().getMobileId());
        // The hash input joins the order ids, mobile id and token with fixed labels. For ext E1,
        // order O2, mobile id M3 and token T4, it hashes mebT1C_ext-E1_order-O2_mid-M3_token-T4.
        jRecvObject.put("hash_value", GlobalVariables.md5Hex("mebT1C_ext-" + extOrderId
                        + "_order-" + orderNo + "_mid-" + GlobalVariables.getCurrentUser().getMobileId()
                        + "_token-" + GlobalVariables.getCurrentUser().getToken()));
        jRecvObject.put("app_platform","AND");
        jRecvObject.put("app_ver",""+versionName);
        jRecvObject.put("app_id",AppConfig.appId);
        jRecvObject.put("app_type_id",AppConfig.appTypeId);

            // the token is left out of the log
            JSONObject logObject = new JSONObject(jRecvObject.toString());
            logObject.remove("token");
            GlobalVariables.logPair("ASKTabActivity","saveT1CBackReceivedData " + logObject.toString(5));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first task argument switches to the bundle name for bundle orders, while the third
        // stays saveT1CBackReceivedData. handleServerResponse has a separate branch for each of
        // the two names.
        String updateRequest = "saveT1CBackReceivedData";
        if(isBundle){
            updateRequest = "saveT1CBackReceivedBundleData";
        }
        // Stored before the request is sent. The single-order branch clears it on both outcomes
        // but runs it only on success.
        t1cCallback = callbackopen2ReadApp;
        new ApiRequestTask(updateRequest, "Store", "saveT1CBackReceivedData", jRecvObject, this, false, 30 * 1000).execute(serviceUrl);

    }

    /**
     * Asks the user to confirm spending points and submits the receipt only when the positive
     * button is pressed. The negative button has no listener and just closes the dialog.
     */
    public final void showPurchaseConfirmation(final String extOrderId, final String orderNo, final boolean isBundle,
                                          double amount, final Runnable callback) {

        // The amount is truncated to an int for display, so 150.9 points shows as 150.
        showAlertDialog("Purchase Confirmation",
                "ยืนยันการซื้อด้วยคะแนนสะสม "+((int)amount)+" point",
                "ดำเนินการต่อ",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitT1CReceipt(extOrderId, orderNo, isBundle, callback);
                    }
                },
                null, null,
                "ยกเลิก",
                null);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped by StringResources before the activity attaches to it.
        super.attachBaseContext(StringResources.wrapContext(newBase));
    }

    /**
     * Dispatches a string reply by its key. Keys starting with callMultipleRequest/ carry a batch
     * whose entries are dispatched recursively under their own request names. Other keys are
     * parsed for a status object and matched against the T1C purchase and receipt prefixes, and a
     * null reply is treated as a timeout.
     */
    public void handleServerResponse(String responseKey, String jsonStringRecv) {
        GlobalVariables.logDebug("ASKTabActivityCheck", "getASKAsyncTaskFinishedResponseString key: " + responseKey + " result: " + jsonStringRecv);
        //-------------------------
        //multiple request
        //-------------------------
        if(responseKey.startsWith("callMultipleRequest/")){
            // The remainder may name follow-up requests as next:conjunction:time. For
            // callMultipleRequest/a,b:x:5 this gives nextRequest a,b, conjunction x and time 5.
            // Any other number of colon-separated parts leaves all three at their defaults.
            String key = responseKey.replace("callMultipleRequest/","");

            //check chained request
            String nextRequest = null;
            String conjunction = null;
            int time = 0;
            if(key.contains(":")){
                String content = key.trim();
                String[] chainParts = content.split(":");
                if(chainParts.length==3){
                    nextRequest = chainParts[0];
                    conjunction = chainParts[1];
                    try{
                        // A non-numeric time field leaves time at 0.
                        time = Integer.parseInt(chainParts[2]);
                    }catch (Exception e) {
                        if(chainParts[2].equals("0")) {
                            time = 0;
                        }
                    }
                }
            }
            JSONObject jsonObjRecv = null;
            Boolean success = false;
            if(jsonStringRecv!=null)
            {
                //----------------------
                //parse
                //----------------------
                jsonObjRecv = null;

                try {
                    jsonObjRecv = new JSONObject(jsonStringRecv);
                    GlobalVariables.logTagged("ASKTabActivity", "jsonObjRecv = " + jsonObjRecv.toString());
                    JSONObject statusObj = jsonObjRecv.getJSONObject("status");
                    String message = statusObj.getString("message");

                    success = statusObj.getBoolean("success");
                } catch (JSONException e) {
                    GlobalVariables.logCheckError("Key: "+responseKey+", "+ e.getStackTrace());
                }
                //----------------------
                //alert
                //----------------------
                if (success) {

                    // request_count is only logged; the loop walks request_list by its own length.
                    // Each entry's request_output_data, or an empty string if absent, is fed back
                    // in under its request_name, so batched replies reach the same branches as
                    // single ones.
                    int request_count = jsonObjRecv.optInt("request_count");
                    try {
                        JSONArray request_list = jsonObjRecv.getJSONArray("request_list");

                        GlobalVariables.logCheckInfo("callMultipleRequest result count check " + request_count + " " + request_list.length());
                        for(int i=0;i<request_list.length();i++) {
                            JSONObject obj_request_list = (JSONObject) request_list.get(i);
                            String request_name = obj_request_list.getString("request_name");
                            String request_output_data = obj_request_list.optString("request_output_data");

                            if(request_name!=null) {
                                handleServerResponse(request_name, request_output_data);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // chained request
            if(!success||jsonStringRecv==null){
                if(nextRequest!=null){
                    if(nextRequest.contains(",")) {
                        String content = nextRequest.trim();
                        String[] nextRequests = content.split(",");
                        for(int i = 0; i < nextRequests.length; i++) {
                            handleServerResponse(nextRequests[i],null);

                        }
                    } else {
                        handleServerResponse(nextRequest,null);
                    }
                }
            }

        } else {
            JSONObject jsonObjRecv = null;
            Boolean success = false;
            // With no reply, code stays ERROR_CODE_CONNECTION_TIMEOUT and a timeout toast is
            // shown. With a reply, code starts at ERROR_CODE_UNKNOWN and is overwritten from
            // status.code when present.
            String description = "Connection timeout";
            int code = Status.ERROR_CODE_CONNECTION_TIMEOUT;
            if (jsonStringRecv != null)
            {

                //----------------------
                //parse
                //----------------------
                code = Status.ERROR_CODE_UNKNOWN;
                description = "Connection timeout";
                jsonObjRecv = null;
                String message = "";

                try {
                    jsonObjRecv = new JSONObject(jsonStringRecv);
                    GlobalVariables.logTagged("ASKTabActivity", "jsonObjRecv = " + jsonObjRecv.toString());
                    JSONObject statusObj = jsonObjRecv.getJSONObject("status");
                    message = statusObj.getString("message");
                    success = statusObj.getBoolean("success");
                    code = statusObj.optInt("code", Status.ERROR_CODE_UNKNOWN);
                    description = statusObj.optString("description", "Unknown Error");

                } catch (JSONException e) {
                    GlobalVariables.logCheckError("Key: "+responseKey+", "+ e.getStackTrace());
                    // A reply that is not valid JSON, or that lacks the status fields, keeps
                    // success false and reports a generic description.
                    description = "Unkown Error";
                }
            }
            else
            {
                showAlertMessage("Connection timeout");
            }

            // Both buy replies lead to the same confirmation; the bundle flag comes from which
            // prefix matched.
            if (responseKey.startsWith("requestBuyBookAndSubscriptionViaT1C") || responseKey.startsWith("requestBuyBundleViaT1C")) {
                if (success) {
                    try {
                        JSONObject order = jsonObjRecv.getJSONObject("order");
                        String orderNo = order.optString("order_no");
                        String extOrderId = order.optString("ext_order_id");
                        double amount = order.optDouble("amount");

                        // purchaseCallback is passed by value here, so clearing the field just
                        // below does not affect the callback held by the confirmation dialog.
                        showPurchaseConfirmation(extOrderId, orderNo, responseKey.startsWith("requestBuyBundleViaT1C"), amount, purchaseCallback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissLoadingDialog();
                    showAlertMessage(description);
                }
                purchaseCallback = null;
            } else if (responseKey.startsWith("saveT1CBackReceivedData")) {
                if (success) {
                    GlobalVariables.logCheck("saveT1CBackReceivedData success");
                    try {
                        jsonObjRecv = new JSONObject(jsonStringRecv);
                        JSONObject data = jsonObjRecv.getJSONObject("data");
                        // cacheGeneration takes total_balance_point from data, or keeps its
                        // current value when that key is absent. If data itself is missing, the
                        // exception skips the assignment, but t1cCallback still runs below.
                        GlobalVariables.cacheGeneration = data.optInt("total_balance_point", GlobalVariables.cacheGeneration);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(t1cCallback);
                } else {
                    dismissLoadingDialog();
                    showAlertMessage(description);
                }
                // Cleared on both outcomes, so a failed save drops the continuation.
                t1cCallback = null;
            } else if (responseKey.startsWith("saveT1CBackReceivedBundleData")) {
                if (success) {
                    GlobalVariables.logCheck("saveT1CBackReceivedBundleData success");
                    try {
                        jsonObjRecv = new JSONObject(jsonStringRecv);
                        JSONObject data = jsonObjRecv.getJSONObject("data");
                        GlobalVariables.cacheGeneration = data.optInt("total_balance_point", GlobalVariables.cacheGeneration);

                        // A successful bundle save refreshes page data through checkServerThenRun
                        // with no follow-up, instead of running t1cCallback.
                        checkServerThenRun(null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    dismissLoadingDialog();
                    // Code 4 opens the card login screen instead of showing the description.
                    if (code==4) {
                        openLoginScreen();
                    } else {
                        showAlertMessage(description);
                    }
                }
            }
        }
    }

    /**
     * Loads page data through the user manager, or returns early with a toast when offline.
     */
    public void checkServerThenRun(final Runnable onSuccessCallback) {
        if (!isNetworkAvailable()) {
            if ("NIP".equals(AppConfig.region)) {
                showAlertMessage("Internet connection appears to be offline \n"
                        + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
            } else {
                showAlertMessage("No internet connection. Cannot connect to server");
            }
            return;
        }

        // Both callbacks dismiss the loading dialog and, if a Runnable was given, post it to the
        // UI thread. The first also toasts the message it receives, and the second calls the
        // onStoreFailed hook. Each returns Unit.INSTANCE because the callbacks are Kotlin
        // functions returning Unit.
        ManagerRegistry.getUserManager().loadPageData((message) -> {
            dismissLoadingDialog();
            showAlertMessage(message);
            if (onSuccessCallback != null) {
                runOnUiThread(onSuccessCallback);
            }
            return Unit.INSTANCE;
        }, (mebId, mebTokenId, bookIds) -> {
            onStoreFailed();
            dismissLoadingDialog();

            if (onSuccessCallback != null) {
                runOnUiThread(onSuccessCallback);
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * Empty hook called from the second loadPageData callback; it does nothing in this class.
     */
    public void onStoreFailed() {

    }

    /**
     * An OK-only dialog with no listener. It returns null under the same paused and destroyed
     * conditions as showOkDialog.
     */
    public AlertDialog showMessageDialog(String title, String message) {
        return showOkDialog(title, message, null);
    }

    /**
     * Dropped while paused. Any exception from ProgressDialog.show is swallowed, leaving
     * loadingDialog pointing at the previous dialog, which has already been dismissed.
     */
    public void showLoadingDialog(CharSequence title, String message, boolean cancelable, boolean cancelEnabled)
    {
        if(paused) {
            return;
        }
        dismissLoadingDialog();
        GlobalVariables.logTagged(ASKTabActivity.class.getName(), "showLoadingDialog title: " + title + " message: " + message);
        try {
            loadingDialog = ProgressDialog.show(getTopActivity(), title, message, cancelable, cancelEnabled);
        } catch (Exception e) {
            // a dialog that cannot be shown is skipped
        }
    }

    /**
     * Leaves the dialog alone when none was created or it is already hidden; the log line is
     * written either way.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        GlobalVariables.logCheckPair(ASKTabActivity.class.getName(), "dismissLoadingDialog");
    }



    /**
     * Returns null without showing anything once destroyed or while paused. Otherwise the dialog
     * is built on the top activity.
     */
    public AlertDialog showOkDialog(String title, String message, DialogInterface.OnClickListener okListener) {
        if (destroyed) {
            return null;
        }

        Activity topActivity = getTopActivity();
        // The top activity is looked up before the paused check, so the warning can name its
        // class.
        if (paused) {
            GlobalVariables.logWarning("Check", topActivity.getClass().getName() +" showAlertDialog when activity is paused");
            return null;
        }

        GlobalVariables.logPair("Check", "showAlertDialog call from " + topActivity.getClass().getName());

        AlertDialog.Builder builder = new AlertDialog.Builder(topActivity);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_meb);

        builder.setMessage(message);
        builder.setPositiveButton("ok", okListener);

        return builder.show();
    }

    @Override
    public AlertDialog showAlertDialog(String title, String message,
                                          String positiveText, DialogInterface.OnClickListener positiveListener,
                                          String neutralText, DialogInterface.OnClickListener neutralListener,
                                          String negativeText, DialogInterface.OnClickListener negativeListener) {

        if (destroyed) {
            return null;
        }

        Activity topActivity = getTopActivity();
        if (paused) {
            GlobalVariables.logWarning("Check", topActivity.getClass().getName() +" showAlertDialog when activity is paused");
            return null;
        }

        GlobalVariables.logPair("Check", "showAlertDialog call from " + topActivity.getClass().getName());

        AlertDialog.Builder builder = new AlertDialog.Builder(topActivity);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_meb);

        builder.setMessage(message);
        // A button is added whenever its text is non-null, so an empty string still adds one. A
        // null text leaves that button out even when a listener is given.
        if (positiveText != null || "".equals(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (neutralText != null || "".equals(neutralText)) {
            builder.setNeutralButton(neutralText, neutralListener);
        }
        if (negativeText != null || "".equals(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }

        return builder.show();
    }

    @Override
    public void showAlertMessage(String message) {
        // Toast.LENGTH_LONG is 1, so showToast shows one long toast and its repeat loop does not
        // run.
        int duration = Toast.LENGTH_LONG;

        showToast(message, duration);
    }

    /**
     * duration is used both as a flag and as a count. 0 gives a short toast and any other value a
     * long one, and values above 1 add duration minus 1 further long toasts. For duration 3, the
     * reused toast shows once, two new ones follow, and toast ends up holding the last of them.
     */
    public void showToast(String message, int duration) {
        if (paused) {
            GlobalVariables.logWarning("Check", ASKTabActivity.class.getName() + " showAlertMessage when activity is paused");
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(getTopActivity(), message, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            // Centered, with half the default offsets.
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
        } else {
            toast.setText(message);
            toast.setDuration(duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        }
        toast.show();

        if (duration > 1) {
            for (int i = 1; i < duration; i++) {
                toast = Toast.makeText(getTopActivity(), message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                toast.show();
            }
        }
    }

    /**
     * Walks up the parents while each parent is a TabActivity, so nested tab hosts resolve to the
     * outermost one. The result is cached on the first call.
     */
    public Activity getTopActivity() {
        if (currentActivity == null) {
            currentActivity = this;
            while (currentActivity.getParent() != null && currentActivity.getParent() instanceof TabActivity) {
                currentActivity = currentActivity.getParent();
            }
        }
        return currentActivity;
    }

    /**
     * Returns true only when an active network exists and reports both available and connected. A
     * missing ConnectivityManager counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = null;
        if (connectivity != null)
        {
            networkInfo = connectivity.getActiveNetworkInfo();
        }

        return (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) ? true : false;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Launches through this two-argument overload carry their request code as the requestCode
        // extra, so the started screen receives the code in its intent.
        intent.putExtra("requestCode", requestCode);
        super.startActivityForResult(intent, requestCode);
    }
}
