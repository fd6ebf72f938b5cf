package com.belroto.meb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.PriceAdapter;
import unnamed.PriceOption;
import unnamed.Book;
import unnamed.AppConfig;
import unnamed.GlobalVariables;

public class StoreBookCellArrayAdapter extends ArrayAdapter<Book>{
	
	public final Activity activity;
	public Activity activity2;
	public final ArrayList<Book> books;
	public Typeface bodyTypeface;
	public Typeface bodyTypeface2;
	public ProgressDialog progressDialog;
	public static final String API_URL_BACKUP= "https://"+AppConfig.serverHost+"/private/meb/api/released/index.php";
	public static final String apiUrl = "https://"+AppConfig.serverHost+"/private/meb/api/released/index.php";
	private static final int CONNECTION_TIME_OUT = 4000;
	public PriceOption[] banners;
	public int selectedPosition = -1; // index of packages
	public Dialog pendingDialog;
	
	public void checkSubscriptionDetails(final Book book, final boolean updateState){
		JSONObject jsonObj = new JSONObject();
		// Stays empty if the package name cannot be resolved, and the request is still sent.
		String app_ver = "";
		PackageInfo pInfo;
		try {
			pInfo = activity.getPackageManager().getPackageInfo(((ASKActivity)activity).getPackageName(), 0);
			app_ver = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// A failed put is only logged, so the request can go out with fields missing.
		try {
			jsonObj.put("subs_id", book.getSubsId()); // subsId
			jsonObj.put("app_id", AppConfig.appId);
			jsonObj.put("app_type_id", AppConfig.appTypeId);
			jsonObj.put("app_platform", "AND");
			jsonObj.put("app_ver", app_ver);
			GlobalVariables.logTagged("Check", "jsonObj for getSubscriptionDetailsApp = " + jsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = ProgressDialog.show(activity2, "Connect to Server", "Loading ... Please wait", true, false);
		
		// The server call is synchronous and blocks this thread until it returns or the 4000 ms
		// timeout passes. The progress dialog is shown just before the call and dismissed right
		// after it.
		String responseStr = ((ASKActivity) activity).connectToServerSynchronousMethod(API_URL_BACKUP, "Store", "getSubscriptionDetailsApp", jsonObj, CONNECTION_TIME_OUT);
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		try {
			// A missing or non-JSON response fails to parse here and ends in the offline message
			// below, not in a purchase.
			JSONObject jsonObjRecv = new JSONObject(responseStr);
			GlobalVariables.logTagged("Check", "getSubscriptionDetailsApp jsonObjRecv = " + jsonObjRecv.toString());
			JSONObject getStatus = jsonObjRecv.getJSONObject("status");
			String message = getStatus.getString("message");
			// "success" must be a JSON boolean. Any other type raises ClassCastException, which
			// the JSONException handler does not catch.
			if((Boolean) getStatus.get("success")){ // it is a subscription
				String warningMessage;
				if("NIP".equals(AppConfig.region)){
					warningMessage = "Please select your preferred subscription category. You will receive the latest magazine issue immediately upon completing your purchase and subsequent issues will be automatically delivered to My Shelf as they are published until the end of your subscription.\n\n" +
							"กรุณาเลือกรูปแบบการซื้อ \n" +
							"หากคุณเลือกสมัครสมาชิก คุณจะได้รับหนังสือเล่มล่าสุด 1 เล่ม และเล่มหลังจากนั้นจะทยอยเข้า My shelf อัตโนมัติเมื่อหนังสือเล่มใหม่ออกจนครบจำนวนที่เลือก \n" +
							"หากคุณมีเล่มล่าสุดอยู่แล้ว คุณจะได้รับหนังสือเมื่อเล่มถัดไปออก";
				}else{
					warningMessage = "กรุณาเลือกรูปแบบการซื้อ \n" +
							"หากคุณเลือกสมัครสมาชิก คุณจะได้รับหนังสือเล่มล่าสุด 1 เล่ม และเล่มหลังจากนั้นจะทยอยเข้า My shelf อัตโนมัติเมื่อหนังสือเล่มใหม่ออกจนครบจำนวนที่เลือก \n" +
							"หากคุณมีเล่มล่าสุดอยู่แล้ว คุณจะได้รับหนังสือเมื่อเล่มถัดไปออก";
				}
				JSONObject getSubscriptionObj = jsonObjRecv.getJSONObject("subscription");
				String publisher = getSubscriptionObj.optString("publisher");
				int adultOnly = getSubscriptionObj.optInt("adult_only");
				JSONArray packagesArr = getSubscriptionObj.getJSONArray("packages");
				String subsName = getSubscriptionObj.optString("subs_name");
				int subsId = getSubscriptionObj.optInt("subs_id");
				book.setSubsName(subsName);
				// Index 0 of banners is the single-book purchase. Indexes 1 and up are
				// subscription packages. The click handler depends on this layout.
				banners = PriceOption.parsePackages(packagesArr, book); // banners combine both buy book & subscription packages
				
				pendingDialog = new Dialog(activity2);
				LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LinearLayout replica = (LinearLayout) inflater.inflate(R.layout.listviewdialoglayout, null, false);
				TextView warning = (TextView) replica.findViewById(R.id.listviewDialogTextView);
				ListView innerListView = (ListView) replica.findViewById(R.id.listviewDialogListView);
				
				// setOverScrollMode exists only from API level 9, so it is skipped on older
				// releases.
				if(Build.VERSION.SDK_INT > 8)
					innerListView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
				// A cache colour hint of 0 is transparent, which keeps the dialog background
				// visible while the list scrolls.
				innerListView.setCacheColorHint(0); // disable caching color of listview bg
				innerListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parentListView, View view, int whichPosition,
							long id) {
						Book book = banners[0].book;
							// Any row past the first is a subscription package. Its index is kept
							// in selectedPosition so the asynchronous confirm dialog in
							// checkSubscriptionIssuesLeft can read it later.
							if(whichPosition > 0){
								selectedPosition = whichPosition;
								checkSubscriptionIssuesLeft(banners[0].book.getSubsId(), updateState); // check subscription issue left and process further
							}else{
								// The checks run in order: already owned and not bought as a
								// subscription, then deleted and restorable, then free, then paid.
								// Reordering them changes which action wins when several are true.
								if(GlobalVariables.logCheckTrace(book.getBookId()) && !book.getBuyAsSubscription())
									showAlert("Book purchase failed" , "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
								else if(GlobalVariables.logCheckInfo(book.getBookId()))
									restoreDeletedBook(book);				
								else
									if(book.getPriceBaht() == 0)openBook(book);
									else
										showBook(book);
							}
						// The chooser closes after any row is tapped, including the first.
						pendingDialog.dismiss();
					}
				});
				
				PriceAdapter priceAdapter = new PriceAdapter(activity, banners, updateState);
				innerListView.setAdapter(priceAdapter);
				
				warning.setText(warningMessage);
				// Tablets get a 30 sp warning text; other devices keep the layout's size.
				if (GlobalVariables.isTablet(activity)) {
					warning.setTextSize(30.0f);
				}
				
				pendingDialog.setTitle(subsName);
				pendingDialog.setContentView(replica);
				pendingDialog.show();
			}else{
				GlobalVariables.logPair("Check", "cannot subscribe, message: " + message);
				// This path has no subscription, so banners holds only the buy-book option. Its
				// packageId of -1 marks a single-book purchase.
				banners = new PriceOption[1]; // exchange for buy book - subsPackId for "buy book" purchase = -1
				banners[0] = new PriceOption();
				banners[0].packageId = -1; // this package is for buy book purchase
				banners[0].issueCount = 1;
				banners[0].priceBaht = book.getPriceBaht();
				banners[0].priceDollar = book.getPriceDollar();
				banners[0].priceCover = book.getPriceCover();
				banners[0].articleCode = book.getArticleCode();
				banners[0].book = book;
				// Same order of checks as the row-0 click, except a paid book goes straight to the
				// cart instead of the detail view.
				Book bookTemp = book;
				if(GlobalVariables.logCheckTrace(book.getBookId()) && !book.getBuyAsSubscription())
					showAlert("Book purchase failed" , "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
				else if(GlobalVariables.logCheckInfo(bookTemp.getBookId()))
					restoreDeletedBook(bookTemp);				
				else
					if(bookTemp.getPriceBaht() == 0)openBook(bookTemp);
					else
						addBookToCart(bookTemp);
			}
			
		} catch (JSONException e) {
			// Every JSONException is reported as lost connectivity, including malformed replies
			// from a reachable server.
			if("NIP".equals(AppConfig.region))
				((ASKActivity)activity).showAlertMessage("Internet connection appears to be offline \n" +
					"ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			else
				((ASKActivity)activity).showAlertMessage("No internet connection. Cannot connect to server");
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void checkSubscriptionIssuesLeft(int subsId, final boolean updateState){
		// do checking subscription at server side
		JSONObject jsonObj = new JSONObject();
		String token = GlobalVariables.getCurrentUser().getToken();
		try {
			jsonObj.put("token", token);
			jsonObj.put("subs_id", subsId);
			GlobalVariables.logTagged("Check", "jsonObj for getMySubscriptionIssueLeft = " + jsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = ProgressDialog.show(activity2, "Connect to Server", "Loading ... Please wait", true, false);
		
		String responseStr = ((ASKActivity) activity).connectToServerSynchronousMethod(apiUrl, "MyBook", "getMySubscriptionIssueLeft", jsonObj, CONNECTION_TIME_OUT);
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		try {
			JSONObject jsonObjRecv = new JSONObject(responseStr);
			GlobalVariables.logTagged("Check", "requestFreeBookViaWeb jsonObjRecv = " + jsonObjRecv.toString());
			JSONObject getStatus = jsonObjRecv.getJSONObject("status");
			String message = getStatus.getString("message");
			// Both the boolean flag and this exact message string are required. A success with any
			// other message is treated like a failure and only logged.
			if((Boolean) getStatus.get("success") && "MyBooksGetMySubscriptionIssueLeftSuccess".equals(message)){ // subscription granted
				JSONObject getDataObj = jsonObjRecv.getJSONObject("data");
				// optInt returns 0 when "issue_left" is absent, so a missing field goes the same
				// way as no issues left.
				int issuesLeft = getDataObj.optInt("issue_left");
				// Issues remain on the current subscription, so the user must confirm a renewal.
				// When none remain, the purchase proceeds without asking.
				if(issuesLeft != 0) {// user still have subscription issue left
					GlobalVariables.logPair("Check", "issue_left : " + issuesLeft);
					AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
					builder.setIcon(R.drawable.ic_meb);
					builder.setTitle("ยืนยันการต่ออายุสมาชิก");
					String message2 = "\tคุณรับ subscription ของหนังสือเล่มนี้อยู่แล้ว  และยังเหลือหนังสือที่จะได้รับอีก " + issuesLeft + " เล่ม" +
						"\n\n\tหากต้องการต่ออายุสมาชิกเพิ่ม ให้กด Continue";
					builder.setMessage(message2);
					builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							if(updateState){
								// selectedPosition must already hold a package index of 1 or more
								// from the chooser click. The initial -1 would index out of
								// bounds.
								setBookStateOf(banners[selectedPosition].packageId,false , banners[selectedPosition].price);
							}else{
								borrowBookOf(selectedPosition);
							}
						}
					});
					builder.setNegativeButton("Cancel", null);
					builder.show();
				}else{ // issueLeft == 0
					if(updateState){
						onBookStateChanged(banners[selectedPosition].packageId,false , banners[selectedPosition].price);
					}else{
						addSubsToCart(selectedPosition);
					}
				}
			}else{
				GlobalVariables.logPair("Check", "not subsribe, message: " + message);
			}
		} catch (JSONException e) {
			if("NIP".equals(AppConfig.region))
				((ASKActivity)activity).showAlertMessage("Internet connection appears to be offline \n" +
					"ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			else
				((ASKActivity)activity).showAlertMessage("No internet connection. Cannot connect to server");
			e.printStackTrace();
		}
		
	}

	/**
	 * Builds a cart entry for the subscription package at position. Descriptive fields come from
	 * banners[0].book, and price and package fields come from banners[position]. For example, subs
	 * name "Weekly" and issueCount 12 give the name "Weekly 12 ฉบับ".
	 */
	public final void addSubsToCart(int position) {
		GlobalVariables.logPair("Check","addSubsToCart");
		if(banners != null){
			// Only the upper bound is checked. A negative position still throws.
			if(position<banners.length){
				Book book2 = new Book(banners[0].book.getBookId());
				book2.setBookName(banners[0].book.getSubsName() + " " + banners[position].issueCount + " ฉบับ");
				book2.setAuthor(banners[0].book.getAuthor());
				book2.setPublisherName(banners[0].book.getPublisherName());
				book2.setCategoryName(banners[0].book.getCategoryName());
				book2.setBookFileSize(banners[0].book.getBookFileSize());
				book2.setBookEdition(banners[0].book.getBookEdition());
				book2.setSubsId(banners[0].book.getSubsId());
				book2.setRating(banners[0].book.getRating());
				book2.setRatingCount(banners[0].book.getRatingCount());
				book2.setPriceCover(banners[position].priceCover);
				book2.setPriceBaht(banners[position].priceBaht);
				book2.setPriceDollar(banners[position].priceDollar);
				book2.setHasSubsPackage(true);
				book2.setBuyAsSubscription(true);
				book2.setSubsPackageId(banners[position].packageId);
				// The article code is copied only for the "NIP" region. Elsewhere the new Book
				// keeps its default.
				if("NIP".equals(AppConfig.region)) {
					book2.setArticleCode(banners[position].articleCode);
				}
				addBookToCart(book2);
			}
		}
	}

}
