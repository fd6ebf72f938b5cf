/*
 * Builds the store grid: each book, book series or article becomes a sized cell, and each cell's
 * button starts a purchase, borrow, free-claim, restore or subscription flow. The constructor
 * works out every cell size and font scale from the screen's smallest width and the column count.
 * The three create*ViewHolder methods apply those sizes once per inflated cell. getView reuses a
 * recycled cell only when its holder's layoutType matches the item, then passes it to bindBook,
 * bindSeries or bindArticle. Server calls go through the host ASKActivity's synchronous connect
 * method, and their results appear in dialogs on topActivity. A subscription choice is carried in
 * subsSlides and selectedSubsIndex from showSubscriptionDetails through checkSubscriptionIssueLeft
 * to addSubscriptionToCart, so those three must run in that order.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.R;
import com.belroto.meb.WebViewClientActivity;
import com.belroto.meb.cart.MyCartActivity;
import com.belroto.meb.imageLoader.ImageRequestBuilder;
import com.belroto.meb.readawrite.model.Article;
import com.belroto.meb.readawrite.model.UnPromotedCoverType;
import com.belroto.meb.util.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ArrayAdapter over a list of books. The same list goes to the superclass and is also kept in
 * books, which getView reads by position, so changes to that list show up in both.
 */
public class StoreBookGridAdapter extends ArrayAdapter<Book> {

	/**
	 * Endpoint for the borrow, queue, bundle, free-claim and purchase requests in this adapter.
	 * The server model and method names are passed separately to connectToServerSynchronousMethod,
	 * not encoded in the URL.
	 */
	public static final String apiUrl = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";

	/**
	 * Read only by showSubscriptionDetails. It is built from the same host and path expression as
	 * apiUrl.
	 */
	public static final String subsApiUrl = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";

	/**
	 * Outer cell size in pixels. The fields are static but assigned through this in the
	 * constructor, so all adapters share them and the most recently constructed adapter's column
	 * count decides the value. configureGrid falls back to 175 while coverHeight is still 0.
	 */
	public static int coverWidth = 0;
	public static int coverHeight = 0;

	/**
	 * Start from the DisplayScale defaults and are rescaled for screen density in the constructor.
	 * Text sizes are then computed as a pixel height multiplied by one of these factors.
	 */
	public float titleScale = DisplayScale.titleFontScale;
	public float authorScale = DisplayScale.bodyFontScale;

	/**
	 * Placeholder values; the constructor overwrites every one of these from the real column count
	 * and screen width before any cell is created.
	 */
	public int columnCount = 4;
	public float screenWidth = 360f;
	public float scale = 1f;
	public int thumbTopMargin = 0;
	public int rowBottomPadding = 0;
	public int ribbonSize = 0;
	public int badgeSize = 0;
	public int viewCountIconWidth = 0;
	public int viewCountIconHeight = 0;

	public int thumbWidth = 0;
	public int thumbHeight = 0;
	public int spinnerWidth = 0;
	public int spinnerHeight = 0;
	public int titleHeight = 0;
	public int textLeftPadding = 0;
	public int authorHeight = 0;
	public int ratingCountHeight = 0;
	public int ratingBarHeight = 0;
	public int ratingBarTopMargin = 0;
	public int ratingBarLeftMargin = 0;
	public int ratingBarRightMargin = 0;
	public int priceWidth = 0;

	public int priceHeight = 0;
	public int priceSideMargin = 0;

	/**
	 * Colour that the current textColorStateList was built from. getView compares each holder's
	 * cachedFontColor against it to decide whether a recycled cell needs recolouring.
	 */
	public int fontColor = 0;
	public ColorStateList textColorStateList;

	/**
	 * Package choices from the last subscription lookup. In the package dialog, row 0 is handled
	 * as buying the single book held in subsSlides[0].book, and any higher row is handled as the
	 * package at that same index.
	 */
	public BannerSlide subsSlides[];
	public Dialog subsDialog;
	/**
	 * Built on the first showBundleCodeDialog call and reused afterwards, so the text field inside
	 * it is shared across openings.
	 */
	public Dialog bundleDialog;
	/**
	 * At most one progress dialog is kept here. Each lookup dismisses any previous one before
	 * showing its own, and dismisses its own once the response arrives.
	 */
	public ProgressDialog loadingDialog;
	/**
	 * Outermost activity reached by walking up TabActivity parents. Dialogs, the cart callback and
	 * the guest dialog are built on it, while server calls and alerts go through activity.
	 */
	public Activity topActivity;
	public Activity activity;
	/**
	 * Stays -1 until a package row above 0 is tapped. addSubscriptionToCart reads it later, either
	 * straight after the issue-left lookup or from the confirm button's click.
	 */
	public int selectedSubsIndex = -1;
	public ArrayList<Book> books;

	public Typeface titleTypeface;
	public Typeface authorTypeface;

	/**
	 * baseScale is the pixel size of 1 dp. cellScale multiplies it by the font scale and by the
	 * tablet factor (0.8 on tablets, 1 otherwise). priceScale and dialogTextScale build on
	 * cellScale for series price text and subscription dialog text.
	 */
	public float baseScale = 1f;
	public float cellScale = 1f;
	public float priceScale = 1f;

	public float dialogTextScale = 1.0f;

	/**
	 * Works out every dimension once from the smallest screen width and the column count, so the
	 * create methods only copy numbers into layout params. activity must be an ASKActivity,
	 * because the network and alert helpers cast it to that type.
	 */
	public StoreBookGridAdapter(Activity activity, ArrayList<Book> pBooks, int columnCount) {
		super(activity, R.layout.storefeaturebookcellgridlayout, pBooks);

		this.activity = activity;
		ManagerRegistry.getFollowManager();
		this.topActivity = activity;

		// Stops at the first parent that is missing or is not a TabActivity. A plain activity
		// therefore keeps itself as topActivity.
		while ((this.topActivity.getParent() != null) && (this.topActivity.getParent() instanceof TabActivity)) {
			this.topActivity = this.topActivity.getParent();
		}

		this.columnCount = columnCount;

		this.screenWidth = GlobalVariables.getSmallestWidthDp(activity);

		DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
		float designDpi = 320f;
		// Rescales the font factors against a 320 dpi design density. For example, on a 480 dpi
		// screen each factor becomes 320/480, or two thirds, of its default.
		this.authorScale = ((designDpi * this.authorScale) / metrics.densityDpi);
		this.titleScale = ((designDpi * this.titleScale) / metrics.densityDpi);

		// One design unit per 1/360 of the smallest width, split across the columns. With a 360 dp
		// width and 4 columns the scale is 0.25, so the cover becomes 85 by 170 dp before
		// conversion to pixels.
		this.scale = ((screenWidth / 360f) / columnCount);
		this.coverWidth = ((int) GlobalVariables.dpToPx(this.scale * 340f, this.activity));
		this.coverHeight = ((int) GlobalVariables.dpToPx(this.scale * 680f, this.activity));

		this.thumbTopMargin = ((int) GlobalVariables.dpToPx(this.scale * 20f, this.activity));

		this.rowBottomPadding = ((int) GlobalVariables.dpToPx(this.scale * 24f, this.activity));

		this.ribbonSize = ((int) GlobalVariables.dpToPx(this.scale * 144f, this.activity));
		this.badgeSize = ((int) GlobalVariables.dpToPx(this.scale * 100f, activity));

		// Uses the same static helpers that other code can call without an adapter, so the thumb
		// size always matches what computeCellWidth and computeCellHeight return. With 4 columns
		// on a 360 dp width that is 80 by 96 dp.
		this.thumbWidth = computeCellWidth(this.activity, columnCount);

		this.thumbHeight = computeCellHeight(this.activity, columnCount);

		this.spinnerWidth = ((int) GlobalVariables.dpToPx(this.scale * 128f, this.activity));
		this.spinnerHeight = ((int) GlobalVariables.dpToPx(this.scale * 128f, this.activity));

		this.titleHeight = ((int) GlobalVariables.dpToPx(this.scale * 116f, this.activity));
		this.textLeftPadding = ((int) GlobalVariables.dpToPx(this.scale * 20f, this.activity));
		this.authorHeight = ((int) GlobalVariables.dpToPx(this.scale * 64f, this.activity));

		this.ratingBarHeight = ((int) GlobalVariables.dpToPx(this.scale * 24f, this.activity));
		this.ratingBarTopMargin = ((int) GlobalVariables.dpToPx(this.scale * 16f, this.activity));
		this.ratingBarLeftMargin = ((int) GlobalVariables.dpToPx(this.scale * 16f, this.activity));
		this.ratingBarRightMargin = ((int) GlobalVariables.dpToPx(this.scale * 16f, this.activity));
		this.ratingCountHeight = ((int) GlobalVariables.dpToPx(this.scale * 40f, this.activity));

		this.priceWidth = ((int) GlobalVariables.dpToPx(this.scale * 172f, this.activity));
		this.priceHeight = ((int) GlobalVariables.dpToPx(this.scale * 72f, this.activity));
		this.priceSideMargin = ((int) GlobalVariables.dpToPx(this.scale * 20f, this.activity));

		this.viewCountIconHeight = ((int) GlobalVariables.dpToPx(this.scale * 32f, activity));
		this.viewCountIconWidth = ((int) GlobalVariables.dpToPx(this.scale * 32f, activity));

		float uiScale = 1.0f;

		// Tablets get 0.8 of the normal text scale. This reaches cellScale and everything derived
		// from it, but not titleScale or authorScale.
		if (GlobalVariables.isTablet(activity)) {
			uiScale = 0.8f;
		}

		this.baseScale = GlobalVariables.dpToPx(1.0f, activity);
		this.cellScale = baseScale * DisplayScale.fontScale(1.0f, activity) * uiScale;
		this.priceScale = cellScale * DisplayScale.priceFontScale(1, activity);
		this.dialogTextScale = cellScale * DisplayScale.dialogFontScale(1, activity);

		// Both typefaces are loaded once here and shared by every cell this adapter creates.
		this.authorTypeface = Typeface.createFromAsset(this.activity.getAssets(), DisplayScale.regularFontAsset);
		this.titleTypeface = Typeface.createFromAsset(this.activity.getAssets(), DisplayScale.boldFontAsset);

		// fontColor is still 0 and no state list exists yet, so this call always builds the
		// initial list in opaque black (see setFontColor).
		setFontColor(this.fontColor);

		this.books = pBooks;
	}

