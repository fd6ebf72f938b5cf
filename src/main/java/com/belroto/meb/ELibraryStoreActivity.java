/*
 * Runs a store screen that lists borrowable books in category rows under a header with a rotating
 * banner pager. onCreate finds the views, sizes the grid cells and header, then sends two server
 * requests through ApiRequestTask: one for the category lists and one for ad banners. Both answers
 * return through getASKAsyncTaskFinishedResponseString, which picks a branch from the page-cache
 * name. Category answers become BookCategory objects handed to BookListAdapter, and each book's
 * thumbnail is either preloaded from its link or queued by book id; banner answers fill
 * bannerList, which buildBannerPager pads and binds to BannerPagerAdapter. The thumbnail maps are
 * shared by loadThumbnail and the response handler, and resetBookLists empties them before asking
 * again.
 */
package com.belroto.meb;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belroto.meb.imageLoader.ImageRequestBuilder;
import com.belroto.meb.store.bookdetail.BookDetailInitialData;
import com.belroto.meb.view.BannerHandler;
import com.belroto.meb.view.EndlessCirclePageIndicator;
import com.belroto.meb.view.EndlessViewPager;
import com.belroto.meb.view.ImageBannerFragment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ScreenViewTracker;
import unnamed.Banner;
import unnamed.Book;
import unnamed.BookCategory;
import unnamed.BookDetailNavigator;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.BookListAdapter;
import unnamed.GlobalVariables;
import unnamed.ImageLoader;
import unnamed.ManagerRegistry;
import unnamed.StoreBookGridAdapter;
import unnamed.StringResources;
import unnamed.ThumbnailRequest;
import unnamed.ThumbnailUtil;

/**
 * Relies on inherited helpers such as checkInternetConnection, the alert and loading dialogs and
 * LogD, and overrides the response callback that every ApiRequestTask here reports to.
 */
public class ELibraryStoreActivity extends ASKActivity implements AbsListView.OnScrollListener {
	// queue position -> book id of thumbnails without a download link
	public SortedMap<Integer, Integer> thumbnailQueue;
	// book id -> thumbnail file path
	public HashMap<Integer, String> thumbnailPathMap;
	/**
	 * Last key used in thumbnailQueue. It is incremented before each insert, so the first key is
	 * 1, and resetBookLists does not reset it, so keys keep growing across reloads.
	 */
	public int thumbnailQueueIndex=0;
	// book id -> category waiting for its thumbnail
	public TreeMap<Integer, BookCategory> thumbnailCategoryMap;
	/**
	 * Assigned once in the static block from AppConfig.API_HOST; every request in this class posts
	 * to this one endpoint, and the command name sent with it picks the service.
	 */
	public static final String API_URL; // library meb url

	static{
		API_URL = "https://" + AppConfig.API_HOST + "/private/meb/api/released/index.php";
	}
	/**
	 * Static, so one count is shared by every instance of this activity; the thumbnail-by-link
	 * response branch decrements it once per answer.
	 */
	public  static int pendingThumbnailCount=0;


		/**
		 * Book id to pending thumbnail request. It is created in onCreate and not cleared by
		 * resetBookLists; an entry is removed when its thumbnail response arrives.
		 */
		public TreeMap<Integer,ThumbnailRequest> thumbnailRequests;


	/**
	 * Stays null until the first banner response; buildBannerPager returns early and onResume
	 * skips restarting rotation while it is null.
	 */
	public ArrayList<Banner> bannerList=null;
	/**
	 * bannerPageList and bannerPathList are parallel and indexed by pager position: page i shows
	 * bannerPageList i from the file at bannerPathList i, and the adapter relies on both having
	 * the same length.
	 */
	public ArrayList<Banner> bannerPageList;
	public ArrayList<String> bannerPathList;
	public BannerPagerAdapter bannerPagerAdapter;
	public BannerHandler bannerHandler;

	public ArrayList<BookCategory> bookCategories = null;
	public LinearLayout headerLayout = null;

	public ListView bookListView = null;
	public BookListAdapter bookListAdapter;

	public TextView noBookTextView;

	public ImageView headerImageView;

	public Button ebookCategoryButton;
	public Button emagCategoryButton;

	/**
	 * Shown in place of the banner pager when the banner request cannot be made or its answer
	 * cannot be parsed.
	 */
	public TextView bannerReloadTextView = null;
	
	public EndlessViewPager bannerViewPager=null;
	public EndlessCirclePageIndicator bannerIndicator =null;
	
	/**
	 * Gate for the tap-to-retry message: set only together with a "retry" message, and a tap
	 * reloads only while it is true.
	 */
	public boolean retryPending = false;
	/**
	 * Alpha byte is zero, so this is fully transparent; it is passed to every BookListAdapter this
	 * screen creates.
	 */
	public int backgroundColor = 0x00FFFFFF;

	public HashMap<String,String> bannerDownloadMap; // for banner download links

	/**
	 * cellWidth and cellHeight are set in onCreate from 3 items per row (4 on tablets) and used as
	 * the preload size for thumbnails.
	 */
	public int cellWidth;
	public int cellHeight;

