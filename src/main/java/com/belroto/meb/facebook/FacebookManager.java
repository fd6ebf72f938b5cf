/*
 * Wraps the Facebook Android SDK in one app-wide instance. It starts Facebook login for three
 * purposes: logging in to the app server, linking an existing account, or only getting a token. It
 * also shares book links and Open Graph read or rate stories through ShareDialog, and logs
 * shopping app events. Each public entry point sets currentAction before starting work; the login
 * callback registered in the constructor branches on it, then resets it to NOP. SDK results reach
 * that callback only after the host forwards onActivityResult here, and outcomes are broadcast to
 * the registered IMyFacebookManagerListener objects.
 */
package com.belroto.meb.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.ShareDialog;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlertDialogHelper;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.Book;
import unnamed.BookDetail;
import unnamed.GlobalVariables;
import unnamed.LoginWithFacebook;
import unnamed.ManagerRegistry;
import unnamed.ServerClient;
import unnamed.UserManager;

public class FacebookManager {
	
	public static String FB_GOOGLE_PLAY_APP_NAME = "com.facebook.katana";
	public static String FB_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.facebook.katana";
	public static final String TXT_FB_CONFIRM_RATE_ON_FB = "Do you also want to rate your favorite books on Facebook? "
		+ "\n " + "คุณต้องการแชร์การรีวิวหนังสือลงบน facebook ด้วยหรือไม่";
	
	/**
	 * Action codes kept in currentAction; they decide which branch the login callback takes, and
	 * NOP means no request is pending.
	 */
	public static final int RATE_BOOK = 2;
	public static final int SHARE_BOOK = 1;
	public static final int SHARE_LINK = 4;
	public static final int FB_LOGIN = 3;
	public static final int FB_LINKING = 5;
	public static final int FB_LOGIN_GET_TOKEN_FB = 6;
	public static final int NOP = 0;
	/**
	 * Passed as the first argument to the ApiRequestTask built in doMatchWithFacebook.
	 */
	public static final String FB_LINKING_CONNECTION_KEY = "userMatchUserToFB";
	public static final String FB_LOGIN_CONNECTION_KEY = "userLoginStartFB";
	
	public static final String TXT_FB_CREATE_NEW_USER = "Your facebook account never been used. Would you like to create new account linked to your facebook? "
		+ "\n" + "Facebook ของคุณยังไม่เคยถูกใช้บนระบบ, คุณต้องการสมัครสมาชิกใหม่ด้วย Facebook นี้หรือไม่?";
	public static final String TXT_FB_CONNECT_ERROR_HEADER = "Facebook Linking Problem";
	public static final String TXT_FB_CONNECT_SUCCESS = "Your account have been successfully linked with Facebook. "
		+ "Now, you can login using Facebook Login feature";
	public static final String TXT_FB_CONNECT_ALREADY_MATCHED = "Your account have already linked with Facebook";
	public static final String TXT_FB_CONNECT_REDUNDANT_FB_ID = "Your Facebook account was already used, "
		+ "Please login to other Facebook account and try again";
	
	public final CallbackManager facebookCallbackManager;
	public final UserManager userManager;
	/**
	 * Read permissions passed to every logInWithReadPermissions call here; the static block below
	 * copies one of these lists into PERMISSIONS according to the build flavor.
	 */
	public static final List<String> LOGIN_ONLY_PERMISSIONS = Arrays.asList("public_profile", "email");
	public static final List<String> SHARE_BOOK_PERMISSIONS = Arrays.asList("public_profile", "email");
	public static List<String> PERMISSIONS = null; 
	public static boolean isCallback;
	public static boolean isLogingIn;
	/**
	 * Static fields written by the share and rate entry points; they hold the values of the last
	 * item passed in, and book_id and rating stay -1 until one of those calls runs.
	 */
	public static String book_name;
	public static String link;
	public static int book_id = -1;
	public static int rating = -1;
	/**
	 * Set by loginWithFacebook; if still null when doLoginWithFacebook runs, it is filled with the
	 * MD5 hex of the device UUID.
	 */
	public String encDeviceUuid = null;
	/**
	 * REQUEST_CODE_OPEN_SESSION equals the offset passed to sdkInitialize, and REQUEST_CODE_SHARE
	 * is one above it.
	 */
	public final static int REQUEST_CODE_OPEN_SESSION = 64206;
	public final static int REQUEST_CODE_SHARE = 64207;
	public final static int FACEBOOK_ACTIVITY_REQUEST_CODE_OFFSET = 64206;
	/**
	 * Scale sent alongside any positive rating in Open Graph shares, so a rating of 4 is published
	 * as 4 out of 5.
	 */
	public final static int MAX_RATING_SCALE = 5;
	public final static String TOAST_TXT_FB_OPEN_SESSION_ERROR = "Facebook connection error - please try again later.\n"
			+ "การติดต่อกับ facebook ขัดข้อง, กรุณาลองอีกครั้งภายหลัง";
	public final static String TXT_FB_HEADER = "Facebook Info.";
	public final static String TXT_FB_INVALID_TOKEN = "No Facebook Information (token) Found !";
	/**
	 * Created lazily by getInstance; later calls return the same object.
	 */
	public static FacebookManager INSTANCE;