	/**
	 * Asks the server to lend bookId to the current user and reports the result in a dialog. The
	 * call blocks until the response string comes back. Every exception from parsing is caught, so
	 * the loading dialog is dismissed on every path except the early offline return, which happens
	 * before it is shown.
	 */
	public void borrowBook(int bookId) {
		ASKActivity activitySrubim = (ASKActivity) this.activity;
		String LOGTAG = "Check";

		// Stays "0" if the package lookup fails, so app_ver is still sent.
		String versionName = "0";
		try {
			versionName = activitySrubim.getPackageManager().getPackageInfo(activitySrubim.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		GlobalVariables.logCheck("userRequestBorrowBooks");

		// Fails fast before showing the loading dialog. The offline text depends on the brand
		// code.
		if (!activitySrubim.checkInternetConnection()) {
			if ("NIP".equals(AppConfig.brandCode)) {
				activitySrubim.showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			} else {
				activitySrubim.showAlertMessage("No internet connection. Cannot get the book");
			}
			return;
		}

		activitySrubim.showLoadingDialog("Connect to Server", "Loading ... Please wait");

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("token", GlobalVariables.getCurrentUser().getToken());
			jsonObj.put("book_id", bookId);
			jsonObj.put("app_id", AppConfig.appId);
			jsonObj.put("app_type_id", AppConfig.appTypeId);
			jsonObj.put("app_ver", versionName + "");
			jsonObj.put("app_platform", "AND");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonResult = activitySrubim.connectToServerSynchronousMethod(apiUrl, "Borrow", "userRequestBorrowBooks", jsonObj, 10000);

		String message = "";
		Boolean success = false;
		JSONObject jsonObjRecv;

		try {
			jsonObjRecv = new JSONObject(jsonResult);
			GlobalVariables.logTagged(LOGTAG, "userRequestBorrowBooks jsonObjRecv = " + jsonObjRecv.toString());

			JSONObject statusObj = jsonObjRecv.getJSONObject("status");

			message = statusObj.getString("message");
			success = (Boolean) statusObj.get("success");

			// A successful borrow shows the dialog whose positive button goes to the shelf.
			if (success) {
				showRestoreDialog("Success borrow book", "The book has add to your shelf. \n เพิ่มหนังสือใน shelf ของคุณเรียบร้อยแล้ว");
			} else {
				// This is the only failure that offers a next step: the confirm dialog's Yes
				// button calls queueBorrowBook for the same book. The other known codes only show
				// a fixed message, and any other code shows the raw server message.
				if (message.contentEquals("Borrow_userRequestBorrowBooks_OverLimitBookQuota")) {
					showBorrowConfirm("Cannot Borrow", "No book left for borrow. Do you want to queue for this?\n" + "ขออภัยค่ะ หนังสือเล่มนี้ถูกยืมไปหมดแล้ว คุณต้องการจะต่อคิวเพื่อยืมหนังสือเล่มนี้หรือไม่", bookId);
				} else if (message.contentEquals("Borrow_userRequestBorrowBooks_OverLimitUserBorrowQuota")) {
					showAlert("Cannot Borrow", "You have no quota left for borrow.\n" + "ขออภัยค่ะ คุณยืมหนังสือหรือต่อคิวยืมหนังสือเต็มโควต้าแล้ว");
				} else if (message.contentEquals("Borrow_userRequestBorrowBooks_AlreadyInQueue")) {
					showAlert("Cannot Borrow", "You are already queue for this.\n" + "คุณอยู่ในคิวสำหรับยืมหนังสือเล่มนี้แล้ว");
				} else if (message.contentEquals("Borrow_userRequestBorrowBooks_AlreadyHaveBook")) {
					showAlert("Cannot Borrow", "You already have this Book " + "คุณมีหนังสือเล่มนี้อยู่แล้ว");
				} else if (message.contentEquals("Borrow_userRequestBorrowBooks_NotFoundUser")) {
					showAlert("Verification needed", "You cannot get book if you're not member." + "Please verify member status or wait until verification process finish.");
				} else {
					showAlert("Cannot Borrow", message);

				}
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		activitySrubim.dismissLoadingDialog();
	}

	/**
	 * Puts the user in the waiting queue for a book that is fully lent out; it is reached from
	 * borrowBook's confirm dialog. The flow matches borrowBook, but the request carries no version
	 * or platform fields, and unknown failures go to the host's dialog directly.
	 */
	public void queueBorrowBook(int bookId) {
		ASKActivity activitySrubim = (ASKActivity) this.activity;
		String LOGTAG = "Check";

		GlobalVariables.logCheck("userRequestQueueBorrowBook");

		if (!activitySrubim.checkInternetConnection()) {
			if ("NIP".equals(AppConfig.brandCode)) {
				activitySrubim.showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			} else {
				activitySrubim.showAlertMessage("No internet connection. Cannot get the book");
			}
			return;
		}

		activitySrubim.showLoadingDialog("Connect to Server", "Loading ... Please wait");

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("token", GlobalVariables.getCurrentUser().getToken());
			jsonObj.put("book_id", bookId);
			jsonObj.put("app_id", AppConfig.appId);
			jsonObj.put("app_type_id", AppConfig.appTypeId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonResult = activitySrubim.connectToServerSynchronousMethod(apiUrl, "Borrow", "userRequestQueueBorrowBook", jsonObj, 10000);

		String message = "";
		Boolean success = false;
		JSONObject jsonObjRecv;

		try {
			jsonObjRecv = new JSONObject(jsonResult);
			GlobalVariables.logTagged(LOGTAG, "userRequestQueueBorrowBook jsonObjRecv = " + jsonObjRecv.toString());

			JSONObject statusObj = jsonObjRecv.getJSONObject("status");

			message = statusObj.getString("message");
			success = (Boolean) statusObj.get("success");

			if (success) {
				showAlert("Queue Success", "ต่อคิวยืมหนังสือสำเร็จ");
			} else {
				if (message.contentEquals("Borrow_userRequestQueueBorrowBook_AlreadyInQueue")) {
					showAlert("Cannot Queue", "You are already queue for this.\n" + "คุณอยู่ในคิวสำหรับยืมหนังสือเล่มนี้แล้ว");
				} else if (message.contentEquals("Borrow_userRequestQueueBorrowBook_OverLimitUserBorrowQuota")) {
					showAlert("Cannot Borrow", "You have no quota left for borrow.\n" + "ขออภัยค่ะ คุณยืมหนังสือหรือต่อคิวยืมหนังสือเต็มโควต้าแล้ว");
				} else if (message.contentEquals("Borrow_userRequestQueueBorrowBook_OverLimitBookQueue")) {
					showAlert("Cannot Queue", "Queue is full.\n" + "ขออภัยค่ะ มีคนต่อคิวยืมหนังสือเล่มนี้เค็มจำนวนแล้ว ไม่สามารถต่อคิวเพิ่มได้อีก");
				} else if (message.contentEquals("Borrow_userRequestQueueBorrowBook_AlreadyHaveBook")) {
					showAlert("Cannot Queue", "You already have this Book " + "คุณมีหนังสือเล่มนี้อยู่แล้ว");
				} else {
					activitySrubim.showAlertDialog("Cannot Queue", message);
				}

			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		activitySrubim.dismissLoadingDialog();
	}

	/**
	 * Claims a free book without a cell button. requestFreeBook returns early from setOpenButton
	 * when the button is null, so no label changes.
	 */
	public void getFreeBook(Book book) {
		requestFreeBook(book, null);
	}

	/**
	 * Ignores a null book. Otherwise it passes the id to the host's static restore call for books
	 * that appear in the removed-book map.
	 */
	public final void restoreBook(Book book) {
		if (book == null)
			return;

		ASKActivity activityPhatai = (ASKActivity) this.activity;
		ASKActivity.userRestoreDeletedBook(book.getBookId(), activityPhatai);

	}

	/**
	 * Picks one of three cell layouts for the item, reuses convertView only when it was built for
	 * that same layout, refreshes text colours if fontColor has changed since the cell was
	 * coloured, then fills the cell.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		GlobalVariables.logCheckInfo("StoreBookGridCellArrayAdapter getView " + position + " :: " + books.get(position).getBookName() + " " + (convertView == null));

		Book book = books.get(position);
		String newLayoutName;

		// Article and series layouts need both the sentinel id and the matching subclass. An
		// Article with any other id falls through to the book layout.
		if (book.getBookId() == Book.ARTICLE_ID && book instanceof Article)
			newLayoutName = "ArticleCellLayout";
		else if ((book.getBookId() == Book.BOOK_SERIES_ID) && (book instanceof BookSeries))
			newLayoutName = "SeriesCellLayout";
		else
			newLayoutName = "BookCellRowLayout";

		boolean useOldView = false;

		// Every create method sets a ViewHolder as the tag, so the cast holds for any row made
		// here. A row built for a different layout is thrown away and a new one is inflated.
		if (convertView != null) {
			String viewContentType = ((ViewHolder) convertView.getTag()).layoutType;
			if (viewContentType != null && viewContentType.equals(newLayoutName)) {
				useOldView = true;
			}
		}

		ViewHolder holder;
		View rowView;

		LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		if (!useOldView) {
			switch (newLayoutName) {
				case "ArticleCellLayout":
					holder = createArticleViewHolder(inflater, parent);
					break;
				case "SeriesCellLayout":
					holder = createSeriesViewHolder(inflater, parent);
					break;
				default:
					holder = createBookViewHolder(inflater, parent);
					break;
			}
			// The holder keeps its root view, so the newly inflated row is the one returned.
			rowView = ViewHolder.itemViewOf(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			rowView = convertView;
		}

		// Integer against int compares by value after unboxing. Article and book cells are
		// recoloured here; series cells are not, but their cached colour is still updated, so the
		// check is skipped next time.
		if (holder.cachedFontColor == null || holder.cachedFontColor != fontColor) {
			if ("ArticleCellLayout".equals(holder.layoutType)) {
				holder.titleView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
				holder.authorView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
				holder.ratingCountView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
				holder.chapterCountView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
				holder.isEndView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
				holder.viewCountView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

			} else if ("BookCellRowLayout".equals(holder.layoutType)) {
				holder.titleView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
				holder.authorView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
				holder.ratingCountView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
				holder.youSaveView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
			}

			holder.cachedFontColor = fontColor;
		}

		// The loading sentinel is checked first. Whichever layout was chosen for it, the cell
		// shows the spinner and a placeholder title.
		if (book.getBookId() == Book.BOOK_LOADING_ID) {
			showLoadingState(holder);
		} else if ("SeriesCellLayout".equals(newLayoutName)) {
			bindSeries(holder, (BookSeries) book);
		} else if ("ArticleCellLayout".equals(newLayoutName)) {
			bindArticle(holder, (Article) book);
		} else {
			bindBook(holder, book);
		}

		return rowView;
	}

	/**
	 * Inflates and sizes a book cell once, so rebinding a recycled cell only changes content. It
	 * sets the row tag and content description to layoutType, which getView depends on when
	 * deciding whether to reuse the row.
	 */
	public final ViewHolder createBookViewHolder(LayoutInflater inflater, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.storefeaturebookcellgridlayout, parent, false);
		ViewHolder holder = new ViewHolder(rowView);
		holder.layoutType = "BookCellRowLayout";

		holder.rowBackground = (RelativeLayout) rowView.findViewById(R.id.rowBgContainer);
		holder.ribbon = (ImageView) rowView.findViewById(R.id.ribbon);
		holder.thumbnailLayout = (RelativeLayout) rowView.findViewById(R.id.thumbnailLayout);
		holder.cover = (ImageView) rowView.findViewById(com.dorvoza.R.id.icon);
		holder.spinner = (ProgressBar) rowView.findViewById(R.id.spinner);
		holder.titleView = (TextView) rowView.findViewById(R.id.textViewBookName);
		holder.authorView = (TextView) rowView.findViewById(R.id.textViewAuthor);
		holder.ratingBar = (ImageView) rowView.findViewById(R.id.ratingBarImageView);
		holder.ratingCountView = (TextView) rowView.findViewById(R.id.ratingCountTextView);
		holder.youSaveView = (TextView) rowView.findViewById(R.id.textViewYouSave);
		holder.priceButton = (Button) rowView.findViewById(R.id.textViewPrice);

		// The badge view is optional in the layout. When it is absent the field stays null, and
		// bindBook checks for that before touching it.
		holder.shopBadge = (ImageView) rowView.findViewById(R.id.shopCampaignBadge);
		if (holder.shopBadge != null) {
			if (GlobalVariables.isTablet(activity)) {
				// Tablets get 80% of the badge size. For example, a 25 dp badge at scale 0.25
				// becomes 20 dp.
				holder.shopBadge.getLayoutParams().width = (int) (badgeSize * 0.8);
				holder.shopBadge.getLayoutParams().height = (int) (badgeSize * 0.8);
			} else {
				holder.shopBadge.getLayoutParams().width = badgeSize;
				holder.shopBadge.getLayoutParams().height = badgeSize;
			}
		}

		// Fixes the outer cell to the shared cover size. The bottom padding leaves a gap below the
		// price button.
		holder.rowBackground.getLayoutParams().width = coverWidth;
		holder.rowBackground.getLayoutParams().height = coverHeight;
		holder.rowBackground.setPadding(0, 0, 0, rowBottomPadding);

		holder.ribbon.getLayoutParams().width = ribbonSize;
		holder.ribbon.getLayoutParams().height = ribbonSize;

		holder.thumbnailLayout.getLayoutParams().width = thumbWidth;
		holder.thumbnailLayout.getLayoutParams().height = thumbHeight;

		((RelativeLayout.LayoutParams) holder.thumbnailLayout.getLayoutParams()).setMargins(0, thumbTopMargin, 0, 0);

		holder.spinner.getLayoutParams().width = spinnerWidth;
		holder.spinner.getLayoutParams().height = spinnerHeight;

		// Text size is the pixel height times the density-adjusted scale, so text grows in step
		// with the row that holds it.
		holder.titleView.getLayoutParams().height = titleHeight;
		holder.titleView.setPadding(textLeftPadding, 0, 0, 0);
		holder.titleView.setTypeface(titleTypeface);
		holder.titleView.setTextSize(titleHeight * titleScale);

		holder.authorView.getLayoutParams().height = authorHeight;
		holder.authorView.setPadding(textLeftPadding, 0, 0, 0);
		holder.authorView.setTypeface(authorTypeface);
		holder.authorView.setTextSize(authorHeight * authorScale);

		RelativeLayout.LayoutParams ratingBarParams = (RelativeLayout.LayoutParams) holder.ratingBar.getLayoutParams();
		// The rating bar is five times as wide as it is tall.
		ratingBarParams.width = ratingBarHeight * 5;
		ratingBarParams.height = ratingBarHeight;
		ratingBarParams.setMargins(ratingBarLeftMargin, ratingBarTopMargin, 0, 0);
		holder.ratingBar.setLayoutParams(ratingBarParams);

		holder.ratingCountView.getLayoutParams().height = ratingCountHeight;
		holder.ratingCountView.setTypeface(authorTypeface);
		holder.ratingCountView.setTextSize(ratingCountHeight * authorScale);

		RelativeLayout.LayoutParams priceLPs = (RelativeLayout.LayoutParams) holder.priceButton.getLayoutParams();
		priceLPs.width = priceWidth;
		priceLPs.height = priceHeight;
		priceLPs.setMargins(priceSideMargin, 0, priceSideMargin, 0);
		holder.priceButton.setLayoutParams(priceLPs);

		holder.priceButton.setTypeface(authorTypeface);
		// Price text is sized from the price row height times authorScale, like the other text
		// rows, unlike series cells, which use priceScale.
		holder.priceButton.setTextSize(priceHeight * authorScale);
		holder.priceButton.setEllipsize(TextUtils.TruncateAt.END);
		holder.priceButton.setSingleLine(true);

		holder.youSaveView.setTypeface(authorTypeface);
		// The product here is always zero. youSaveView therefore stays visible only when
		// ratingCountHeight * authorScale is zero or less; otherwise it is set to GONE.
		float youSaveFontSize = scale * 0.0f * authorScale;
		if (youSaveFontSize >= ratingCountHeight * authorScale) {
			holder.youSaveView.setTextSize(youSaveFontSize);
		} else {
			holder.youSaveView.setVisibility(View.GONE);
		}

		// Looks the container up again by id and gives it a white background when it is present.
		if (rowView.findViewById(R.id.rowBgContainer) != null)
			rowView.findViewById(R.id.rowBgContainer).setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		// Cells start in the shelf text colour. cachedFontColor is left null here, so getView's
		// recolour block runs once for a new book cell.
		holder.titleView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.authorView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.ratingCountView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.youSaveView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

		// getView's reuse check reads this tag, so every row built here must carry it before being
		// returned.
		rowView.setTag(holder);
		rowView.setContentDescription(holder.layoutType);

		return holder;
	}

	/**
	 * Uses the same layout file as book cells, but never looks up the shop badge, so shopBadge
	 * stays null. The cover box is 400 by 464 units instead of the adapter's thumb size, and price
	 * text uses priceScale.
	 */
	public final ViewHolder createSeriesViewHolder(LayoutInflater inflater, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.storefeaturebookcellgridlayout, parent, false);
		ViewHolder holder = new ViewHolder(rowView);
		holder.layoutType = "SeriesCellLayout";

		holder.rowBackground = (RelativeLayout) rowView.findViewById(R.id.rowBgContainer);
		holder.ribbon = (ImageView) rowView.findViewById(R.id.ribbon);
		holder.thumbnailLayout = (RelativeLayout) rowView.findViewById(R.id.thumbnailLayout);
		holder.cover = (ImageView) rowView.findViewById(com.dorvoza.R.id.icon);
		holder.spinner = (ProgressBar) rowView.findViewById(R.id.spinner);
		holder.titleView = (TextView) rowView.findViewById(R.id.textViewBookName);
		holder.authorView = (TextView) rowView.findViewById(R.id.textViewAuthor);
		holder.ratingBar = (ImageView) rowView.findViewById(R.id.ratingBarImageView);
		holder.ratingCountView = (TextView) rowView.findViewById(R.id.ratingCountTextView);
		holder.youSaveView = (TextView) rowView.findViewById(R.id.textViewYouSave);
		holder.priceButton = (Button) rowView.findViewById(R.id.textViewPrice);

		holder.rowBackground.getLayoutParams().width = coverWidth;
		holder.rowBackground.getLayoutParams().height = coverHeight;
		holder.rowBackground.setPadding(0, 0, 0, rowBottomPadding);

		holder.ribbon.getLayoutParams().width = ribbonSize;
		holder.ribbon.getLayoutParams().height = ribbonSize;

		// cover
		int thumbWidth = ((int) GlobalVariables.dpToPx(400 * this.scale, this.activity));
		// Local sizes that leave the adapter's thumbWidth and thumbHeight alone. At scale 0.25 the
		// box is 100 by 116 dp, and bindSeries computes the same values again for image loading.
		int thumbHeight = ((int) GlobalVariables.dpToPx(464 * this.scale, this.activity));

		holder.thumbnailLayout.getLayoutParams().width = thumbWidth;
		holder.thumbnailLayout.getLayoutParams().height = thumbHeight;
		((RelativeLayout.LayoutParams) holder.thumbnailLayout.getLayoutParams()).setMargins(0, thumbTopMargin, 0, 0);

		holder.spinner.getLayoutParams().width = spinnerWidth;
		holder.spinner.getLayoutParams().height = spinnerHeight;

		holder.titleView.getLayoutParams().height = titleHeight;
		holder.titleView.setPadding(textLeftPadding, 0, 0, 0);
		holder.titleView.setTypeface(titleTypeface);
		holder.titleView.setTextSize(titleHeight * titleScale);

		holder.authorView.getLayoutParams().height = authorHeight;
		holder.authorView.setPadding(textLeftPadding, 0, 0, 0);
		holder.authorView.setTypeface(authorTypeface);
		holder.authorView.setTextSize(authorHeight * authorScale);

		RelativeLayout.LayoutParams ratingBarParams = (RelativeLayout.LayoutParams) holder.ratingBar.getLayoutParams();
		ratingBarParams.width = ratingBarHeight * 5;
		ratingBarParams.height = ratingBarHeight;
		ratingBarParams.setMargins(ratingBarLeftMargin, ratingBarTopMargin, 0, 0);
		holder.ratingBar.setLayoutParams(ratingBarParams);

		holder.ratingCountView.getLayoutParams().height = ratingCountHeight;
		holder.ratingCountView.setTypeface(authorTypeface);
		holder.ratingCountView.setTextSize(ratingCountHeight * authorScale);

		RelativeLayout.LayoutParams priceLPs = (RelativeLayout.LayoutParams) holder.priceButton.getLayoutParams();
		priceLPs.width = priceWidth;
		priceLPs.height = priceHeight;
		priceLPs.setMargins(priceSideMargin, 0, priceSideMargin, 0);
		holder.priceButton.setLayoutParams(priceLPs);

		holder.priceButton.setTypeface(authorTypeface);
		// Series price text is 24 times priceScale, not tied to the price row's height.
		holder.priceButton.setTextSize(this.priceScale * 24f);
		holder.priceButton.setEllipsize(TextUtils.TruncateAt.END);
		holder.priceButton.setSingleLine(true);

		holder.youSaveView.setTypeface(authorTypeface);
		float youSaveFontSize = scale * 0.0f * authorScale;
		if (youSaveFontSize >= ratingCountHeight * authorScale) {
			holder.youSaveView.setTextSize(youSaveFontSize);
		} else {
			holder.youSaveView.setVisibility(View.GONE);
		}

		if (rowView.findViewById(R.id.rowBgContainer) != null)
			rowView.findViewById(R.id.rowBgContainer).setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		holder.titleView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.authorView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.ratingCountView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.youSaveView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		// Recording the colour now means getView's recolour block is skipped until fontColor
		// changes.
		holder.cachedFontColor = fontColor;

		rowView.setTag(holder);
		rowView.setContentDescription(holder.layoutType);

		return holder;
	}

	/**
	 * Builds the article cell from its own layout. It adds chapter count, end status and view
	 * count rows, has no ribbon or badge, and uses a half-height title and a smaller text row for
	 * the author and counters.
	 */
	public final ViewHolder createArticleViewHolder(LayoutInflater inflater, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.storearticlecellgridlayout, parent, false);
		ViewHolder holder = new ViewHolder(rowView);
		holder.layoutType = "ArticleCellLayout";

		holder.rowBackground = (RelativeLayout) rowView.findViewById(R.id.rowBgContainer);
		holder.thumbnailLayout = (RelativeLayout) rowView.findViewById(R.id.thumbnailLayout);
		holder.cover = (ImageView) rowView.findViewById(com.dorvoza.R.id.icon);

		holder.spinner = (ProgressBar) rowView.findViewById(R.id.spinner);
		holder.titleView = (TextView) rowView.findViewById(R.id.textViewBookName);
		holder.authorView = (TextView) rowView.findViewById(R.id.textViewAuthor);
		holder.ratingBar = (ImageView) rowView.findViewById(R.id.ratingBarImageView);
		holder.ratingCountView = (TextView) rowView.findViewById(R.id.ratingCountTextView);
		holder.priceButton = (Button) rowView.findViewById(R.id.textViewPrice);
		holder.chapterCountView = (TextView) rowView.findViewById(R.id.chapterCountTextView);
		holder.isEndView = (TextView) rowView.findViewById(R.id.isEndTextView);
		holder.viewCountImage = (ImageView) rowView.findViewById(R.id.viewCountImage);
		holder.viewCountView = (TextView) rowView.findViewById(R.id.viewCountTextView);

		holder.rowBackground.getLayoutParams().width = coverWidth;
		holder.rowBackground.getLayoutParams().height = coverHeight;
		holder.rowBackground.setPadding(0, 0, 0, rowBottomPadding);

		// cover
		holder.thumbnailLayout.getLayoutParams().width = thumbWidth;
		holder.thumbnailLayout.getLayoutParams().height = thumbHeight;
		((RelativeLayout.LayoutParams) holder.thumbnailLayout.getLayoutParams()).setMargins(0, thumbTopMargin, 0, 0);

		holder.spinner.getLayoutParams().width = spinnerWidth;
		holder.spinner.getLayoutParams().height = spinnerHeight;

		// Half the book title height, but the text size is still based on the full titleHeight.
		holder.titleView.getLayoutParams().height = titleHeight / 2;
		holder.titleView.setPadding(textLeftPadding, 0, 0, 0);
		holder.titleView.setTypeface(titleTypeface);
		holder.titleView.setTextSize(titleHeight * titleScale);

		// Article cells take a smaller author row (48 instead of 64 scaled). It is kept local, so
		// book and series cells created after an article cell keep theirs.
		int authorHeight = (int) GlobalVariables.dpToPx(48f * scale, this.activity);
		holder.authorView.getLayoutParams().height = authorHeight;
		holder.authorView.setPadding(textLeftPadding, 0, 0, 0);
		holder.authorView.setTypeface(authorTypeface);
		holder.authorView.setTextSize(authorHeight * authorScale);

		holder.chapterCountView.getLayoutParams().height = authorHeight;
		holder.chapterCountView.setPadding(textLeftPadding, 0, 0, 0);
		holder.chapterCountView.setTypeface(authorTypeface);
		holder.chapterCountView.setTextSize(authorHeight * authorScale);

		holder.isEndView.getLayoutParams().height = authorHeight;
		holder.isEndView.setTypeface(authorTypeface);
		holder.isEndView.setTextSize(authorHeight * authorScale);

		holder.viewCountImage.getLayoutParams().height = this.viewCountIconHeight;
		holder.viewCountImage.getLayoutParams().width = this.viewCountIconWidth;

		holder.viewCountView.getLayoutParams().height = authorHeight;
		holder.viewCountView.setTypeface(authorTypeface);
		holder.viewCountView.setTextSize(authorHeight * authorScale);

		RelativeLayout.LayoutParams ratingBarParams = (RelativeLayout.LayoutParams) holder.ratingBar.getLayoutParams();
		ratingBarParams.width = ratingBarHeight * 5;
		ratingBarParams.height = ratingBarHeight;
		// Articles anchor the rating bar with a right margin instead of the left margin used by
		// book and series cells.
		ratingBarParams.setMargins(0, ratingBarTopMargin, ratingBarRightMargin, 0);
		holder.ratingBar.setLayoutParams(ratingBarParams);

		holder.ratingCountView.getLayoutParams().height = ratingCountHeight;
		holder.ratingCountView.setTypeface(authorTypeface);
		holder.ratingCountView.setTextSize(ratingCountHeight * authorScale);

		RelativeLayout.LayoutParams priceLPs = (RelativeLayout.LayoutParams) holder.priceButton.getLayoutParams();
		priceLPs.width = priceWidth;
		priceLPs.height = priceHeight;
		priceLPs.setMargins(priceSideMargin, 0, priceSideMargin, 0);
		holder.priceButton.setLayoutParams(priceLPs);

		holder.priceButton.setTypeface(authorTypeface);
		holder.priceButton.setTextSize(priceHeight * authorScale);
		holder.priceButton.setEllipsize(TextUtils.TruncateAt.END);
		holder.priceButton.setSingleLine(true);

		if (rowView.findViewById(R.id.rowBgContainer) != null)
			rowView.findViewById(R.id.rowBgContainer).setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		holder.titleView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.authorView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.ratingCountView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.chapterCountView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.isEndView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.viewCountView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
		holder.cachedFontColor = fontColor;

		rowView.setTag(holder);
		rowView.setContentDescription(holder.layoutType);

		return holder;
	}

	/**
	 * Sends a one-item order for the book, or for its subscription package, to the coin purchase
	 * endpoint. On success it opens the returned redirect page in the in-app web view. It is
	 * reached from the cart dialog's second action.
	 */
	public final void buyWithMebCoinFor(Book book) {

		ASKActivity activitySrubim = (ASKActivity) this.activity;
		String versionName = "";
		try {
			PackageInfo info = activitySrubim.getPackageManager().getPackageInfo(activitySrubim.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("token", GlobalVariables.getCurrentUser().getToken());
			jsonObj.put("app_id", AppConfig.appId);
			jsonObj.put("app_type_id", AppConfig.appTypeId);
			jsonObj.put("app_platform", "AND");
			jsonObj.put("app_ver", versionName);
			jsonObj.put("need_response_redirect", 1);

			JSONObject oneOrder = new JSONObject();
			JSONArray order = new JSONArray();

			// A book marked for subscription purchase is ordered by its package id instead of its
			// book id; the price comes from getBuyingPrice either way.
			if (!book.getBuyAsSubscription())
				oneOrder.put("book_id", book.getBookId());
			else
				oneOrder.put("subs_package_id", book.getSubsPackageId());

			oneOrder.put("user_id_seller", "");
			oneOrder.put("promo_code", "");
			oneOrder.put("baht_price", book.getBuyingPrice());

			// The order array always holds exactly one entry, at index 0.
			order.put(0, oneOrder);

			jsonObj.put("order", order);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		String method = "requestBuyBookAndSubscriptionViaMebCoin";
		String modelName = "Store";
		String jsonResult = activitySrubim.connectToServerSynchronousMethod(apiUrl, modelName, method, jsonObj, 10000);

		String message = "";
		Boolean success = false;
		JSONObject jsonObjRecv = null;

		// A null or empty response is treated as a timeout and skips parsing, so the failure alert
		// below shows that text.
		if (jsonResult != null && !"".equals(jsonResult)) {
			try {
				jsonObjRecv = new JSONObject(jsonResult);
				GlobalVariables.logTagged("Check", "requestBuyBookAndSubscriptionViaMebCoin jsonObjRecv = " + jsonObjRecv.toString());

				JSONObject statusObj = jsonObjRecv.optJSONObject("status");
				message = statusObj.optString("message");
				success = (Boolean) statusObj.opt("success");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			message = "Connection timeout";
			success = false;
		}

		// jsonObjRecv is non-null here, because success can only become true after it is parsed.
		if (success) {
			String url = jsonObjRecv.optString("redirect");
			Intent intent = new Intent(activity.getApplicationContext(), WebViewClientActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("meb_coin_book_id", book.getBookId() + "");
			// The book id goes along as a string extra with request code 0, so the host activity
			// receives the web view's result.
			activitySrubim.startActivityForResult(intent, 0);

		} else {
			activitySrubim.showAlertMessage(message);
		}

	}

	/**
	 * Looks up the subscription behind book.getSubsId(). If packages exist, it shows a dialog
	 * listing them, with the single book in row 0. If the lookup reports failure, it treats the
	 * book as having no packages and runs the single-book path right away. A malformed or missing
	 * response shows the brand's offline message.
	 */
	public void showSubscriptionDetails(Book book) {

		String LOGTAG = "Check";
		ASKActivity activitySrubim = (ASKActivity) this.activity;

		String versionName = "";
		try {
			PackageInfo info = activitySrubim.getPackageManager().getPackageInfo(activitySrubim.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("subs_id", book.getSubsId());
			jsonObj.put("app_id", AppConfig.appId);
			jsonObj.put("app_type_id", AppConfig.appTypeId);
			jsonObj.put("app_platform", "AND");
			jsonObj.put("app_ver", versionName);

			GlobalVariables.logTagged(LOGTAG, "jsonObj for getSubscriptionDetailsApp = " + jsonObj.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Closes any earlier progress dialog so two never stack. The new one is shown on
		// topActivity while the call blocks.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = ProgressDialog.show(topActivity, "Connect to Server", "Loading ... Please wait", true, false);
		String modelName = "Store";
		// The only request that uses subsApiUrl. The subscription lookups pass 4000 as the last
		// argument, while the other calls here pass 10000.
		String jsonResult = activitySrubim.connectToServerSynchronousMethod(subsApiUrl, modelName, "getSubscriptionDetailsApp", jsonObj, 4000);

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		try {

			JSONObject jsonObjRecv = new JSONObject(jsonResult);
			GlobalVariables.logTagged(LOGTAG, "getSubscriptionDetailsApp jsonObjRecv = " + jsonObjRecv.toString());

			JSONObject statusObj = jsonObjRecv.getJSONObject("status");
			String message = statusObj.getString("message");
			Boolean success = (Boolean) statusObj.get("success");

			// The description is Thai by default. The NIP brand puts an English paragraph before
			// the same Thai text.
			if (success) {
				String description = "กรุณาเลือกรูปแบบการซื้อ \n" + "หากคุณเลือกสมัครสมาชิก คุณจะได้รับหนังสือเล่มล่าสุด 1 เล่ม และเล่มหลังจากนั้นจะทยอยเข้า My shelf "
						+ "อัตโนมัติเมื่อหนังสือเล่มใหม่ออกจนครบจำนวนที่เลือก \n"
						+ "หากคุณมีเล่มล่าสุดอยู่แล้ว คุณจะได้รับหนังสือเมื่อเล่มถัดไปออก";

				if ("NIP".equals(AppConfig.brandCode)) {
					description = "Please select your preferred subscription category. "
							+ "You will receive the latest magazine issue immediately upon completing your purchase and subsequent issues will be automatically delivered to My Shelf "
							+ "as they are published until the end of your subscription.\n\n" + "กรุณาเลือกรูปแบบการซื้อ \n" + "หากคุณเลือกสมัครสมาชิก คุณจะได้รับหนังสือเล่มล่าสุด 1 เล่ม "
							+ "และเล่มหลังจากนั้นจะทยอยเข้า My shelf อัตโนมัติเมื่อหนังสือเล่มใหม่ออกจนครบจำนวนที่เลือก \n"
							+ "หากคุณมีเล่มล่าสุดอยู่แล้ว คุณจะได้รับหนังสือเมื่อเล่มถัดไปออก";
				}

				JSONObject subsObj = jsonObjRecv.getJSONObject("subscription");
				String publisher = subsObj.optString("publisher");
				int adultOnly = subsObj.optInt("adult_only");
				JSONArray optionsArray = subsObj.getJSONArray("packages");

				String subsName = subsObj.optString("subs_name");
				int subsId = subsObj.optInt("subs_id");

				book.getBookId();

				book.setSubsName(subsName);
				// The parsed packages become subsSlides, which the row click, IssuePriceAdapter
				// and addSubscriptionToCart all index.
				subsSlides = BannerSlide.parsePackages(optionsArray, book);

				subsDialog = new Dialog(topActivity);
				subsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				LinearLayout wholeLayout = (LinearLayout) inflater.inflate(R.layout.listviewdialoglayout, null, false);
				TextView titleTextView = (TextView) wholeLayout.findViewById(R.id.listviewDialogHeaderText);
				TextView descriptionTextView = (TextView) wholeLayout.findViewById(R.id.listviewDialogTextView);
				ListView listView = (ListView) wholeLayout.findViewById(R.id.listviewDialogListView);
				// Over-scroll mode is set only on API levels above FROYO.
				if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
					listView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
				}
				listView.setCacheColorHint(Color.TRANSPARENT);

				// Row 0 takes the single-book path: already owned, restore, free claim or cart.
				// Higher rows record the index and go on to checkSubscriptionIssueLeft. The dialog
				// is dismissed after either path starts.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
						// The book comes from slide 0 rather than from the method's parameter, so
						// the click handles whatever subsSlides holds when the row is tapped.
						Book book = subsSlides[0].book;
						if (position > 0) {
							selectedSubsIndex = position;
							checkSubscriptionIssueLeft(subsSlides[0].book.getSubsId());
						} else {

							if (GlobalVariables.isBookReadable(book.getBookId()) && !book.getBuyAsSubscription()) {
								showAlert("Book purchase failed", "You already have this Book " + "คุณมีหนังสือเล่มนี้อยู่แล้ว");

							} else if (GlobalVariables.isBookInMap(book.getBookId())) {
								restoreBook(book);
							} else if (book.getPriceBaht() == 0) {
								getFreeBook(book);
							} else {
								addBookToCart(book);
							}
						}
						subsDialog.dismiss();
					}
				});

				// Adapter rows line up with subsSlides indices, which is why the tapped position
				// can be stored as selectedSubsIndex.
				listView.setAdapter(new IssuePriceAdapter(activity, subsSlides));

				descriptionTextView.setText(description);
				titleTextView.setVisibility(View.VISIBLE);
				wholeLayout.setBackgroundColor(activity.getResources().getColor(R.color.legacy_app_theme_background_color));

				titleTextView.setText(subsName);
				titleTextView.setTextSize(32 * dialogTextScale);
				titleTextView.setTextColor(Color.WHITE);
				descriptionTextView.setTextSize(28 * dialogTextScale);
				titleTextView.setBackgroundColor(activity.getResources().getColor(R.color.legacy_app_theme_main_color));
				descriptionTextView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_text_color));

				if (AppConfig.useThemeBackground) {
					wholeLayout.setBackgroundColor(activity.getResources().getColor(R.color.legacy_app_theme_background_color));
				}

				subsDialog.setContentView(wholeLayout);
				subsDialog.show();

				subsDialog.setTitle(subsName);
				subsDialog.setContentView(wholeLayout);
				subsDialog.show();
			} else {
				GlobalVariables.logPair(LOGTAG, "cannot subscribe, message: " + message);

				// no subscription packages: offer the single book alone
				subsSlides = new BannerSlide[1];
				subsSlides[0] = new BannerSlide();
				subsSlides[0].packageId = -1;
				subsSlides[0].issueCount = 1;
				subsSlides[0].priceBaht = book.getPriceBaht();
				subsSlides[0].priceDollar = book.getPriceDollar();
				subsSlides[0].priceCover = book.getPriceCover();
				subsSlides[0].articleCode = book.getArticleCode();
				subsSlides[0].book = book;

				// Same decision order as row 0 in the dialog: already readable and not a
				// subscription, then restorable, then free, then cart.
				if (GlobalVariables.isBookReadable(book.getBookId()) && !book.getBuyAsSubscription()) {
					showAlert("Book purchase failed", "You already have this Book " + "คุณมีหนังสือเล่มนี้อยู่แล้ว");
				} else if (GlobalVariables.isBookInMap(book.getBookId())) {
					restoreBook(book);
				} else if (book.getPriceBaht() == 0) {
					getFreeBook(book);
				} else {
					addBookToCart(book);
				}
			}

		} catch (JSONException e1) {
			// A JSONException here usually means the response was empty or not JSON, so the user
			// sees the brand's offline message.
			if ("NIP".equals(AppConfig.brandCode)) {
				activitySrubim.showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			} else {
				activitySrubim.showAlertMessage("No internet connection. Cannot connect to server");
			}
			e1.printStackTrace();
		}
	}

	/**
	 * Returns true as soon as the book's benefit type list contains 5, and false for a null or
	 * empty list. bindBook uses the result to add an asterisk to the FREE label.
	 */
	public boolean hasPromotionBenefit(Book book) {
		ArrayList<Integer> list = book.getPromotionBenefitTypeList();
		if (list == null)
			return false;

		for (Integer i : list) {
			if (i == 5)
				return true;
		}

		return false;
	}

	/**
	 * The first call builds the code-entry dialog through the host's showAlertDialog, which passes
	 * the entered text to assignBundleCode. Later calls only show the stored dialog again when it
	 * is not already showing.
	 */
	public void showBundleCodeDialog() {
		if (this.bundleDialog == null) {
			final EditText input = new EditText(this.activity);
			this.bundleDialog = ((ASKActivity) this.activity).showAlertDialog("กรุณากรอกรหัสสิทธิ์", "คุณยังไม่ได้เป็นสมาชิกห้องสมุด กรุณากรอกรหัสสมาชิกห้องสมุดเพื่อรับสิทธิ์อ่านหนังสือ", input, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					assignBundleCode(input.getText().toString());
				}

			}, null);

			// Clears the shared text field whenever the dialog closes, so the next opening starts
			// empty.
			this.bundleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					input.setText("");
				}
			});
		} else if (!this.bundleDialog.isShowing()) {
			this.bundleDialog.show();
		}
	}