	/**
	 * Set to "newentry" in onCreate before any request; it is sent as app_page and page_cache,
	 * appended to the banner command, and chooses the failure message for the category request.
	 */
	public String pageName = null;
	
	/**
	 * Static accessors over retryPending, used by the anonymous click listener in
	 * showNoBookMessage; the setter returns the value it stored.
	 */
	public static boolean isRetryPending(ELibraryStoreActivity activity) {
		return activity.retryPending;
	}

	public static boolean setRetryPending(ELibraryStoreActivity activity, boolean pending) {
		activity.retryPending = pending;
		return pending;
	}

	/**
	 * Empties the category list and the three thumbnail maps, creating any that are still null,
	 * then asks the server again. The response appends to bookCategories, so clearing first keeps
	 * old rows and stale book ids out of the new result.
	 */
	public void resetBookLists() {
		if (bookCategories == null) {
			bookCategories = new ArrayList<BookCategory>();
		} else {
			bookCategories.clear();
		}
		if (thumbnailQueue == null) {
			thumbnailQueue=new TreeMap<Integer, Integer>();
		}
		else{
			thumbnailQueue.clear();
		}

		if(thumbnailPathMap==null)
		{
			thumbnailPathMap=new HashMap<Integer, String>();
		}
		else{
			thumbnailPathMap.clear();
		}
		if(thumbnailCategoryMap==null)
		{
			thumbnailCategoryMap= new TreeMap<Integer,BookCategory>();
		}
		else
		{
			thumbnailCategoryMap.clear();
		}
		requestBorrowCategories();
	}//end method resetBookLists
	
	
	/**
	 * Gives the header image and the banner pager the same size: full smallest-screen width and a
	 * height at a 350:800 ratio.
	 */
	public void updateHeaderSize() {
		int screenWidth = (int)GlobalVariables.getSmallestWidthPx(this);
		int headerWidth = 0;
		int headerHeight = 0;			
		headerWidth = screenWidth;
		// Multiplying before dividing keeps integer precision; a 720 px width gives 720*350/800 =
		// 315 px, and 1080 px gives 378000/800 = 472 after truncation.
		headerHeight = screenWidth * 350 / 800;

		headerImageView.setLayoutParams(new LinearLayout.LayoutParams(headerWidth, headerHeight));
		bannerViewPager.setLayoutParams(new LinearLayout.LayoutParams(headerWidth, headerHeight));//for banner
	}//end method updateHeaderSize

