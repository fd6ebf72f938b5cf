/*
 * Hosts a WebView screen that loads store, account, contact and payment pages, either inside a
 * TabActivity parent (chosen by the current tab tag) or from URLs passed as intent extras.
 * onCreate reads the extras into fields, inflates the data-bound layout and calls loadWebView,
 * which picks the URL, the form POST body, zoom, scale and user agent, then installs the Chrome
 * and WebViewClient callbacks. Those callbacks send each navigation and each finished page through
 * onWebViewShouldOverrideUrlLoading and onWebviewPageFinished, which match URL text and page
 * titles per AppConfig.appCode to show messages, clear the cart, log in again or set a result and
 * finish. Login and logout requests go through ApiRequestTask, and their replies arrive in
 * getASKAsyncTaskFinishedResponseString, which updates the current user and the local users table.
 */
package com.belroto.meb;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belroto.meb.asynctask.webservice.IGenericCallback;
import com.belroto.meb.facebook.FacebookManager;
import com.belroto.meb.webview.model.WebViewPageInitialData;
import com.twmacinta.util.MD5;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionBarViewModel;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AnalyticsHelper;
import unnamed.Base64Encoder;
import unnamed.SettingsPageBindingBase;
import unnamed.BookDetailNavigator;
import unnamed.WebPageViewModel;
import unnamed.Book;
import unnamed.BundleItem;
import unnamed.BusExtKt;
import unnamed.ConnectivityUtils;
import unnamed.ForceSyncEvent;
import unnamed.GlobalVariables;
import androidx.databinding.DataBindingUtil;
import unnamed.ManagerRegistry;
import unnamed.RefreshEvent;
import unnamed.ShoppingCart;
import unnamed.StoreTabType;
import unnamed.StoreTypeHolder;
import unnamed.StringResources;
import unnamed.TokenCipher;
import unnamed.ToolbarListener;
import kotlin.Unit;
import unnamed.UserManager;

public class WebViewClientActivity extends ASKActivity {

	public static final String TAG = "WebViewClientActivity";

	/**
	 * Assigned in onCreate from R.id.webView1; every settings change and load in this class goes
	 * through it, so loadWebView must not run before onCreate has set it.
	 */
	public WebView web;
	/**
	 * Result of getParent() cast in onCreate; when non-null the screen is embedded as a tab, and
	 * loadWebView chooses the URL from the current tab tag instead of the intent extras.
	 */
	public TabActivity tabAct;
	public UserManager userManager = ManagerRegistry.getUserManager();
	/**
	 * URL chosen by the last loadWebView; the BS7 handlers compare each navigation with it and
	 * reset the initial scale to 100 for any other page.
	 */
	public String onCreateURL = null;
	/**
	 * Both come from intent extras in onCreate; loadWebView prefers intentUrl and uses paysbuyURL,
	 * the checkout path, only when there is no tab parent and no url extra.
	 */
	public String paysbuyURL, intentUrl;
	/**
	 * Credentials read from a registration page opened with the fromStore extra; they are kept
	 * here before logout() so the userLogout reply can log in again with them.
	 */
	public String usernameFromReg = null;
	public String passwordFromReg = null;
	/**
	 * Filled from the userLoginStartMebAndT1C reply and passed to loginWithCustomerMobileId when
	 * AppConfig.useCustomerMobileIdLogin is set; null when the reply has no such field.
	 */
	public String customer_mobile_id = null;
	/**
	 * From the meb_coin_book_id extra; after a coin purchase success page it is parsed as an int
	 * and that book is removed from the cart, while a non-numeric value is only logged.
	 */
	public String mebCoinBookId;
	/**
	 * Sent as the business_id field of the coin purchase POST body.
	 */
	public String business_id = "YOUR_BUSINESS_ID";
	/**
	 * Set when a page asks for the card login dialog; the next checkout load in loadWebView reads
	 * it and sets it back to false.
	 */
	public boolean isReqeustingT1CLogin = false;
	public static final int SELECT_PHOTO_REQUEST_CODE = 6211;

	public static final String MEB_API_URL = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";
	public static final String MEB_SECURE_API_URL = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";

	public final boolean shouldLoadWithXWalk = false;
	/**
	 * From the adjustInitialScaling extra, default true; only the intent URL branch of loadWebView
	 * reads it, to apply a width-based initial scale.
	 */
	public boolean isAdjustInitialScaling = true;
	/**
	 * Double-back guard on the web and contact tabs: the first press sets it and shows a message,
	 * a second press within 6 seconds finishes the activity, and a delayed task clears it.
	 */
	public boolean pressBackButton = false;
	/**
	 * Found only in the tab branch of loadWebView, so the progress callbacks of the other branches
	 * null-check it before hiding it.
	 */
	public ProgressBar spinner;
	public LinearLayout settingHeaderLayout;
	/**
	 * onResume null-checks it and sets its text by display language unless the app code is NIP.
	 */
	public TextView settingTextLabel;

	/**
	 * Social login tokens from intent extras; on the devices page a non-null facebook_token is
	 * posted in preference to line_token, and username and password are posted only when both are
	 * null.
	 */
	public String facebook_token = null;
	public String line_token = null;
	/**
	 * Both view models are bound into the layout in onCreate; updateProgress writes progress state
	 * into viewModel, and the title bar takes its title from the title extra.
	 */
	public ActionBarViewModel titleBarViewModel;
	public WebPageViewModel viewModel;
	/**
	 * Set by the cancel button of the offline connection dialog; onResume reloads once the device
	 * is connected again and then clears it.
	 */
	public boolean requestReload;
	/**
	 * URL of the last finished page, empty until one finishes, so onResume can call contains on it
	 * safely before any load completes.
	 */
	public String pageFinishedURL;

	/**
	 * Starts with an empty title and an empty pageFinishedURL; both view models exist before
	 * onCreate binds them.
	 */
	public WebViewClientActivity() {
		super();
		titleBarViewModel = new ActionBarViewModel(0, "");
		viewModel = new WebPageViewModel();
		requestReload = false;
		pageFinishedURL = "";
	}

	public static Intent newIntent(Context context, WebViewPageInitialData data) {
		String url = data.getUrl();
		if (data.isTokenRequired()) {
			url = url + (Uri.parse(url).getQueryParameterNames().isEmpty() ? "?" : "&") + "token="
					+ ManagerRegistry.getUserManager().getToken();
		}
		Intent intent;
		if (data.isInAppWebView()) {
			intent = new Intent(context, WebViewClientActivity.class);
			intent.putExtra("paysbuyURL", data.getPaysbuyUrl());
			intent.putExtra("url", url);
			intent.putExtra("meb_coin_book_id", data.getMebCoinBookId());
			intent.putExtra("adjustInitialScaling", data.getAdjustInitialScaling());
			intent.putExtra("facebook_token", data.getFacebookToken());
			intent.putExtra("line_token", data.getLineToken());
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
		return intent;
	}

	/**
	 * Chooses the URL and POST body in one of three branches (tab parent, url extra, or checkout),
	 * then installs the WebViewClient, sets the user agent and layer type, and posts the body.
	 * Offline it only shows the connection dialog with reload-on-cancel. It runs again from
	 * restart, request code 6115 in onActivityResult, the cancel button of the app-missing dialog,
	 * and onResume after a reload request.
	 */
	@SuppressWarnings("deprecation")
	private void loadWebView() {
		if (!ConnectivityUtils.isConnected()) {
			showConnectionErrorDialog(true);
			return;
		}

		String url = "";
		String postData = null;
		boolean setCustomUserAgent = false;
		String versionName = "";
		// A missing package entry leaves versionName empty, so the bodies below still carry
		// app_ver but with no value.
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Default body that each branch keeps unless it builds its own; every reassignment below
		// is a non-null string, so the load at the end is a POST.
		postData = "token=" + GlobalVariables.getCurrentUser().getToken() + "&app_id=" + AppConfig.appId + "&app_platform=AND&app_ver=" + versionName + "&istablet=true";

		setCustomUserAgent = false;

		// Chooses between the tablet and phone feed URLs and decides whether phone-only scaling
		// applies.
		boolean isTablet = GlobalVariables.isTablet(WebViewClientActivity.this);
		if (tabAct != null) {
			// Starts tab pages at 100 percent; the web tag branch may replace it with a
			// width-based scale.
			web.setInitialScale(100);
			spinner = (ProgressBar) findViewById(R.id.spinner);
			// The spinner side is 50 times sizeScaleFactor from the base activity, in pixels; a
			// factor of 1.5 gives 75.
			spinner.getLayoutParams().height = (int) (50 * sizeScaleFactor);
			spinner.getLayoutParams().width = (int) (50 * sizeScaleFactor);
			spinner.setVisibility(View.VISIBLE);

			GlobalVariables.logPair("Check", "*** tabAct");
			// Unknown tags keep the store index URL below with the default token body.
			String tag = tabAct.getTabHost().getCurrentTabTag();
			url = "https://www.ebookstore.example/mobile/index.php";
			if ("web".equals(tag)) {
				url = isTablet ? AppConfig.feedUrlTablet : AppConfig.feedUrlPhone;

				// zoom is enabled only for feeds that are not Facebook pages
				if (!url.contains("facebook") && !"Meb".equals(AppConfig.appName)) {
					GlobalVariables.logPair("Check", "new feed url '" + url + "' ------ not facebook url, enable zoom");
					web.getSettings().setBuiltInZoomControls(true);
					web.getSettings().setDisplayZoomControls(false);
					web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
					web.getSettings().setSupportZoom(true);
					web.getSettings().setUseWideViewPort(true);
					web.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
					// Fits a 980-wide page to the screen: a 1080-pixel-wide display gives 1080 *
					// 100 / 980 = 110 percent after integer division.
					web.setInitialScale(getWindowManager().getDefaultDisplay().getWidth() * 100 / 980);
				}

			} else if ("contact".equals(tag)) {
				url = AppConfig.contactUrl;
				if (!isTablet) {
					// Fits a 320-wide page on phones: a 720-pixel-wide display gives 225 percent.
					web.setInitialScale(getWindowManager().getDefaultDisplay().getWidth() * 100 / 320);
				}

				postData = "email=" + GlobalVariables.getCurrentUser().getEmail() + "&username=" + GlobalVariables.getCurrentUser().getUsername() + "&device=" + android.os.Build.MODEL
						+ "&appid=" + AppConfig.appId + "&appplatform=AND&appver=" + versionName + "&istablet="
						+ String.valueOf(GlobalVariables.isTablet(WebViewClientActivity.this)) + "&token=" + GlobalVariables.getCurrentUser().getToken();

				setCustomUserAgent = false;
			} else if("market".equals(tag)) {
				postData = "token=" + GlobalVariables.getCurrentUser().getToken();
				url = "https://www.ebookstore.example/mobile/index.php";
			} else if("feature".equals(tag)) { 
				postData = "token=" + GlobalVariables.getCurrentUser().getToken();
				url = "https://www.ebookstore.example/mobile/index.php?action=NewEntry";
			} else if("category".equals(tag)) { 
				postData = "token=" + GlobalVariables.getCurrentUser().getToken();
				url = "https://www.ebookstore.example/mobile/index.php?action=ListCategory";
			} else if("bestseller".equals(tag)) { 
				postData = "token=" + GlobalVariables.getCurrentUser().getToken();
				url = "https://www.ebookstore.example/mobile/index.php?action=Bestseller";
			} else if("publisher".equals(tag)) { 
				postData = "token=" + GlobalVariables.getCurrentUser().getToken();
				url = "https://www.ebookstore.example/mobile/index.php?action=ListPublisher";
			}

			// The progress feature was requested in onCreate before setContentView; here it is
			// shown on the parent's window, since in tab mode the parent owns the title bar.
			tabAct.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

			// Activity.setProgress takes 0 to 10000, so the WebView's 0 to 100 value is multiplied
			// by 100, for example 45 becomes 4500; at 100 the app name replaces the loading title.
			web.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int progress) {
					tabAct.setTitle("Loading...");
					updateProgress(progress);
					tabAct.setProgress(progress * 100);
					if (progress == 100) {
						tabAct.setTitle(AppConfig.appName);
						if (spinner != null)
							spinner.setVisibility(View.GONE);

					}
				}
			});