	/**
	 * Rebuilds textColorStateList only when the colour changes or no list exists yet; a repeat
	 * call with the same colour only logs. Only the low 24 bits of the argument are used, because
	 * the alpha is replaced below.
	 */
	public void setFontColor(int fontColor) {
		if ((this.fontColor == fontColor) && (this.textColorStateList != null)) {
			GlobalVariables.logCheckTrace("fontColorStateList setTextColor " + String.format("0x%06X", new Object[]{
					fontColor
			}));
			return;
		}

		this.fontColor = fontColor;

		// ColorStateList takes the first matching entry, so an enabled view always gets the first
		// colour. The later entries apply only to views that are not enabled.
		int states[][] = {
				{
						android.R.attr.state_enabled
				}, {
				-android.R.attr.state_enabled
		}, {
				-android.R.attr.state_checked
		}, {
				android.R.attr.state_pressed
		}
		};

		// Subtracting 0x01000000 from a colour whose alpha is zero borrows into the top byte,
		// which makes it opaque. For example, 0x00333333 becomes 0xFF333333, and the initial 0
		// becomes opaque black, 0xFF000000.
		int darkColor = fontColor & 0x00FFFFFF;
		int dimColor = darkColor - 0x01000000;

		// Enabled text uses the opaque colour and disabled text the same colour at alpha 0x44. The
		// two remaining states share the focused-text resource colour.
		int colors[] = {
				dimColor,
				0x44000000 | darkColor,
				this.activity.getResources().getColor(R.color.bookcellrowtextcolor_focused), this.activity.getResources().getColor(R.color.bookcellrowtextcolor_focused)
		};

		GlobalVariables.logCheckInfo("fontColorStateList setTextColor " + String.format("0x%08X", new Object[]{
				dimColor
		}));

		this.textColorStateList = new ColorStateList(states, colors);
	}

