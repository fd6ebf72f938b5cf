/*
 * Shows a non-cancelable dialog that waits until the device has WiFi and the app's server answers,
 * then runs a caller-supplied task. show() resets state, stamps startConnectionTime and starts two
 * chains on mHandler. One animates a "Connecting" label every 500 ms. The other polls every 1500
 * ms, calling changeWifiStatus(true) until checkInternetConnection() passes, then switches to a
 * server check that repeats until a reply ends with "mebok". Every round ends in
 * onInternectConnected, onCanceled or onTimeout: each posts its task, calls reset() and dismisses.
 */
package com.belroto.meb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.R;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringResources;
import unnamed.DisplayScale;
import unnamed.AppConfig;
import unnamed.GlobalVariables;

public class ConnectingWiFiDialog extends Dialog{
	public Context mContext;
	public ASKActivity mActivity;
	public WifiManager wifiManager;
	public LinearLayout rootLayout;
	public TextView titleTextView;
	public TextView messageTextView;
	public Button positiveButton;
	public Button negativeButton;
	
	public float dpScaleFactor = 1;
	public float sizeScaleFactor = 1;
	public float buttonTextSizeScaleFactor = 1;
	public float textSizeScaleFactor = 1;
	
	public Runnable watingTextViewRunnable;
	public Runnable connectintWiFiRunnable;
	public Runnable checkInternetRunnable;
	public Runnable connectedTask;
	public Runnable canceledTask;
	
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * the dialog. Every runnable and state change below runs there, except the blocking server
	 * call.
	 */
	public final Handler mHandler = new Handler();
	public  boolean isConnected = false;
	/**
	 * Both chains share one deadline. With startConnectionTime 1,000,000, isTimeout() turns true
	 * once the clock passes 1,030,000. startConnectionTime is -1 between rounds.
	 */
	public  final long CONNECTION_TIMEOUT =  30 * 1000;
	public  long startConnectionTime = -1;
	
	private boolean isTimeout(){
		Calendar calendar = Calendar.getInstance();
		long currentTime = calendar.getTimeInMillis();
		GlobalVariables.logCheckInfo("isTimeout startConnectionTime:"+ startConnectionTime 
								+ " timeout time:" +(startConnectionTime + CONNECTION_TIMEOUT)
								+" currentTime:"+ currentTime);
		return currentTime > (startConnectionTime + CONNECTION_TIMEOUT);
	}
	
