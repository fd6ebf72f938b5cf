/*
 * Shows a dialog that asks for a The 1 Card number and sends a password request for it to the API
 * server. The field is filled in from the current user's saved card number when there is one. OK
 * checks that the field is non-empty and that a network is available, then starts an
 * ApiRequestTask with a PasswordRequestCallback. That callback parses the JSON reply and reports
 * success or failure to the host activity through ForgotPasswordListener.
 */
package com.belroto.one;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belroto.meb.R;
import com.belroto.meb.asynctask.webservice.Status;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlertDialogHelper;
import unnamed.ApiRequestTask;
import unnamed.GlobalVariables;
import unnamed.ServerConfig;
import androidx.fragment.app.DialogFragment;

public class TheOneCardForgotPasswordDialogFragment extends DialogFragment {

    public EditText numberEditText;
    /**
     * Set only when the host activity implements the interface, and it stays null otherwise, so
     * the callback guards each call.
     */
    public ForgotPasswordListener listener;

    public interface ForgotPasswordListener {
        void onRequestSucceeded();
        void onRequestFailed(String message);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ForgotPasswordListener) {
            listener = (ForgotPasswordListener) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_forgot_the_one_password, null);
        numberEditText = (EditText) view.findViewById(R.id.theOneCardNumberEditText);

        // Autoset our textEditors if we have saved the user
        String theOneCardNumber = GlobalVariables.getCurrentUser().getTheOneCardNumber();
        if (null != theOneCardNumber && !theOneCardNumber.isEmpty()) {
            numberEditText.setText(theOneCardNumber);
        }

        // Set the inflated layout for the dialog
        builder.setView(view)
                // Add action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String theOneCardNumber = numberEditText.getText().toString();
                        // Empty input sends nothing, and the dialog is still dismissed by the
                        // AlertDialog's default button handling.
                        if (theOneCardNumber != null && theOneCardNumber.length() > 0) {

                            boolean isInternetAvailable = AlertDialogHelper.isNetworkAvailable(getActivity());

                            if (!isInternetAvailable) {
                                AlertDialogHelper.showMessage("No internet connection. Cannot connect to server", getActivity());
                            } else {

                                JSONObject jsonObj = new JSONObject();
                                try {
                                    // The entered card number goes into the request body under the
                                    // "email" key, and a JSONException here is only printed, so
                                    // the request is still sent.
                                    jsonObj.put("email", theOneCardNumber);
                                    GlobalVariables.logCheckInfo("jsonObj for userRequestPasswordT1C = " + jsonObj.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The callback gets the listener as it stands at this moment and
                                // keeps no reference to the fragment itself.
                                ApiRequestTask theOneRequestPasswordTask = new ApiRequestTask("userRequestPasswordT1C", "T1C", "userRequestPasswordT1C", jsonObj, new PasswordRequestCallback(listener), false, false, 10000);
                                theOneRequestPasswordTask.execute("https://"+ ServerConfig.apiHost +"/private/meb/api/released/index.php");

                            }

                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        TheOneCardForgotPasswordDialogFragment.this.getDialog().cancel();
                    }
                });
        return builder.create();

    }

    /**
     * A static nested class that holds only the listener, so it does not depend on the dialog
     * still being shown when the reply arrives.
     */
    public static class PasswordRequestCallback implements ApiRequestTask.ApiResponseCallback {

        public final ForgotPasswordListener listener;

        private PasswordRequestCallback(ForgotPasswordListener listener) {
            this.listener = listener;
        }


        @Override
        public void onASKAsyncTaskFinishedResponseStream(String tag_caller, InputStream input) {

        }

        @Override
        public void onASKAsyncTaskFinishedResponseString(String tag_caller, String response) {

            JSONObject jsonObjRecv = null;
            JSONObject jsonStatusObj;
            // These defaults mean that any reply that cannot be read ends up as a failure reported
            // with "Unknown error".
            String message = "Unknown error";
            Boolean success = false;

            // A null or empty response skips parsing and goes straight to the failure branch.
            if (response != null && !"".equals(response)) {
                try {
                    jsonObjRecv = new JSONObject(response);
                    GlobalVariables.logTagged("TheOneCardForgotPasswordDialogFragment", "jsonObjRecv" + " = " + jsonObjRecv.toString());

                    // A missing "status" object or "message" field throws before success is
                    // assigned, so success stays false.
                    jsonStatusObj = jsonObjRecv.getJSONObject("status");
                    String statusMessage = jsonStatusObj.getString("message");
                    success = (Boolean) jsonStatusObj.get("success");

                    // The text passed to onRequestFailed comes from "description", not "message",
                    // with "Unknown error" when that field is absent.
                    message = jsonStatusObj.optString("description", "Unknown error");
                    jsonStatusObj.optInt("code", Status.ERROR_CODE_UNKNOWN);

                    GlobalVariables.logTagged("TheOneCardForgotPasswordDialogFragment", "success = " + success);
                    GlobalVariables.logTagged("TheOneCardForgotPasswordDialogFragment", "message = " + statusMessage);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Each reply calls exactly one listener method, and none at all when no listener is
            // attached.
            if (success) {
                if (null != listener) {
                    listener.onRequestSucceeded();
                }
            } else {
                if (null != listener) {
                    listener.onRequestFailed(message);
                }
            }
        }

    }
}