	/**
	 * Puts a cell into its placeholder look: spinner, a padded "Loading..." title and hidden
	 * detail rows. Setting isLoaded to false makes the next bindBook make those rows visible
	 * again. It expects a holder with ribbon and youSaveView, which only book and series cells
	 * set.
	 */
	public final void showLoadingState(ViewHolder holder) {
		holder.ribbon.setVisibility(View.GONE);
		holder.cover.setVisibility(View.INVISIBLE);
		holder.spinner.setVisibility(View.VISIBLE);

		holder.titleView.setText("      Loading...");

		holder.authorView.setVisibility(View.INVISIBLE);
		holder.ratingBar.setVisibility(View.INVISIBLE);
		holder.ratingCountView.setVisibility(View.INVISIBLE);
		holder.youSaveView.setVisibility(View.INVISIBLE);
		holder.priceButton.setVisibility(View.INVISIBLE);
		holder.isLoaded = false;
	}

	/**
	 * Shows the not-supported alert as a side effect whenever it returns false, so callers only
	 * need to return.
	 */
	public final boolean isBookSupported(Book book) {
		if (!(AlertDialogHelper.isBookAllowed(book))) {
			showAlert("Book currently not support", "ขออภัยค่ะ ขณะนี้หนังสือเล่มนี้ยังไม่สามารถอ่านได้บน Android");
			return false;
		}
		return true;
	}