	/**
	 * Asks for the ad banners of pageName. When offline it alerts, switches the header to the
	 * reload text, dismisses any loading dialog and sends nothing.
	 */
	public void requestBannerAd() {
		LogD("check","connect to get bannerAd");
		boolean connected = this.checkInternetConnection();
		if(!connected) {
			if ("NIP".equals(AppConfig.SHOW_LANGUAGE))
				showAlertMessage("Internet connection appears to be offline \n"+ "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			else
				showAlertMessage("No internet connection. Cannot connect to server.");
			showBannerReload();
			dismissLoadingDialog();
			return;
		}

		JSONObject jsonObjSend = new JSONObject();
		String url = null;
		
		try {
			jsonObjSend.put("app_id", AppConfig.APP_ID);
			jsonObjSend.put("app_type_id",AppConfig.APP_TYPE_ID );
			jsonObjSend.put("app_platform", "AND");
			jsonObjSend.put("app_page", pageName);
			String curAppVer = "";
			try {
				curAppVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException eNFE) {
				eNFE.printStackTrace();
			}
			jsonObjSend.put("app_ver", curAppVer);
			GlobalVariables.logPair("CheckConnectToGetAdBanner", jsonObjSend.toString(4));
		} catch (JSONException e) {
			e.printStackTrace();
			// On a JSONException the body is set to null and the request below still runs.
			jsonObjSend = null;
		}

		// The command carries pageName after a slash, so the response handler matches it by the
		// "getAdBanner/" prefix.
		String CMD = "getAdBanner/" + pageName;
		String serviceNamespace = "Store";
		String serviceName = "getAdBanner";
		url=API_URL;
		ApiRequestTask task = new ApiRequestTask(CMD, serviceNamespace, serviceName,jsonObjSend, this, /* hasOAuth */false);
		task.execute(url);
	}//end method requestBannerAd
	
	

	/**
	 * showBannerReload and showBannerView swap which of the two header views is visible; each view
	 * is null-checked on its own.
	 */
	public void showBannerReload() {
		if(bannerReloadTextView!= null){
			bannerReloadTextView.setVisibility(View.VISIBLE);
		}
		
		if(bannerViewPager!=null){
			bannerViewPager.setVisibility(View.GONE);
		}
	}//end show method Banner Reload
	
	public void showBannerView() {
		if(bannerReloadTextView!=null){
			bannerReloadTextView.setVisibility(View.GONE);
		}
		if(bannerViewPager!=null){
			bannerViewPager.setVisibility(View.VISIBLE);
		}
	}//end show method Banner View

	/**
	 * Requests the featured category lists for pageName. When offline it alerts, sets retryPending
	 * and shows a tap-to-retry message instead of sending.
	 */
	public void requestBorrowCategories() {
		boolean connected = this.checkInternetConnection();
		if(!connected) {
			if ("NIP".equals(AppConfig.SHOW_LANGUAGE))
				showAlertMessage("Internet connection appears to be offline \n"+ "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			else
				showAlertMessage("No internet connection. Cannot connect to server.");
			// Both branches set retryPending; only the language of the message differs.
			if (GlobalVariables.getDisplayModeValue() == StringResources.THAI) {
				retryPending = true;
				showNoBookMessage("No internet connection. Cannot connect to server.\n\n" + "แตะที่นี่เพื่อลองใหม่");
			} else {
				retryPending = true;
				showNoBookMessage("No internet connection. Cannot connect to server.\n\nTouch to retry");
			}
			return;
		}

		// Refreshes the cached user when none is loaded, because the body below reads the user's
		// gender.
		if (GlobalVariables.getCurrentUser() == null) {// checkuserstatus
			GlobalVariables.logTagged("ELibraryStoreActivity", "GlobalVariables.loadUserProfile");
			GlobalVariables.refreshStoreCache(this);
		}

		JSONObject jsonObjSend = new JSONObject();
		String url = null;
		// Stays "0" only when the package lookup throws.
		String curAppVer = "0";
		try {
			curAppVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException eNFE) {
			eNFE.printStackTrace();
		}
		try {
			jsonObjSend.put("app_id", AppConfig.APP_ID);
			jsonObjSend.put("app_type_id", AppConfig.APP_TYPE_ID);
			jsonObjSend.put("app_ver", "" + curAppVer);
			jsonObjSend.put("app_platform", "AND");
			jsonObjSend.put("result_per_page", 20);

			jsonObjSend.put("page_cache", pageName);
			// Gender code 1 is sent as "male", 2 as "female", any other value as "undefine".
			String gender = "undefine";
			if (GlobalVariables.getCurrentUser().getGender() == 1) {
				gender = "male";
			} else if (GlobalVariables.getCurrentUser().getGender() == 2) {
				gender = "female";
			}
			jsonObjSend.put("gender", gender);

			// An empty ordered category list leaves out "category_id_list" entirely.
			ArrayList<Integer> masterCategoryId = GlobalVariables.buildCategoryOrder(ManagerRegistry.getInstance().getCategories());
			if (!masterCategoryId.isEmpty()) {
				JSONArray cacheCatArray = new JSONArray();
				for (int i = 0; i < masterCategoryId.size(); i++) {
					Integer catId = masterCategoryId.get(i);
					// Only indexes 0 to 7 are sent; with 12 ordered ids the array holds the first
					// 8.
					if (i >= 8) {
						// at most 8 categories
						break;
					}

					cacheCatArray.put(catId);
				}
				jsonObjSend.put("category_id_list", cacheCatArray);
			}
			GlobalVariables.logCheckInfo(jsonObjSend.toString(2));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The response handler dismisses this dialog on both the success and failure paths of the
		// category answer.
		showLoadingDialog("Connect to Server", "Loading ... Please wait", true, false);
		// The command doubles as service name and page-cache name, and the response is routed by
		// the "userGetCacheBorrowFeatureCategory" prefix.
		String CMD = "userGetCacheBorrowFeatureCategory";
		String serviceNamespace = "Borrow";
		String serviceName = CMD;

		url=API_URL;

		ApiRequestTask task = new ApiRequestTask(CMD, serviceNamespace, serviceName, jsonObjSend, this, /* hasOAuth */ false);
		task.execute(url);
		
	}// end method requestBorrowCategories


	/**
	 * Makes sure the small-thumbnail folder exists off the main thread, then on the UI thread
	 * decides how a missing thumbnail is fetched: by preloading from its link, or by queuing its
	 * book id when there is no link.
	 */
	public void loadThumbnail(Book book, BookCategory bookCategory) {
		File dir = new File(AppConfig.THUMBNAIL_ROOT_DIR+"small/");

		String filePath = AppConfig.THUMBNAIL_ROOT_DIR+"small/"+book.getThumbnailFileName();

		// onPostExecute runs on the UI thread, so the thumbnail maps are only changed there and
		// never by the background step.
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				boolean hasDirCreated;
				if (!dir.isDirectory()) {
					hasDirCreated = dir.mkdirs();
					LogD("ELibraryStoreActivity", "hasDirCreated = "+hasDirCreated);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				String thumbnailDirPath = AppConfig.THUMBNAIL_ROOT_DIR+"small/";
				String thumbnailPath = book.getThumbnailPath();
				int bookId = book.getBookId();
				if (!book.isThumbnailFileExists(thumbnailDirPath)) {
					// Maps the book to the category that shows it, so the thumbnail response can
					// call onThumbnailLoaded on that category. A book in several categories keeps
					// only the last one, since put replaces the value.
					thumbnailCategoryMap.put(bookId, bookCategory);


					// A link counts as absent when it is null, the literal text "null", or empty.
					if (thumbnailPath != null && !thumbnailPath.equals("null") && !thumbnailPath.equals("")) {
						// The link gets the device size suffix and ".gif" appended before the
						// preload is requested.
						thumbnailPath = thumbnailPath + ThumbnailUtil.getThumbnailSizeSuffix(ELibraryStoreActivity.this) + ".gif";
						LogD("Check", "thumbnail not found. get from link: " + thumbnailPath);
						loadBannerImage(bookId,thumbnailPath,book.getThumbnailEdition());
					} else {
						// no download link: queue the book id and remember its file path
						if(!thumbnailQueue.containsValue(bookId))
						{
							thumbnailQueueIndex++;
							LogD("check", "thumbnail not found!: " + bookId+" adding to queue in "+thumbnailQueueIndex);
							thumbnailQueue.put(new Integer(thumbnailQueueIndex), bookId);
							thumbnailPathMap.put(bookId, filePath);
						}
					}
				}

				// Runs for every book, whether or not its file already exists.
				checkDownloadThumbnail();
			}
		}.execute();

	}//end method loadThumbnail

	/**
	 * Sets up an ImageLoader request for one book thumbnail: store thumbnail cache, cache key
	 * equal to the book id, device size suffix, cache version equal to the thumbnail edition, then
	 * a preload at grid cell size.
	 */
	public void loadBannerImage(final int bookId, String bannerURL, final int thumbnailEdition ){
		ImageRequestBuilder requestBuilder = ImageLoader.getInstance(this.getBaseDialogContext()).load(bannerURL);

			requestBuilder.cacheType(ImageLoader.CacheType.STORE_THUMBNAIL_CACHE);
			// Cache Key
			requestBuilder.cacheKey(bookId);
			requestBuilder.setSizeSuffix(ThumbnailUtil.getThumbnailSizeSuffix(this));
			//thumbnail version
			requestBuilder.cacheVersion(thumbnailEdition);

			requestBuilder.preloadAtSize(cellWidth,cellHeight);
	} //end method loadBannerImage


	/**
	 * Turns bannerList into the pager's page and path lists, pads short lists, then wires the
	 * adapter, indicator and auto-rotation handler. Folder creation runs in the background, and
	 * the views are touched only in onPostExecute.
	 */
	public void buildBannerPager(){
		if(bannerList == null)return;// 不能为空

		final File dir = new File(AppConfig.BANNER_DIR);
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				boolean hasDirCreated;
				if (!dir.isDirectory()) {
					hasDirCreated = dir.mkdirs();
					LogD("ELibraryStoreActivity", "hasDirCreated = "+hasDirCreated);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {

				bannerPathList = new ArrayList<String>();
				bannerPageList = new ArrayList<Banner>();
				bannerDownloadMap = new HashMap<String, String>();

				for(int i =0 ; i<bannerList.size();i++){
					// The local file name is the last "/" segment of the image URL plus "meb"; a
					// URL ending in "top.jpg" maps to BANNER_DIR + "top.jpgmeb".
					String[] file = bannerList.get(i).imageUrl.split("/");
					int fileNum = (file).length;
					String fileName = file[fileNum-1];
					String filePath = AppConfig.BANNER_DIR+fileName+"meb";
					// Both branches add the same entry, so after the loop both lists match
					// bannerList one to one.
					if(!new File(filePath).exists()){
						bannerPathList.add(filePath);
						bannerPageList.add(bannerList.get(i));
					}else{
						bannerPathList.add(filePath);
						bannerPageList.add(bannerList.get(i));
					}
				}

				GlobalVariables.logCheckInfo("Count of pageradapter another :: "+bannerPathList.size() + " BannerList = "+bannerList.size());
				if(bannerPathList.size()==bannerList.size()) {

					// Padding for short lists: 1 banner becomes 5 copies; 2 banners A,B are
					// appended twice more, giving A,B,A,B,A,B; 3 are appended once, giving 6
					// pages; 4 or more are left as they are.
					if(bannerPathList.size() < 4) {
						if (bannerPathList.size() == 1) {
							//if only 1 banner, duplicate the image to 5 views
							bannerPathList.clear();
							bannerPageList.clear();
							for (int index = 0; index < 5; index++) {
								String fileName = bannerList.get(0).imageUrl;
								String[] file = fileName.split("/");
								int fileNum = (file).length;
								String filePath = AppConfig.BANNER_DIR + file[fileNum - 1] + "meb";
								GlobalVariables.logCheckInfo("added banner " + bannerList.get(0).name + " to bannerUpdatelist at position " + index + " BannerPathRes = " + bannerPathList.size());
								bannerPageList.add(bannerList.get(0));
								bannerPathList.add(filePath);
							}
						} else if (bannerPathList.size() == 2) {
							for (int index = 0; index < 2; index++) {
								for (int i = 0; i < bannerList.size(); i++) {
									String fileName = bannerList.get(i).imageUrl;
									String[] file = fileName.split("/");
									int fileNum = (file).length;
									String filePath = AppConfig.BANNER_DIR + file[fileNum - 1] + "meb";
									bannerPageList.add(bannerList.get(i));
									bannerPathList.add(filePath);
								}
							}
						} else if (bannerPathList.size() == 3) {
							for (int i = 0; i < bannerList.size(); i++) {
								String fileName = bannerList.get(i).imageUrl;
								String[] file = fileName.split("/");
								int fileNum = (file).length;
								String filePath = AppConfig.BANNER_DIR + file[fileNum - 1] + "meb";
								bannerPageList.add(bannerList.get(i));
								bannerPathList.add(filePath);
							}
						}
					}
					GlobalVariables.logCheckInfo("Banner List Value = " + bannerList);

					// The adapter is created only after both lists are final, because getCount and
					// getItem read them directly.
					bannerPagerAdapter = new BannerPagerAdapter(getSupportFragmentManager());
					bannerViewPager.setAdapter(bannerPagerAdapter);
					// Keeps one page on each side of the current page alive.
					bannerViewPager.setOffscreenPageLimit(1);
					bannerIndicator.setViewPager(bannerViewPager);
					// The same handler drives rotation and is registered as the indicator's page
					// listener, even though the indicator itself is hidden.
					bannerHandler = new BannerHandler(bannerViewPager);
					bannerIndicator.setOnPageChangeListener(bannerHandler);

					bannerIndicator.setVisibility(View.GONE);

					// Checks the unpadded bannerList: a single banner locks swiping and never
					// starts rotation, matching the more-than-one test in onResume.
					if (bannerList.size() == 1) {
						bannerViewPager.setSwipeLocked(true);
					} else {
						bannerHandler.start();

					}

					// Returning false leaves each touch unconsumed, so the pager still handles its
					// own swipes.
					bannerViewPager.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(final View v, final MotionEvent event) {
							return false;
						}
					});

				}
			}
		}.execute();

	}//end method buildBannerPager