	static {
		// Runs once, when the class is first loaded, so AppConfig.flavor must already hold its
		// final value by then.
		if ("NIP".equals(AppConfig.flavor)) {
			PERMISSIONS = LOGIN_ONLY_PERMISSIONS;
		} else {
			PERMISSIONS = SHARE_BOOK_PERMISSIONS;
		}
	}
	/**
	 * Each construction registers one more login callback on the process-wide LoginManager, all
	 * routed through this instance's callback manager.
	 */
	public FacebookManager() {
		facebookCallbackManager = CallbackManager.Factory.create();
		userManager = ManagerRegistry.getUserManager();
		LoginManager.getInstance().registerCallback(facebookCallbackManager,
			new FacebookCallback<LoginResult>() {
				@Override
				public void onSuccess(LoginResult loginResult) {
					FacebookManager.isSubsetOf(PERMISSIONS, loginResult.getRecentlyGrantedPermissions());
					AccessToken accessToken = loginResult.getAccessToken();
					// With no token, nothing is dispatched to listeners, but currentAction is
					// still reset below.
					if (accessToken != null) {
						String token = accessToken.getToken();
						// Linking reads the SDK's current token itself, not the local one.
						// FB_LOGIN exchanges the token with the app server. Any other action, such
						// as FB_LOGIN_GET_TOKEN_FB, hands the token straight to listeners as a
						// login success.
						if (currentAction == FB_LINKING) {
							doMatchWithFacebook();
						} else if (currentAction == FB_LOGIN) {
							doLoginWithFacebook(token);
						} else {
							onAccessTokenReady(token);
						}
					}
					// Resetting here lets the guards in loginWithFacebook and loginGetFBToken
					// accept the next request.
					currentAction = NOP;
				}
				
				@Override
				public void onCancel() {
					fireOnLoginCancel();
					currentAction = NOP;
				}
				
				@Override
				public void onError(FacebookException error) {
					
					// Every SDK error is reported as "connection timeout", whatever the cause. The
					// body mimics the server's {"status":{"success":false,"message":...}} shape,
					// so match listeners can read it like a server reply.
					JSONObject body = new JSONObject();
					JSONObject status = new JSONObject();
					try {
						status.put("success", false);
						status.put("message", "connection timeout");
						body.put("status", status);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Only linking failures go to the match listeners; every other action,
					// including a token-only login, is reported as a login failure.
					if (currentAction == FB_LINKING) {
						fireOnMatchUserToFBFailed("connection timeout", body);
					} else {
						fireOnLoginError(new LoginWithFacebook.LoginFailure.DetailedError("connection timeout"));
					}
					currentAction = NOP;
				}
			});
	}


	/**
	 * interact with server via HTTP
	 */
	public static String connectToServerSynchronousMethod(
			String hosturl,	// from AppConfig.host
	        String module, String action, JSONObject options,
	        int timeout) {
	    // Lifts StrictMode restrictions on the calling thread before the blocking request, so the
	    // call is not rejected on the main thread; the relaxed policy stays in place for that
	    // thread afterwards.
	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
	        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	    }
	    // Returns the response text as given by ServerClient.requestSync; getThumbnailUrl parses
	    // it as JSON.
	    return ServerClient.requestSync(hosturl, module, action, options, timeout);
	}
	
	
	/**
	 * Exchanges the Facebook token for an app login through UserManager.loginWithFb. Success
	 * reports the Facebook token to listeners, and failure passes the LoginFailure on unchanged.
	 * Returning null from the Kotlin Unit lambdas is accepted from Java.
	 */
	private void doLoginWithFacebook(final String facebookToken) {
		if (encDeviceUuid == null) {
			encDeviceUuid = GlobalVariables.md5Hex(GlobalVariables.getDeviceUuid(GlobalVariables.getAppContext()).toString());
		}
		userManager.loginWithFb(facebookToken, encDeviceUuid, new Function0<Unit>() {
			@Override
			public Unit invoke() {
				fireOnLoginSuccess(facebookToken);
				return null;
			}
		}, new Function1<LoginWithFacebook.LoginFailure, Unit>() {
			@Override
			public Unit invoke(LoginWithFacebook.LoginFailure e) {
				fireOnLoginError(e);
				return null;
			}
		});
	}
	