	/**
	 * Asks how many issues of subsId the user's current subscription still has. With none left,
	 * the package at selectedSubsIndex goes straight to the cart. Otherwise a confirm dialog
	 * quotes the remaining count and adds the package only on Continue.
	 */
	public void checkSubscriptionIssueLeft(int subsId) {
		String LOGTAG = "Check";

		JSONObject jsonObj = new JSONObject();
		String loginUserJsonId = GlobalVariables.getCurrentUser().getToken();

		try {
			jsonObj.put("token", loginUserJsonId);
			jsonObj.put("subs_id", subsId);

			GlobalVariables.logTagged(LOGTAG, "subs_id for getMySubscriptionIssueLeft = " + subsId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();

		loadingDialog = ProgressDialog.show(topActivity, "Connect to Server", "Loading ... Please wait", true, false);

		ASKActivity activitySrubim = (ASKActivity) this.activity;
		String jsonResult = activitySrubim.connectToServerSynchronousMethod(apiUrl, "MyBook", "getMySubscriptionIssueLeft", jsonObj, 4000);

		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();

		try {

			JSONObject jsonObjRecv = new JSONObject(jsonResult);
			GlobalVariables.logTagged(LOGTAG, "requestFreeBookViaWeb jsonObjRecv = " + jsonObjRecv.toString());

			JSONObject statusObj = jsonObjRecv.getJSONObject("status");
			String message = statusObj.getString("message");
			Boolean success = (Boolean) statusObj.get("success");

			// Both the success flag and this exact message must match. Any other response is only
			// logged, so nothing is added and no alert is shown.
			if (success && "MyBooksGetMySubscriptionIssueLeftSuccess".equals(message)) {
				JSONObject data = jsonObjRecv.getJSONObject("data");

				int issue_left = data.optInt("issue_left");
				if (issue_left == 0) {
					addSubscriptionToCart(selectedSubsIndex);
				} else {
					GlobalVariables.logPair(LOGTAG, "issue_left : " + issue_left);
					AlertDialog.Builder bd = new AlertDialog.Builder(topActivity);
					bd.setIcon(R.drawable.ic_meb);
					bd.setTitle("ยืนยันการต่ออายุสมาชิก");
					String warningMsg = "\tคุณรับ subscription ของหนังสือเล่มนี้อยู่แล้ว  และยังเหลือหนังสือที่จะได้รับอีก " + issue_left + " เล่ม\n" + "\n" + "\t"
							+ "หากต้องการต่ออายุสมาชิกเพิ่ม ให้กด Continue";
					bd.setMessage(warningMsg);
					// The click handler reads selectedSubsIndex when the button is pressed, not
					// when the dialog is built.
					bd.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							addSubscriptionToCart(selectedSubsIndex);
						}
					});
					bd.setNegativeButton("Cancel", null);
					bd.show();
				}
			} else {
				GlobalVariables.logPair(LOGTAG, "not subsribe, message: " + message);
			}

		} catch (JSONException e1) {
			if ("NIP".equals(AppConfig.brandCode)) {
				activitySrubim.showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			} else {
				activitySrubim.showAlertMessage("No internet connection. Cannot connect to server");
			}
			e1.printStackTrace();
		}
	}

	/**
	 * Fills a book cell: cover image, text, ribbon, badge, and a price button whose label and
	 * click action depend on ownership, bundle state, price and app variant. It first undoes the
	 * hidden rows left by showLoadingState if the cell last showed a placeholder.
	 */
	public final void bindBook(ViewHolder holder, Book book) {
		if (!holder.isLoaded) {
			holder.authorView.setVisibility(View.VISIBLE);
			holder.ratingBar.setVisibility(View.VISIBLE);
			holder.ratingCountView.setVisibility(View.VISIBLE);
			holder.youSaveView.setVisibility(View.VISIBLE);
			holder.priceButton.setVisibility(View.VISIBLE);
			holder.isLoaded = true;
		}

		// The local thumbnail path is the thumbnail root, the density folder name and the book's
		// file name.
		final String currentThumbnailPath = AppConfig.thumbnailRootPath + ThumbnailUtil.getFolderName(getContext()) + "/" + book.getThumbnailFileName();

		// Recorded before any load starts, so the remote callbacks can tell whether this holder
		// has since been rebound to another book.
		holder.bookId = book.getBookId();

		File f = new File(currentThumbnailPath);
		// A stored file is loaded without a staleness check, and the cover is shown at once
		// instead of waiting for the load.
		if (f.exists()) {
			holder.spinner.setVisibility(View.INVISIBLE);
			holder.cover.setVisibility(View.VISIBLE);
			ImageRequestBuilder builder = ImageLoader.with(getContext()).load(f);
			builder.resize(thumbWidth, thumbHeight);
			builder.disableAnimation();

			builder.loadIntoView(holder.cover, new FileCallback<Drawable>() {
				@Override
				public void onSuccess(Drawable image, String id) {
					holder.cover.getLayoutParams().height = thumbHeight;
					holder.cover.getLayoutParams().width = thumbWidth;
				}

				@Override
				public void onFailure(Exception exception, String id) {
				}

				@Override
				public boolean isSafeToAssignImage() {
					return true;
				}
			});
		} else {
			// For a remote load the spinner stays visible until the image arrives. The cache key
			// is the book id, and the thumbnail edition is passed as the cache version.
			holder.cover.setVisibility(View.INVISIBLE);
			holder.spinner.setVisibility(View.VISIBLE);

			Priority priority = Priority.NORMAL;

			ImageRequestBuilder builder = ImageLoader.with(getContext()).load(book.getThumbnailPath());
			builder.cacheKey(book.getBookId());
			builder.extension(ThumbnailUtil.getFolderName(getContext()));
			builder.cacheVersion(book.getThumbnailEdition());

			builder.disableAnimation();
			builder.resize(thumbWidth, thumbHeight);
			builder.fitCenter();
			builder.priority(priority);

			builder.loadIntoView(holder.cover, new FileCallback<Drawable>() {
				@Override
				public void onSuccess(Drawable image, String id) {
					// Only updates the cell if it still shows the same book. A recycled cell that
					// now shows another book keeps its own state.
					if (holder.bookId == book.getBookId()) {
						holder.cover.getLayoutParams().height = thumbHeight;
						holder.cover.getLayoutParams().width = thumbWidth;
						holder.spinner.setVisibility(View.INVISIBLE);
						holder.cover.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFailure(Exception exception, String id) {
				}

				@Override
				public boolean isSafeToAssignImage() {
					// Lets the loader skip setting the image once the holder has moved on to
					// another book id.
					return (holder.bookId == book.getBookId());
				}
			});
		}

		// Name and author are trimmed; a null value from either getter would throw here.
		holder.titleView.setText(book.getBookName().trim());
		holder.authorView.setText(book.getAuthor().trim());
		holder.ratingBar.setImageResource(ResourceUtils.getRatingImage(book.getRating()));

		// Any count above zero is formatted with " Rating"; zero or a negative count shows "No
		// Rating".
		if (book.getRatingCount() > 0) {
			holder.ratingCountView.setText(TextFormatUtils.formatNumber(book.getRatingCount()) + " Rating");
		} else {
			holder.ratingCountView.setText("No Rating");
		}

		// Only one ribbon is shown: award first, then best seller, then movie.
		if (book.isHallAward()) {
			holder.ribbon.setImageResource(R.drawable.ribbon_award_store);
			holder.ribbon.setVisibility(View.VISIBLE);
		} else if (book.isHallBestSeller()) {
			holder.ribbon.setImageResource(R.drawable.ribbon_bestseller_store);
			holder.ribbon.setVisibility(View.VISIBLE);
		} else if (book.isHallMovie()) {
			holder.ribbon.setImageResource(R.drawable.ribbon_movie_store);
			holder.ribbon.setVisibility(View.VISIBLE);
		} else {
			holder.ribbon.setVisibility(View.GONE);
		}

		if (holder.shopBadge != null) {
			holder.shopBadge.setVisibility(book.isShopCampaign() ? View.VISIBLE : View.GONE);
		}

		Button priceButton = holder.priceButton;

		// A readable or shelf-placeholder book gets the open label with no click listener.
		boolean disableBuyButton = GlobalVariables.isBookReadable(book.getBookId()) || GlobalVariables.isShelfDummyId(book.getBookId());

		// Without a current bundle, subscription-capable books keep an active button even when
		// owned, so the user can buy or renew the subscription.
		if ((GlobalVariables.currentBook == null) && (book.getHasSubsPackage() || book.getBuyAsSubscription()))
			disableBuyButton = false;

		GlobalVariables.logCheckInfo("check disableBuyButton = " + disableBuyButton + " currentStoreBundle = " + GlobalVariables.currentBook);

		int cacheDisplayMode = GlobalVariables.getDisplayModeValue();
		// The Thai or English label is chosen from the cached display mode.
		boolean showThai = (cacheDisplayMode == StringResources.THAI) ? true : false;

		if (disableBuyButton) {
			priceButton.setOnClickListener(null);
			setOpenButton(priceButton, book.getBookId());
		} else {
			if (GlobalVariables.isBookInMap(book.getBookId())) {
				holder.priceButton.setText(showThai ? "รีสโตร์" : "Restore");
				// book cover price
			} else if ((book.getPriceBaht() != 0 && (GlobalVariables.currentBook == null)) && !AppConfig.appVariant.contains("library")) {
				holder.priceButton.setText("฿" + (int) Math.round(book.getPriceBaht()));
			} else {
				if (AppConfig.appVariant.contains("library")) {
					holder.priceButton.setText("Borrow");
					holder.priceButton.setGravity(Gravity.CENTER);

					holder.youSaveView.setVisibility(View.INVISIBLE);
				} else {

					if ("AMC".equals(AppConfig.appId)) {
						holder.priceButton.setText(showThai ? "รับ" : "GET");
					} else {
						// Any book not matched above, including priced books while a bundle is
						// set, shows FREE here. An asterisk is added when the book has benefit
						// type 5.
						boolean hasSpecialPromotion = hasPromotionBenefit(book);
						holder.priceButton.setText((showThai ? "ฟรี" : "FREE") + (hasSpecialPromotion ? "*" : ""));

					}

				}
			}

			holder.priceButton.setEnabled(true);

			// The click action is decided when the button is pressed, so ownership and bundle
			// changes made after binding are taken into account.
			holder.priceButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					GlobalVariables.logPair("Check", book.getBookName() + " HasSubsPackage " + book.getHasSubsPackage());
					// Subscription rows claim the free subscription package before any other
					// check.
					if (book.getBuyAsSubscription()) {
						requestFreeSubscription(book.getSubsPackageId(), book.getPromo_code());
					} else if (GlobalVariables.currentBook != null) {
						if (GlobalVariables.isBookReadable(book.getBookId()) || GlobalVariables.isShelfDummyId(book.getBookId())) {
							showAlert("Book purchase failed", "You already have this Book " + "คุณมีหนังสือเล่มนี้อยู่แล้ว");
						} else if (AppConfig.appVariant.contains("library")) {
							borrowBook(book.getBookId());
						} else if (book.getPriceBaht() == 0 && AppConfig.appTypeId != 2 || GlobalVariables.isCurrentBookMissing()) {
							requestFreeBook(book, priceButton);
						} else {
							if (GlobalVariables.currentBook.isExpired()) {
								((ASKActivity) activity).showUserNoBundle();
							} else if (GlobalVariables.bookMap.containsKey(GlobalVariables.lastId) || !"AMC".equals(AppConfig.appId)) {
								((ASKActivity) activity).showAlertMessage("คุณยังไม่ได้สมัครสมาชิกหรืออาจจะพ้นอายุสมาชิกแล้ว สมัครสมาชิกเพื่อรับสิทธิ์อ่านหนังสือฟรี");
							} else {
								showBundleCodeDialog();
							}

						}

					} else {
						// Without a bundle, books with subscription packages open the package
						// dialog, except in library variants.
						if (book.getHasSubsPackage() && !AppConfig.appVariant.contains("library")) {
							showSubscriptionDetails(book);
						} else {
							if (!isBookSupported(book))
								return;

							// The ownership check runs after the support check, and subscription
							// purchases are let through even when the book is already readable.
							if ((GlobalVariables.isBookReadable(book.getBookId()) || GlobalVariables.isShelfDummyId(book.getBookId()))
									&& !book.getBuyAsSubscription()) {
								showAlert("Book purchase failed", "You already have this Book " + "คุณมีหนังสือเล่มนี้อยู่แล้ว");
							} else {
								if (GlobalVariables.isBookInMap(book.getBookId()))
									restoreBook(book);
								else if (AppConfig.appVariant.contains("library")) {
									borrowBook(book.getBookId());
								} else if (book.getPriceBaht() == 0) {
									requestFreeBook(book, priceButton);
								} else
									addBookToCart(book);
							}

						}
					}
				}
			});
		}
	}

	/**
	 * Confirmation used after a successful borrow, claim or subscription. The negative button just
	 * closes it; the positive one opens the shelf through showHelp.
	 */
	public void showRestoreDialog(String title, String message) {
		AlertDialog.Builder adb = new AlertDialog.Builder(topActivity);
		adb.setTitle(title);
		adb.setIcon(R.drawable.ic_meb);
		adb.setMessage(message);
		adb.setNegativeButton("ช้อปปิ้งต่อ", null);
		adb.setPositiveButton("กลับไปชั้นหนังสือ", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				showHelp(topActivity);
			}
		});

		adb.show();

		return;
	}

	/**
	 * Static so that code without an adapter can size cells. With 3 columns on a 360 dp width, the
	 * scale is 1/3 and the width is about 106.7 dp before pixel conversion.
	 */
	public static int computeCellWidth(Activity activity, int columnCount) {
		float screenWidth = GlobalVariables.getSmallestWidthDp(activity);
		float scale = ((screenWidth / 360f) / columnCount);
		return (int) GlobalVariables.dpToPx(scale * 320f, activity);
	}

	/**
	 * Same scale as computeCellWidth with 384 units, giving a 5:6 width to height ratio; for
	 * example 80 by 96 dp with 4 columns.
	 */
	public static int computeCellHeight(Activity activity, int columnCount) {
		float screenWidth = GlobalVariables.getSmallestWidthDp(activity);
		float scale = ((screenWidth / 360f) / columnCount);
		return (int) GlobalVariables.dpToPx(scale * 384f, activity);
	}

	/**
	 * Fills an article cell. It shows a fixed placeholder cover when the article's cover type is
	 * not SHOW_COVER, otherwise a local or remote thumbnail, followed by text, an average rating,
	 * and a READ button that opens the article page in an outside viewer.
	 */
	public final void bindArticle(final ViewHolder holder, final Article article) {
		GlobalVariables.logCheckInfo("article in cell = " + article.getArticle_name() + " id = " + article.getBookId() + " holder_type = " + holder.layoutType);

		// The remote thumbnail URL is the article's thumbnail path, then "small.gif?", then the
		// thumbnail edition.
		String thumbnailUrl = article.getArticle_thumbnail_path() + "small.gif?" + article.getThumbnail_edition();

		String articleGuid = article.getArticle_guid();
		// Stored on the holder so that a late remote load can tell whether the cell has been
		// rebound to another article.
		holder.articleGuid = articleGuid;

		final String currentThumbnailPath = AppConfig.thumbnailRootPath + ThumbnailUtil.getFolderName(getContext()) + "/" + article.getThumbnailFileName();

		File f = new File(currentThumbnailPath);
		UnPromotedCoverType unPromotedType = UnPromotedCoverType.fromTypeValue(article.getUnpromoted_cover_image());
		// Any cover type other than SHOW_COVER uses the bundled placeholder and starts no image
		// load.
		if (unPromotedType != UnPromotedCoverType.SHOW_COVER) {
			holder.spinner.setVisibility(View.INVISIBLE);
			holder.cover.setVisibility(View.VISIBLE);

			holder.cover.getLayoutParams().height = thumbHeight;
			holder.cover.getLayoutParams().width = thumbWidth;

			holder.cover.setImageResource(R.mipmap.unpromoted_cover_image);
		} else if (f.exists()) {
			holder.spinner.setVisibility(View.INVISIBLE);
			holder.cover.setVisibility(View.VISIBLE);

			ImageRequestBuilder builder = ImageLoader.with(getContext()).load(f);
			builder.disableAnimation();
			builder.resize(thumbWidth, thumbHeight);
			builder.priority(Priority.NORMAL);

			builder.loadIntoView(holder.cover, new FileCallback<Drawable>() {
				@Override
				public void onSuccess(Drawable image, String id) {
					holder.cover.getLayoutParams().height = thumbHeight;
					holder.cover.getLayoutParams().width = thumbWidth;
					holder.spinner.setVisibility(View.INVISIBLE);
					holder.cover.setVisibility(View.VISIBLE);
				}

				@Override
				public void onFailure(Exception exception, String id) {
				}

				@Override
				public boolean isSafeToAssignImage() {
					return true;
				}
			});
		} else {
			ImageRequestBuilder builder = ImageLoader.with(getContext()).load(thumbnailUrl);

			builder.disableAnimation();
			builder.cacheKey(article.getArticle_guid());
			builder.extension(ThumbnailUtil.getFolderName(getContext()));
			builder.cacheVersion(article.getThumbnail_edition());
			builder.cacheType(ImageLoader.CacheType.STORE_THUMBNAIL_CACHE);
			builder.resize(thumbWidth, thumbHeight);
			builder.fitCenter();

			builder.loadIntoView(holder.cover, new FileCallback<Drawable>() {

				@Override
				public void onSuccess(Drawable image, String id) {

					// Repeats the guid check so that a stale result does not resize or reveal the
					// cover of a cell now used by another article.
					if (isSafeToAssignImage()) {
						GlobalVariables.logTagged("ImageLoader", "*****onSuccess****");

						holder.cover.getLayoutParams().height = thumbHeight;
						holder.cover.getLayoutParams().width = thumbWidth;
						holder.spinner.setVisibility(View.INVISIBLE);
						holder.cover.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public boolean isSafeToAssignImage() {
					return (holder.articleGuid.equals(articleGuid));
				}

				@Override
				public void onFailure(Exception exception, String id) {
				}
			});
		}

		holder.titleView.setText(article.getArticle_name());
		holder.authorView.setText(article.getAuthor_name());
		holder.chapterCountView.setText(article.getArticleChapterCountWithLabel());
		holder.viewCountView.setText(article.getViewCountAsStringWithPointFormat());

		double rate = 0;

		// The average is total divided by count, for example 45 over 10 gives 4.5. With no ratings
		// it stays 0, which still picks a rating image.
		if (article.getRating_count() > 0) {
			holder.ratingCountView.setText(article.getRating_count() + " Rating");
			rate = ((double) article.getRating_total()) / ((double) article.getRating_count());

		} else {
			holder.ratingCountView.setText("No Rating");
		}

		holder.ratingBar.setImageResource(ResourceUtils.getRatingImage(rate));
		holder.priceButton.setText("READ");

		// The click captures the guid from this bind, not from the holder, so it always opens the
		// article the button was bound with.
		holder.priceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.articles.example/a/" + articleGuid));
				GlobalVariables.logCheckInfo("url RAW = https://www.articles.example/a/" + articleGuid);

				activity.startActivity(viewIntent);
			}
		});
	}

	/**
	 * Fills a series cell with its cover, name and a volume count. Rating and price rows are
	 * hidden, because series cells offer no button action.
	 */
	public final void bindSeries(ViewHolder holder, BookSeries series) {
		holder.ratingCountView.setVisibility(View.GONE);
		holder.ratingBar.setVisibility(View.GONE);
		holder.priceButton.setVisibility(View.GONE);

		// The series cover size, as in createSeriesViewHolder. It is kept local, so book and
		// article cells bound later keep the adapter's own thumb size.
		int thumbWidth = ((int) GlobalVariables.dpToPx(400 * this.scale, this.activity));
		int thumbHeight = ((int) GlobalVariables.dpToPx(464 * this.scale, this.activity));

		Priority priority = Priority.NORMAL;

		// The series id goes into the same bookId slot that the remote callbacks compare against.
		holder.bookId = series.getSeriesId();
		final String currentThumbnailPath = AppConfig.thumbnailRootPath + ThumbnailUtil.getFolderName(getContext()) + "/" + series.getThumbnailFileName();
		File f = new File(currentThumbnailPath);
		if (f.exists()) {
			holder.spinner.setVisibility(View.INVISIBLE);
			holder.cover.setVisibility(View.VISIBLE);

			ImageRequestBuilder builder = ImageLoader.with(getContext()).load(f);
			builder.disableAnimation();
			builder.resize(thumbWidth, thumbHeight);
			builder.priority(priority);

			builder.loadIntoView(holder.cover, new FileCallback<Drawable>() {
				@Override
				public void onSuccess(Drawable image, String id) {
					holder.cover.getLayoutParams().height = thumbHeight;
					holder.cover.getLayoutParams().width = thumbWidth;
					holder.spinner.setVisibility(View.INVISIBLE);
					holder.cover.setVisibility(View.VISIBLE);
				}

				@Override
				public void onFailure(Exception exception, String id) {
				}

				@Override
				public boolean isSafeToAssignImage() {
					return true;
				}
			});
		} else {
			holder.cover.setVisibility(View.INVISIBLE);
			holder.spinner.setVisibility(View.VISIBLE);

			ImageRequestBuilder builder = ImageLoader.with(getContext()).load(series.getThumbnailPath());
			builder.cacheKey(series.getSeriesId());
			builder.extension(ThumbnailUtil.getFolderName(getContext()));
			builder.cacheVersion(series.getThumbnailEdition());
			builder.cacheType(ImageLoader.CacheType.STORE_THUMBNAIL_CACHE);
			builder.disableAnimation();

			builder.resize(thumbWidth, thumbHeight);
			builder.fitCenter();

			builder.priority(priority);

			builder.loadIntoView(holder.cover, new FileCallback<Drawable>() {
				@Override
				public void onSuccess(Drawable image, String id) {
					if (holder.bookId == series.getSeriesId()) {
						holder.cover.getLayoutParams().height = thumbHeight;
						holder.cover.getLayoutParams().width = thumbWidth;
						holder.spinner.setVisibility(View.INVISIBLE);
						holder.cover.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFailure(Exception exception, String id) {
				}

				@Override
				public boolean isSafeToAssignImage() {
					return (holder.bookId == series.getSeriesId());
				}
			});
		}

		holder.titleView.setText(series.getSeriesName().trim());

		// An end status of 1 adds the finished marker after the volume count; any other value
		// shows only the count.
		String volumeCount = (series.getEndStatus() == 1) ? (series.getBookCount() + " เล่ม (จบแล้ว)") : (series.getBookCount() + " เล่ม");
		holder.authorView.setText(volumeCount);
	}

	/**
	 * Sets the grid to a single row's height with spacing that shrinks as the column count grows.
	 * For example, 4 columns at scale 0.25 give 20*0.25*4/5 = 4 dp between rows.
	 */
	public void configureGrid(GridView grid) {
		grid.setNumColumns(columnCount);

		int verticalSpace = (int) GlobalVariables.dpToPx(20f * scale * columnCount / (columnCount + 1), this.activity);

		int cellHeight = coverHeight;
		// Falls back to a fixed 175 while no adapter has set coverHeight yet.
		if (cellHeight == 0)
			cellHeight = 175;

		ViewGroup.LayoutParams params = grid.getLayoutParams();

		// Builds new params only if the grid has none yet; otherwise it changes the existing
		// height in place.
		if (params == null) {
			GlobalVariables.logCheckInfo("params IS NULL");
			params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight + verticalSpace);
		} else {
			params.height = (cellHeight + verticalSpace);
		}

		int paddingTopBottom = verticalSpace / 2;

		// Splits the spacing between top and bottom, minus one pixel at the bottom: 12 px of
		// spacing gives 6 on top and 5 below.
		grid.setPadding(verticalSpace, paddingTopBottom, 0, verticalSpace - paddingTopBottom - 1);
		grid.setLayoutParams(params);
		grid.setVerticalSpacing(verticalSpace);
	}

	/**
	 * Registers a bundle verify code for the user. On success it replaces the global bundle map
	 * with the unexpired bundle types returned. Failures map known codes to localized alerts, and
	 * an invalid code offers the entry dialog again.
	 */
	public void assignBundleCode(String code) {
		ASKActivity activitySrubim = (ASKActivity) this.activity;
		String LOGTAG = "Check";

		String versionName = "0";
		try {
			versionName = activitySrubim.getPackageManager().getPackageInfo(activitySrubim.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		GlobalVariables.logCheck("userAssignBundleTypebyCode");

		if (!activitySrubim.checkInternetConnection()) {
			if ("NIP".equals(AppConfig.brandCode)) {
				activitySrubim.showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			} else {
				activitySrubim.showAlertMessage("No internet connection. Cannot get the book");
			}
			return;
		}

		activitySrubim.showLoadingDialog("Connect to Server", "Loading ... Please wait");

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("token", GlobalVariables.getCurrentUser().getToken());
			jsonObj.put("verify_code", code);
			jsonObj.put("app_id", AppConfig.appId);
			jsonObj.put("app_type_id", AppConfig.appTypeId);
			jsonObj.put("app_ver", versionName + "");
			jsonObj.put("app_platform", "AND");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonResult = activitySrubim.connectToServerSynchronousMethod(apiUrl, "Bundle", "userAssignBundleTypebyCode", jsonObj, 10000);

		String message = "";
		Boolean success = false;
		JSONObject jsonObjRecv;

		try {
			jsonObjRecv = new JSONObject(jsonResult);
			GlobalVariables.logTagged(LOGTAG, "userRequestBorrowBooks jsonObjRecv = " + jsonObjRecv.toString());

			JSONObject statusObj = jsonObjRecv.getJSONObject("status");
			message = statusObj.getString("message");
			success = (Boolean) statusObj.get("success");

			if (success) {
				showAlert("Success", "Registration Successful. \n" + " ลงทะเบียนสมาชิกห้องสมุดสำเร็จ");

				JSONObject dataObj = jsonObjRecv.getJSONObject("data");
				JSONArray typeArray = dataObj.optJSONArray("bundle_type_list");

				// The map is cleared rather than merged, so any bundle not in this response is
				// dropped.
				if (GlobalVariables.bookMap == null) {
					GlobalVariables.bookMap = new TreeMap<Integer, BundleInfo>();
				} else {
					GlobalVariables.bookMap.clear();
				}

				if (typeArray != null) {

					for (int i = 0; i < typeArray.length(); ++i) {
						JSONObject typeJSON = (JSONObject) typeArray.get(i);
						int bundleTypeId = typeJSON.optInt("bundle_type");
						// Each entry is checked for expiry against the current time, and expired
						// ones are skipped. If a bundle type appears twice, the later entry
						// replaces the earlier one.
						BundleInfo bundleInfo = new BundleInfo(typeJSON, Calendar.getInstance().getTime());
						if (!bundleInfo.isExpired()) {
							GlobalVariables.bookMap.put(bundleTypeId, bundleInfo);
						}
					}
				}
			} else {
				// Known failures are matched with contains, not exact equality as in the borrow
				// methods, so prefixed or suffixed codes still match.
				if (message.contains("Bundle_userAssignBundleTypebyCode_InvalidInputToken"))
					showAlert(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.invalid_token));
				else if (message.contains("Bundle_userAssignBundleTypebyCode_AlreadyHaveBundleUser"))
					showAlert(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.bundle_alreadyused));
				else if (message.contains("Bundle_userAssignBundleTypebyCode_InvalidVerifyCode"))
					activitySrubim.showAlertDialog(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.code_notfound), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showBundleCodeDialog();
						}
					});
				else if (message.contains("Bundle_userAssignBundleTypebyCode_VerifyCodeWasUsed"))
					showAlert(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.code_used));
				else
					showAlert(StringResources.getString(R.string.register_failed), message);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		activitySrubim.dismissLoadingDialog();
	}

	/**
	 * Builds a cart item for the package at index. Descriptive fields come from the book in slide
	 * 0; price, issue count, package id and, for one brand, the article code come from the chosen
	 * slide. It returns without effect when no lookup has run or index is past the end.
	 */
	public final void addSubscriptionToCart(int index) {
		GlobalVariables.logPair("Check", "addSubsToCart");

		if ((subsSlides == null) || (index >= subsSlides.length))
			return;

		Book book = new Book(subsSlides[0].book.getBookId());
		// The name joins the subscription name and the issue count, for example a name, then " 12
		// ", then the Thai unit word.
		book.setBookName(subsSlides[0].book.getSubsName() + " " + subsSlides[index].issueCount + " ฉบับ");
		book.setAuthor(subsSlides[0].book.getAuthor());
		book.setPublisherName(subsSlides[0].book.getPublisherName());
		book.setCategoryName(subsSlides[0].book.getCategoryName());
		book.setBookFileSize(subsSlides[0].book.getBookFileSize());
		book.setBookEdition(subsSlides[0].book.getBookEdition());

		book.setSubsId(subsSlides[0].book.getSubsId());

		book.setRating(subsSlides[0].book.getRating());
		book.setRatingCount(subsSlides[0].book.getRatingCount());

		book.setPriceCover(subsSlides[index].priceCover);
		book.setPriceBaht(subsSlides[index].priceBaht);
		book.setPriceDollar(subsSlides[index].priceDollar);

		// Both flags are set so that the purchase call sends subs_package_id instead of book_id.
		book.setHasSubsPackage(true);
		book.setBuyAsSubscription(true);
		book.setSubsPackageId(subsSlides[index].packageId);

		if ("NIP".equals(AppConfig.brandCode))
			book.setArticleCode(subsSlides[index].articleCode);

		addBookToCart(book);

		return;
	}

	/**
	 * Checks the session before adding book to the shopping cart. If a bundle is set it shows the
	 * no-bundle notice. A dirty session gets the guest dialog and stops. An adult-only book for a
	 * minor stops with an alert. After the cart validates the item, a dialog offers opening the
	 * cart or buying at once.
	 */
	public final void addBookToCart(final Book book) {
		if ((book == null)) {
			GlobalVariables.logCheckPair("Check", "************ addBookToCart currentBook is null");
			return;
		}

		// When a bundle is set, the no-bundle notice is shown, but adding to the cart still
		// continues. Only these notices need the legacy ASKActivity host; the scanner's list lies
		// in MainActivity.
		if (GlobalVariables.currentBook != null) {
			((ASKActivity) this.activity).showUserNoBundle();
		}

		// Stops the add entirely; the guest dialog is shown on topActivity.
		if (GlobalVariables.dirty) {
			((ASKActivity) this.activity).showGuestBuyBookDialog(topActivity, true);
			return;
		}

		if (!book.isHasStruct() && book.isHasStruct()) {
			showAlert("Book currently not support", "ขออภัยค่ะ ขณะนี้หนังสือเล่มนี้ยังไม่สามารถอ่านได้บน Android");
			return;
		}

		// Adult-only books are refused for users who are not adults, before anything reaches the
		// cart.
		if (book.isAdultOnly() && !GlobalVariables.getCurrentUser().isAdult()) {
			showAlert("Get Book Error", "หนังสือเล่มนี้ สำหรับผู้มีอายุ 18 ปีขึ้นไปเท่านั้น");
			return;
		}

		GlobalVariables.getShelf().addToCartWithContext(this.topActivity, book, new ShoppingCart.Callback() {
			@Override
			public void onResult(boolean isValidateSuccess) {
				// The dialog gets both the validation result and whether adding is allowed by
				// config. Its first action opens the cart and its second buys the book at once
				// with coins.
				boolean allowAdd = !AppConfig.addToCartDisabled;
				ViewUtil.showCartDialog(topActivity, isValidateSuccess, allowAdd, new Function0<Unit>() {
					@Override
					public Unit invoke() {
						openCart();
						return null;
					}
				}, new Function0<Unit>() {
					@Override
					public Unit invoke() {
						buyWithMebCoinFor(book);
						return null;
					}
				});
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * Drops items already available through the library before counting, so a cart holding only
	 * those is treated as empty.
	 */
	public final void openCart() {
		GlobalVariables.getShelf().removeAvailableInLibrary();
		Activity activitySrubim = this.activity;
		int itemCount = GlobalVariables.getShelf().getItems().size();
		// An empty cart gets an alert instead of opening the cart screen.
		if (itemCount <= 0) {
			((ASKActivity) activitySrubim).showAlertMessage("No book in cart, please add book to cart button before check out \n" + " \n" + " ไม่พบหนังสือในตะกร้า กรุณาเลือกหนังสือลงตะกร้าก่อน Check Out");
		} else {
			Intent webViewIntent = new Intent(activitySrubim.getApplicationContext(), MyCartActivity.class);
			activitySrubim.startActivityForResult(webViewIntent, 0);
		}
	}

	/**
	 * Claims a free book, or a bundle book when a bundle is set, and on success marks it
	 * unavailable and relabels freeButton to open. freeButton may be null.
	 */
	public void requestFreeBook(Book book, Button freeButton) {

		GlobalVariables.logPair("Check", "connectToGetSampleBook");

		ASKActivity activitySrubim = (ASKActivity) this.activity;
		if (!activitySrubim.checkInternetConnection()) {
			if ("NIP".equals(AppConfig.brandCode)) {
				activitySrubim.showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			} else {
				activitySrubim.showAlertMessage("No internet connection. Cannot get the book");
			}
			return;
		}

		int bookId = book.getBookId();
		double price = book.getPriceBaht();

		String versionName = "";
		try {
			PackageInfo info = activitySrubim.getPackageManager().getPackageInfo(activitySrubim.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Unsupported books get the alert and stop before any loading dialog is shown.
		if (!(AlertDialogHelper.isBookAllowed(book))) {
			showAlert("Book currently not support", "ขออภัยค่ะ ขณะนี้หนังสือเล่มนี้ยังไม่สามารถอ่านได้บน Android");
			return;
		}

		activitySrubim.showLoadingDialog("Connect to Server", "Loading ... Please wait", true, false);

		String method = "requestFreeBookViaWeb";
		String modelName = "Store";

		// hasBundle takes its value from isCurrentBookMissing, which decides both the bundle check
		// below and whether a priced book may be claimed.
		boolean hasBundle = GlobalVariables.isCurrentBookMissing();
		BundleInfo currentBundle = GlobalVariables.currentBook;
		String currentBundleCode = "";

		// With a bundle set, the call goes to the Bundle model's book request and the bundle name
		// is kept for the not-in-bundle alert. If hasBundle is false, the user is told they have
		// no active membership instead.
		if (currentBundle != null) {

			if (!hasBundle) {
				activitySrubim.dismissLoadingDialog();
				activitySrubim.showAlertMessage("คุณยังไม่ได้สมัครสมาชิกหรืออาจจะพ้นอายุสมาชิกแล้ว สมัครสมาชิกเพื่อรับสิทธิ์อ่านหนังสือฟรี");
				return;
			}

			currentBundleCode = currentBundle.bundleName;
			method = "userRequestGetBundleBook";
			modelName = "Bundle";
		}

		// A priced book with no bundle returns quietly after closing the dialog; such books go
		// through the cart instead.
		if ((price > 0) && !hasBundle) {
			activitySrubim.dismissLoadingDialog();
			return;
		}

		activitySrubim.showLoadingDialog("Connect to Server", "Loading ... Please wait");

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("token", GlobalVariables.getCurrentUser().getToken());
			jsonObj.put("book_id", bookId);
			jsonObj.put("app_id", AppConfig.appId);
			jsonObj.put("app_type_id", AppConfig.appTypeId);
			jsonObj.put("app_ver", versionName + "");
			jsonObj.put("app_platform", "AND");
			jsonObj.put("promo_code", book.getPromo_code());

			// The bundle type is added only when a bundle exists; the server tells plain free
			// claims apart by its absence.
			if (GlobalVariables.currentBook != null) {
				jsonObj.put("bundle_type", GlobalVariables.currentBook.bundleType);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonResult = activitySrubim.connectToServerSynchronousMethod(apiUrl, modelName, method, jsonObj, 10000);

		String message = "";
		Boolean success = false;
		JSONObject jsonObjRecv;

		if (jsonResult != null && !"".equals(jsonResult)) {
			try {
				jsonObjRecv = new JSONObject(jsonResult);
				GlobalVariables.logTagged("Check", "requestFreeBookViaWeb jsonObjRecv = " + jsonObjRecv.toString());

				JSONObject statusObj = jsonObjRecv.optJSONObject("status");
				message = statusObj.optString("message");
				success = (Boolean) statusObj.opt("success");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			message = "Connection timeout";
			success = false;
		}

		// Success and "already have it" both switch the button to open, so a second tap does not
		// claim again.
		if (success) {
			showRestoreDialog("Success get book", "The book has add to your shelf. \n" + " เพิ่มหนังสือใน shelf ของคุณเรียบร้อยแล้ว");
			GlobalVariables.markBookUnavailable(bookId);
			setOpenButton(freeButton, bookId);
		} else {

			if (message.contentEquals("requestFreeBookViaWebHasBookAlready")) {
				showAlert("Get Book Error", "You already have this Book " + "คุณมีหนังสือเล่มนี้อยู่แล้ว");
				setOpenButton(freeButton, bookId);

			} else if (message.contentEquals("requestFreeBookViaWebYouAlreadyUsedThisPromoCode")) {
				showAlert("PromoCode was used", "คุณได้ใช้ PromoCode นี้ไปแล้ว");
			} else if (message.contains("ThisBookIsNotInYourBundleTypes")) {
				String bundleWarning = "ขออภัย หนังสือเล่มนี้ไม่ได้ร่วมรายการ " + currentBundleCode;
				showAlert("Get Book Error", bundleWarning);
			} else if ("requestFreeBookViaWebAdultOnly".contentEquals(message)) {
				showAlert("Get Book Error", "หนังสือเล่มนี้ สำหรับผู้มีอายุ 18 ปีขึ้นไปเท่านั้น");
			} else {
				showAlert("Get Free Book Error", message);
			}

		}

		activitySrubim.dismissLoadingDialog();
	}

	/**
	 * Claims a free subscription package with an optional promo code. It shows no loading dialog,
	 * and a missing or unparseable response ends in a connection alert.
	 */
	public void requestFreeSubscription(int subsPackageId, String promoCode) {
		String LOGTAG = "Check";

		ASKActivity activitySrubim = (ASKActivity) this.activity;
		if (!activitySrubim.checkInternetConnection()) {

			if ("NIP".equals(AppConfig.brandCode)) {
				activitySrubim.showAlertMessage("Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			} else {
				activitySrubim.showAlertMessage("No internet connection. Cannot get the book");
			}
			return;
		}

		String versionName = "";
		try {
			PackageInfo info = activitySrubim.getPackageManager().getPackageInfo(activitySrubim.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("token", GlobalVariables.getCurrentUser().getToken());
			jsonObj.put("subs_package_id", subsPackageId);
			jsonObj.put("app_id", AppConfig.appId);
			jsonObj.put("app_type_id", AppConfig.appTypeId);
			jsonObj.put("app_ver", versionName + "");
			jsonObj.put("app_platform", "AND");
			jsonObj.put("promo_code", promoCode);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String method = "requestFreeSubscriptionViaWeb";
		String modelName = "Store";
		String jsonResult = activitySrubim.connectToServerSynchronousMethod(apiUrl, modelName, method, jsonObj, 10000);

		String message = "";
		JSONObject jsonObjRecv = null;
		Boolean success = false;

		try {
			jsonObjRecv = new JSONObject(jsonResult);
			GlobalVariables.logTagged(LOGTAG, "requestFreeSubscriptionViaWeb jsonObjRecv = " + jsonObjRecv.toString());
			JSONObject statusObj = jsonObjRecv.getJSONObject("status");
			message = statusObj.getString("message");
			success = (Boolean) statusObj.get("success");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// success stays false if parsing failed, so the failure branch below also handles
		// malformed responses.
		if (success) {
			showRestoreDialog("Success", "Subscription registered. The latest latest magazine issue has add to your shelf. \n" + " สมัครสมาชิกเสร็จสมบูรณ์ เพิ่มหนังสือเล่มล่าสุดใน shelf ของคุณเรียบร้อยแล้ว");
		} else {

			// A null jsonObjRecv means the response never parsed, so a connection error is shown
			// instead of a server message.
			if (jsonObjRecv != null) {
				if (message.contentEquals("requestFreeSubscriptionViaWebYouAlreadyUsedThisPromoCode"))
					showAlert("PromoCode was used", "คุณได้ใช้ PromoCode นี้ไปแล้ว");
				else if (message.contentEquals("requestFreeSubscriptionViaWebNoFreeSubs")
						|| message.contentEquals("requestFreeSubscriptionViaWebInvalidSubsPackageID")
						|| message.contentEquals("requestFreeSubscriptionViaWebNoFreeSubs")
						|| message.contentEquals("requestFreeSubscriptionViaWebCannotAddSubsToMySubs")) {

					showAlert("Get Subscription Error", "Subscription not found \n" + " ไม่พบรายการสมัครสมาชิกที่เลือก");

				} else if (message.contentEquals("requestFreeSubscriptionViaWebAdultOnly")) {

					showAlert("Get Subscription Error", "This subscription is for adult only.\n" + " การสมัครสมาชิกล้มเหลว นิตยสารหัวนี้สำหรับผู้ใหญ่เท่านั้น");

				} else {
					showAlert("Get Free Book Error", message);
				}

			} else {
				showAlert("Connection Error", "Connection tiem out");
			}
		}

	}

	/**
	 * Every alert from this adapter goes through the host activity, which must be an ASKActivity.
	 */
	public void showAlert(String title, String message) {
		((ASKActivity) this.activity).showAlertDialog(title, message);
	}

	/**
	 * Yes queues the user for bookID through queueBorrowBook; No only closes the dialog.
	 */
	public void showBorrowConfirm(String title, String message, final int bookID) {
		AlertDialog.Builder adb = new AlertDialog.Builder(this.topActivity);
		adb.setTitle(title);
		adb.setIcon(R.drawable.ic_meb);
		adb.setMessage(message);

		adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				queueBorrowBook(bookID);
			}
		});

		adb.setNegativeButton("No", null);
		adb.show();
		return;
	}

	/**
	 * Null buttons are ignored. The button gets the localized open text and stays enabled, and its
	 * click listener is not changed. bindBook clears that listener itself before calling this.
	 */
	public final void setOpenButton(Button button, int bookId) {
		if (button == null)
			return;

		button.setText(StringResources.getString(R.string.open_text));
		button.setEnabled(true);
		return;
	}

	/**
	 * Opens the default shelf screen from the adapter's own activity.
	 */
	public void showHelp(Context context) {
		BookDetailNavigator.navigateToShelfDefault(this.activity);
	}

	/**
	 * Holds a cell's child views together with the state that getView and the bind methods use to
	 * reuse cells correctly. Fields a layout does not have stay null; for example, article cells
	 * have no ribbon or youSaveView.
	 */
	public static class ViewHolder {
		public final View itemView;
		public RelativeLayout rowBackground;
		public ImageView shopBadge;
		public ImageView ribbon;
		public RelativeLayout thumbnailLayout;
		public ImageView cover;
		public ProgressBar spinner;
		public TextView titleView;
		public TextView authorView;
		public ImageView ratingBar;
		public TextView ratingCountView;
		public TextView chapterCountView;
		public TextView isEndView;
		public ImageView viewCountImage;
		public TextView viewCountView;
		public TextView youSaveView;
		public Button priceButton;
		/**
		 * Null until a colour is applied, so a new holder always fails getView's colour check
		 * once.
		 */
		public Integer cachedFontColor = null;
		/**
		 * Starts true so that the first bindBook skips the visibility reset; only showLoadingState
		 * sets it to false.
		 */
		public boolean isLoaded = true;
		/**
		 * Id of the book or series the cell was last bound to. The remote image callbacks compare
		 * against it; -1 means not bound yet.
		 */
		public int bookId = -1;
		/**
		 * Guid of the article last bound. Starting empty lets the callback's equals check run
		 * safely before any article bind.
		 */
		public String articleGuid = "";
		/**
		 * One of the three layout names; getView compares it to decide whether a recycled row can
		 * be reused.
		 */
		public String layoutType;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		/**
		 * Returns the root view that getView hands back for a newly built holder.
		 */
		public static View itemViewOf(ViewHolder holder) {
			return holder.itemView;
		}
	}
}