	/**
	 * Shows a centered message in place of the book list; the null check covers calls made before
	 * onCreate has found the view.
	 */
	public void showNoBookMessage(String message) {
		if (noBookTextView == null) {
			return;
		}
		noBookTextView.setText(message);
		noBookTextView.setGravity(Gravity.CENTER);

		noBookTextView.setVisibility(View.VISIBLE);
		noBookTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap reloads only while a retry is pending; the flag is cleared first, and
				// resetBookLists sets it again if the device is still offline.
				if (isRetryPending(ELibraryStoreActivity.this)) {
					noBookTextView.setVisibility(View.INVISIBLE);
					setRetryPending(ELibraryStoreActivity.this, false);
					resetBookLists();
				}
			}
		});
		GlobalVariables.logCheckInfo("showNoBookTextView "+message);

	}

	// API response from server
	@Override
	public void getASKAsyncTaskFinishedResponseString(String pageCacheName, String result) {
		// Reloads the cached user before any branch runs, the same check requestBorrowCategories
		// makes.
		if (GlobalVariables.getCurrentUser() == null) {
			LogD("ELibraryStoreActivity", "GlobalVariables.loadUserProfile");
			GlobalVariables.refreshStoreCache(this);
		}

		// Thumbnail answers carry two "/"-separated tokens, the second being the book id. A third
		// token would overrun the two-element array, and a missing one leaves parts[1] null, so
		// parseInt throws.
		if(pageCacheName.contains("downloadThumbnailByUrl")){
			LogD("check","receieve response for thumbnail request" +result);
			StringTokenizer tokenizer = new StringTokenizer(pageCacheName,"/");
			int i=0;
			String [] parts = new String [2];
			while(tokenizer.hasMoreElements()){
				parts[i] = tokenizer.nextToken();
				i++;
			}
			String bookId = parts[1];
			LogD("ELibraryStoreActivity", "thumbnail bookId = "+bookId);

			// Tells the waiting category that its thumbnail arrived, drops the mapping, drops the
			// pending request and lowers the shared count.
			if(thumbnailCategoryMap.get(Integer.parseInt( bookId))!= null){
				thumbnailCategoryMap.get(Integer.parseInt( bookId)).onThumbnailLoaded();
				thumbnailCategoryMap.remove(Integer.parseInt(bookId));
			}
			thumbnailRequests.remove(Integer.parseInt(bookId));
			pendingThumbnailCount--;
			checkDownloadThumbnail();

			ThumbnailUtil.updateThumbnail(AppConfig.THUMBNAIL_ROOT_DIR+"small/" , Integer.parseInt(bookId));

		}//end case downloadThumbnailByURL
		else if (pageCacheName.startsWith("downloadThumbnail/")) {


			StringTokenizer tokenizer = new StringTokenizer(pageCacheName,"/");
			int i=0;
			String [] parts = new String [2];
			while(tokenizer.hasMoreElements()){
				parts[i] = tokenizer.nextToken();
				i++;
			}
			String bookId = parts[1];
			LogD("ELibraryStoreActivity", "thumbnail bookId = "+bookId);
			boolean hasDirCreated;
			File dir = new File(AppConfig.THUMBNAIL_ROOT_DIR+"small/");
			if (!dir.isDirectory()) {
				hasDirCreated = dir.mkdirs();
				LogD("ELibraryStoreActivity", "hasDirCreated = "+hasDirCreated);
			}

			// The response body is saved as "<bookId>.jpgmeb" in the small-thumbnail folder; book
			// 42 becomes "42.jpgmeb".
			File file = new File(dir, bookId+".jpgmeb");
			try {
				new String(result.getBytes(), "UTF-8");
			} catch (UnsupportedEncodingException eUEE) {
				eUEE.printStackTrace();
			}

			// Write the response to the thumbnail file
			Writer output = null;
			try {
				output = new BufferedWriter(new FileWriter(file), 8192);
				output.write(result);
				LogD("ELibraryStoreActivity","Report successfully saved to: " + file.getAbsolutePath());
				output.close();
			} catch (IOException eIO) {
				eIO.printStackTrace();
			}

			ThumbnailUtil.updateThumbnail(AppConfig.THUMBNAIL_ROOT_DIR+"small/" , Integer.parseInt(bookId));

		}//end case download Thumbnail

		else {
			// All other commands share this status parsing. A null result or any parse error
			// leaves success false, so the category branch below takes its failure path.
			JSONObject jsonObjRecv = null;
			Boolean success = false;
			String message = "";
			if (result != null && result != "") {
				try {
					jsonObjRecv = new JSONObject(result);
					LogD("ELibraryStoreActivity", "jsonObjRecv = " + jsonObjRecv.toString());
					JSONObject verifyStatus = jsonObjRecv.getJSONObject("status");

					if (verifyStatus == null) {
						showAlertMessage("No internet connection. Cannot connect to server.");
						if(pageCacheName.startsWith("userGetCachePromotion")
								|| pageCacheName.startsWith("userGetItemsInList")
								|| pageCacheName.startsWith("userGetCacheBooks_")
								|| pageCacheName.startsWith("userGetCacheMagazine_"))
						{
							showNoBookMessage("No internet connection. Cannot connect to server.");
						}

						dismissLoadingDialog();
						return;
					}
					message = verifyStatus.getString("message");
					success = (Boolean) verifyStatus.get("success");

					LogD("ELibraryStoreActivity", "success = " + success);
					LogD("ELibraryStoreActivity", "message = " + message);
					LogD("Check", "Default case of result" + jsonObjRecv.toString());
				} catch (JSONException e) {
					// Only logged; processing goes on with success still false.
					GlobalVariables.logCheckError(pageCacheName + "JSONException:" + e.getStackTrace());
				}
			}

			// Builds one BookCategory per non-empty group or category, limited to two grid rows of
			// books, then replaces the list adapter.
			if (pageCacheName.startsWith("userGetCacheBorrowFeatureCategory")) {
				if (success) {
					try {
						JSONObject out = jsonObjRecv.getJSONObject("data");
						// Two full grid rows: 3 items per row gives 6 books on phones, and 4 per
						// row gives 8 on tablets.
						int maxBookPerPage = 6;
						if (GlobalVariables.isTablet(this)) {
							maxBookPerPage = 8;
						}

						try {
							// cache category group list
							JSONArray category_group_book_list = out.optJSONArray("category_group_book_list");
							if (category_group_book_list != null) {
								for (int index = 0; index < category_group_book_list.length(); index++) {
									JSONObject categoryObject = category_group_book_list.getJSONObject(index);
									GlobalVariables.logCheckInfo("category_group_book_list : " + categoryObject.toString(2));
									int masterCategoryGroupId = categoryObject.optInt("category_group_id");
									String categoryGroupName = categoryObject.optString("category_group_name");

									JSONArray categoryGroupBookList = categoryObject.optJSONArray("book_list");
									ArrayList<Book> books = new ArrayList<Book>();
									// type 1: category group
									BookCategory bookCategory = new BookCategory(BookCategory.TYPE_CATEGORY_GROUP
											, masterCategoryGroupId
											, categoryGroupName
											,pageName
											, books);
									for (int iBook = 0; iBook < categoryGroupBookList.length(); iBook++) {
										JSONObject bookJSON = categoryGroupBookList.getJSONObject(iBook);
										Book book = Book.createFromJSON(bookJSON);
										if(book != null){
											books.add(book);
											loadThumbnail(book,bookCategory);
										}
										// Checked after each add, so null books don't count; with
										// a limit of 6 and 10 valid books, the loop stops after
										// the sixth.
										if(books.size() >= maxBookPerPage){//over limit for grid view
											break;
										}
									}
									// Groups and categories with no valid books are left out of
									// the list.
									if(books.size()!=0) {
										bookCategories.add(bookCategory);
									}
									else{
										GlobalVariables.logCheckTrace("Empty page "+categoryGroupName);
									}
								}
							}
							else{
								GlobalVariables.logCheckTrace("Empty cache cat group list");
							}

						}//end try
						catch (Exception e){
							e.printStackTrace();
						}//end catch cache cat grp

						// An exception while reading plain categories drops the remaining ones,
						// but the adapter below is still built from what was added.
						JSONArray category_book_list = out.optJSONArray("category_book_list");
						if (category_book_list != null) {
							for (int index = 0; index < category_book_list.length(); index++) {
								JSONObject categoryObject = category_book_list.getJSONObject(index);
								GlobalVariables.logCheckInfo("category_book_list : "+ categoryObject.toString(2));
								int catId = categoryObject.optInt("category_id");
								String catName = categoryObject.optString("category_name");

								JSONArray catBookList = categoryObject.optJSONArray("book_list");
								ArrayList<Book> books = new ArrayList<Book>();
								// type 2: category
								BookCategory bookCategory = new BookCategory(BookCategory.TYPE_CATEGORY
										, catId
										, catName
										,pageName
										, books);
								for (int iBook = 0; iBook < catBookList.length(); iBook++) {
									JSONObject bookJSON = catBookList.getJSONObject(iBook);

									Book book = Book.createFromJSON(bookJSON);
									if(book != null){
										books.add(book);
										loadThumbnail(book,bookCategory);
									}
									if(books.size() >= maxBookPerPage){//over limit for grid view
										break;
									}
								}
								if(books.size()!=0) {
									bookCategories.add(bookCategory);
								}
								else{
									GlobalVariables.logCheckTrace("Empty page "+catName);
								}
							}//end for
						}//endif check cache cat list empty
						else{
							GlobalVariables.logCheckTrace("Empty cache cat list");
						}
					}
					catch (Exception e){
						e.printStackTrace();
					}


					// A new adapter is made for each successful answer, over the same
					// bookCategories list.
					bookListAdapter = new BookListAdapter(ELibraryStoreActivity.this, bookCategories);
					bookListAdapter.setBackgroundColor(backgroundColor);
					bookListView.setAdapter(bookListAdapter);
				}//end if success cat list api
				else {
					// Only "newentry" offers tap-to-retry; other page names show a title-not-found
					// message with no retry.
					if ("newentry".equals(pageName)) {
						if (GlobalVariables.getDisplayModeValue() == StringResources.THAI) {
							retryPending = true;
							showNoBookMessage("No internet connection. Cannot connect to server.\n\n" + "แตะที่นี่เพื่อลองใหม่");
						} else {
							retryPending = true;
							showNoBookMessage("No internet connection. Cannot connect to server.\n\nTouch to retry");
						}
					} else if ("bestseller".equals(pageName)) {
						showNoBookMessage("Sorry, Title not found\n\n" + "ขออภัย ไม่พบหนังสือในหมวด " + "Best Seller");
					} else {
						showNoBookMessage("Sorry, Title not found\n\n" + "ขออภัย ไม่พบหนังสือ");
					}
				}//end fail cat list api
				// Returning here means the superclass callback at the end never sees category
				// responses.
				dismissLoadingDialog();
				return;
			}//end if cat add pageCacheName

			// Banner answers are parsed on their own and do not use the status fields read above.
			if (pageCacheName.startsWith("getAdBanner/")) {
				JSONObject jsobj = null;
				if (result != null) {
					try {
						jsobj = new JSONObject(result);
					} catch (JSONException eJE) {
						eJE.printStackTrace();
					}
				}
				if (jsobj == null) {
					showAlertMessage("No internet connection. Cannot connect to server.");
					showBannerReload();
					dismissLoadingDialog();
					return;
				}
				showBannerView();
				LogD("check","receieve response for get Ad Banner request:" + result);
				int bannerCount = 0;
				try {
					// The loop trusts "count" rather than the array length. A count larger than
					// the array throws JSONException, which leaves bannerList with the banners
					// parsed so far, and the pager is still built because bannerCount is non-zero.
					bannerCount = jsobj.getInt("count");
					JSONArray banners = jsobj.getJSONArray("object");
					if (banners == null) {
						showAlertMessage("No internet connection. Cannot connect to server.");
						dismissLoadingDialog();
						return;
					}
					bannerList = new ArrayList<Banner>();
					for (int index = 0; index < bannerCount; index++) {
						JSONObject data_item = banners.getJSONObject(index);
						Banner banner = Banner.fromJSON(data_item);
						bannerList.add(banner);
						LogD("Check", "create banner object: "
								+ banner);
					}
					GlobalVariables.logCheckInfo("Banner Fragment Size :: "+bannerList.size());

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// A zero count leaves bannerList as an empty list and builds no pager.
				if(bannerCount!=0){
					 buildBannerPager();
				}
			}//end banner case
		}// end default case
		// Thumbnail and banner responses, and any other command, also reach the superclass
		// handler.
		super.getASKAsyncTaskFinishedResponseString(pageCacheName, result);
	}//getASKAsyncTaskFinishedResponseString method

	@Override
	public void getBookDetail(int bookId, String mainCategory) {
		// Opens the book detail screen with only the book id and main category filled in; offline
		// calls alert and stop, and negative ids are ignored.
		boolean connected = this.checkInternetConnection();
		if(!connected) {
			if ("NIP".equals(AppConfig.SHOW_LANGUAGE))
				showAlertMessage("Internet connection appears to be offline \n"+ "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			else
				showAlertMessage("No internet connection. Cannot connect to server.");

			return;
		}

		if (bookId < 0) {
			return;
		}
		BookDetailInitialData bookDetailInitialData = new BookDetailInitialData(
				bookId,
				null,
				mainCategory,
				null,
				null,
				null, null, null, null, null,
				null,
				null,
				null,
				null, null,
				null,
				null
		);
		BookDetailNavigator.navigateToBookDetail(this, bookDetailInitialData);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: views are found and the collections created before the two requests,
		// because their offline and response paths use noBookTextView, the banner views and the
		// thumbnail maps; pageName is set first because both requests send it.
		super.onCreate(savedInstanceState);

		ScreenViewTracker.getInstance().trackScreen(this, "Store - Feature View: All Categories");
		setContentView(R.layout.elibrarystorelayout);

		noBookTextView = (TextView) findViewById(R.id.storeNoBookTextView);
		
		bookListView = (ListView) findViewById(R.id.bookStoreListView);
		// Only pre-Honeycomb devices get a transparent cache hint and no scrolling cache.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		} else {
			bookListView.setCacheColorHint(Color.TRANSPARENT);
			bookListView.setScrollingCacheEnabled(false);
		}
		bookListView.setOnScrollListener(this);

		if (GlobalVariables.isTablet(this)) {
			noBookTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
		}
		
		bookCategories = new ArrayList<BookCategory>();
		thumbnailQueue=new TreeMap<Integer, Integer>();
		thumbnailPathMap=new HashMap<Integer, String>();
		thumbnailCategoryMap = new TreeMap<Integer, BookCategory>();
		thumbnailRequests = new TreeMap<Integer, ThumbnailRequest>();

		headerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.elibrarystoreheaderlayout, null, false);
		headerImageView = (ImageView) headerLayout.findViewById(R.id.headerImageView);
		ebookCategoryButton = (Button) headerLayout.findViewById(R.id.ebookCategoryButton);
		emagCategoryButton = (Button) headerLayout.findViewById(R.id.emagCategoryButton);
		bannerReloadTextView = (TextView) headerLayout.findViewById(R.id.bannerReloadTextView);
		bannerViewPager = (EndlessViewPager) headerLayout.findViewById(R.id.bannerView_pager);
		bannerIndicator = (EndlessCirclePageIndicator)headerLayout.findViewById(R.id.bannerCirclePageIndicator);
		
		int itemsPerRow=3;
		if (GlobalVariables.isTablet(this)) {
			itemsPerRow = 4;
		}

		cellWidth = StoreBookGridAdapter.computeCellWidth(this, itemsPerRow);//Grid Cell Width Size
		cellHeight = StoreBookGridAdapter.computeCellHeight(this, itemsPerRow);//Grid Cell Height Size

		updateHeaderSize();//for banner
		// The header is added before any adapter is set; ListView needs that order on older
		// platform versions.
		bookListView.addHeaderView(headerLayout);
		pageName = "newentry";
		requestBorrowCategories();
		requestBannerAd();

	}//end method onCreate

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Rotation stops on pause, and onResume restarts it only when more than one banner exists.
		super.onPause();
		//stop banner update
		if(bannerHandler != null){
			bannerHandler.stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		//start banner update
		if(bannerHandler != null  && (bannerList!=null && bannerList.size() > 1)){
			bannerHandler.start();
		}
	}

	/**
	 * A synchronized no-op on this screen, though loadThumbnail and the thumbnail response both
	 * call it.
	 */
	@Override
	public synchronized void checkDownloadThumbnail() {
		// Nothing to do for this screen.
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}


	/**
	 * Serves one ImageBannerFragment per entry of the padded page and path lists built in
	 * buildBannerPager.
	 */
	public class BannerPagerAdapter extends FragmentStatePagerAdapter {
		public BannerPagerAdapter(FragmentManager fm){
			super(fm);
		}

		// Returns the banner fragment for the given position
		@Override
		public Fragment getItem(int position) {
			GlobalVariables.logCheckInfo("Book "+position+" Fragment :: "+ bannerPageList.get(position).name);
			Banner bannerObj = bannerPageList.get(position);
			final String bookPath = bannerPathList.get(position);

			// Each fragment gets its banner, its local file path, this activity and the pager.
			return ImageBannerFragment.newInstance(bannerObj, bookPath, ELibraryStoreActivity.this, bannerViewPager);
		}

		@Override
		public int getCount() {
			return bannerPageList.size();
		}

		@Override
		public int getItemPosition(Object object)
		{
			// -1 equals PagerAdapter.POSITION_NONE, so every page is treated as changed and
			// rebuilt whenever the adapter is notified.
			return -1;
		}
	}
	
	
}//end class ELibraryStoreActivity