	/**
	 * Asks the server's userMatchUserToFB action to link the signed-in user with the current
	 * Facebook account. The user's session token and the Facebook token go in the request, and the
	 * reply's status.success picks the listener event.
	 */
	private void doMatchWithFacebook() {
		GlobalVariables.logPair("db.", "do match with fb");
		final String scope = "Users";
		final String action = "userMatchUserToFB";
		String hosturl = "https://" + AppConfig.host + "/private/meb/api/released/index.php";
		// Precondition: a current access token exists; both callers reach this only after checking
		// that a token is present.
		String fbToken = AccessToken.getCurrentAccessToken().getToken();
		JSONObject options = new JSONObject();
		boolean condition = false;
		try {
			options.put("token", GlobalVariables.getCurrentUser().getToken());
			options.put("facebook_token", fbToken);
			options.put("app_id", AppConfig.appId);
			options.put("app_type_id", AppConfig.appTypeId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Ten seconds, in milliseconds; the thumbnail lookup uses 30 seconds.
		int timeout = 10000;
		ApiRequestTask.ApiResponseCallback responseCallback = new ApiRequestTask.ApiResponseCallback() {
			
			@Override
			public void onASKAsyncTaskFinishedResponseStream(String a_action,
					InputStream body) {
				
			}
			
			@Override
			public void onASKAsyncTaskFinishedResponseString(String a_action,
					String body) {
				
				// If the body is not valid JSON, success stays false and message stays null, so
				// listeners get a failure with a null message and possibly a null response.
				JSONObject response = null;
				String message = null;
				Boolean success = false;
				if (body != null && !body.isEmpty()) {
					try {
						response = new JSONObject(body);
						JSONObject status = response.getJSONObject("status");
						success = (Boolean) status.get("success");
						message = status.getString("message");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// A null or empty body is treated as a timeout and gets the same synthetic
					// status body used by the login error path.
					response = new JSONObject();
					JSONObject status = new JSONObject();
					try {
						status.put("success", false);
						status.put("message", "connection timeout");
						response.put("status", status);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					message = "connection timeout";
				}
				
				if (success) {
					fireOnMatchUserToFBSuccess(response);
				} else {
					fireOnMatchUserToFBFailed(message, response);
				}
			}
		};
		// Runs asynchronously; responseCallback fires when the request finishes.
		ApiRequestTask t = new ApiRequestTask(FB_LINKING_CONNECTION_KEY, scope, action, options, responseCallback, condition, false, timeout);
		t.execute(hosturl);
	}

	/**
	 * Dispatch walks this list with an iterator, so adding or removing a listener from inside a
	 * callback during dispatch throws ConcurrentModificationException.
	 */
	public final List<IMyFacebookManagerListener> listeners = new ArrayList<IMyFacebookManagerListener>();
	public int currentAction = NOP; 
	
	/**
	 * @return null when there's no already-logged-in-fb. user
	 */
	public static String getAccessToken() {
		// Reads the SDK's process-wide current token, set by any successful login and cleared by
		// logOut.
		if (AccessToken.getCurrentAccessToken() != null) {
			return AccessToken.getCurrentAccessToken().getToken();
		} else {
			return null;
		}
	}
	public static FacebookManager getInstance() {
        if (null == INSTANCE) {
        	INSTANCE = new FacebookManager();
        }
        return INSTANCE;
	}

	/**
	 * Each fire method notifies every registered listener in the order they were added.
	 */
	private void fireOnLoginCancel() {
		Iterator<IMyFacebookManagerListener> i = listeners.iterator();
		while (i.hasNext()) {
			i.next().onUserCancel();
		}
	}
	
	private void fireOnLoginError(LoginWithFacebook.LoginFailure e) {
		Iterator<IMyFacebookManagerListener> i = listeners.iterator();
		while (i.hasNext()) {
			i.next().onLoginFailed(e);
		}
	}
	private void fireOnLoginSuccess(String facebookToken) {
		Iterator<IMyFacebookManagerListener> i = listeners.iterator();
		while (i.hasNext()) {
			i.next().onLoginSuccess(facebookToken);
		}
	}
	
	private void fireOnMatchUserToFBSuccess(JSONObject prefillInfo) {
		Iterator<IMyFacebookManagerListener> i = listeners.iterator();
		while (i.hasNext()) {
			i.next().onMatchFBSuccess(prefillInfo);
		}
	}
	private void fireOnMatchUserToFBFailed(String errorMessage, JSONObject body) {
		Iterator<IMyFacebookManagerListener> i = listeners.iterator();
		while (i.hasNext()) {
			i.next().onMatchFBFailed(errorMessage, body);
		}
	}

	/**
	 * Builds a Graph request URL. For example, bookId 42 and ratingScore 4 give the endpoint plus
	 * the current token, then "&method=POST&rating%3Avalue=4&rating%3Ascale=5&book=", then the
	 * encoded form of AppConfig.bookUrlPrefix + "42", then "&scrape=true".
	 */
	public static String getFacebookRatingRequestUrl(int bookId,
        int ratingScore) {
		String ratingEndpoint = "https://graph.facebook.com/me/books.rates?access_token=";
		String accessToken = getAccessToken();
		String ratingValueParam = "&method=POST&rating%3Avalue=";
		String ratingScaleParam = "&rating%3Ascale=5&book=";
		String scrapeParam = "&scrape=true";
		String bookUrl = AppConfig.bookUrlPrefix + bookId;
		String encodedUrl = null;
		try {
			encodedUrl = java.net.URLEncoder.encode(bookUrl,"utf-8");
			// URLEncoder leaves '.' unescaped, so dots are encoded by hand.
			encodedUrl = encodedUrl.replace(".", "%2E");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ratingEndpoint + accessToken + ratingValueParam + ratingScore + ratingScaleParam + encodedUrl + scrapeParam;
    }

	/**
	 * Returns true when every element of subset is in superset; an empty subset gives true.
	 */
	public static boolean isSubsetOf(Collection<String> subset,
	        Collection<String> superset) {
		for (String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Token-only requests use the same onLoginSuccess event as a server login, so a listener
	 * cannot tell the two apart from this callback.
	 */
	private void onAccessTokenReady(String facebookToken) {
		fireOnLoginSuccess(facebookToken);
	}

	public void addListener(IMyFacebookManagerListener l) {
		listeners.add(l);
	}

	/**
	 * Registers the caller's callback on the shared callback manager, so share results arrive
	 * through onActivityResult. If ShareDialog cannot show link content, nothing is shown and the
	 * callback never fires.
	 */
	public void doShareLinkOnFacebook(Activity caller, String link, String book_name, int book_id, FacebookCallback<Sharer.Result> callback) {
		ShareDialog shareDialog = new ShareDialog(caller);
        shareDialog.registerCallback(
                this.facebookCallbackManager,
                callback);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
        	if ("NIP".equals(AppConfig.flavor)) {
        		final ShareDialog sd = shareDialog;
        		final String dbBookName2 = book_name;
        		final String link2 = link;
        		final int book_id2 = book_id;
				final Runnable runnable = new Runnable() {
					public void run() {
						try {
							// Fetch link redirection
							URL url = new URL(link2);
							HttpURLConnection httpURLConnection = (HttpURLConnection) url
									.openConnection();
							// Thirty-second connect timeout for the redirect lookup.
							httpURLConnection.setConnectTimeout(30000);
							// Redirects are not followed, so the first response's Location header
							// gives the redirect target.
							httpURLConnection.setInstanceFollowRedirects(false);
							httpURLConnection.connect();
							String resolvedUrl = httpURLConnection
									.getHeaderField("Location");
							httpURLConnection.disconnect();

							// Share content
							ShareLinkContent linkContent = new ShareLinkContent.Builder()
									.setContentUrl(Uri.parse(resolvedUrl))
									.setContentTitle(dbBookName2)
									.setImageUrl(Uri.parse(getThumbnailUrl(book_id2)))
									.build();
							sd.show(linkContent);
						} catch (Exception e){
							// Any failure falls back to sharing the original link with no title or
							// image. This covers a response without a Location header or a failed
							// thumbnail lookup, since parsing a null string throws.
							e.printStackTrace();
							ShareLinkContent linkContent = new ShareLinkContent.Builder()
									.setContentUrl(Uri.parse(link2))
									.build();
							sd.show(linkContent);
						}
					}
				};
				Thread contentLoader = new Thread(runnable);
				contentLoader.start();
			} else {
				// getThumbnailUrl makes a blocking network call, so it runs off the UI thread.
				new Thread(new Runnable() {
					public void run() {
						// Runs on the background thread; if the lookup yields null, the share goes
						// out without an image.
						final String thumbnailUrl = getThumbnailUrl(book_id);
						caller.runOnUiThread(new Runnable() {
							public void run() {
								ShareLinkContent linkContent = new ShareLinkContent.Builder()
										.setContentUrl(Uri.parse(link))
										.setContentTitle(book_name)
										.setImageUrl(thumbnailUrl != null ? Uri.parse(thumbnailUrl) : null)
										.build();
								shareDialog.show(linkContent);
							}
						});
					}
				}).start();
			}
		}
        // Reset as soon as the share work has been started; share results go to the share
        // callback, not through currentAction.
        currentAction = NOP;
	}
	
	public void logOut() {
		LoginManager.getInstance().logOut();
		currentAction = NOP;
	}

	/**
	 * Returns false without doing anything when a token-only login is already pending, and true
	 * when a new one starts. The current session is cleared first so a fresh token is requested.
	 */
	public boolean loginGetFBToken(Fragment caller) {
		GlobalVariables.logTagged("act.ref.", "logingetFBToken");
		if (currentAction != FB_LOGIN_GET_TOKEN_FB) {
			currentAction = FB_LOGIN_GET_TOKEN_FB;
			LoginManager.getInstance().logOut();
			LoginManager.getInstance().logInWithReadPermissions(caller.getActivity(), FacebookManager.PERMISSIONS);			
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The device UUID is stored before the guard, so a repeat call during a pending login updates
	 * it but starts no second login.
	 */
	public void loginWithFacebook(Activity caller, String encDeviceUuid) {
		GlobalVariables.logTagged("act.ref.", "loginwithFB");
		this.encDeviceUuid = encDeviceUuid;
		if (currentAction != FB_LOGIN) {
			currentAction = FB_LOGIN;
			LoginManager.getInstance().logOut();
			LoginManager.getInstance().logInWithReadPermissions(caller, FacebookManager.PERMISSIONS);			
		}
	}

	/**
	 * With a non-empty current token the server link request is sent right away; otherwise a login
	 * starts, and its success callback then sends the link request.
	 */
	public void matchWithFacebookAccount(Activity caller) {
		currentAction = FB_LINKING;
		String accessToken = getAccessToken();
		if (accessToken == null || "".equals(accessToken)) {
			GlobalVariables.logCheckInfo("================ accessToken == null  ===============");
			LoginManager.getInstance().logInWithReadPermissions(caller, FacebookManager.PERMISSIONS);
		} else {
			GlobalVariables.logCheckInfo("================ doMatchWithFacebook(activity) ===============");
			doMatchWithFacebook();
		}
	}

	/**
	 * The host activity or fragment must forward its results here, or login and share callbacks
	 * never run.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Same as shareBookOnFacebook but tags the action RATE_BOOK and passes a review message, which
	 * is published as review_text when non-empty.
	 */
	public void rateBookOnFacebook(Activity caller, String link, String dbBookName, int book_id, int rating, String message, FacebookCallback<Sharer.Result> callback) {
		currentAction = RATE_BOOK;
		this.book_id = book_id;
		this.rating = rating;
		
		doShareBookOnFacebook(caller, link, dbBookName, book_id, rating, message, callback);
	}
	
	public void removeListener(IMyFacebookManagerListener l) {
		listeners.remove(l);
	}

	/**
	 * Default callback: success and cancel are ignored, and errors show a centered toast and print
	 * the stack trace.
	 */
	public void shareBookOnFacebook(Activity caller, String link, String dbBookName, int book_id, int rating) {
		shareBookOnFacebook(caller, link, dbBookName, book_id, rating, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {}
			
			@Override
			public void onCancel() {
			}
			
			@Override
			public void onError(FacebookException error) {
				Toast toast = Toast.makeText(caller, "Failed to share to Facebook", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, toast.getXOffset()/2, toast.getYOffset()/2); 
				toast.show();
				error.printStackTrace();
			}
		});
	}
	/**
	 * Default callback: only errors are reported, through a short toast.
	 */
	public void shareLinkOnFacebook(Activity caller, String link, String dbBookName, int book_id) {
		shareLinkOnFacebook(caller, link, dbBookName, book_id,  new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {}
			
			@Override
			public void onCancel() {
			}
			
			@Override
			public void onError(FacebookException error) {
				AlertDialogHelper.showToastTimes("Failed to share to Facebook", Toast.LENGTH_SHORT, caller);
				error.printStackTrace();
			}
		});
	}
	/**
	 * Builds an Open Graph book story. A rating above zero produces a books.rates action with the
	 * rating value and scale set on both the object and the action. For example, rating 4 gives
	 * value 4.0 and scale 5, while 0 or -1 gives a books.reads action with no rating.
	 */
	private void doShareBookOnFacebook(Activity caller, String linkToYourWebsite, String DB_bookName, int book_id, int rating, String message, FacebookCallback<Sharer.Result> callback) {
		GlobalVariables.logDebug("fbtest", "do rate: " + rating);

		// getThumbnailUrl below makes a blocking network call, so it runs on a background thread
		// and the dialog is shown on the UI thread.
		ShareDialog shareDialog = new ShareDialog(caller);
		shareDialog.registerCallback(
				this.facebookCallbackManager,
				callback);
		new Thread(new Runnable() {
			public void run() {
				// The thumbnail lookup blocks, so it runs on this thread; the dialog itself is
				// built and shown on the UI thread below.
				final String thumbnailUrl = getThumbnailUrl(book_id);
				caller.runOnUiThread(new Runnable() {
					public void run() {

		ShareOpenGraphObject.Builder builder = new ShareOpenGraphObject.Builder();

		String URL_OPEN_GRAPH_LINK = linkToYourWebsite;
		(builder)
				.putString("og:type", "books.book")
				.putString("og:title", DB_bookName)
				.putString("og:image", thumbnailUrl)
				.putString("books:isbn", "DEFAULT_ISBN")
				.putString("og:url", URL_OPEN_GRAPH_LINK);
		if (rating > 0) {
			builder.putDouble("books:rating:value", rating);
			builder.putInt("books:rating:scale", MAX_RATING_SCALE);
		}
		ShareOpenGraphObject object = builder.build();

		ShareOpenGraphAction.Builder actionBuilder = null;
		ShareOpenGraphAction action = null;
		if (rating > 0) {
			actionBuilder = new ShareOpenGraphAction.Builder()
			.setActionType("books.rates");
			actionBuilder.putDouble("rating:value", rating);
			actionBuilder.putInt("rating:scale", MAX_RATING_SCALE);

		} else {
			actionBuilder = new ShareOpenGraphAction.Builder().setActionType("books.reads");
		}
		// The review text is added only for a non-empty message; shareBookOnFacebook passes null.
		if (message != null && message.length() > 0) {
			actionBuilder.putString("review_text", message);
		}
		// The object is stored under "book", which must match the preview property name set on the
		// content below.
		actionBuilder.putObject("book", object);
		action = actionBuilder
				.build();

		ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
		.setPreviewPropertyName("book")
		.setAction(action)
		.build();
		shareDialog.show(content);
					}
				});
			}
		}).start();
		// Reset right after the thread starts, before the dialog appears.
		currentAction = NOP;
	}

	/**
	 * Logs a content-view event valued at bookDetail.price in THB; a null category is sent as an
	 * empty string.
	 */
	public static void facebookViewContent (BookDetail bookDetail) {
		  Bundle params = new Bundle();
		  if(bookDetail.category != null) {
			  params.putString("fb_product_category", bookDetail.category);
		  } else {
			  params.putString("fb_product_category", "");
		  }
		  params.putString("fb_currency", "THB");
		  params.putString("fb_content_type", "product");
		  params.putString("fb_content_id", String.valueOf(bookDetail.bookId));
		  params.putString("fb_content", bookDetail.title);
		  // The value summed for this event is bookDetail.bahtPrice.
		  AppEventsLogger.newLogger(GlobalVariables.getAppContext()).logEvent("fb_mobile_content_view", bookDetail.bahtPrice, params);
	}
	/**
	 * Logs an add-to-cart event valued at the book's buying price in THB, identified by the book
	 * id as text.
	 */
	public static void logAddToCartEvent(Book book) {
		  Bundle params = new Bundle();
		  params.putString("fb_content", book.getBookName());
		  params.putString("fb_currency", "THB");
		  params.putString("fb_content_type", "product");
		  params.putString("fb_content_id", String.valueOf(book.getBookId()));
		  AppEventsLogger.newLogger(GlobalVariables.getAppContext()).logEvent("fb_mobile_add_to_cart", book.getBuyingPrice(), params);
	}
	/**
	 * Logs checkout start with no value and no parameters.
	 */
	public static void initiateCheckout() {
		  AppEventsLogger.newLogger(GlobalVariables.getAppContext()).logEvent("fb_mobile_initiated_checkout");
	}
	/**
	 * Records the link, name and id in the static fields, tags the action SHARE_LINK, then
	 * delegates to doShareLinkOnFacebook.
	 */
	public void shareLinkOnFacebook(Activity caller,
			String link, String DB_bookName, int book_id,
			FacebookCallback<Sharer.Result> callback) {
		currentAction = SHARE_LINK;
		this.link = link;
		book_name = DB_bookName;
		this.book_id = book_id;
		doShareLinkOnFacebook(caller, link, DB_bookName, book_id, callback);
	}
	/**
	 * Shares a read or rate story without a review message, tagged SHARE_BOOK.
	 */
	public void shareBookOnFacebook(Activity caller,
		String linkToYourWebsite, String DB_bookName,
		int book_id, int rating, FacebookCallback<Sharer.Result> callback) {
		currentAction = SHARE_BOOK;
		this.book_id = book_id;
		this.rating = rating;
		doShareBookOnFacebook(caller, linkToYourWebsite, DB_bookName, book_id, rating, null, callback);
	}
	
	/**
	 * Blocking lookup of a book's small thumbnail from the server's getBookThumbnailLink action
	 * with a 30-second timeout, so callers run it off the UI thread. It returns null when the
	 * reply lacks a "link" key, and "" when the reply is not JSON.
	 */
	public static String getThumbnailUrl(int book_id) {
		
		final String scope = "MyBook";
		final String action = "getBookThumbnailLink";
		String URL = "https://" + AppConfig.host + "/private/meb/api/released/index.php";
		JSONObject options = new JSONObject();
		try {
			options.put("size", "small");
			options.put("book_id", book_id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		int timeout = 30000;
		final String resp = connectToServerSynchronousMethod(URL, scope, action, options, timeout);

		GlobalVariables.logTagged("fbtest", "response: on thumb: " + resp);
		
		String link = "";
		try {
			JSONObject respObj = new JSONObject(resp);
			link = respObj.optString("link", null);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GlobalVariables.logTagged("fbtest", "link = " + link);
		
		
		return link;
	}

	/**
	 * Method used to initialize SDK
	 * @param context
	 */
	public static void initialize(Context context) {
		// The SDK's activity request codes start at this offset, which matches
		// REQUEST_CODE_OPEN_SESSION.
		FacebookSdk.sdkInitialize(context, FACEBOOK_ACTIVITY_REQUEST_CODE_OFFSET);
	}
}
