/*
 * No-op implementation of IMyFacebookManagerListener in which every callback has an empty body, so
 * a subclass overrides only the events it needs.
 */
package com.belroto.meb.facebook;

import org.json.JSONObject;

import unnamed.LoginWithFacebook;

public class BaseMyFacebookManagerListener implements IMyFacebookManagerListener {

	@Override
	public void onLoginSuccess(String accessToken){}

	@Override
	public void onLoginFailed(LoginWithFacebook.LoginFailure failureType){}

	@Override
	public void onMatchFBSuccess(JSONObject jObject){}

	@Override
	public void onMatchFBFailed(String error, JSONObject jObject){}

	@Override
	public void onUserCancel(){}

}
