/*
 * Callbacks through which FacebookManager reports login, cancellation and account-linking outcomes
 * to each registered observer.
 */
package com.belroto.meb.facebook;

import org.json.JSONObject;

import unnamed.LoginWithFacebook;

public interface IMyFacebookManagerListener {
	void onLoginSuccess(String facebookToken);
	void onUserCancel();
	void onLoginFailed(LoginWithFacebook.LoginFailure e);
	void onMatchFBSuccess(JSONObject prefillInfo);
	void onMatchFBFailed(String errorMessage, JSONObject prefillInfo);
}