			if (AppConfig.isT1CEnabled) {
				settingHeaderLayout.setVisibility(View.VISIBLE);
			}

		} else if (intentUrl != null) {

			// Intent URL branch: each known page picks its POST body, zoom settings and whether
			// the desktop user agent is sent, and the titles set in the callback below follow the
			// same URL list.
			GlobalVariables.logPair("Check", "*** url");
			web.setScrollContainer(true);

			web.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int progress) {
					setTitle("Loading...");
					setProgress(progress * 100);
					if (progress == 100) {
						// Reads the field on every callback, so the title follows the URL the
						// activity was opened with, not the page the WebView is showing after
						// later navigation.
						String url = intentUrl;
						if (url == null) {
							url = "";
						}

						if ("https://secure.storefront-a.example/e-book/Register_app_ebook.php".equals(url)
								|| "https://www.storefront-b.example/ereader/member-registration".equals(url)) {
							setTitle("Create User Account");
						} else if ("https://secure.storefront-a.example/e-book/EditProfile_app_ebook.php".equals(url)
								|| url.startsWith("https://www.storefront-b.example/ereader/member-edit-profile")) {
							setTitle("Edit User Profile");
						} else if ("https://secure.storefront-a.example/e-book/ChangePass.php".equals(url)
								|| url.startsWith("https://www.storefront-b.example/ereader/member-change-password")) {
							setTitle("Change Password");
						} else if (AppConfig.contactUrl.equals(url) || AppConfig.contactUrl.equals(url)) {
							setTitle("Contact Us");
						} else if (AppConfig.subscriptionUrl.equals(url) || AppConfig.subscriptionUrl.equals(url)) {
							setTitle("My Subscription");
						} else if (AppConfig.privilegeUrl.equals(url)) {
							setTitle("My Privilege");
						} else if (AppConfig.theOneUrl.equals(url)) {
							setTitle("My The 1");
						} else if (AppConfig.devicesUrl.equals(url)) {
							setTitle("My Devices");
						} else if (AppConfig.orderHistoryUrl.equals(url)) {
							setTitle("My Order History");
						} else {
							setTitle(AppConfig.appName);
						}

						if (spinner != null)
							spinner.setVisibility(View.GONE);

					}
				}
			});

			url = intentUrl;
			if (url == null) {
				url = "";
			}

			// Subscription page: the token is appended straight to the URL text, the cache is
			// cleared and the page loads with GET under a plain WebViewClient. The early return
			// skips setUpWebViewClient, the user agent and the onCreateURL update, so none of the
			// routing handlers in this class run for it.
			if (AppConfig.subscriptionUrl.equals(url) || AppConfig.subscriptionUrl.equals(url)) {

				String urlProfile = url + GlobalVariables.getCurrentUser().getToken();

				web.clearView();
				web.clearCache(true);

				web.getSettings().setBuiltInZoomControls(true);
				web.getSettings().setDisplayZoomControls(false);

				web.getSettings().setSupportZoom(true);
				web.getSettings().setLoadWithOverviewMode(true);
				web.getSettings().setUseWideViewPort(true);
				web.loadUrl(urlProfile);

				web.setWebViewClient(new WebViewClient() {
				});
				return;

			} else if (AppConfig.privilegeUrl.equals(url)) {

				// Privilege page: the token is appended to the URL text and the default body is
				// still posted, with the desktop user agent.
				url = url + GlobalVariables.getCurrentUser().getToken();

				web.clearView();
				web.clearCache(true);

				setCustomUserAgent = true;

			} else if (AppConfig.devicesUrl.equals(url) && !getIntent().getBooleanExtra("isLogin", false)) {
				// Devices page when not opened with isLogin: the body carries exactly one
				// credential, chosen in the order Facebook token, then LINE token, then username
				// and password.
				if (facebook_token != null) {
					postData = "facebook_token=" + facebook_token;
				} else if (line_token != null) {
					String encodedLineToken = "";
					try {
						encodedLineToken = URLEncoder.encode(line_token, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					postData = "line_access_token=" + encodedLineToken;
				} else {
					try {
						// Both values are URL-encoded as UTF-8; the catch can only leave postData
						// at the default body, since UTF-8 is a charset every Java platform
						// supports.
						postData = "password=" + URLEncoder.encode(getIntent().getStringExtra("password"), "UTF-8") + "&username="
								+ URLEncoder.encode(getIntent().getStringExtra("username"), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				setCustomUserAgent = true;
			} else if ("https://coins.ebookstore.example/?action=buy".equals(url)) {
				// Coin purchase: customer_mobile_id is appended only when the current user has
				// one.
				postData = "token=" + GlobalVariables.getCurrentUser().getToken() + "&business_id=" + business_id;
				if (GlobalVariables.getCurrentUser().hasCustomerMobileId()) {
					postData += "&customer_mobile_id=" + GlobalVariables.getCurrentUser().getCustomerMobileId();
				}
			} else if ("https://secure.storefront-a.example/e-book/Register_app_ebook.php".equals(url) //
					|| "https://secure.storefront-a.example/e-book/EditProfile_app_ebook.php".equals(url) //
					|| "https://secure.storefront-a.example/e-book/ChangePass.php".equals(url) //
			) {

				// Registration keeps the default body; edit-profile and change-password post only
				// the token.
				if ("https://secure.storefront-a.example/e-book/Register_app_ebook.php".equals(url)) {

				} else if ("https://secure.storefront-a.example/e-book/EditProfile_app_ebook.php".equals(url)) {
					postData = "token=" + GlobalVariables.getCurrentUser().getToken();
				} else if ("https://secure.storefront-a.example/e-book/ChangePass.php".equals(url)) {
					postData = "token=" + GlobalVariables.getCurrentUser().getToken();
				}

				setCustomUserAgent = true;

			} else if ("https://secure.storefront-a.example/e-book/inc_sendpassword_app.asp".equals(url)) {

				// Forgot-password page: the email field is taken from the username extra.
				setCustomUserAgent = true;

				postData = "email=" + getIntent().getStringExtra("username");

			} else if ("https://www.storefront-b.example/ereader/member-registration".equals(url)//
					|| "https://www.storefront-b.example/ereader/member-edit-profile".equals(url)//
					|| "https://www.storefront-b.example/ereader/member-change-password".equals(url)//
					|| "https://www.storefront-b.example/ereader/member-forgot-password".equals(url)//
			) {

				// Same split as the other account pages: registration keeps the default body, edit
				// and change post the token, forgot-password posts the username extra as email.
				if ("https://www.storefront-b.example/ereader/member-registration".equals(url)) {

				} else if ("https://www.storefront-b.example/ereader/member-edit-profile".equals(url)) {
					postData = "token=" + GlobalVariables.getCurrentUser().getToken();
				} else if ("https://www.storefront-b.example/ereader/member-change-password".equals(url)) {
					postData = "token=" + GlobalVariables.getCurrentUser().getToken();
				} else if ("https://www.storefront-b.example/ereader/member-forgot-password".equals(url)) {
					postData = "email=" + getIntent().getStringExtra("username");
				}

				setCustomUserAgent = true;

			} else if (AppConfig.contactUrl.equals(url) || AppConfig.contactUrl.equals(url)) {

				// Contact page: phones get the 320-wide scale here, though the
				// isAdjustInitialScaling block below runs afterwards and can replace it.
				if (!isTablet) {
					web.setInitialScale(getWindowManager().getDefaultDisplay().getWidth() * 100 / 320);
				}

				web.getSettings().setBuiltInZoomControls(true);
				web.getSettings().setDisplayZoomControls(false);

				web.getSettings().setSupportZoom(true);
				web.getSettings().setLoadWithOverviewMode(true);
				web.getSettings().setUseWideViewPort(true);

				 // A stored email that is null or the text null is sent as an empty value.
				 String check = GlobalVariables.getCurrentUser().getEmail();
				 if ((check == null) || "null".equals(check)){
					 check = "";
				 }

				 postData = "email=" + check + "&username=" + GlobalVariables.getCurrentUser().getUsername() +
				 "&device=" + android.os.Build.MODEL + "&appid=" + AppConfig.appId +
				 "&appplatform=AND&appver=" + versionName + "&istablet=" + String.valueOf(GlobalVariables.isTablet(WebViewClientActivity.this));

				setCustomUserAgent = true;

			} else if (AppConfig.theOneUrl.equals(url)) {

				// The 1 page: phones get a 320-wide scale and tablets get zoom controls instead;
				// the body lists token, customer mobile id and device fields.
				if (!GlobalVariables.isTablet(WebViewClientActivity.this)) {
					web.setInitialScale(getWindowManager().getDefaultDisplay().getWidth() * 100 / 320);
				} else {
					web.getSettings().setBuiltInZoomControls(true);
					web.getSettings().setDisplayZoomControls(false);

					web.getSettings().setSupportZoom(true);
					web.getSettings().setUseWideViewPort(true);
					web.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
				}

				postData = "token=" + GlobalVariables.getCurrentUser().getToken() + // user token
						"&customer_mobile_id=" + GlobalVariables.getCurrentUser().getCustomerMobileId() + //
						"&device=" + android.os.Build.MODEL + // device model
						"&appid=" + AppConfig.appId + // application code
						"&appplatform=AND" + //
						"&appver=" + versionName + // app version name
						"&istablet=" + String.valueOf(GlobalVariables.isTablet(WebViewClientActivity.this)); // is tablet

				setCustomUserAgent = true;

			} else {
				// Any other URL keeps the default body and gets the desktop user agent.
				setCustomUserAgent = true;
			}

			getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

			// Runs after the per-page setup, so it replaces scales set above. Privilege fits 300
			// wide (720 pixels gives 240 percent) and other pages except subscription fit 322 wide
			// (720 pixels gives 223 percent).
			if (isAdjustInitialScaling) {
				if (AppConfig.privilegeUrl.equals(url)) {
					web.setInitialScale(getWindowManager().getDefaultDisplay().getWidth() * 100 / 300);
				} else if (!AppConfig.subscriptionUrl.equals(url) && !AppConfig.subscriptionUrl.equals(url)) {
					web.setInitialScale(getWindowManager().getDefaultDisplay().getWidth() * 100 / 322);
				}
			}
		} else {
			// Checkout branch: the cart from GlobalVariables.getShelf is rebuilt from the store
			// cache when missing, then the body format depends on AppConfig.appCode; for other app
			// codes, only a URL equal to AppConfig.checkoutUrl gets the JSON body.
			GlobalVariables.logPair("Check", "*** paysbuyURL");
			if (GlobalVariables.getShelf() == null) {
				GlobalVariables.refreshStoreCache(this);
			}
			String bookIdList = "";

			url = paysbuyURL;

			if (AppConfig.appCode.equals("CUB")) {

				// CUB lists each cart book as an indexed form field; two books with ids 5 and 9
				// give &book_id_list[0]=5&book_id_list[1]=9.
				for (int i = 0; i < GlobalVariables.getShelf().getItems().size(); i++) {
					bookIdList += "&book_id_list[" + i + "]=" + String.valueOf(GlobalVariables.getShelf().getItems().get(i).getBookId());
				}

				GlobalVariables.logPair("Check", "*** paysbuyURL bookIdList: " + bookIdList);

				String subsPackageIdList = "&subs_package_id_list=" + null;
				postData = "token=" + GlobalVariables.getCurrentUser().getToken() + //
						"&username=" + GlobalVariables.getCurrentUser().getUsername() + bookIdList + subsPackageIdList;
				url = "https://secure.storefront-a.example/StartReqExtPayment.php";
			} else if (AppConfig.appCode.equals("NIP")) {
				// NIP sends article code and price per item, each indexed by cart position.
				for (int i = 0; i < GlobalVariables.getShelf().getItems().size(); i++) {
					Book book = GlobalVariables.getShelf().getItems().get(i);
					bookIdList += "&article_code[" + i + "]=" + book.getArticleCode();
					// The #.00 pattern always prints two decimals but may drop a leading zero:
					// 120.5 becomes 120.50 and 0.5 becomes .50.
					DecimalFormat myFormatter = new DecimalFormat("#.00");
					String price = myFormatter.format(book.getPriceBaht());
					bookIdList += "&price[" + i + "]=" + price;
				}
				postData = "token=" + GlobalVariables.getCurrentUser().getToken() + bookIdList;
				url = "https://storage.storefront-b.example/shopping/check-out-ereader-android";
			} else if (AppConfig.appCode.equals("BS7")) {

				url = AppConfig.payAtAllUrl;
				DecimalFormat myFormatter = new DecimalFormat("#.00");
				// BS7 reformats the amount extra the same way, so 99 becomes 99.00, and posts
				// order fields taken from the other extras.
				String amount = myFormatter.format(Double.parseDouble(getIntent().getStringExtra("amount")));
				postData = "method=" + getIntent().getStringExtra("method") + "&order_no=" + getIntent().getStringExtra("order_no") + "&ext_order_id="
						+ getIntent().getStringExtra("ext_order_id") + "&email=" + GlobalVariables.getCurrentUser().getEmail() + "&amount=" + amount;

				web.setInitialScale(getWindowManager().getDefaultDisplay().getWidth() * 100 / 320);
			} else if (AppConfig.checkoutUrl.equals(url)) {
				// JSON checkout body: user and app fields, then item_list with one object per cart
				// item at the same index.
				JSONObject jsonSend = new JSONObject();
				JSONArray jsonArr = new JSONArray();
				try {
					jsonSend.put("token", GlobalVariables.getCurrentUser().getToken());
					jsonSend.put("app_id", AppConfig.appId);
					jsonSend.put("app_type_id", AppConfig.appTypeId);
					jsonSend.put("app_platform", "AND");
					jsonSend.put("app_ver", versionName);
					jsonSend.put("email", GlobalVariables.getCurrentUser().getEmail());
					if (AppConfig.isT1CEnabled) {
						jsonSend.put("customer_mobile_id", GlobalVariables.getCurrentUser().getCustomerMobileId());

						if (isReqeustingT1CLogin) {
							jsonSend.put("customer_mobile_id", GlobalVariables.getCurrentUser().getCustomerMobileId());
							isReqeustingT1CLogin = false;
						}
					}

					List<Book> bookList = new ArrayList<Book>(GlobalVariables.getShelf().getItems());
					for (int i = 0; i < bookList.size(); i++) {
						JSONObject jsonItem = new JSONObject();
						Book book = bookList.get(i);
						// Subscription and book items send baht_price, or -1 plus
						// flexible_price_from_app when the buying price differs; listed 100 and
						// buying 80 gives baht_price -1 and flexible_price_from_app 80.
						if (book.getBuyAsSubscription()) {
							jsonItem.put("item_type", "subs");
							jsonItem.put("item_id", book.getSubsPackageId());
							if (book.getPriceBaht() != book.getBuyingPrice()) {
								jsonItem.put("baht_price", -1);
								jsonItem.put("flexible_price_from_app", book.getBuyingPrice());
							} else {
								jsonItem.put("baht_price", book.getPriceBaht());
							}
						} else if (book.getBuyAsBundle()) {
							// Bundle items send the bundle id; an item flagged as a bundle that is
							// not a BundleItem is put in the list as an empty object.
							BundleItem bundleItem = null;
							if (book instanceof BundleItem) {
								bundleItem = (BundleItem) book;
								jsonItem.put("item_type", "bundle");
								jsonItem.put("item_id", bundleItem.getBundleId());
							}
						} else {
							jsonItem.put("item_type", "book");
							jsonItem.put("item_id", book.getBookId());
							if (book.getPriceBaht() != book.getBuyingPrice()) {
								jsonItem.put("baht_price", -1);
								jsonItem.put("flexible_price_from_app", book.getBuyingPrice());
							} else {
								jsonItem.put("baht_price", book.getPriceBaht());
							}
						}
						jsonArr.put(i, jsonItem);
					}
					// clear cart after load url
					if (getIntent().getBooleanExtra("is_clear_cart_after_load", false)) {
						// The keep parameter of the checkout URL decides which books stay;
						// item_list is already built, so the posted body still lists every item
						// that was in the cart.
						clearCart(url);
					}
					jsonSend.put("item_list", jsonArr);
				} catch (Exception e) {
					// Result code -2 is the failure code used throughout this class; the message
					// also goes to the user.
					e.printStackTrace();
					showAlertMessage(e.getMessage());
					setResultAndFinish(-2, e.getMessage());
				}
				postData = "data_json=" + jsonSend.toString();
				// Appends the current time in milliseconds as version with &, so checkoutUrl is
				// expected to already carry a query string.
				url += "&version=" + Calendar.getInstance().getTime().getTime();
			}

			getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
			// Checkout pages keep their own viewport width; every other payment page gets a wide
			// viewport.
			if (url != null && !url.startsWith(AppConfig.checkoutUrl))
				web.getSettings().setUseWideViewPort(true);
			web.getSettings().setSupportZoom(true);
			web.getSettings().setBuiltInZoomControls(true);
			web.getSettings().setDisplayZoomControls(false);
			web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			// Checkout progress drives both the window progress bar and the bound view model; at
			// 100 the title becomes a fixed label and the spinner is hidden.
			web.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int progress) {
					setTitle("Loading...");
					updateProgress(progress);
					setProgress(progress * 100);
					if (progress == 100) {
						setTitle("\u0e02\u0e31\u0e49\u0e19\u0e15\u0e2d\u0e19\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e07\u0e34\u0e19");
						if (spinner != null)
							spinner.setVisibility(View.GONE);

					}
				}
			});
		}

		// Installed after the branches so every path except the subscription page gets the routing
		// callbacks.
		setUpWebViewClient();

		// Stored before loading; the checkout URL saved here already carries the version
		// parameter.
		onCreateURL = url;

		// Pages that set the flag receive a fixed desktop browser user agent string instead of the
		// WebView default.
		if (setCustomUserAgent) {
			web.getSettings().setUserAgentString("Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US) AppleWebKit/525.19 (KHTML, like Gecko) Chrome/0.2.153.1 Safari/525.19");
		}

		// On API levels above HONEYCOMB the WebView renders in a software layer.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		if (postData != null) {
			GlobalVariables.logPair("CheckWebViewClientActivity", "---- url: " + url);
			try {
				// postUrl takes the body as bytes in form-urlencoded layout, so the string is
				// encoded as UTF-8 first.
				byte[] postDataBytes = postData.getBytes("UTF-8");
				web.postUrl(url, postDataBytes);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		} else {
			web.loadUrl(url);
		}
	}

	/**
	 * Clears the cart but keeps the books listed in the URL's keep parameter; with no usable ids
	 * the whole cart is cleared.
	 */
	private void clearCart(String sUrl) {
		clearCart(getKeepBookIdFromUrl(sUrl));
	}

	/**
	 * Removes every cart item except the books whose ids are kept; an empty
	 * list clears the whole cart.
	 */
	private void clearCart(List<Integer> keepBookIds) {
		// With ids [2] and cart books 1, 2 and 3, books 1 and 3 are removed. Removals are
		// collected first and applied after the loop, so the list being iterated is not changed
		// during iteration.
		ShoppingCart cart = GlobalVariables.getShelf();
		if (keepBookIds.isEmpty()) {
			cart.clearCart();
		} else {
			List<Book> removeList = new ArrayList<Book>();
			for (Book book : cart.getItems()) {
				if (!keepBookIds.contains(book.getBookId())) {
					removeList.add(book);
				}
			}
			for (Book book : removeList) {
				cart.removeItem(book);
			}
		}
	}

	/**
	 * get keeping book id that is not clear when payment success
	 *
	 * @param url
	 * @return book ids listed in the "keep" parameter
	 */
	private List<Integer> getKeepBookIdFromUrl(String url) {
		// A null URL gives an empty list. keep=12,34 gives [12, 34]; keep=12,abc gives [12]
		// because entries that are not integers are logged and skipped; a missing keep gives an
		// empty string, whose single empty entry fails parsing and yields an empty list, which
		// clears the whole cart.
		List<Integer> bookIds = new ArrayList<Integer>();
		if (url != null) {
			String queryKeep = getParameterFromUrl(url, "keep");
			String[] keepStrArr = queryKeep.split(",");
			for (String key : keepStrArr) {
				Integer temp = null;
				try {
					temp = Integer.parseInt(key);
				} catch (final NumberFormatException e) {
					e.printStackTrace();
				}
				if (temp != null) {
					bookIds.add(temp);
				}
			}
		}
		return bookIds;
	}

	/**
	 * get parameter from URL
	 *
	 * @param url
	 * @param name
	 * @return the parameter value, or an empty string when it is missing
	 */
	private String getParameterFromUrl(String url, String name) {
		// Only URLs containing php? are searched; the query is split on &, and the first pair
		// whose text contains the name anywhere returns the text after its first =. For a URL
		// ending in .php?after_balance_coin=40&x=1 and name after_balance_coin the result is 40; a
		// pair with no value yields nothing and the search goes on.
		if (!url.contains("php?")) {
			return "";
		}
		String query = url.split("php?")[1];
		String[] queryArr = query.split("&");
		for (String tmp : queryArr) {
			if (tmp.contains(name)) {
				String keepArr[] = tmp.split("=");
				if (keepArr.length > 1) {
					return keepArr[1];
				}
			}
		}
		return "";
	}

	/**
	 * From API 22 cookies are removed through CookieManager and flushed to storage; older versions
	 * remove them inside a CookieSyncManager session and sync at the end.
	 */
	public void clearCookies() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
			CookieManager.getInstance().removeAllCookies(null);
			CookieManager.getInstance().flush();
		} else {
			CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
			cookieSyncMngr.startSync();
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			cookieManager.removeSessionCookie();
			cookieSyncMngr.stopSync();
			cookieSyncMngr.sync();
		}
	}

	/**
	 * Clears cache and cookies before reloading so the page starts without the previous session.
	 */
	private void restart() {
		web.clearCache(true);
		clearCookies();
		
		// A standalone screen finishes and relaunches itself with its original intent; in a tab it
		// reloads in place with loadWebView.
		if (tabAct == null) {
			// restart activity

			Intent intent = getIntent();
			finish();
			startActivity(intent);
		} else {
			// reload in tab view

			loadWebView();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 4002 only logs the result code.
		if (requestCode == 4002) {
			GlobalVariables.logCheckInfo("REQUEST_CODE_LINE_PAYMENT resultCode " + resultCode);
		} else if (requestCode == 6115) {
			// 6115 reloads the current page.
			loadWebView();
		} else if (requestCode == 4001) {
			// 4001 is the request code used for the ID card pages opened outside; returning from
			// them finishes this screen.
			finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {

		// In tab mode only the web and contact tags react to back; any other tag with a non-null
		// tag name ignores the press, neither finishing nor calling the base handler.
		if (tabAct != null && tabAct.getTabHost() != null && tabAct.getTabHost().getCurrentTabTag() != null) {

			if (tabAct.getTabHost().getCurrentTabTag().equals("web") || tabAct.getTabHost().getCurrentTabTag().equals("contact")) {

				// A second press while the flag is set finishes with RESULT_CANCELED; the first
				// shows a message and arms the flag.
				if (pressBackButton) {
					setResultAndFinish(RESULT_CANCELED);
				} else {
					showAlertMessage("\u0e2b\u0e32\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e2d\u0e2d\u0e01\u0e08\u0e32\u0e01 application \u0e43\u0e2b\u0e49\u0e01\u0e14\u0e1b\u0e38\u0e48\u0e21 back \u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07");
					pressBackButton = true;

					// The Handler is created on the UI thread here, and the flag is cleared 6000
					// ms later.
					Handler handleBackButton = new Handler();
					handleBackButton.postDelayed(new Runnable() {

						public void run() {
							runOnUiThread(new Runnable() {
								public void run() {
									pressBackButton = false;
								}
							});
						}
					}, 6000);
				}
			}

		} else {
			super.onBackPressed();
		}

	}

	/**
	 * Storefront A routing for CUB: ?success=true shows a per-page message and finishes with
	 * RESULT_OK and that message, ?success=false finishes with -2, and a URL with username= and
	 * password= returns them as extras. Every branch returns false, so the WebView still loads the
	 * URL itself.
	 */
	public boolean shouldOverrideUrlLoading_CUB(WebView view, String url) {
		String message = "";

		GlobalVariables.logTagged("Check", "shouldOverrideUrlLoading_CUB " + url);

		if (url.contains("?success=true")) {

			if (url.startsWith("https://secure.storefront-a.example/e-book/ChangePass.php")) {
				message = "Changing Password is successful!";
			} else if (url.startsWith("https://secure.storefront-a.example/e-book/EditProfile_app_ebook.php")) {
				message = "Profile updated.";
			} else if (url.startsWith("https://secure.storefront-a.example/e-book/inc_sendpassword_app.asp")) {
				message = "Your request for password has been sent. Please check your e-mail.";
			} else {
				message = "Successful!";
			}
			showAlertMessage(message);
			setResultAndFinish(RESULT_OK, message);

		} else if (url.contains("?success=false")) {
			if (url.startsWith("https://secure.storefront-a.example/e-book/inc_sendpassword_app.asp")) {
				message = "Cannot found username. Please check your username.";
			} else {
				message = "Unsuccessful!";
			}
			showAlertMessage(message);
			setResultAndFinish(-2, message);

		}
		// if register page finished
		else if (url.contains("username=") && url.contains("password=")) {

			// Username is the text after the 9-character username= up to &password=, and password
			// is everything after the 10-character &password=; ...?username=bob&password=pw1 gives
			// bob and pw1, and both must be non-empty.
			String username = url.substring(url.indexOf("username=") + 9, url.indexOf("&password="));
			String password = url.substring(url.indexOf("&password=") + 10);

			if (!username.equals("") && !password.equals("")) {
				Intent intent = new Intent();
				intent.putExtra("username", username);
				intent.putExtra("password", password);
				setResultAndFinish(RESULT_OK, intent);
			} else {
				GlobalVariables.logCheckPair("Check", "something wrong with username or password");
			}

		} else {
			GlobalVariables.logCheckPair("Check", "shouldOverrideUrlLoading_CUB loadUrl " + url);
			return false;
		}

		return false;
	}

	/**
	 * Storefront B routing for NIP: pages ending in -success and credential URLs are handled here
	 * and return true so the WebView does not load them; any other URL returns false and loads
	 * normally.
	 */
	public boolean shouldOverrideUrlLoading_NIP(WebView view, String url) {
		String message = "";

		GlobalVariables.logTagged("Check", "shouldOverrideUrlLoading_NIP " + url);

		// Success pages also post a RefreshEvent on the bus before finishing with the message.
		if (url.endsWith("-success")) {
			if (url.startsWith("https://www.storefront-b.example/ereader/member-change-password")) {
				message = "Changing Password is successful!";
			} else if (url.equals("https://www.storefront-b.example/ereader/member-edit-profile-success")) {
				message = "Profile updated.";
			} else if (url.equals("https://www.storefront-b.example/ereader/member-forgot-password-success")) {
				message = "Your request for password has been sent. Please check your e-mail.";
			} else {
				message = "Successful!";
			}

			showAlertMessage(message);
			BusExtKt.postBus(new RefreshEvent());
			setResultAndFinish(RESULT_OK, message);
			return true;
		}
		// if register page finished
		else if (url.contains("username=") && url.contains("password=")) {
			String username = "";
			String password = "";
			// for login
			if (url.contains("&amp;password=")) {
				// The HTML-escaped form is 14 characters long; username=ann&amp;password=x gives
				// ann and x, and the plain &password= form uses the 10-character offset as in the
				// CUB handler.
				username = url.substring(url.indexOf("username=") + 9, url.indexOf("&amp;password="));
				password = url.substring(url.indexOf("&amp;password=") + 14);
			}
			// for create account
			else if (url.contains("&password=")) {
				username = url.substring(url.indexOf("username=") + 9, url.indexOf("&password="));
				password = url.substring(url.indexOf("&password=") + 10);
			}

			if (!username.equals("") && !password.equals("")) {

				// From the store, the new account replaces the current session: the credentials
				// are kept, logout() runs, and the userLogout reply logs in with them.
				if (getIntent().getBooleanExtra("fromStore", false)) {
					usernameFromReg = username;
					passwordFromReg = password;

					logout();
				} else {
					Intent intent = new Intent();
					intent.putExtra("username", username);
					intent.putExtra("password", password);
					setResultAndFinish(RESULT_OK, intent);
				}
			} else {
				GlobalVariables.logCheckPair("Check", "something wrong with username or password");
				GlobalVariables.logPair("Check", "Username: '" + username + "'");
				// An empty username or password finishes with -2.
				setResultAndFinish(-2, "empty username or password");
			}

			return true;
		} else {
			GlobalVariables.logTagged("Check", "shouldOverrideUrlLoading_NIP load unknown url: " + url);
			return false;
		}
	}

	/**
	 * BS7 payment routing: any navigation to a URL other than the one first loaded resets the
	 * scale to 100, and only result URLs are handled here.
	 */
	public boolean shouldOverrideUrlLoading_payAtAll(WebView view, String url) {

		GlobalVariables.logPair("Check", "shouldOverrideUrlLoading_payAtAll " + url);

		if (!url.equals(onCreateURL)) {
			web.setInitialScale(100);
		}

		boolean success = false;
		// A result URL always finishes with RESULT_OK and a payment_success extra, which is true
		// only for ?success=true; a result URL with neither flag counts as a failure.
		if (url.startsWith(AppConfig.payAtAllResultUrl)) {
			String message = "";
			if (url.contains("?success=true")) {
				message = "Successful!";
				success = true;
			} else if (url.contains("?success=false")) {
				message = "Unsuccessful!";
				success = false;
			} else {
				message = "Unsuccessful!";
				success = false;
			}

			showAlertMessage(message);
			Intent intent = new Intent();
			intent.putExtra("payment_success", success);
			setResultAndFinish(RESULT_OK, intent);
			return true;
		} else {
			GlobalVariables.logCheckPair("Check", "shouldOverrideUrlLoading_payAtAll loadUrl " + url);
			return false;
		}
	}

	/**
	 * Skips when a login is already waiting; otherwise fetches the device UUID asynchronously and
	 * builds the login request in the callback, showing an alert on failure.
	 */
	@Override
	public void doUserLogin(final String username, final String password) {
		if (waitingForLogin) {
			return;
		}
		getDeviceUuidAsync(new IGenericCallback<UUID>() {
			@Override
			public void onSuccess(UUID uuid) {
				GlobalVariables.logTagged("Check", "WebViewClientActivity ---- doUserLogin(" + username + ")");

				// The device id sent is the MD5 hex digest of the UUID string, 32 hex characters.
				MD5 md = new MD5();
				try {
					md.Update(uuid.toString(), null);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String encDeviceUuid = md.asHex();
				LogD(TAG, "encDeviceUuid = " + encDeviceUuid);

				String deviceName = Build.MODEL;
				LogD(TAG, "deviceName = " + deviceName);

				String versionName;
				try {
					versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					versionName = "";
				}

				JSONObject jsonSend = new JSONObject();
				try {
					String hashPassword = GlobalVariables.hashPassword(password);
					jsonSend.put("device_id", encDeviceUuid);
					jsonSend.put("device_name", deviceName);
					jsonSend.put("username", username);
					// NIP users whose name does not start with mebuser- send the plain password;
					// everyone else sends the hashed password.
					if ("NIP".equals(AppConfig.appCode) && !username.startsWith("mebuser-")) {
						jsonSend.put("password", password);
					} else {
						jsonSend.put("hash_password", hashPassword);
					}
					jsonSend.put("app_id", AppConfig.appId);
					jsonSend.put("app_type_id", AppConfig.appTypeId);
					jsonSend.put("app_ver", "" + versionName);
					jsonSend.put("app_platform", "AND");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String action;
				String service;
				// The action picks the service: a remote login for NIP accounts, the combined card
				// login when T1C is enabled, or the hash-password login otherwise.
				if ("NIP".equals(AppConfig.appCode) && !username.startsWith("mebuser-")) {
					action = "userRemoteLoginStart";
					service = "Users";
				} else if (AppConfig.isT1CEnabled) {
					try {
						// The combined card login also sends the password Base64-encoded,
						// alongside hash_password.
						jsonSend.put("password", Base64Encoder.encode(password.getBytes()));
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					action = "userLoginStartMebAndT1C";
					service = "T1C";
				} else {
					action = "userLoginStartWithHashPassword";
					service = "Users";
				}
				// The action is also the call name the reply arrives under;
				// getASKAsyncTaskFinishedResponseString matches login replies by the prefix
				// userLoginStart.
				new ApiRequestTask(action, service, action, jsonSend, WebViewClientActivity.this, false)
						.execute(MEB_SECURE_API_URL);
			}

			@Override
			public void onFailure(int code, String message, Throwable error) {
				WebViewClientActivity.this.showAlertDialog(message);
			}
		});
	}

	/**
	 * Handles API replies by call name: status.success and status.message are read first,
	 * userLogout clears the stored tokens and may chain into a login, and userLoginStart replies
	 * store the token and hand it to the user manager. Every reply except userLogout also goes to
	 * the base class.
	 */
	@Override
	public void getASKAsyncTaskFinishedResponseString(String callStackName, String returnString) {
		JSONObject jsonObjRecv = null;
		String message = "";
		Boolean success = false;
		JSONObject data = null;
		String token = null;

		// Dismissed before parsing so the dialog closes even when the reply is empty or not valid
		// JSON.
		dismissLoadingDialog();

		// An empty or null reply leaves success false and message empty, which the login branch
		// reports as a connection failure.
		if (returnString != null && !returnString.isEmpty()) {
			try {
				jsonObjRecv = new JSONObject(returnString);
				LogD(TAG, "jsonObjRecv = " + jsonObjRecv.toString());

				JSONObject status = jsonObjRecv.getJSONObject("status");
				if (status == null) {
					showAlertMessage("No internet connection. Cannot connect to server.");
				}

				message = status.getString("message");
				success = (Boolean) status.get("success");

				LogD(TAG, "success = " + success);
				LogD(TAG, "message = " + message);

				LogD("Check", "Default case of result" + jsonObjRecv.toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Logout disconnects Facebook first, whatever the reply says.
		if (callStackName.equals("userLogout")) {
			// disconnect Facebook
			FacebookManager.getInstance().logOut();

			if (success) {
				// With stored registration credentials the cleared session is followed by a new
				// login; without them only the stored tokens are cleared.
				if (usernameFromReg != null && passwordFromReg != null) {

					// Blanks enc_token and device_token for the current username through a bound
					// parameter, then clears the in-memory device token to match.
					SQLiteDatabase database = GlobalVariables.dbHelper.getWritableDatabase();
					database.execSQL("UPDATE users SET enc_token = \"\" , device_token = \"\" WHERE user_name = ?;",
							new Object[] { GlobalVariables.getCurrentUser().getUsername() });
					database.close();
					GlobalVariables.getCurrentUser().setDeviceToken("");

					GlobalVariables.logPair("CheckGCM", "GCMRegistrar.setRegisteredOnServer(this, false)");

					// Chains into doUserLogin, whose reply returns to this method under a
					// userLoginStart name.
					showLoadingDialog(AppConfig.appName, "Logging in...Please wait.", true, false);
					doUserLogin(usernameFromReg, passwordFromReg);

				} else {

					GlobalVariables.logPair("Check", "go to login page from store");

					SQLiteDatabase database = GlobalVariables.dbHelper.getWritableDatabase();
					database.execSQL("UPDATE users SET enc_token = \"\" , device_token = \"\" WHERE user_name = ?;",
							new Object[] { GlobalVariables.getCurrentUser().getUsername() });
					database.close();
					GlobalVariables.getCurrentUser().setDeviceToken("");

					GlobalVariables.logPair("CheckGCM", "GCMRegistrar.setRegisteredOnServer(this, false)");
				}

			} else {
				showAlertDialog("Logout Fail", message);
			}
			return;

		} else if (callStackName.startsWith("userLoginStart")) {

			// Cleared on every login reply, so doUserLogin can run again.
			waitingForLogin = false;
			// Only a successful login started from registration credentials goes on; any other
			// login reply, including a successful one without them, goes to the error branch
			// below.
			if (success && usernameFromReg != null) {
				try {
					data = jsonObjRecv.getJSONObject("data");
					token = data.getString("token");

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The combined card login keeps the customer mobile id and token in memory only
				// and writes nothing to the users table.
				if (callStackName.equals("userLoginStartMebAndT1C")) {
					customer_mobile_id = data.optString("customer_mobile_id", null);

					GlobalVariables.getCurrentUser().setCustomerMobileId(customer_mobile_id);
					GlobalVariables.getCurrentUser().setToken(token);

					GlobalVariables.logCheckInfo("*** userLoginStartMebAndT1C ***");

				} else {
					// Other logins lower-case the username, set it and the token on the current
					// user, and store the token encrypted with TokenCipher.
					String username = usernameFromReg.toLowerCase();

					LogD(TAG, "check username = " + username);

					GlobalVariables.getCurrentUser().setUsername(username);
					GlobalVariables.getCurrentUser().setToken(token);

					String encToken = TokenCipher.encrypt(token);

					// SQLITE: UPDATE OR INSERT
					SQLiteDatabase database = GlobalVariables.dbHelper.getReadableDatabase();
					Cursor cursor = database.rawQuery("SELECT * FROM users WHERE user_name = ?", new String[] { username });

					// Update-or-insert on users: an existing row gets the new enc_token, otherwise
					// a row is inserted; the cursor and read handle are closed before the writable
					// handle is opened.
					if (cursor.moveToFirst()) {
						LogD(TAG, "rows = " + cursor.getCount());
						cursor.close();
						database.close();
						SQLiteDatabase updDatabase = GlobalVariables.dbHelper.getWritableDatabase();

						updDatabase.execSQL("UPDATE users SET enc_token = ? WHERE user_name = ?;", new Object[] { encToken, username });
						updDatabase.close();

					} else {
						cursor.close();
						database.close();
						LogD(TAG, "username not found");

						// INSERT
						SQLiteDatabase insDatabase = GlobalVariables.dbHelper.getWritableDatabase();

						insDatabase.execSQL("INSERT INTO users (user_name,enc_token) VALUES (?,?)", new Object[] { username, encToken });
						insDatabase.close();
					}
				}
				// onLoginSuccess and onLoginFailed both dismiss the dialog and finish the screen.
				if (token != null) {
					if (AppConfig.useCustomerMobileIdLogin) {
						userManager.loginWithCustomerMobileId(token,
								customer_mobile_id,
								this::onLoginSuccess,
								this::onLoginFailed
						);
					} else {
						userManager.loginWithToken(token,
								this::onLoginSuccess,
								this::onLoginFailed
						);
					}
				}
			} else {
				dismissLoadingDialog();
				if (returnString == null || returnString.isEmpty()) {
					showAlertDialog("Login Failed!", "Fail to login : cannot connect server");
				} else {

					// Server error codes are mapped to short texts; an empty message or the text
					// null becomes a generic retry message.
					if (message.contains("USERUserLoginIncorrectUsernameOrPassword")) {
						message = "incorrect username or password";
					} else if (message.contains("USERUserLoginStartDataPasswordError")) {
						message = "incorrect password";
					} else if (message.contains("USERUserLoginStartDataHashPasswordError")) {
						message = "incorrect password";
					} else if (message == null || message.isEmpty() || "null".equals(message)) {
						message = "unknown error, please try again later";
					}

					showAlertDialog("Login Failed!", "Fail to login : " + message);
				}
			}
		}

		super.getASKAsyncTaskFinishedResponseString(callStackName, returnString);
	}

	/**
	 * Returns the MediaStore DATA column of the first row for the given content URI; the cursor is
	 * closed in the finally block on every path.
	 */
	public String getRealPathFromURI(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Offline, only a message is shown and no request is sent; otherwise the current token is
	 * posted to userLogout and the reply is handled in getASKAsyncTaskFinishedResponseString.
	 */
	@Override
	public void logout() {
		GlobalVariables.logTagged("Check", "WebViewClientActivity ---- logout()");

		if (!checkInternetConnection()) {
			if ("NIP".equals(AppConfig.appCode)) {
				showAlertMessage("Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49");
			} else {
				showAlertMessage("No internet connection detected. Cannot log out");
			}
			return;
		}

		// Check if current orientation is landscape
		boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		// The signing-out dialog is shown only in portrait.
		if (!landscape) {
			showLoadingDialog("Logout", "Signing out...", true, false);
		}

		JSONObject jsonSend = new JSONObject();
		try {
			jsonSend.put("token", GlobalVariables.getCurrentUser().getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new ApiRequestTask("userLogout", "Users", "userLogout", jsonSend, WebViewClientActivity.this, false)
				.execute(MEB_SECURE_API_URL);
	}

	/**
	 * A null error is reported as a connection error; either way the screen finishes with
	 * RESULT_OK. Returns Unit because the user manager takes Kotlin function values.
	 */
	private Unit onLoginFailed(int code, String error) {
		dismissLoadingDialog();

		if (error == null) {
			showAlertDialog("Connection Error!", "There is a connection error. Cannot connect server");
		} else {
			showAlertDialog("Login Failed!", "Fail to login : " + error);
		}
		setResultAndFinish(RESULT_OK);
		return Unit.INSTANCE;
	}

	/**
	 * A username starting with mebuser- marks GlobalVariables.dirty and warns that books cannot be
	 * added without login; the screen finishes with RESULT_OK in every case.
	 */
	private Unit onLoginSuccess() {
		dismissLoadingDialog();

		if (GlobalVariables.getCurrentUser() != null) {
			if (GlobalVariables.getCurrentUser().getUsername().startsWith("mebuser-")) {
				GlobalVariables.dirty = true;
				showAlertDialog("Add Book Failed", "cannot add book to cart without login.");
			} else {
				GlobalVariables.dirty = false;
			}
		} else {
			showAlertDialog("Login Failed!", "Cannot get user info");
		}

		setResultAndFinish(RESULT_OK);

		return Unit.INSTANCE;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before content is set, so this runs ahead of
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);

		super.onCreate(savedInstanceState);

		// Rebuilds the store cache when no current user is loaded, since loadWebView reads the
		// user's token and fields.
		if (GlobalVariables.getCurrentUser() == null) {
			GlobalVariables.refreshStoreCache(this);
		}

		String strAction = getIntent().getAction();
		Uri uri = getIntent().getData();
		String dataStr = uri != null ? uri.toString() : null;
		String title = getIntent().getStringExtra("title");

		GlobalVariables.logCheck("WebViewClientActivity onCreate strAction " + strAction + " dataStr " + dataStr);

		tabAct = (TabActivity) getParent();
		paysbuyURL = getIntent().getStringExtra("paysbuyURL");
		intentUrl = getIntent().getStringExtra("url");
		mebCoinBookId = getIntent().getStringExtra("meb_coin_book_id");
		// Extras are read into fields here; loadWebView reads them from the fields, so they must
		// be set before it runs.
		isAdjustInitialScaling = getIntent().getBooleanExtra("adjustInitialScaling", true);
		facebook_token = getIntent().getStringExtra("facebook_token");
		line_token = getIntent().getStringExtra("line_token");
		String url;
		// This URL only names the analytics screen; loadWebView chooses the URL it loads on its
		// own. Standalone screens fall back from the url extra to paysbuyURL, and a null result
		// becomes WebViewActivity_null.
		if(tabAct!=null) {
			String currentTabTag = tabAct.getTabHost().getCurrentTabTag();
			url = "http://www.ebookstore.example/mobile/index.php";
			if(currentTabTag!=null) {
				switch (currentTabTag) {
				case "web":
					 if(GlobalVariables.isTablet(this)) {
						 url = AppConfig.feedUrlTablet;
					 }else {
						 url = AppConfig.feedUrlPhone;
					 }
					 break;
				case "contact":
					GlobalVariables.isTablet(WebViewClientActivity.this);
					url = AppConfig.contactUrl;
					break;
				case "market":
				case "feature":
				case "category":
				case "bestseller":
				case "publisher":
					url = "http://www.ebookstore.example/mobile/index.php";
					if("market".equals(currentTabTag)) {
						 url = "http://www.ebookstore.example/mobile/index.php";
					 } else if("feature".equals(currentTabTag)) {
						 url = "http://www.ebookstore.example/mobile/index.php?action=NewEntry";
					 }else if("category".equals(currentTabTag)) {
						 url = "http://www.ebookstore.example/mobile/index.php?action=ListCategory";
					 }else if("bestseller".equals(currentTabTag)) {
						 url = "http://www.ebookstore.example/mobile/index.php?action=Bestseller";
					 }else if("publisher".equals(currentTabTag)) {
						 url = "http://www.ebookstore.example/mobile/index.php?action=ListPublisher";
					 }
					break;
				default:
					break;
				}
			}
		}else {
			url = intentUrl;
			if (url == null) {
				url = paysbuyURL;
			}
		}
		AnalyticsHelper.setScreen(this, "WebViewActivity_" + url);
		SettingsPageBindingBase binding = (SettingsPageBindingBase) DataBindingUtil
				.inflate(getLayoutInflater(), R.layout.webviewclientlayout, null, false);
		// The title bar shows a back button and the title extra, with the option menu hidden.
		titleBarViewModel.getShowBackButton().set(true);
		titleBarViewModel.getShowOptionMenuButton().set(false);
		titleBarViewModel.getTitle().set(title);
		binding.setActionBarViewModel(titleBarViewModel);
		binding.setViewModel(viewModel);
		// Only the back button does something: it goes through onBackPressed, so the tab
		// double-back rule applies to it too.
		binding.setListener(new ToolbarListener() {
			
			@Override
			public void onTitleClick() {
			}
			
			@Override
			public void onBackButtonClick() {
				// Handle back button click
				onBackPressed();
			}
			
			@Override
			public void onOptionMenuButtonClick(View view) {
			}
		});
		setContentView(binding.getRoot());

		web = (WebView) findViewById(R.id.webView1);
		// JavaScript is enabled before the first load; pages and the javascript: call in
		// checkThaiQRTransaction depend on it.
		web.getSettings().setJavaScriptEnabled(true);

		loadWebView();
	}

	private boolean onWebViewShouldOverrideUrlLoading(WebView view, String url) {

		GlobalVariables.logPair("Check", "onWebViewShouldOverrideUrlLoading " + url);

		if (url.startsWith("intent://")) {

			Intent intent;
			try {
				intent = parseBrowsableIntent(url);
				if (intent != null) {
					startActivity(intent);
					return true;
				} else {
					return false;
				}
			} catch (URISyntaxException e) {
				return false;
			} catch (ActivityNotFoundException e) {
				showLineNotInstallDialog();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else if (url.toLowerCase().contains("action=UploadIDCard".toLowerCase()) || url.toLowerCase().contains("action=verify_id_card".toLowerCase())) {
			// The action match ignores case, and the page opens in an outside viewer with request
			// code 4001, which finishes this screen on return.
			startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 4001);
			return true;
		} else if (url.toLowerCase().contains("force_sync_myshelf=yes")) {
			// Posts a ForceSyncEvent and finishes, then still falls through to the app-code
			// routing below.
			requestSyncMyShelf();
			setResultAndFinish(RESULT_OK);
		}

		if ("CUB".equals(AppConfig.appCode)) {
			return shouldOverrideUrlLoading_CUB(view, url);
		}

		else if ("NIP".equals(AppConfig.appCode)) {
			return shouldOverrideUrlLoading_NIP(view, url);
		}

		else if ("BS7".equals(AppConfig.appCode)) {

			return shouldOverrideUrlLoading_payAtAll(view, url);

		}

		GlobalVariables.logCheckPair("Check", "onWebViewShouldOverrideUrlLoading loadUrl " + url);
		return false;
	}

	private Intent parseBrowsableIntent(String url) throws URISyntaxException {
		Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
		if (intent != null) {
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
		}
		return intent;
	}

	/**
	 * Runs on every finished page with the page title and applies a series of independent checks,
	 * so one page can trigger more than one: CUB success flags, -success pages, credential URLs,
	 * BS7 results, the generic intent and ID card cases, then title-based payment results.
	 * pageFinishedURL is recorded first.
	 */
	private void onWebviewPageFinished(String url, String title) {
		pageFinishedURL = url;

		String message = "";

		// Mirrors the CUB navigation handler for pages that finish without a navigation callback.
		if (AppConfig.appCode.equals("CUB") && url.contains("?success=true")) {

			if (url.startsWith("https://secure.storefront-a.example/e-book/ChangePass.php")) {
				message = "Changing Password is successful!";
			} else if (url.startsWith("https://secure.storefront-a.example/e-book/EditProfile_app_ebook.php")) {
				message = "Profile updated.";
			} else if (url.startsWith("https://secure.storefront-a.example/e-book/inc_sendpassword_app.asp")) {
				message = "Your request for password has been sent. Please check your e-mail.";
			} else {
				message = "Successful!";
			}
			showAlertMessage(message);
			setResultAndFinish(RESULT_OK, message);
		} else if (AppConfig.appCode.equals("CUB") && url.contains("?success=false")) {
			if (url.startsWith("https://secure.storefront-a.example/e-book/inc_sendpassword_app.asp")) {
				message = "Cannot found username. Please check your username.";
			} else {
				message = "Unsuccessful!";
			}
			showAlertMessage(message);
			setResultAndFinish(-2, message);
		}

		// if register page finished
		if (url.endsWith("-success")) {
			// The -success and credential checks run for every app code, not only NIP.
			if (url.startsWith("https://www.storefront-b.example/ereader/member-change-password")) {
				message = "Changing Password is successful!";
			} else if (url.equals("https://www.storefront-b.example/ereader/member-edit-profile-success")) {
				message = "Profile updated.";
			} else if (url.equals("https://www.storefront-b.example/ereader/member-forgot-password-success")) {
				message = "Your request for password has been sent. Please check your e-mail.";
			} else {
				message = "Successful!";
			}

			showAlertMessage(message);
			BusExtKt.postBus(new RefreshEvent());
			setResultAndFinish(RESULT_OK, message);

		} else if (url.contains("username=") && url.contains("password=")) {
			String username = "";
			String password = "";
			// for login
			if (url.contains("&amp;password=")) {
				username = url.substring(url.indexOf("username=") + 9, url.indexOf("&amp;password="));
				password = url.substring(url.indexOf("&amp;password=") + 14);
			}
			// for create account
			else if (url.contains("&password=")) {
				username = url.substring(url.indexOf("username=") + 9, url.indexOf("&password="));
				password = url.substring(url.indexOf("&password=") + 10);
			}

			if (!username.equals("") && !password.equals("")) {
				// From the store, logout() starts and the method returns at once so none of the
				// later checks run.
				if (getIntent().getBooleanExtra("fromStore", false)) {
					usernameFromReg = username;
					passwordFromReg = password;

					logout();
					return;
				} else {

					Intent intent = new Intent();
					intent.putExtra("username", username);
					intent.putExtra("password", password);
					setResultAndFinish(RESULT_OK, intent);
				}
			} else {
				GlobalVariables.logCheckPair("Check", "something wrong with username or password");
				GlobalVariables.logPair("Check", "Username: '" + username + "'");
				setResultAndFinish(-2, "empty username or password");
			}
		}

		// Mirrors the BS7 navigation handler for finished pages.
		if (AppConfig.appCode.equals("BS7")) {
			GlobalVariables.logPair("Check", "shouldOverrideUrlLoading_payAtAll " + url);

			if (!url.equals(onCreateURL)) {
				web.setInitialScale(100);
			}

			if (url.startsWith(AppConfig.payAtAllResultUrl)) {
				boolean paymentSuccess = false;
				if (url.contains("?success=true")) {
					message = "Successful!";
					paymentSuccess = true;
				} else if (url.contains("?success=false")) {
					message = "Unsuccessful!";
					paymentSuccess = false;
				} else {
					message = "Unsuccessful!";
					paymentSuccess = false;
				}

				showAlertMessage(message);
				Intent intent = new Intent();
				intent.putExtra("payment_success", paymentSuccess);
				setResultAndFinish(RESULT_OK, intent);
			}
		}

		// Same generic cases as the navigation handler; they return before the title checks.
		if (url.startsWith("intent://")) {
			Intent intent;
			try {
				intent = parseBrowsableIntent(url);
				if (intent != null) {
					startActivity(intent);
				}
			} catch (URISyntaxException e) {
			} catch (ActivityNotFoundException e) {
				showLineNotInstallDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		} else if (url.toLowerCase().contains("action=UploadIDCard".toLowerCase()) || url.toLowerCase().contains("action=verify_id_card".toLowerCase())) {
			startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 4001);
			return;
		} else if (url.toLowerCase().contains("force_sync_myshelf=yes")) {
			requestSyncMyShelf();
			setResultAndFinish(RESULT_OK);
		}

		// for payment success
		if (title != null && !title.isEmpty()) {
			// Payment results are read from the page title, so a null or empty title skips them;
			// CUB uses the URL instead.
			if (AppConfig.appCode.equals("CUB")) {
				if (url.contains("thanksession_success")) {
					String messageDialog = "The book(s) was added to your shelf.  \u0e01\u0e32\u0e23\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e2a\u0e23\u0e47\u0e08\u0e2a\u0e34\u0e49\u0e19 \u0e23\u0e30\u0e1a\u0e1a\u0e44\u0e14\u0e49\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e25\u0e07\u0e43\u0e19\u0e0a\u0e31\u0e49\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22\u0e41\u0e25\u0e49\u0e27";
					showAlertDialogAndClearCart(url, "Success buy book", messageDialog);
				} else if (url.contains("thanksession_fail")) {
					String messageDialog = "Your payment transaction was failure. \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e44\u0e14\u0e49\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e02\u0e31\u0e49\u0e19\u0e15\u0e2d\u0e19\u0e01\u0e32\u0e23\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e07\u0e34\u0e19";
					showAlertDialog("Error buy book", messageDialog);
				}
			} else {
				// Payment response page: the title is matched case-sensitively in the order
				// success, pending, failure, error; success and pending both offer to clear the
				// cart.
				if (url.contains(AppConfig.apiHost + "/paysbuy_response.php")) {
					GlobalVariables.logCheck("payment PayPal finish success : " + (title.contains("success") || title.contains("pending")));
					if (title.contains("success")) {
						String messageDialog = "The book(s) was added to your shelf.  \u0e01\u0e32\u0e23\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e2a\u0e23\u0e47\u0e08\u0e2a\u0e34\u0e49\u0e19 \u0e23\u0e30\u0e1a\u0e1a\u0e44\u0e14\u0e49\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e25\u0e07\u0e43\u0e19\u0e0a\u0e31\u0e49\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22\u0e41\u0e25\u0e49\u0e27";
						showAlertDialogAndClearCart(url, "Success buy book", messageDialog);
					} else if (title.contains("pending")) {
						String messageDialog = "    Please check your email and print the invoice to pay at counter service (7-11) \n\n    \u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e41\u0e25\u0e30\u0e2a\u0e31\u0e48\u0e07\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e43\u0e1a\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e07\u0e34\u0e19\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e0a\u0e33\u0e23\u0e30\u0e04\u0e48\u0e32\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e17\u0e35\u0e48\u0e40\u0e04\u0e32\u0e19\u0e4c\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a (7-11).";
						showAlertDialogAndClearCart(url, "Success create transaction", messageDialog);
					} else if (title.contains("failure")) {
						String messageDialog = "Your payment transaction was failure. \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e44\u0e14\u0e49\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e02\u0e31\u0e49\u0e19\u0e15\u0e2d\u0e19\u0e01\u0e32\u0e23\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e07\u0e34\u0e19";
						showAlertDialog("Error buy book", messageDialog);
					} else if (title.contains("error")) {
						String messageDialog = "An error occurred in the transaction. \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e01\u0e32\u0e23\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e07\u0e34\u0e19";
						showAlertDialog("Unknown error", messageDialog);
					}
				} else if (url.contains("ebookstore.example/paypal_feedback.php") || url.contains("/pay_order_response.php") || url.contains("/gateway_t1c_feedback.php")
						|| url.contains("/gateway_linepay_feedback.php")) {
					// Gateway feedback pages compare the lower-cased title, so Success and success
					// both match.
					GlobalVariables.logCheck("payment PayPal finish success : " + title.toLowerCase().contains("success"));
					// A coin purchase shows the remaining balance from after_balance_coin and
					// removes the coin book given by mebCoinBookId from the cart.
					if (title.toLowerCase().contains("success") && url.toLowerCase().contains("balance_coin")) {
						String messageDialog = "The book was added to your shelf.  \u0e01\u0e32\u0e23\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e2a\u0e23\u0e47\u0e08\u0e2a\u0e34\u0e49\u0e19 \u0e23\u0e30\u0e1a\u0e1a\u0e44\u0e14\u0e49\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e25\u0e07\u0e43\u0e19\u0e0a\u0e31\u0e49\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22\u0e41\u0e25\u0e49\u0e27 \n\nstore coin \u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e40\u0e2b\u0e25\u0e37\u0e2d "
								+ getParameterFromUrl(url, "after_balance_coin") + " coin";
						showAlertDialogAndClearCart(url, "Success buy book", messageDialog);
						try {
							int bookId = Integer.parseInt(mebCoinBookId);
							GlobalVariables.getShelf().removeByIds(bookId, 0);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					} else if (title.toLowerCase().contains("success")) {
						String messageDialog = "The book(s) was added to your shelf.  \u0e01\u0e32\u0e23\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e2a\u0e23\u0e47\u0e08\u0e2a\u0e34\u0e49\u0e19 \u0e23\u0e30\u0e1a\u0e1a\u0e44\u0e14\u0e49\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e25\u0e07\u0e43\u0e19\u0e0a\u0e31\u0e49\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22\u0e41\u0e25\u0e49\u0e27";
						showAlertDialogAndClearCart(url, "Success buy book", messageDialog);
					} else if (title.toLowerCase().contains("pending")) {
						// A pending result clears the cart at once, keeping only ids from the keep
						// parameter, with no dialog.
						clearCart(url);
					} else if (title.toLowerCase().contains("failure")) {
						String messageDialog = "Your payment transaction was failure. \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e44\u0e14\u0e49\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e02\u0e31\u0e49\u0e19\u0e15\u0e2d\u0e19\u0e01\u0e32\u0e23\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e07\u0e34\u0e19";
						showAlertDialog("Error buy book", messageDialog);
					}
				} else if (url.contains("/Page.php?action=OwnpayResponse")) {
					// afterThen is false here, so both buttons close the dialog without finishing
					// or going to the shelf.
					if (title.contains("success")) {
						showAlertDialogAndClearCart(url, "Success create transaction", "\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e43\u0e2b\u0e49\u0e01\u0e32\u0e23\u0e2a\u0e31\u0e48\u0e07\u0e0b\u0e37\u0e49\u0e2d\u0e2a\u0e21\u0e1a\u0e39\u0e23\u0e13\u0e4c \u0e01\u0e23\u0e38\u0e13\u0e32\u0e42\u0e2d\u0e19\u0e40\u0e07\u0e34\u0e19 \u0e20\u0e32\u0e22\u0e43\u0e19\u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14", false);
					} else if (title.contains("failure")) {
						String messageDialog = "Your payment transaction was failure. \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e44\u0e14\u0e49\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e02\u0e31\u0e49\u0e19\u0e15\u0e2d\u0e19\u0e01\u0e32\u0e23\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e07\u0e34\u0e19";
						showAlertDialog("Error buy book", messageDialog);
					} else if (title.contains("error")) {
						showAlertDialog("Unknown error", "An error occurred in the transaction. \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e01\u0e32\u0e23\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e07\u0e34\u0e19");
					}
				} else if (url.contains("/Page.php?action=goLoginT1C") && title.toLowerCase().contains("login the 1 card")) {
					// Shows the card login dialog and flags the next checkout load to include the
					// customer mobile id.
					ASKActivity.showRequestTheOneLoginDialog(this);
					isReqeustingT1CLogin = true;
				}
			}
		}
	}

	/**
	 * Resets the store tab type on the bus before opening the shelf.
	 */
	public void changeViewToMyBook() {
		BusExtKt.postBus(new StoreTypeHolder(StoreTabType.UNKNOWN));
		BookDetailNavigator.navigateToShelfOrLibrary(this, true, true);
	}

	/**
	 * Same dialog with afterThen set, so either button also leaves this screen.
	 */
	public void showAlertDialogAndClearCart(final String sUrl, String title, String message) {
		showAlertDialogAndClearCart(sUrl, title, message, true);
	}

	/**
	 * Skipped while the activity is paused. The dialog cannot be dismissed without choosing; Clear
	 * Cart removes cart items except those in the URL's keep parameter, Keep Cart leaves the cart,
	 * and with afterThen both then finish when the requestCode extra is 1996 or open the shelf
	 * otherwise.
	 */
	public void showAlertDialogAndClearCart(final String sUrl, String title, String message, final boolean afterThen) {

		if (isPaused) {
			return;
		}

		// The cart must exist before Clear Cart can run, so it is rebuilt from the store cache
		// when missing.
		if (GlobalVariables.getShelf() == null) {
			GlobalVariables.refreshStoreCache(this);
		}
		
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_meb);
        builder.setMessage(message);

    	builder.setCancelable(false);
    	builder.setPositiveButton("Clear Cart",  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			
				clearCart(sUrl);
				
				if (afterThen){

					int requestCode = getIntent().getIntExtra("requestCode", -1);
					boolean gotoAppActivity = (requestCode == 1996);
					
					if (gotoAppActivity) {
						setResultAndFinish(RESULT_OK);
					} else {
						changeViewToMyBook();
					}
				}
			}});

        builder.setNegativeButton("Keep Cart", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (afterThen){

					int requestCode = getIntent().getIntExtra("requestCode", -1);
					boolean gotoAppActivity = (requestCode == 1996);
					if (gotoAppActivity) {
						setResultAndFinish(RESULT_OK);
					} else {
						changeViewToMyBook();
					}
				}
			}});

        dialog = builder.show();
	}

	public void showLineNotInstallDialog() {
		showAlertDialog(StringResources.getString(R.string.line_not_install_title), StringResources.getString(R.string.line_not_install_msg),
				StringResources.getString(R.string.dialog_install), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "jp.naver.line.android")));
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id=" + "jp.naver.line.android")));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, null, null, StringResources.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						loadWebView();
					}
				});
	}

	/**
	 * Refreshes the contact label text, then either reloads after a queued reload request once
	 * connected, or re-checks a QR checkout page the user returns to.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!"NIP".equals(AppConfig.appCode)) {
			if (settingTextLabel != null) {
				if (GlobalVariables.getDisplayModeValue() == StringResources.THAI) {
					settingTextLabel.setText("\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e40\u0e23\u0e32");
				} else {
					settingTextLabel.setText("Contact Us");
				}
			}
		}

		if (requestReload && ConnectivityUtils.isConnected()) {
			requestReload = false;
			loadWebView();
		} else if (pageFinishedURL.contains("/form_checkout_thaiqr.php")) {
			checkThaiQRTransaction();
		}
	}

	/**
	 * Calls the page's checkOrderStatusThaiQR function through a javascript: URL; it does nothing
	 * unless the loaded page defines it.
	 */
	private void checkThaiQRTransaction() {
		web.loadUrl("javascript:checkOrderStatusThaiQR();");
	}

	/**
	 * Returns null and shows nothing once destroyed; while paused it shows a short message with
	 * title and text joined instead of a dialog. The Ok button sets RESULT_OK but does not finish.
	 */
	@Override
	public AlertDialog showAlertDialog(String title, String message) {

		if (isDestroyed) {
			return null;
		}
		if (isPaused) {
			showAlertMessage(title + ": " + message);
			return null;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setIcon(R.drawable.ic_meb);
		builder.setMessage(message);

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				setResult(RESULT_OK);
			}
		});
		return builder.show();
	}

	private void requestSyncMyShelf() {
		BusExtKt.postBus(new ForceSyncEvent());
	}

	/**
	 * Finishes with no result data, since an empty message adds no intent.
	 */
	private void setResultAndFinish(int resultCode) {
		setResultAndFinish(resultCode, "");
	}

	/**
	 * The bar shows only strictly between 0 and 100: 0 and 100 hide it, 45 shows it at 45.
	 */
	private void updateProgress(int progress) {
		viewModel.getShowProgress().set(progress > 0 && progress < 100);
		viewModel.getProgress().set(progress);
	}

	/**
	 * A null or empty message sends no data intent; any other message is put under the message
	 * extra.
	 */
	private void setResultAndFinish(int resultCode, String message) {

		Intent intent = null;
		if (message != null && !message.isEmpty()) {
			intent = new Intent();
			intent.putExtra("message", message);
		}

		setResultAndFinish(resultCode, intent);
	}

	private void setResultAndFinish(int resultCode, Intent intent) {
		if (intent != null) {
			setResult(resultCode, intent);
		} else {
			setResult(resultCode);
		}
		finish();
	}

	/**
	 * Chooses between two WebViewClient variants by AppConfig.useBasicWebViewClient. Both report
	 * finished pages to onWebviewPageFinished. The basic one only logs errors and routes the
	 * string navigation callback; the other routes both navigation callbacks and shows the
	 * connection dialog on errors other than net::ERR_CACHE_MISS.
	 */
	private void setUpWebViewClient() {
		if (AppConfig.useBasicWebViewClient) {
			web.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url) {
					// Progress is forced to 100 before routing so the bar hides even if the page
					// never reported 100.
					updateProgress(100);
					String title = view.getTitle();
					GlobalVariables.logTagged("WebViewClient", "receive title = " + title);
					GlobalVariables.logTagged("WebViewClient", "server url = " + url);

					onWebviewPageFinished(url, title);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					GlobalVariables.logTagged("WebViewClient", "receive onReceivedError");
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					updateProgress(0);
					return onWebViewShouldOverrideUrlLoading(view, url);
				}

				// The request variant resets progress and defers to the default WebViewClient
				// behaviour.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

					updateProgress(0);
					return super.shouldOverrideUrlLoading(view, request);
				}
			});
		} else {
			web.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url) {

					String title = view.getTitle();
					GlobalVariables.logTagged("WebViewClient", "onPageFinished receive title = " + title);
					GlobalVariables.logTagged("WebViewClient", "onPageFinished server url = " + url);
					// A checkout page that finishes with an empty, non-null title is treated as a
					// failed load.
					if (url.startsWith(AppConfig.checkoutUrl) && title != null && title.isEmpty()) {
						showConnectionErrorDialog();
					}

					onWebviewPageFinished(url, title);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					// Cache misses are ignored; every other error shows the connection dialog
					// without reload-on-cancel.
					if ("net::ERR_CACHE_MISS".equals(description)) {
						return;
					}
					showConnectionErrorDialog();
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					GlobalVariables.logTagged("WebViewClient", "shouldOverrideUrlLoading url = " + url);

					return onWebViewShouldOverrideUrlLoading(view, url);
				}

				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					if ("net::ERR_CACHE_MISS".equals(error.getDescription().toString())) {
						return;
					}
					showConnectionErrorDialog();
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
					String url = request.getUrl().toString();
					GlobalVariables.logTagged("WebViewClient", "shouldOverrideUrlLoading url = " + url);

					return onWebViewShouldOverrideUrlLoading(view, url);
				}

			});
		}
	}

	/**
	 * The retry button calls restart, which clears cache and cookies and reloads; the cancel
	 * button records whether onResume should reload, true only for the offline case in
	 * loadWebView.
	 */
	private void showConnectionErrorDialog(boolean reloadOnCancel) {
		showAlertDialog("Connection Error", "try again.", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				restart();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				requestReload = reloadOnCancel;
			}
		});
	}

	/**
	 * Page error version: resets the progress display and never queues a reload on cancel.
	 */
	private void showConnectionErrorDialog() {
		updateProgress(0);
		showConnectionErrorDialog(false);
	}

}