	/**
	 * Shows the activity's alert with a button that opens the system WiFi settings. It then ends
	 * the round like a cancel: canceledTask is posted, state is reset and the dialog closes.
	 */
	private void onTimeout(){
		mActivity.showAlertDialog("Connection timeout", 
				"Unnable to connect internet.\n\nไม่สามารถเชื่อมต่ออินเตอร์เน็ทได้", 
				"Open WiFi Setting", 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mActivity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
					}
				}, null, null, "Cancel", null);
		if(canceledTask != null){
			mHandler.post(canceledTask);
		}
		reset();
		dismiss();
	}
	
	/**
	 * Stops both polling chains and clears connectedTask and the start time. canceledTask and the
	 * waiting-text chain are left; dismiss() removes the waiting-text chain.
	 */
	private void reset(){
		connectedTask = null;
		mHandler.removeCallbacks(connectintWiFiRunnable);
		mHandler.removeCallbacks(checkInternetRunnable);
		startConnectionTime = -1;
		isConnected = false;
	}
	
	/**
	 * The runnable is built once and reused across shows, so its dot counter carries over. Each
	 * tick writes the word plus 0 to 3 dots, left-justified to a fixed width so the label keeps
	 * its length. In English the width is 13, so "Connecting." gets two trailing spaces; after
	 * three dots the counter empties.
	 */
	private void startWaitingText(){

		if(watingTextViewRunnable == null){
			watingTextViewRunnable = new Runnable() {
				public int MAX_DOT = 3;
				public String dot ="";
				@Override
				public void run() {
					if(StringResources.getLanguage() == StringResources.THAI){
						int padLenth = 14 + MAX_DOT;
						messageTextView.setText(String.format("%1$-"+padLenth+"s", "กำลังเชื่อมต่อ"+dot));
					}else{
						int padLenth = 10 + MAX_DOT;
						messageTextView.setText(String.format("%1$-"+padLenth+"s", "Connecting"+dot));
					}
					if(dot.length() < MAX_DOT){
						dot+=".";
					}else{
						dot = "";
					}
					mHandler.postDelayed(this, 500);
				}
			};	
		}
		mHandler.post(watingTextViewRunnable);
	}
	
	/**
	 * Makes a synchronous server call, so in this class it runs only on the worker thread. It
	 * sends {"mebtest":"input"} to "isServerValid" and returns true only for a non-null reply
	 * ending in "mebok".
	 */
	public boolean checkIsMebValidSync(int suggestTimeOut){
		
		JSONObject messageVal = new JSONObject();
		try {
			messageVal.put("mebtest", "input");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String jsonValue = null;
		boolean isMebValid = false;
		
		String serverURL =  "https://"+AppConfig.serverHost+"/private/meb/api/released/index.php";
		jsonValue = mActivity.connectToServerSynchronousMethod(serverURL, "Users", "isServerValid", messageVal, suggestTimeOut);
		
		if(jsonValue != null
				&& jsonValue.endsWith("mebok")){
			isMebValid = true;
		}
		return isMebValid;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		if(mHandler != null 
				&& watingTextViewRunnable != null){
			mHandler.removeCallbacks(watingTextViewRunnable);
		}
	}
	
	public ConnectingWiFiDialog(Context context, ASKActivity activity) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back presses cannot close it, so the Cancel button is the user's way out.
		setCancelable(false);
		
		mContext = context;
		mActivity = activity;
		
		wifiManager =   (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		
		if(mActivity != null){
			// If no activity is given, the scale factors stay at 1. Tablets shrink sizes to 80%.
			float tabletScaleFactor = GlobalVariables.isTablet(activity) ? 0.8f : 1f;
			
			float defaultScale = 1f;
			dpScaleFactor =  GlobalVariables.dpToPx(defaultScale, activity);
			sizeScaleFactor = dpScaleFactor * DisplayScale.scaleValue(defaultScale, activity) * tabletScaleFactor;
			buttonTextSizeScaleFactor = sizeScaleFactor * DisplayScale.scaleButtonTextValue(1, activity);
			textSizeScaleFactor = sizeScaleFactor * DisplayScale.scaleTextValue(1, activity);
		}
		
		LayoutInflater inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout =  (LinearLayout) inflater.inflate(R.layout.listvieweinkwifidialoglayout, null, false);
		titleTextView = (TextView) rootLayout.findViewById(R.id.listviewEinkDialogTextView);
		messageTextView = (TextView) rootLayout.findViewById(R.id.wifiConnectionTextView);
		positiveButton = (Button) rootLayout.findViewById(R.id.positiveButton);
		negativeButton = (Button) rootLayout.findViewById(R.id.negativeButton);
		
		rootLayout.setBackgroundResource(R.drawable.header_line_dialog_eink);
		titleTextView.setBackgroundResource(R.drawable.header_line_dialog_eink);
		titleTextView.setTextColor(Color.BLACK);
		
		titleTextView.getLayoutParams().height = (int)(60 * sizeScaleFactor);
		titleTextView.setTextSize(30* textSizeScaleFactor);
		
		if(StringResources.getLanguage() == StringResources.THAI){
			titleTextView.setText("เชื่อมต่อ WiFi");
			messageTextView.setText("โปรดรอ");
			positiveButton.setText("ตั้งค่า WiFi");
			negativeButton.setText("ยกเลิก");
		}else{
			titleTextView.setText("WiFi Connection");
			messageTextView.setText("please wait");
			positiveButton.setText("WiFi Setting");
			negativeButton.setText("Cancel");
		}
		
		// Only the negative button is used. It dismisses first, so onCanceled() finds the dialog
		// hidden and does not dismiss again.
		positiveButton.setVisibility(View.GONE);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConnectingWiFiDialog.this.dismiss();
				onCanceled();
			}
		});		
		
		// set content of the dialog to the inflated layout
		setContentView(rootLayout);
	}
	
	public void onCanceled(){
		if(canceledTask != null){
			mHandler.post(canceledTask);
		}
		reset();
		if(isShowing()){
			dismiss();
		}
	}
	
	/**
	 * connectedTask is posted before reset() because reset() sets it to null; the queued reference
	 * still runs on a later loop pass.
	 */
	public void onInternectConnected(){
		if(connectedTask != null){
			mHandler.post(connectedTask);
		}
		reset();
		if(isShowing()){
			dismiss();
		}
	}
	
	/**
	 * Runs on mHandler's thread (the one that made the dialog); each check waits up to 5000 ms on
	 * a thread of its own and hands its answer back to mHandler, and a failed check reposts at
	 * once with no delay until the timeout.
	 */
	public void startCheckinkInternetTask(){
		if(checkInternetRunnable == null){
			checkInternetRunnable = new Runnable() {
				@Override
				public void run() {
					if(isTimeout()){
						onTimeout();
					}else{
						// Lets the result handler tell whether the round this check belongs to is
						// still current.
						final long checkStartTime = startConnectionTime;
						new Thread(new Runnable() {
							@Override
							public void run() {
								int suggestTimeOut = 5000;
								final boolean connected = checkIsMebValidSync(suggestTimeOut);
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										// reset() or a new show() ran meanwhile: the answer belongs to a round that has ended.
										if(startConnectionTime != checkStartTime){
											return;
										}
										isConnected = connected;
										if( isConnected){
											onInternectConnected();
										}else{
											mHandler.post(checkInternetRunnable);
										}
									}
								});
							}
						}).start();
					}
				}
			};
		}
		
		// Removing before posting means this method never leaves two queued runs of the check.
		if(isConnected){
			onInternectConnected();
		}else{
			mHandler.removeCallbacks(checkInternetRunnable);
			mHandler.post(checkInternetRunnable);
		}
	}
	
	/**
	 * The first run comes after 1500 ms. Each run either times out, or calls
	 * changeWifiStatus(true) and retries in 1500 ms. Once checkInternetConnection() passes, it
	 * stops itself and starts the server check.
	 */
	public void startEnableWiFiTask(){
		if(connectintWiFiRunnable == null){
			connectintWiFiRunnable = new Runnable() {
				@Override
				public void run() {
					if(isTimeout()){
						onTimeout();
					}else{
						if(!mActivity.checkInternetConnection()){
							mActivity.changeWifiStatus(true);
							mHandler.postDelayed(this, 1500);
						}else{
							stoptEnableWiFiTask();
							startCheckinkInternetTask();
						}
					}
				}
			};
		}
		if(isConnected){
			onInternectConnected();
		}else{
			mHandler.removeCallbacks(connectintWiFiRunnable);
			mHandler.postDelayed(connectintWiFiRunnable, 1500);
		}
	}
	
	public void stoptEnableWiFiTask(){
		mHandler.removeCallbacks(connectintWiFiRunnable);
	}
	
	public void show(Runnable connectedTask) {
		show(connectedTask, null);
	}
	
	@Override
	public void show() {
		show(null, null);
	}
	
	/**
	 * reset() runs first, so showing again drops the previous round's pending runs and connected
	 * task. The start time is stamped before super.show(), so timeouts are measured from here.
	 */
	public void show(Runnable connectTask, Runnable cancTask) {
		reset();
		connectedTask = connectTask;
		
		canceledTask  = cancTask;
		// The poll's first run, 1500 ms later, calls changeWifiStatus(true) if
		// checkInternetConnection() fails.
		mActivity.changeWifiStatus(false);
		
		Calendar calendar = Calendar.getInstance();
		startConnectionTime  = calendar.getTimeInMillis();
		
		if(StringResources.getLanguage() == StringResources.THAI){
			titleTextView.setText("เชื่อมต่อ WiFi");
			messageTextView.setText("โปรดรอ");
			negativeButton.setText("ยกเลิก");
		}else{
			titleTextView.setText("WiFi Connection");
			messageTextView.setText("please wait");
			negativeButton.setText("Cancel");
		}
		
		super.show();
		
		startEnableWiFiTask();
		startWaitingText();
	}
}
