package com.belroto.meb;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belroto.meb.imageLoader.ImageRequestBuilder;
import com.belroto.meb.readawrite.model.Article;
import com.belroto.meb.readawrite.model.UnPromotedCoverType;
import com.belroto.meb.view.HorizontalImageRecyclerView;
import com.belroto.meb.view.RoundRectButton;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.BannerSlide;
import unnamed.BookPack;
import unnamed.BookSeries;
import unnamed.Book;
import unnamed.DisplayScale;
import unnamed.FileCallback;
import unnamed.GlobalVariables;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ImageLoader;
import unnamed.TextFormatUtils;
import unnamed.PromotionBenefit;
import unnamed.PromotionItem;
import unnamed.RelatedBooks;
import unnamed.ResultCallback;
import unnamed.StoreBookGridAdapter;
import unnamed.StringResources;
import unnamed.ThumbnailUtil;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.EditText;
import com.belroto.meb.view.dialog.TheOneRedeemDialogKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AlertDialogHelper;
import android.app.AlertDialog;
import java.util.Calendar;
import java.util.TreeMap;
import unnamed.BundleInfo;
import android.os.Build;
import android.widget.ListView;
import com.belroto.meb.cart.MyCartActivity;
import com.belroto.meb.util.ViewUtil;
import unnamed.BookDetailNavigator;
import unnamed.ShoppingCart;
import unnamed.IssuePriceAdapter;

/**
 * getView is overridden in full, so the layout id handed to super does not decide how rows look.
 * Item count and item lookup still come from ArrayAdapter over the same books list the adapter
 * keeps in its own field.
 */
public class StoreBookCellArrayAdapter extends ArrayAdapter<Book> {

	/**
	 * Per-row cache of child views, stored on the row with setTag. Which fields are filled depends
	 * on the row kind named in bookKey, and fields that belong to other kinds stay null. The bind
	 * step in getView branches on bookKey, so it touches only the views that kind fills.
	 */
	public static class ViewHolder {
		/**
		 * Holds the same string as the row's content description, for example "BookCellRowLayout"
		 * or "BookCellPromotionLayout". The bind step compares it with equals and the recycle step
		 * compares the content description, so the two values must always be set together.
		 */
		public String bookKey;

		public TextView bookName;
		public TextView authorName;

		public RoundRectButton actionButton;
		public ImageView ratingImageView;
		public TextView ratingCountTextView;

		public ImageView thumbnailImage;
		public ProgressBar spinner;

		public TextView descriptionText;
		public TextView publisherName;

		public TextView saveText;
		public ImageView ribbonImage;

		// Promotion
		public TextView extraText;
		/**
		 * The countdown views are found only in promotion layouts, and the countdown text is
		 * refreshed from the promotion item on every bind.
		 */
		public TextView timeRemainingTextView;
		public LinearLayout timeRemainingTextViewHolder;
		public TextView countDownTextView;

		// Related
		public TextView relatedBookTextView;
		/**
		 * Set only for related rows. The gallery shows related.imagePaths, and its single click
		 * listener reads relatedBooks below.
		 */
		public HorizontalImageRecyclerView cellRelateGallery;
		public LinearLayout cellRelateGalleryContainer;
		/**
		 * Holds the related item that was last bound to this row. It starts out null in every new
		 * holder, and getView uses that null to attach the gallery click listener only once per
		 * row view.
		 */
		public RelatedBooks relatedBooks;

		// Page name; the page name label is shared with the related cell
		public LinearLayout pageNameCategoryFilterButton;
		/**
		 * Set only for page-name rows. getView sizes these views and fills the label from
		 * GlobalVariables.getAllCategory().
		 */
		public ImageView pageNameCategoryFilterIcon;
		public TextView pageNameCategoryFilterLabel;
		/**
		 * Filled for both page-name rows and related rows, but each layout uses its own view id
		 * for it.
		 */
		public TextView pageNameTextView;
	}

	/**
	 * Both endpoints are built from the same host and path. checkSubscriptionDetails posts to
	 * API_URL_BACKUP, and every other server call in this adapter posts to apiUrl.
	 */
	public static final String apiUrl = "https://" + AppConfig.API_HOST + "/private/meb/api/released/index.php";
	public static final String API_URL_BACKUP = "https://" + AppConfig.API_HOST + "/private/meb/api/released/index.php";

	/**
	 * Pixels per dp, taken in the constructor from dpToPx(1.0f). It is used for small fixed
	 * paddings that are added on top of the cellScale-based sizes.
	 */
	public float displayScale = 1.0f;
	/**
	 * The main size factor for row geometry. Most hard-coded widths, heights and paddings in
	 * getView are multiplied by it. For example, if getCellScale gives 1.0, dpToPx(1) gives 2.0
	 * and the tablet factor is 0.8, cellScale is 1.6 and a 110-unit row becomes 176 px.
	 */
	public float cellScale = 1.0f;
	/**
	 * Multiplier for button text sizes. It is derived from cellScale, so button labels grow and
	 * shrink with the rows.
	 */
	public float buttonTextScale = 1.0f;
	/**
	 * Multiplier for label text sizes, also derived from cellScale. It is passed to setTextSize
	 * either as scaled pixels or as dip, depending on the call.
	 */
	public float textScale = 1.0f;
	/**
	 * context and activity hold the same Activity that was passed to the constructor, and both
	 * names are used below.
	 */
	public final Activity context;
	/** The list's owner (the scanner), told of a chosen book; the activity itself is none. */
	public ResultCallback resultCallback;
	/**
	 * Index of the package row picked in the subscription dialog. It stays -1 until a row above 0
	 * is tapped. checkSubscriptionIssuesLeft and its Continue button read it later to index
	 * banners, so it must be set before those run.
	 */
	public int selectedPosition = -1;
	/**
	 * Passed to each book pack's grid adapter through setFontColor when a pack row is bound.
	 * Nothing in this class assigns it after the field initializer.
	 */
	public int bookPackColumns = 0;
	public final ArrayList<Book> books;
	/**
	 * Package list from the last subscription lookup, filled by checkSubscriptionDetails. Row 0 of
	 * the package dialog is handled as buying the single book. The dialog's click handler,
	 * checkSubscriptionIssuesLeft and addSubsToCart all read this shared array, so they depend on
	 * a lookup having run first.
	 */
	public BannerSlide[] banners;
	/**
	 * Loading dialog for the two subscription calls. A previous one that is still showing is
	 * dismissed before a new one is created, so this adapter keeps at most one up at a time.
	 */
	public ProgressDialog progressDialog;
	/**
	 * Enter-code dialog. showEnterCodeDialog creates it once and shows it again on later calls.
	 */
	public Dialog alertDialog;
	/**
	 * List dialog of subscription packages. It is replaced on each successful lookup and dismissed
	 * after any row tap.
	 */
	public Dialog pendingDialog;
	/**
	 * Starts as the constructor's activity, then walks up through TabActivity parents. The result
	 * is copied to topActivity.
	 */
	public Activity storeFront;
	public final Activity activity;
	/**
	 * The outermost non-tab activity found in the constructor. Dialogs built in this adapter use
	 * it as their owner rather than the possibly nested activity.
	 */
	public Activity topActivity;
	/**
	 * Font for the loading row's text. The constructor points it at the second font loaded from
	 * assets.
	 */
	public Typeface bodyTypeface;
	public Typeface typeFaceSSTThai;
	public Typeface typeFaceSSTThai2;
	/**
	 * Cover size in pixels, taken from StoreBookGridAdapter for a 4-column grid on tablets and a
	 * 3-column grid otherwise. Every cover load passes these values, so list covers match the grid
	 * cell size.
	 */
	public int thumbnailWidth, thumbnailHeight;

	/**
	 * Computes once everything that rows need from the activity: two fonts loaded from assets, the
	 * three scale factors, the cover size and topActivity. The books list is kept by reference, so
	 * changes to it show up after notifyDataSetChanged.
	 */
	public StoreBookCellArrayAdapter(Activity activity, ArrayList<Book> books, String name) {
		super(activity, R.layout.storebookcellrowlayout, books);
		context = activity;
		this.activity = activity;
		this.books = books;
		typeFaceSSTThai = Typeface.createFromAsset(activity.getAssets(), DisplayScale.FONT_SST_THAI);
		typeFaceSSTThai2 = Typeface.createFromAsset(activity.getAssets(), DisplayScale.FONT_SST_THAI_2);
		bodyTypeface = typeFaceSSTThai2;
		storeFront = activity;
		// Tablets get a factor of 0.8, so their rows come out smaller than a straight dp
		// conversion. Phones keep 1.0.
		float tabletFactor = GlobalVariables.isTablet(activity) ? 0.8f : 1.0f;
		displayScale = GlobalVariables.dpToPx(1.0f, activity);
		// cellScale is the product of three factors, and buttonTextScale and textScale below are
		// built on it, so this line must run before those two.
		cellScale = DisplayScale.getCellScale(1.0f, activity) * displayScale * tabletFactor;
		buttonTextScale = DisplayScale.getButtonTextScale(1, activity) * cellScale;
		textScale = DisplayScale.getTextScale(1, activity) * cellScale;
		int columns;
		// The column count here only feeds the cover size calculation. It does not lay out this
		// list.
		if (GlobalVariables.isTablet(activity)) {
			columns = 4;
		} else {
			columns = 3;
		}
		// Width and height both use the same column count, so covers in list rows match one grid
		// cell.
		thumbnailWidth = StoreBookGridAdapter.computeCellWidth(activity, columns);
		thumbnailHeight = StoreBookGridAdapter.computeCellHeight(activity, columns);
		// walk up to the top activity outside of any tab host
		while (storeFront.getParent() != null && storeFront.getParent() instanceof TabActivity) {
			storeFront = storeFront.getParent();
		}
		// Copied after the loop, so topActivity is the outermost parent reached through
		// TabActivity links, or the activity itself when its parent is not a TabActivity.
		topActivity = storeFront;
	}

	/**
	 * Static bridges such as this one let other classes reach instance methods and fields. Each
	 * one just forwards to the adapter passed in.
	 */
	public static void callPurchaseBook(StoreBookCellArrayAdapter adapter, Book book, TextView view, boolean usePoints) {
		adapter.purchaseBook(book, view, usePoints);
	}

	public static void callRefresh(StoreBookCellArrayAdapter adapter) {
		adapter.notifyDataSetChanged();
	}

	public static Activity getActivity(StoreBookCellArrayAdapter adapter) {
		return adapter.context;
	}

	public static BannerSlide[] getBanners(StoreBookCellArrayAdapter adapter) {
		return adapter.banners;
	}

	public static int getSelectedPosition(StoreBookCellArrayAdapter adapter) {
		return adapter.selectedPosition;
	}

	public static Dialog getPendingDialog(StoreBookCellArrayAdapter adapter) {
		return adapter.pendingDialog;
	}

	/**
	 * True when the item is the page-name entry but the recycled row's content description is
	 * anything else. getView then inflates the page-name layout instead of reusing the row.
	 */
	public final boolean isPageNameCell(CharSequence charSequence, int bookId) {
		return (bookId == Book.BOOK_PAGE_NAME_ID
			&& charSequence.equals("BookCellPageNameLayout") == false);
	}

	/**
	 * Returns the row for one list position in two stages. First it gets a view whose layout fits
	 * the item: a new build, a rebuild of a mismatched recycled row, or reuse of a matching one.
	 * Then it binds the item's data into that view through the ViewHolder stored as the tag. The
	 * row kind comes from the item: isPromotionClass first, then the special ids, and otherwise
	 * the plain book row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Index into books. It equals position unless position is past the end of the list.
		final int index;
		int itemSize = books.size();

		// For example, with 10 books and position 12, a null convertView builds a row for
		// books[9], while a non-null convertView is returned untouched and not bound.
		if (position>itemSize) {
			if (convertView != null) {
				// position past the end of the list: keep the given view
				return convertView;
			} else {
				index = books.size()-1;
			}
		} else {
			index = position;
		}

		GlobalVariables.logTagged("check","GetView :"+index+"/"+books.size()+" *** "+convertView);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;
		View rowView = null;

		// New row: inflate the layout for this item's kind and record that kind in both
		// contentDescription and holder.bookKey. When a row is recycled later, the branch below
		// compares its contentDescription with the item to decide whether it can be reused.
		if (convertView == null) {
			holder = new ViewHolder();

			// Promotion items are checked before any id, so a promotion whose id equals one of the
			// special ids still gets the promotion layout.
			if (books.get(index).isPromotionClass) {
				GlobalVariables.logTagged("Check", "Create new Promotion Cell");
				rowView = inflater.inflate(R.layout.storepromotioncellrowlayout, parent, false);
				rowView.setContentDescription("BookCellPromotionLayout");
				holder.bookKey = "BookCellPromotionLayout";
				holder.bookName = (TextView) rowView.findViewById(R.id.textViewBookName);

				holder.authorName = (TextView) rowView.findViewById(R.id.promotionCellBenefit_authorLabel);
				holder.authorName.setTypeface(typeFaceSSTThai);
				holder.authorName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.actionButton = (RoundRectButton) rowView.findViewById(R.id.textViewPrice);

				holder.ratingImageView = (ImageView) rowView.findViewById(R.id.ratingBar1);
				holder.ratingCountTextView = (TextView) rowView.findViewById(R.id.ratingCountTextView);
				holder.ratingCountTextView.setTypeface(typeFaceSSTThai);
				holder.ratingCountTextView.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.thumbnailImage = (ImageView) rowView.findViewById(R.id.icon);
				holder.spinner = (ProgressBar) rowView.findViewById(R.id.spinner);
				holder.extraText = (TextView) rowView.findViewById(R.id.promotionNameTextView);
				holder.extraText.setTypeface(typeFaceSSTThai2);

				holder.timeRemainingTextView = (TextView) rowView.findViewById(R.id.timeRemainingTextView);
				holder.timeRemainingTextView.setTypeface(typeFaceSSTThai2);
				holder.timeRemainingTextView.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.timeRemainingTextViewHolder = (LinearLayout) rowView.findViewById(R.id.promotionCountdowntimerLayout);
				holder.countDownTextView = (TextView) rowView.findViewById(R.id.countDownTextView);
				holder.countDownTextView.setTypeface(typeFaceSSTThai2);

				LinearLayout rowBgContainer = (LinearLayout) rowView.findViewById(R.id.rowBgContainer);
				float scaleFactor = DisplayScale.getScaleFactor(this.context);
				// The inner padding is scaleFactor times cellScale on all four sides. For example,
				// a scaleFactor of 4 and a cellScale of 1.5 give 6 px.
				rowBgContainer.setPadding((int) (scaleFactor * cellScale), (int) (scaleFactor * cellScale), (int) (scaleFactor * cellScale), (int) (scaleFactor * cellScale));

				// 0xddFFFFFF is white at alpha 0xdd, so the background is slightly see-through
				// while GlobalVariables.currentBook is set. Otherwise the background is opaque
				// white.
				if (GlobalVariables.currentBook!=null) {
					rowBgContainer.setBackgroundDrawable(new ColorDrawable(0xddFFFFFF));
				} else {
					rowBgContainer.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
				}

				// setTextSize(float) takes scaled pixels, so these sizes are nominal values
				// multiplied by textScale.
				holder.extraText.setTextSize(26 * textScale);
				holder.ratingCountTextView.setTextSize(20 * textScale);
				holder.authorName.setTextSize(20 * textScale);

				// The countdown strip is 30 units tall. With a cellScale of 1.5 that is 45 px, and
				// its left padding is 15 px.
				holder.timeRemainingTextViewHolder.getLayoutParams().height = (int) (30 * cellScale);
				holder.timeRemainingTextViewHolder.setGravity(Gravity.CENTER_VERTICAL);
				holder.timeRemainingTextViewHolder.setPadding((int) (10 * cellScale), 0, 0, 0);
				holder.timeRemainingTextView.setTextSize(25 * textScale);
				holder.countDownTextView.setTextSize(25 * textScale);

				((View) holder.thumbnailImage.getParent()).getLayoutParams().height = (int) (128 * cellScale);
				((View) holder.thumbnailImage.getParent()).getLayoutParams().width = (int) (107 * cellScale);
				((LinearLayout.LayoutParams) ((View)holder.thumbnailImage.getParent()).getLayoutParams()).setMargins(0,(int)(4*cellScale),0,(int)(4*cellScale));
				// The promotion root layout gets only a left padding of 10 units. Its background
				// is changed only in dark mode, just below.
				LinearLayout promotionCellBase = (LinearLayout) rowView.findViewById(R.id.promotionRootLayout);
				promotionCellBase.setPadding((int) (10 * cellScale), 0, 0, 0);

				if (AppConfig.darkMode) {
					promotionCellBase.setBackgroundColor(Color.parseColor("#3e3e3e"));
					holder.timeRemainingTextViewHolder.setBackgroundColor(Color.parseColor("#3e3e3e"));
				}

				// Promotion covers use a 60-unit spinner, larger than the 32-unit spinner in book
				// rows.
				holder.spinner.getLayoutParams().width = (int) (60 * cellScale);
				holder.spinner.getLayoutParams().height = (int) (60 * cellScale);

			} else if (books.get(index).getBookId() == Book.BOOK_BANNER_ID) {
				// Banner rows keep no child views in the holder. The bind step only re-tags them,
				// and this adapter never sets their content.
				rowView = inflater.inflate(R.layout.banner_viewpagerlayout, parent, false);
				rowView.setContentDescription("BookCellBannerLayout");
				holder.bookKey = "BookCellBannerLayout";
			} else if (books.get(index).getBookId() == Book.BOOK_LOADING_ID) {
				// The loading row is built by createLoadingView, which sizes it to match a book
				// row.
				rowView = createLoadingView(inflater, parent);
				rowView.setContentDescription("BookCellLoadingLayout");
				holder.bookKey = "BookCellLoadingLayout";
			} else if (books.get(index).getBookId() == Book.BOOK_RELATED_ID) {
				// Related rows keep the gallery, its container and two labels. The gallery's
				// contents and its click listener are set at bind time.
				rowView = inflater.inflate(R.layout.storebookcellrelatedlayout, parent, false);
				rowView.setContentDescription("BookCellRelatedLayout");

				holder.bookKey = "BookCellRelatedLayout";
				holder.relatedBookTextView = (TextView) rowView.findViewById(R.id.relatedBookTextView);
				holder.cellRelateGallery = (HorizontalImageRecyclerView) rowView.findViewById(R.id.cellRelateGallery);
				holder.cellRelateGalleryContainer = (LinearLayout) rowView.findViewById(R.id.cellRelateGalleryContainer);

				// In the related layout, the page name label has its own id,
				// relatedBookPageNameTextView.
				holder.pageNameTextView = (TextView) rowView.findViewById(R.id.relatedBookPageNameTextView);
			} else if (books.get(index).getBookId() == Book.BOOK_PAGE_NAME_ID) {
				rowView = inflater.inflate(R.layout.storebookcellpagenamelayout, parent, false);
				rowView.setContentDescription("BookCellPageNameLayout");
				holder.bookKey = "BookCellPageNameLayout";
				holder.pageNameCategoryFilterButton = (LinearLayout) rowView.findViewById(R.id.pageNameCategoryFilterButton);
				holder.pageNameCategoryFilterIcon = (ImageView) rowView.findViewById(R.id.pageNameCategoryFilterIcon);
				holder.pageNameCategoryFilterLabel = (TextView) rowView.findViewById(R.id.pageNameCategoryFilterLabel);
				holder.pageNameTextView = (TextView) rowView.findViewById(R.id.pageNameTextView);
			}else if (books.get(index).getBookId() == Book.NIP_BOOK_HOLDER_ID) {

                // Tablets get a separate book-holder layout. This adapter binds nothing into
                // either version apart from the shared background pass at the end of getView.
                if(GlobalVariables.isTablet(context)){
                    rowView = inflater.inflate(R.layout.storebookmagazinemainlayouttablet, parent, false);
                }else {
                    rowView = inflater.inflate(R.layout.storebookmagazinemainlayout, parent, false);
                }
				rowView.setContentDescription("BookCellBookHolderLayout");
				holder.bookKey = "BookCellBookHolderLayout";

			}else if (books.get(index).getBookId() == Book.BOOK_PACK_ID) {
				GlobalVariables.logTagged("check","GetView create BOOK_PACK_ID");
				// Book pack rows are a bare GridView built in code rather than inflated. The bind
				// step gives the grid a fresh adapter each time.
				rowView = new GridView(this.context);
				rowView.setContentDescription("BookCellBookPackLayout");
				holder.bookKey = "BookCellBookPackLayout";
			} else if (books.get(index).getBookId() == Book.BOOK_SERIES_ID) {
				// Series rows reuse the book row layout, then hide the price button, the save text
				// and the rating, so only the names, the volume count and the cover show.
				holder.bookKey = "BookCellSeriesLayout";
				rowView = inflater.inflate(R.layout.storebookcellrowlayout, parent, false);
				rowView.setContentDescription("BookCellSeriesLayout");

				// Row height is 110 units plus 5 dp. With a cellScale of 1.5 and a displayScale of
				// 2 this gives 165 + 10 = 175 px, and each (int) cast rounds its own part down.
				rowView.getLayoutParams().height = (int) (110 * cellScale) + (int) (5 * displayScale);

				holder.publisherName = (TextView) rowView.findViewById(R.id.textViewPublisher);
				holder.publisherName.getLayoutParams().height = (int) (30 * cellScale);
				holder.publisherName.setTypeface(typeFaceSSTThai);
				holder.publisherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
				holder.publisherName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.bookName = (TextView) rowView.findViewById(R.id.textViewBookName);
				holder.bookName.getLayoutParams().height = (int) (36 * cellScale);
				holder.bookName.setTypeface(typeFaceSSTThai2);
				holder.bookName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24 * textScale);

				holder.authorName = (TextView) rowView.findViewById(R.id.textViewAuthor);
				holder.authorName.getLayoutParams().height = (int) (30 * cellScale);
				holder.authorName.setTypeface(typeFaceSSTThai);
				holder.authorName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
				holder.authorName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				RelativeLayout rightPanelLayout = (RelativeLayout) rowView.findViewById(R.id.buyButtonLayout);

				rightPanelLayout.getLayoutParams().width = (int) (90 * cellScale);

				holder.saveText = (TextView) rowView.findViewById(R.id.textViewYouSave);
				holder.saveText.getLayoutParams().width = (int) (80 * cellScale);
				holder.saveText.getLayoutParams().height = (int) (30 * cellScale);
				holder.saveText.setTextSize(20 * textScale);
				holder.saveText.setTypeface(typeFaceSSTThai);

				holder.ribbonImage = (ImageView) rowView.findViewById(R.id.ribbon);
				holder.ribbonImage.setVisibility(View.GONE);

				// Horizontal padding combines cellScale and displayScale parts. The top and bottom
				// use slightly different dp additions: 3 dp on top and 2 dp at the bottom.
				rowView.setPadding((int) (5 * cellScale) + (int) (5 * displayScale), (int) (5 * cellScale) + (int) (3 * displayScale), (int) (5 * cellScale) + (int) (5 * displayScale), (int) (5 * cellScale) + (int) (2 * displayScale));
				holder.bookName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.actionButton = (RoundRectButton) rowView.findViewById(R.id.textViewPrice);
				holder.actionButton.setBackgroundColor(Color.parseColor("#AA0086E7"), Color.parseColor("#FF0086E7"), Color.parseColor("#440086E7"));
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.getLayoutParams().width = (int) (80 * cellScale);
				holder.actionButton.getLayoutParams().height = (int) (32 * cellScale);
				holder.actionButton.setTextSize(32 * buttonTextScale);
				holder.actionButton.setTypeface(typeFaceSSTThai);

				((LinearLayout.LayoutParams) holder.saveText.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, (int) (2 * cellScale));

				holder.ratingImageView = (ImageView) rowView.findViewById(R.id.ratingBar1);

                // One flavor gets a shorter 60 by 12 unit rating image. The others get 80 by 16
                // units with a 2-unit top margin.
                if ("NIP".equals(AppConfig.appFlavor)) {
                    holder.ratingImageView.getLayoutParams().width = (int) (60 * cellScale);
                    holder.ratingImageView.getLayoutParams().height = (int) (12 * cellScale);
                }else {
                    holder.ratingImageView.getLayoutParams().width = (int) (80 * cellScale);
                    GlobalVariables.logCheckInfo("ratingImageView.getLayoutParams().width Line 437");
                    holder.ratingImageView.getLayoutParams().height = (int) (16 * cellScale);
                    ((LinearLayout.LayoutParams) holder.ratingImageView.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, 0);
                }

				holder.ratingCountTextView = (TextView) rowView.findViewById(R.id.ratingCountTextView);
				holder.ratingCountTextView.setTypeface(typeFaceSSTThai);
				holder.ratingCountTextView.setTextSize(12 * textScale);
				holder.ratingCountTextView.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				RelativeLayout thumbnailLayout = (RelativeLayout) rowView.findViewById(R.id.bookThumbnailLayout);

				thumbnailLayout.getLayoutParams().width = (int) (80 * cellScale);
				thumbnailLayout.getLayoutParams().height = (int) (100 * cellScale);
				thumbnailLayout.setPadding(0, (int) (2 * cellScale), 0, (int) (2 * cellScale));

				holder.thumbnailImage = (ImageView) rowView.findViewById(R.id.icon);
				holder.spinner = (ProgressBar) rowView.findViewById(R.id.spinner);

				holder.spinner.getLayoutParams().width = (int) (32 * cellScale);
				holder.spinner.getLayoutParams().height = (int) (32 * cellScale);

				// The views are sized first and hidden last. A series row never shows price,
				// savings or rating.
				holder.saveText.setVisibility(View.GONE);
				holder.ratingCountTextView.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);
				holder.ratingImageView.setVisibility(View.GONE);
			}
			else if (books.get(index).getBookId() == Book.ARTICLE_ID) {
				final Article article = (Article) books.get(index);

				// Article rows also use the book row layout but carry their own key. They keep the
				// price button, which is labelled READ at bind time, and hide the save text and
				// ribbon.
				holder.bookKey = "ArticleCellLayout";
				rowView = inflater.inflate(R.layout.storebookcellrowlayout, parent, false);
				rowView.setContentDescription("ArticleCellLayout");

				rowView.getLayoutParams().height = (int) (110 * cellScale) + (int) (5 * displayScale);

				holder.publisherName = (TextView) rowView.findViewById(R.id.textViewPublisher);
				holder.publisherName.getLayoutParams().height = (int) (30 * cellScale);
				holder.publisherName.setTypeface(typeFaceSSTThai);
				holder.publisherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
				holder.publisherName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.bookName = (TextView) rowView.findViewById(R.id.textViewBookName);
				holder.bookName.getLayoutParams().height = (int) (36 * cellScale);
				holder.bookName.setTypeface(typeFaceSSTThai2);
				holder.bookName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24 * textScale);

				holder.authorName = (TextView) rowView.findViewById(R.id.textViewAuthor);
				holder.authorName.getLayoutParams().height = (int) (30 * cellScale);
				holder.authorName.setTypeface(typeFaceSSTThai);
				holder.authorName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
				holder.authorName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				LinearLayout rightPane = (LinearLayout) rowView.findViewById(R.id.buyContainer);

				holder.saveText = (TextView) rowView.findViewById(R.id.textViewYouSave);
				holder.saveText.setTextSize(10 * textScale);
				holder.saveText.setVisibility(View.GONE);

				holder.ribbonImage = (ImageView) rowView.findViewById(R.id.ribbon);
				holder.ribbonImage.setVisibility(View.GONE);

				rowView.setPadding((int) (5 * cellScale) + (int) (5 * displayScale), (int) (3 * displayScale), (int) (5 * displayScale), (int) (5 * cellScale) + (int) (2 * displayScale));
				holder.bookName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
				rightPane.setPadding(0, (int) (5 * cellScale) + (int) (3 * displayScale), (int) (5 * cellScale) + (int) (5 * displayScale), (int) (3 * cellScale));

				RelativeLayout rightPanelLayout = (RelativeLayout) rowView.findViewById(R.id.buyButtonLayout);
				rightPanelLayout.getLayoutParams().width = (int) (90 * cellScale);

				holder.actionButton = (RoundRectButton) rowView.findViewById(R.id.textViewPrice);
				holder.actionButton.setBackgroundColor(Color.parseColor("#AA0086E7"), Color.parseColor("#FF0086E7"), Color.parseColor("#440086E7"));
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.getLayoutParams().width = (int) (80 * cellScale);
				holder.actionButton.getLayoutParams().height = (int) (32 * cellScale);
				holder.actionButton.setTextSize(32 * buttonTextScale);
				holder.actionButton.setTypeface(typeFaceSSTThai);
				holder.actionButton.setBackgroundResource(R.drawable.button_round_corner_readawrite);
				holder.actionButton.setGravity(Gravity.CENTER);

				((LinearLayout.LayoutParams) holder.saveText.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, (int) (2 * cellScale));

				holder.ratingImageView = (ImageView) rowView.findViewById(R.id.ratingBar1);
				holder.ratingImageView.getLayoutParams().width = (int) (80 * cellScale);
				GlobalVariables.logCheckInfo("ratingImageView.getLayoutParams().width Line 524");
				holder.ratingImageView.getLayoutParams().height = (int) (16 * cellScale);
				((LinearLayout.LayoutParams) holder.ratingImageView.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, 0);

				holder.ratingCountTextView = (TextView) rowView.findViewById(R.id.ratingCountTextView);
				holder.ratingCountTextView.setTypeface(typeFaceSSTThai);
				holder.ratingCountTextView.setTextSize(12 * textScale);
				holder.ratingCountTextView.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.ribbonImage.getLayoutParams().width = (int) (40 * cellScale);
				holder.ribbonImage.getLayoutParams().height = (int) (40 * cellScale);

				RelativeLayout thumbnailLayout = (RelativeLayout) rowView.findViewById(R.id.bookThumbnailLayout);
				thumbnailLayout.getLayoutParams().width = (int) (80 * cellScale);
				thumbnailLayout.getLayoutParams().height = (int) (100 * cellScale);
				thumbnailLayout.setPadding(0, (int) (5 * cellScale), 0, (int) (2 * cellScale));

				holder.thumbnailImage = (ImageView) rowView.findViewById(R.id.icon);
				holder.spinner = (ProgressBar) rowView.findViewById(R.id.spinner);

				holder.spinner.getLayoutParams().width = (int) (32 * cellScale);
				holder.spinner.getLayoutParams().height = (int) (32 * cellScale);

			} else {
				// Plain book row. Its shape depends on the app flavor below.
				holder.bookKey = "BookCellRowLayout";
				rowView = inflater.inflate(R.layout.storebookcellrowlayout, parent, false);
				rowView.setContentDescription("BookCellRowLayout");

				// Same outer height formula as the series row: 110 units plus 5 dp.
				rowView.getLayoutParams().height = (int) (110 * cellScale) + (int) (5 * displayScale);

                holder.bookName = (TextView) rowView.findViewById(R.id.textViewBookName);
                holder.bookName.getLayoutParams().height = (int) (36 * cellScale);
                holder.bookName.setTypeface(typeFaceSSTThai2);
                holder.bookName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24 * textScale);

                LinearLayout rightPane = (LinearLayout) rowView.findViewById(R.id.buyContainer);

                holder.saveText = (TextView) rowView.findViewById(R.id.textViewYouSave);
                holder.saveText.getLayoutParams().width = (int) (80 * cellScale);
                holder.saveText.getLayoutParams().height = (int) (20 * cellScale);
                holder.saveText.setTextSize(20 * textScale);
                holder.saveText.setTypeface(typeFaceSSTThai);
                holder.ribbonImage = (ImageView) rowView.findViewById(R.id.ribbon);


                // In this flavor, the price view (textViewPrice) is held as descriptionText
                // instead of actionButton, and actionButton and ratingCountTextView stay null. The
                // bind step uses descriptionText for this flavor and checks ratingCountTextView
                // for null.
                if ("NIP".equals(AppConfig.appFlavor)) {

                    holder.ratingImageView = (ImageView) rowView.findViewById(R.id.ratingBar1);
                    holder.ratingImageView.getLayoutParams().width = (int) (80 * cellScale);
                    GlobalVariables.logCheckInfo("ratingImageView.getLayoutParams().width Line 577");
                    holder.ratingImageView.getLayoutParams().height = (int) (13 * cellScale);
                    ((ViewGroup.MarginLayoutParams) holder.ratingImageView.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, (int) (2 * cellScale));

                    holder.publisherName = (TextView) rowView.findViewById(R.id.textViewPublisher);
                    holder.publisherName.getLayoutParams().height = (int) (25 * cellScale);
                    holder.publisherName.setTypeface(typeFaceSSTThai);
                    holder.publisherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
                    holder.publisherName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                    holder.authorName = (TextView) rowView.findViewById(R.id.textViewAuthor);
                    holder.authorName.getLayoutParams().height = (int) (25 * cellScale);
                    holder.authorName.setTypeface(typeFaceSSTThai);
                    holder.authorName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
                    holder.authorName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                    // descriptionText is 80 by 22 units, with 5-unit margins on the left, right
                    // and bottom.
                    holder.descriptionText = (TextView) rowView.findViewById(R.id.textViewPrice);
                    holder.descriptionText.setVisibility(View.VISIBLE);
                    holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 * textScale);
                    holder.descriptionText.setTypeface(typeFaceSSTThai);
                    holder.descriptionText.getLayoutParams().height = (int) (22 * cellScale);
                    holder.descriptionText.getLayoutParams().width = (int) (80 * cellScale);
                    ((ViewGroup.MarginLayoutParams) holder.descriptionText.getLayoutParams()).setMargins((int) (5 * cellScale), 0, (int) (5 * cellScale), (int) (5 * cellScale));

                    holder.saveText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * textScale);
                    holder.saveText.getLayoutParams().width = (int) (80 * cellScale);
                    holder.saveText.getLayoutParams().height = (int) (16 * cellScale);

                } else {
                    // The other flavors pad the row and the right pane, and set up the coloured
                    // price button and the rating count label.
                    rowView.setPadding((int) (5 * cellScale) + (int) (5 * displayScale), (int) (3 * displayScale), (int) (5 * displayScale), (int) (5 * cellScale) + (int) (2 * displayScale));
                    holder.bookName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
                    rightPane.setPadding(0, (int) (5 * cellScale) + (int) (3 * displayScale), (int) (5 * cellScale) + (int) (5 * displayScale), (int) (3 * cellScale));

                    holder.publisherName = (TextView) rowView.findViewById(R.id.textViewPublisher);
                    holder.publisherName.getLayoutParams().height = (int) (30 * cellScale);
                    holder.publisherName.setTypeface(typeFaceSSTThai);
                    holder.publisherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
                    holder.publisherName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                    holder.authorName = (TextView) rowView.findViewById(R.id.textViewAuthor);
                    holder.authorName.getLayoutParams().height = (int) (30 * cellScale);
                    holder.authorName.setTypeface(typeFaceSSTThai);
                    holder.authorName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
                    holder.authorName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                    RelativeLayout rightPanelLayout = (RelativeLayout) rowView.findViewById(R.id.buyButtonLayout);
                    rightPanelLayout.getLayoutParams().width = (int) (90 * cellScale);

                    holder.actionButton = (RoundRectButton) rowView.findViewById(R.id.textViewPrice);
                    holder.actionButton.setBackgroundColor(Color.parseColor("#AA0086E7"), Color.parseColor("#FF0086E7"), Color.parseColor("#440086E7"));
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.actionButton.getLayoutParams().width = (int) (80 * cellScale);
                    holder.actionButton.getLayoutParams().height = (int) (32 * cellScale);
                    holder.actionButton.setTextSize(32 * buttonTextScale);
                    holder.actionButton.setTypeface(typeFaceSSTThai);


                    ((LinearLayout.LayoutParams) holder.saveText.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, (int) (2 * cellScale));

                    holder.ratingImageView = (ImageView) rowView.findViewById(R.id.ratingBar1);
                    holder.ratingImageView.getLayoutParams().width = (int) (80 * cellScale);
                    GlobalVariables.logCheckInfo("ratingImageView.getLayoutParams().width Line 638");
                    holder.ratingImageView.getLayoutParams().height = (int) (16 * cellScale);
                    ((LinearLayout.LayoutParams) holder.ratingImageView.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, 0);

                    holder.ratingCountTextView = (TextView) rowView.findViewById(R.id.ratingCountTextView);
                    holder.ratingCountTextView.setTypeface(typeFaceSSTThai);
                    holder.ratingCountTextView.setTextSize(12 * textScale);
                    holder.ratingCountTextView.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                }

				// The ribbon is 40 by 40 units in every flavor. Its visibility is decided at bind
				// time.
				holder.ribbonImage.getLayoutParams().width = (int) (40 * cellScale);
				holder.ribbonImage.getLayoutParams().height = (int) (40 * cellScale);

				RelativeLayout thumbnailLayout = (RelativeLayout) rowView.findViewById(R.id.bookThumbnailLayout);
				thumbnailLayout.getLayoutParams().width = (int) (80 * cellScale);
				thumbnailLayout.getLayoutParams().height = (int) (100 * cellScale);
				thumbnailLayout.setPadding(0, (int) (5 * cellScale), 0, (int) (2 * cellScale));

				holder.thumbnailImage = (ImageView) rowView.findViewById(R.id.icon);
				holder.spinner = (ProgressBar) rowView.findViewById(R.id.spinner);

				holder.spinner.getLayoutParams().width = (int) (32 * cellScale);
				holder.spinner.getLayoutParams().height = (int) (32 * cellScale);

				// Save text starts out visible in plain rows. The bind step empties it when there
				// is nothing to save.
				holder.saveText.setVisibility(View.VISIBLE);
			}

			// The tag is set only after every holder field is filled, so the holder read back when
			// the row is recycled is complete.
			rowView.setTag(holder);
		} else {
			// Recycled row. A fresh holder is filled only if the row must be rebuilt. The checks
			// run in order and the first mismatch wins. When none match, the last branch reuses
			// convertView together with its tagged holder.
			holder = new ViewHolder();
			// rebuild the row when the recycled layout does not fit the item
			if (isNotRowLayout(convertView.getContentDescription(), books.get(index).getBookId()) && !books.get(index).isPromotionClass) {
				GlobalVariables.logTagged("Check", "Change cell to bookCellRow");

				holder.bookKey = new String("BookCellRowLayout");
				rowView = inflater.inflate(R.layout.storebookcellrowlayout, parent, false);
				rowView.setContentDescription("BookCellRowLayout");

				rowView.getLayoutParams().height = (int) (110 * cellScale) + (int) (5 * displayScale);

				holder.publisherName = (TextView) rowView.findViewById(R.id.textViewPublisher);
				holder.publisherName.getLayoutParams().height = (int) (30 * cellScale);
				holder.publisherName.setTypeface(typeFaceSSTThai);
				holder.publisherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
				holder.publisherName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.bookName = (TextView) rowView.findViewById(R.id.textViewBookName);
				holder.bookName.getLayoutParams().height = (int) (36 * cellScale);
				holder.bookName.setTypeface(typeFaceSSTThai2);
				holder.bookName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24 * textScale);

				holder.authorName = (TextView) rowView.findViewById(R.id.textViewAuthor);
				holder.authorName.getLayoutParams().height = (int) (30 * cellScale);
				holder.authorName.setTypeface(typeFaceSSTThai);
				holder.authorName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
				holder.authorName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				LinearLayout rightPane = (LinearLayout) rowView.findViewById(R.id.buyContainer);

				holder.saveText = (TextView) rowView.findViewById(R.id.textViewYouSave);
				holder.saveText.getLayoutParams().width = (int) (80 * cellScale);
				holder.saveText.getLayoutParams().height = (int) (20 * cellScale);
				holder.saveText.setTextSize(20 * textScale);
				holder.ribbonImage = (ImageView) rowView.findViewById(R.id.ribbon);
				holder.saveText.setTypeface(typeFaceSSTThai);

				// Same flavor split as the fresh plain row, so a rebuilt row has the same holder
				// fields as a newly built one.
				if ("NIP".equals(AppConfig.appFlavor)) {

					holder.ratingImageView = (ImageView) rowView.findViewById(R.id.ratingBar1);
					holder.ratingImageView.getLayoutParams().width = (int) (80 * cellScale);
					GlobalVariables.logCheckInfo("ratingImageView.getLayoutParams().width Line 719");
					holder.ratingImageView.getLayoutParams().height = (int) (13 * cellScale);
					((ViewGroup.MarginLayoutParams) holder.ratingImageView.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, (int) (2 * cellScale));

					holder.publisherName = (TextView) rowView.findViewById(R.id.textViewPublisher);
					holder.publisherName.getLayoutParams().height = (int) (25 * cellScale);
					holder.publisherName.setTypeface(typeFaceSSTThai);
					holder.publisherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
					holder.publisherName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					holder.authorName = (TextView) rowView.findViewById(R.id.textViewAuthor);
					holder.authorName.getLayoutParams().height = (int) (25 * cellScale);
					holder.authorName.setTypeface(typeFaceSSTThai);
					holder.authorName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
					holder.authorName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					holder.descriptionText = (TextView) rowView.findViewById(R.id.textViewPrice);
					holder.descriptionText.setVisibility(View.VISIBLE);
					holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 * textScale);
					holder.descriptionText.setTypeface(typeFaceSSTThai);
					holder.descriptionText.getLayoutParams().height = (int) (22 * cellScale);
					holder.descriptionText.getLayoutParams().width = (int) (80 * cellScale);
					((ViewGroup.MarginLayoutParams) holder.descriptionText.getLayoutParams()).setMargins((int) (5 * cellScale), 0, (int) (5 * cellScale), (int) (5 * cellScale));

					holder.saveText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * textScale);
					holder.saveText.getLayoutParams().width = (int) (80 * cellScale);
					holder.saveText.getLayoutParams().height = (int) (16 * cellScale);

				} else {
					rowView.setPadding((int) (5 * cellScale) + (int) (5 * displayScale), (int) (3 * displayScale), (int) (5 * displayScale), (int) (5 * cellScale) + (int) (2 * displayScale));
					holder.bookName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
					rightPane.setPadding(0, (int) (5 * cellScale) + (int) (3 * displayScale), (int) (5 * cellScale) + (int) (5 * displayScale), (int) (3 * cellScale));

					holder.bookName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					holder.actionButton = (RoundRectButton) rowView.findViewById(R.id.textViewPrice);
					holder.actionButton.setBackgroundColor(Color.parseColor("#AA0086E7"), Color.parseColor("#FF0086E7"), Color.parseColor("#440086E7"));
					holder.actionButton.setVisibility(View.VISIBLE);
					holder.actionButton.getLayoutParams().width = (int) (80 * cellScale);
					holder.actionButton.getLayoutParams().height = (int) (32 * cellScale);
					holder.actionButton.setTextSize(32 * buttonTextScale);
					holder.actionButton.setTypeface(typeFaceSSTThai);

					((LinearLayout.LayoutParams) holder.saveText.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, (int) (2 * cellScale));

					RelativeLayout rightPanelLayout = (RelativeLayout) rowView.findViewById(R.id.buyButtonLayout);
					rightPanelLayout.getLayoutParams().width = (int) (90 * cellScale);

					holder.ratingImageView = (ImageView) rowView.findViewById(R.id.ratingBar1);
					holder.ratingImageView.getLayoutParams().width = (int) (80 * cellScale);
					GlobalVariables.logCheckInfo("ratingImageView.getLayoutParams().width Line 771");
					holder.ratingImageView.getLayoutParams().height = (int) (16 * cellScale);
					((LinearLayout.LayoutParams) holder.ratingImageView.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, 0);

					holder.ratingCountTextView = (TextView) rowView.findViewById(R.id.ratingCountTextView);
					holder.ratingCountTextView.setTypeface(typeFaceSSTThai);
					holder.ratingCountTextView.setTextSize(12 * textScale);
					holder.ratingCountTextView.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				}

				holder.ribbonImage.getLayoutParams().width = (int) (40 * cellScale);
				holder.ribbonImage.getLayoutParams().height = (int) (40 * cellScale);

				RelativeLayout thumbnailLayout = (RelativeLayout) rowView.findViewById(R.id.bookThumbnailLayout);
				thumbnailLayout.getLayoutParams().width = (int) (80 * cellScale);
				thumbnailLayout.getLayoutParams().height = (int) (100 * cellScale);
				thumbnailLayout.setPadding(0, (int) (5 * cellScale), 0, (int) (2 * cellScale));

				holder.thumbnailImage = (ImageView) rowView.findViewById(R.id.icon);
				holder.spinner = (ProgressBar) rowView.findViewById(R.id.spinner);

				holder.spinner.getLayoutParams().width = (int) (32 * cellScale);
				holder.spinner.getLayoutParams().height = (int) (32 * cellScale);

				holder.saveText.setVisibility(View.VISIBLE);

				rowView.setTag(holder);
			} else if (shouldSkipArticleLayout(convertView.getContentDescription(), books.get(index).getBookId())) {
				holder.bookKey = new String("ArticleCellLayout");
				rowView = inflater.inflate(R.layout.storebookcellrowlayout, parent, false);
				rowView.setContentDescription("ArticleCellLayout");

				rowView.getLayoutParams().height = (int) (110 * cellScale) + (int) (5 * displayScale);

				holder.publisherName = (TextView) rowView.findViewById(R.id.textViewPublisher);
				holder.publisherName.getLayoutParams().height = (int) (30 * cellScale);
				holder.publisherName.setTypeface(typeFaceSSTThai);
				holder.publisherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
				holder.publisherName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.bookName = (TextView) rowView.findViewById(R.id.textViewBookName);
				holder.bookName.getLayoutParams().height = (int) (36 * cellScale);
				holder.bookName.setTypeface(typeFaceSSTThai2);
				holder.bookName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24 * textScale);

				holder.authorName = (TextView) rowView.findViewById(R.id.textViewAuthor);
				holder.authorName.getLayoutParams().height = (int) (30 * cellScale);
				holder.authorName.setTypeface(typeFaceSSTThai);
				holder.authorName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
				holder.authorName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				LinearLayout rightPane = (LinearLayout) rowView.findViewById(R.id.buyContainer);

				holder.saveText = (TextView) rowView.findViewById(R.id.textViewYouSave);
				holder.saveText.setTextSize(10 * textScale);
				holder.saveText.setVisibility(View.GONE);

				holder.ribbonImage = (ImageView) rowView.findViewById(R.id.ribbon);
				holder.ribbonImage.setVisibility(View.GONE);

				rowView.setPadding((int) (5 * cellScale) + (int) (5 * displayScale), (int) (3 * displayScale), (int) (5 * displayScale), (int) (5 * cellScale) + (int) (2 * displayScale));
				holder.bookName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
				rightPane.setPadding(0, (int) (5 * cellScale) + (int) (3 * displayScale), (int) (5 * cellScale) + (int) (5 * displayScale), (int) (3 * cellScale));

				RelativeLayout rightPanelLayout = (RelativeLayout) rowView.findViewById(R.id.buyButtonLayout);
				rightPanelLayout.getLayoutParams().width = (int) (90 * cellScale);

				holder.actionButton = (RoundRectButton) rowView.findViewById(R.id.textViewPrice);
				holder.actionButton.setBackgroundColor(Color.parseColor("#AA0086E7"), Color.parseColor("#FF0086E7"), Color.parseColor("#440086E7"));
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.getLayoutParams().width = (int) (80 * cellScale);
				holder.actionButton.getLayoutParams().height = (int) (32 * cellScale);
				holder.actionButton.setTextSize(32 * buttonTextScale);
				holder.actionButton.setTypeface(typeFaceSSTThai);
				holder.actionButton.setBackgroundResource(R.drawable.button_round_corner_readawrite);
				holder.actionButton.setGravity(Gravity.CENTER);

				((LinearLayout.LayoutParams) holder.saveText.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, (int) (2 * cellScale));

				holder.ratingImageView = (ImageView) rowView.findViewById(R.id.ratingBar1);
				holder.ratingImageView.getLayoutParams().width = (int) (80 * cellScale);
				GlobalVariables.logCheckInfo("ratingImageView.getLayoutParams().width Line 862");
				holder.ratingImageView.getLayoutParams().height = (int) (16 * cellScale);
				((LinearLayout.LayoutParams) holder.ratingImageView.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, 0);

				holder.ratingCountTextView = (TextView) rowView.findViewById(R.id.ratingCountTextView);
				holder.ratingCountTextView.setTypeface(typeFaceSSTThai);
				holder.ratingCountTextView.setTextSize(12 * textScale);
				holder.ratingCountTextView.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.ribbonImage.getLayoutParams().width = (int) (40 * cellScale);
				holder.ribbonImage.getLayoutParams().height = (int) (40 * cellScale);

				RelativeLayout thumbnailLayout = (RelativeLayout) rowView.findViewById(R.id.bookThumbnailLayout);
				thumbnailLayout.getLayoutParams().width = (int) (80 * cellScale);
				thumbnailLayout.getLayoutParams().height = (int) (100 * cellScale);
				thumbnailLayout.setPadding(0, (int) (5 * cellScale), 0, (int) (2 * cellScale));

				holder.thumbnailImage = (ImageView) rowView.findViewById(R.id.icon);
				holder.spinner = (ProgressBar) rowView.findViewById(R.id.spinner);

				holder.spinner.getLayoutParams().width = (int) (32 * cellScale);
				holder.spinner.getLayoutParams().height = (int) (32 * cellScale);

				rowView.setTag(holder);
			} else if (isNotLoadingLayout(convertView.getContentDescription(), books.get(index).getBookId())) {
				GlobalVariables.logTagged("Check", "Change cell to bookCellLoading");
				rowView = createLoadingView(inflater, parent);
				rowView.setContentDescription("BookCellLoadingLayout");
				holder.bookKey = new String("BookCellLoadingLayout");
				rowView.setTag(holder);
			} else if (isNotBannerLayout(convertView.getContentDescription(), books.get(index).getBookId())) {
				rowView = inflater.inflate(R.layout.banner_viewpagerlayout, parent, false);
				rowView.setContentDescription("BookCellBannerLayout");
				holder.bookKey = new String("BookCellBannerLayout");
				rowView.setTag(holder);
			} else if (isNotRelatedLayout(convertView.getContentDescription(), books.get(index).getBookId())) {
				rowView = inflater.inflate(R.layout.storebookcellrelatedlayout, parent, false);
				rowView.setContentDescription("BookCellRelatedLayout");
				holder.bookKey = new String("BookCellRelatedLayout");
				holder.relatedBookTextView = (TextView) rowView.findViewById(R.id.relatedBookTextView);

				holder.cellRelateGallery = (HorizontalImageRecyclerView) rowView.findViewById(R.id.cellRelateGallery);
				holder.cellRelateGalleryContainer = (LinearLayout) rowView.findViewById(R.id.cellRelateGalleryContainer);

				holder.pageNameTextView = (TextView) rowView.findViewById(R.id.relatedBookPageNameTextView);
				rowView.setTag(holder);
			} else if (isNotBookHolderLayout(convertView.getContentDescription(), books.get(index).getBookId())) {

                if(GlobalVariables.isTablet(context)){
                    rowView = inflater.inflate(R.layout.storebookmagazinemainlayouttablet, parent, false);
                }else {
                    rowView = inflater.inflate(R.layout.storebookmagazinemainlayout, parent, false);
                }
				rowView.setContentDescription("BookCellBookHolderLayout");
				holder.bookKey = new String("BookCellBookHolderLayout");
				rowView.setTag(holder);
			} else if (isPageNameCell(convertView.getContentDescription(), books.get(index).getBookId())) {
				rowView = inflater.inflate(R.layout.storebookcellpagenamelayout, parent, false);
				rowView.setContentDescription("BookCellPageNameLayout");
				holder.bookKey = new String("BookCellPageNameLayout");
				holder.pageNameCategoryFilterButton = (LinearLayout) rowView.findViewById(R.id.pageNameCategoryFilterButton);
				holder.pageNameCategoryFilterIcon = (ImageView) rowView.findViewById(R.id.pageNameCategoryFilterIcon);
				holder.pageNameCategoryFilterLabel = (TextView) rowView.findViewById(R.id.pageNameCategoryFilterLabel);
				holder.pageNameTextView = (TextView) rowView.findViewById(R.id.pageNameTextView);
				rowView.setTag(holder);
			} else if (shouldSkipPromotionLayout(convertView.getContentDescription(), books.get(index))) {
				rowView = inflater.inflate(R.layout.storepromotioncellrowlayout, parent, false);
				rowView.setContentDescription("BookCellPromotionLayout");
				holder.bookKey = new String("BookCellPromotionLayout");
				holder.bookName = (TextView) rowView.findViewById(R.id.textViewBookName);

				holder.authorName = (TextView) rowView.findViewById(R.id.promotionCellBenefit_authorLabel);
				holder.authorName.setTypeface(typeFaceSSTThai);
				holder.authorName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.actionButton = (RoundRectButton) rowView.findViewById(R.id.textViewPrice);
				holder.ratingImageView = (ImageView) rowView.findViewById(R.id.ratingBar1);

				holder.ratingCountTextView = (TextView) rowView.findViewById(R.id.ratingCountTextView);
				holder.ratingCountTextView.setTypeface(typeFaceSSTThai);
				holder.ratingCountTextView.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.thumbnailImage = (ImageView) rowView.findViewById(R.id.icon);
				holder.spinner = (ProgressBar) rowView.findViewById(R.id.spinner);

				// Time remaining
				holder.countDownTextView = (TextView) rowView.findViewById(R.id.countDownTextView);
				holder.countDownTextView.setTypeface(typeFaceSSTThai2);

				holder.extraText = (TextView) rowView.findViewById(R.id.promotionNameTextView);
				holder.extraText.setTypeface(typeFaceSSTThai2);

				holder.timeRemainingTextViewHolder = (LinearLayout) rowView.findViewById(R.id.promotionCountdowntimerLayout);
				holder.timeRemainingTextView = (TextView) rowView.findViewById(R.id.timeRemainingTextView);
				holder.timeRemainingTextView.setTypeface(typeFaceSSTThai2);
				holder.timeRemainingTextView.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				LinearLayout rowBgContainer = (LinearLayout) rowView.findViewById(R.id.rowBgContainer);
				float scaleFactor = DisplayScale.getScaleFactor(this.context);
				rowBgContainer.setPadding((int) (scaleFactor * cellScale), (int) (scaleFactor * cellScale), (int) (scaleFactor * cellScale), (int) (scaleFactor * cellScale));

				if (GlobalVariables.currentBook!=null) {
					rowBgContainer.setBackgroundDrawable(new ColorDrawable(0xddFFFFFF));
				} else {
					rowBgContainer.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
				}

				if (AppConfig.darkMode) {
					rowBgContainer.setBackgroundColor(Color.parseColor("#3e3e3e"));
				}
				holder.extraText.setTextSize(26 * textScale);
				holder.ratingCountTextView.setTextSize(20 * textScale);
				holder.authorName.setTextSize(20 * textScale);

				holder.timeRemainingTextViewHolder.getLayoutParams().height = (int) (30 * cellScale);
				holder.timeRemainingTextViewHolder.setGravity(Gravity.CENTER_VERTICAL);
				holder.timeRemainingTextViewHolder.setPadding((int) (10 * cellScale), 0, 0, 0);

				holder.timeRemainingTextView.setTextSize(25 * textScale);
				holder.countDownTextView.setTextSize(25 * textScale);

				((View) holder.thumbnailImage.getParent()).getLayoutParams().height = (int) (128 * cellScale);
				((View) holder.thumbnailImage.getParent()).getLayoutParams().width = (int) (107 * cellScale);
				((LinearLayout.LayoutParams) ((View)holder.thumbnailImage.getParent()).getLayoutParams()).setMargins(0,(int)(4*cellScale),0,(int)(4*cellScale));
				LinearLayout promotionCellBase = (LinearLayout) rowView.findViewById(R.id.promotionRootLayout);
				promotionCellBase.setPadding((int) (10 * cellScale), 0, 0, 0);

				if (AppConfig.darkMode) {
					promotionCellBase.setBackgroundColor(Color.parseColor("#3e3e3e"));
					holder.timeRemainingTextViewHolder.setBackgroundColor(Color.parseColor("#3e3e3e"));
				}

				holder.spinner.getLayoutParams().width = (int) (60 * cellScale);
				holder.spinner.getLayoutParams().height = (int) (60 * cellScale);
				rowView.setTag(holder);

			} else if (isNotBookPackLayout(convertView.getContentDescription(), books.get(index).getBookId())) {
				// Needed when the item is a book pack but the row is not a grid. A new GridView
				// replaces it.
				GlobalVariables.logTagged("check","GetView change BOOK_PACK_ID");
                rowView = new GridView(this.context);
                rowView.setContentDescription("BookCellBookPackLayout");
                holder.bookKey = "BookCellBookPackLayout";
                rowView.setTag(holder);

			} else if (books.get(index).getBookId() == Book.BOOK_SERIES_ID) {
				// Reached only when no earlier check matched. This test looks at the id alone and
				// not at the content description, so a recycled row that arrives here for a series
				// item is inflated again each time.
				holder.bookKey = "BookCellSeriesLayout";
				rowView = inflater.inflate(R.layout.storebookcellrowlayout, parent, false);
				rowView.setContentDescription("BookCellSeriesLayout");

				rowView.getLayoutParams().height = (int) (110 * cellScale) + (int) (5 * displayScale);

				holder.publisherName = (TextView) rowView.findViewById(R.id.textViewPublisher);
				holder.publisherName.getLayoutParams().height = (int) (30 * cellScale);
				holder.publisherName.setTypeface(typeFaceSSTThai);
				holder.publisherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
				holder.publisherName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.bookName = (TextView) rowView.findViewById(R.id.textViewBookName);
				holder.bookName.getLayoutParams().height = (int) (36 * cellScale);
				holder.bookName.setTypeface(typeFaceSSTThai2);
				holder.bookName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24 * textScale);

				holder.authorName = (TextView) rowView.findViewById(R.id.textViewAuthor);
				holder.authorName.getLayoutParams().height = (int) (30 * cellScale);
				holder.authorName.setTypeface(typeFaceSSTThai);
				holder.authorName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 * textScale);
				holder.authorName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				RelativeLayout rightPanelLayout = (RelativeLayout) rowView.findViewById(R.id.buyButtonLayout);

				rightPanelLayout.getLayoutParams().width = (int) (90 * cellScale);

				holder.saveText = (TextView) rowView.findViewById(R.id.textViewYouSave);
				holder.saveText.getLayoutParams().width = (int) (80 * cellScale);
				holder.saveText.getLayoutParams().height = (int) (30 * cellScale);
				holder.saveText.setTextSize(20 * textScale);
				holder.saveText.setTypeface(typeFaceSSTThai);


				rowView.setPadding((int) (5 * cellScale) + (int) (5 * displayScale), (int) (5 * cellScale) + (int) (3 * displayScale), (int) (5 * cellScale) + (int) (5 * displayScale), (int) (5 * cellScale) + (int) (2 * displayScale));
				holder.bookName.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				holder.actionButton = (RoundRectButton) rowView.findViewById(R.id.textViewPrice);
				holder.actionButton.setBackgroundColor(Color.parseColor("#AA0086E7"), Color.parseColor("#FF0086E7"), Color.parseColor("#440086E7"));
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.getLayoutParams().width = (int) (80 * cellScale);
				holder.actionButton.getLayoutParams().height = (int) (32 * cellScale);
				holder.actionButton.setTextSize(32 * buttonTextScale);
				holder.actionButton.setTypeface(typeFaceSSTThai);

				((LinearLayout.LayoutParams) holder.saveText.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, (int) (2 * cellScale));

				holder.ratingImageView = (ImageView) rowView.findViewById(R.id.ratingBar1);
				holder.ratingImageView.getLayoutParams().width = (int) (80 * cellScale);
				GlobalVariables.logCheckInfo("ratingImageView.getLayoutParams().width Line 1060");
				holder.ratingImageView.getLayoutParams().height = (int) (16 * cellScale);
				((LinearLayout.LayoutParams) holder.ratingImageView.getLayoutParams()).setMargins(0, (int) (2 * cellScale), 0, 0);

				holder.ratingCountTextView = (TextView) rowView.findViewById(R.id.ratingCountTextView);
				holder.ratingCountTextView.setTypeface(typeFaceSSTThai);
				holder.ratingCountTextView.setTextSize(12 * textScale);
				holder.ratingCountTextView.setTextColor(this.context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				RelativeLayout thumbnailLayout = (RelativeLayout) rowView.findViewById(R.id.bookThumbnailLayout);

				thumbnailLayout.getLayoutParams().width = (int) (80 * cellScale);
				thumbnailLayout.getLayoutParams().height = (int) (100 * cellScale);
				thumbnailLayout.setPadding(0, (int) (2 * cellScale), 0, (int) (2 * cellScale));

				holder.thumbnailImage = (ImageView) rowView.findViewById(R.id.icon);
				holder.spinner = (ProgressBar) rowView.findViewById(R.id.spinner);

				holder.spinner.getLayoutParams().width = (int) (32 * cellScale);
				holder.spinner.getLayoutParams().height = (int) (32 * cellScale);

				holder.saveText.setVisibility(View.GONE);
				holder.ratingCountTextView.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);
				holder.ratingImageView.setVisibility(View.GONE);

				rowView.setTag(holder);
			} else {
				// No mismatch was found, so the recycled row already has the right layout. Its
				// holder comes from the tag and keeps any view references that earlier binds
				// reassigned.
				GlobalVariables.logTagged("Check", "reuse view " + convertView.getContentDescription() + " bookID:" + books.get(index).getBookId());
				rowView = convertView;
				holder = (ViewHolder) rowView.getTag();
			}
		}

		GlobalVariables.logTagged("Check", "holder type: " + holder.bookKey);

		GlobalVariables.logTagged("Check", "holder type: " + holder.bookKey + " bookid " + books.get(index).getBookId());

		// Bind step. Rows whose key is not the plain book row, and whose item is a promotion or
		// has an id of 0 or below, are bound by the kind-specific branches. Every other row takes
		// the book-row bind at the end.
		if (holder.bookKey.equals("BookCellRowLayout") == false && (books.get(index).isPromotionClass || books.get(index).getBookId() <= 0)) {
			// Article bind. The item must be an Article, because it is cast without a check.
			if (holder.bookKey.equals("ArticleCellLayout")) {
				final Article article = (Article) books.get(index);

				GlobalVariables.logTagged("Check", "holder type: " + holder.bookKey + " article_guid " + article.getArticle_name() + " name = " + article.getArticle_name());
				// The remote cover url is the article's thumbnail folder, then "small.gif?", then
				// the thumbnail edition, so a new edition gives a new url. The local path is the
				// store thumbnail folder plus the article's thumbnail file name.
				String thumbPath = article.getArticle_thumbnail_path() + "small.gif?" + article.getThumbnail_edition();
				String thumbnailFilePath = AppConfig.storageRoot + ThumbnailUtil.getDirPath(context) + "/" + article.getThumbnailFileName();

				// Any cover type other than SHOW_COVER shows a fixed placeholder image and skips
				// loading altogether.
				if(UnPromotedCoverType.fromTypeValue(article.getUnpromoted_cover_image()) != UnPromotedCoverType.SHOW_COVER) {
					// show the placeholder instead of the cover
					holder.spinner.setVisibility(View.INVISIBLE);
					holder.thumbnailImage.setVisibility(View.VISIBLE);
					holder.thumbnailImage.setImageResource(R.mipmap.unpromoted_cover_image);
				} else {
					// Uses loadThumbnailFromKey because the cache key here is the article guid
					// string rather than an int id.
					loadThumbnailFromKey(holder, thumbPath, thumbnailFilePath, article.getArticle_guid(),article.getThumbnail_edition(), thumbnailWidth, thumbnailHeight);
				}

				holder.publisherName.setText(GlobalVariables.normalizeSpaces(article.getPublisher_name()));
				holder.bookName.setText(GlobalVariables.normalizeSpaces(article.getArticle_name()));
				holder.authorName.setText(GlobalVariables.normalizeSpaces(article.getAuthor_name()));

				// Average rating in half-star steps, for the switch below. Integer division runs
				// before the doubling: a total of 17 over 4 ratings gives 4, then 8, which shows
				// ratingbar_4. With no ratings the value stays 0.
				int calculatedRatingCount = 0;
				if (article.getRating_count() > 0)
				{
					holder.ratingCountTextView.setText(article.getRating_count() + " Rating");

					calculatedRatingCount = article.getRating_total() / article.getRating_count();
					calculatedRatingCount = calculatedRatingCount * 2; // half-star steps 0 - 10 for the switch below
				} else {
					holder.ratingCountTextView.setText("No Rating");
				}

				holder.ratingImageView.setImageResource(R.drawable.ratingbar_0);

				// Values 0 to 10 map to the eleven half-star images. Any other value falls back to
				// the empty bar.
				switch (calculatedRatingCount) {
					case 0:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_0);
						break;
					case 1:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_0_5);
						break;
					case 2:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_1);
						break;
					case 3:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_1_5);
						break;
					case 4:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_2);
						break;
					case 5:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_2_5);
						break;
					case 6:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_3);
						break;
					case 7:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_3_5);
						break;
					case 8:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_4);
						break;
					case 9:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_4_5);
						break;
					case 10:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_5);
						break;
					default:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_0);
						break;
				}

				// READ opens the article's web page, built from its guid, through an ACTION_VIEW
				// intent started on the adapter's activity.
				holder.actionButton.setText("READ");
				holder.actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://www.readawrite.com/a/" + article.getArticle_guid()));
						context.startActivity(intent);
					}
				});

			}
			else if (holder.bookKey.equals("BookCellSeriesLayout")) {
				// Series rows show the series name as the title and the volume count in the author
				// slot. A status of 1 adds a fixed suffix to the count text.
				BookSeries series = (BookSeries) books.get(index);
				GlobalVariables.logTagged("Check", "Book series name = " + series.getSeriesName());

				holder.publisherName.setText(GlobalVariables.normalizeSpaces(series.getPublisherName()));
				holder.bookName.setText(GlobalVariables.normalizeSpaces(series.getSeriesName()));

				if(series.getStatus()==1){
					holder.authorName.setText(series.getVolumeCount()+" เล่ม (จบแล้ว)");
				}else{
					holder.authorName.setText(series.getVolumeCount()+" เล่ม");
				}

				if(holder.ribbonImage!=null) {
					holder.ribbonImage.setVisibility(View.GONE);
				}

				// Series covers use the series id as the cache key and the series thumbnail
				// edition as the cache version.
				String thumbnailFilePath = AppConfig.storageRoot + ThumbnailUtil.getDirPath(this.context) + "/" + series.getThumbnailFileName();
				loadThumbnail(holder, series.getThumbnailPath(), thumbnailFilePath, series.getSeriesId(), series.getThumbnailEdition(), thumbnailWidth, thumbnailHeight);
			}
			else if (holder.bookKey.equals("BookCellBannerLayout")) {
				// Banner rows are only re-tagged here. Nothing inside them is bound by this
				// adapter.
				rowView.setTag(holder);
			}
			else if (holder.bookKey.equals("BookCellRelatedLayout")) {

				// Related bind. The item must be a RelatedBooks, because it is cast without a
				// check.
				final RelatedBooks related = (RelatedBooks) books.get(index);

				// Gallery items are 80 by 100 dp with 25 dp spacing, converted with dpToPx rather
				// than cellScale.
				holder.cellRelateGallery.setItemSpace((int) GlobalVariables.dpToPx(25, context));
				holder.cellRelateGallery.setItemWidth((int) GlobalVariables.dpToPx(80, context));
				holder.cellRelateGallery.setItemHeight((int) GlobalVariables.dpToPx(100, context));
				holder.cellRelateGallery.setImagePaths(related.imagePaths);

				// The listener is added once per row view and reads the books last bound to it.
				boolean firstRelatedBind = holder.relatedBooks == null;
				holder.relatedBooks = related;
				final ViewHolder relatedHolder = holder;
				if (firstRelatedBind) {
					holder.cellRelateGallery.addOnItemTouchListener(new HorizontalImageRecyclerView.OnItemClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							// The tapped image position indexes bookIds, so bookIds must be in the
							// same order as imagePaths for the right book to reach
							// resultCallback.onSelect.
							resultCallback.onSelect(relatedHolder.relatedBooks.bookIds[position]);

						}

						@Override
						public void onLongItemClick(View view, int position) {

						}
					});
				}

				// The two labels share the same 36-unit height, 26-unit text size and 10-unit left
				// padding.
				holder.relatedBookTextView.getLayoutParams().height = (int) (cellScale * 36);
				holder.relatedBookTextView.setTextSize(26 * textScale);
				holder.relatedBookTextView.setPadding((int) (10 * cellScale), 0, 0, 0);
				holder.relatedBookTextView.setTypeface(typeFaceSSTThai2);

				holder.pageNameTextView.getLayoutParams().height = (int) (cellScale * 36);
				holder.pageNameTextView.setTextSize(26 * textScale);
				holder.pageNameTextView.setPadding((int) (10 * cellScale), 0, 0, 0);
				holder.pageNameTextView.setTypeface(typeFaceSSTThai2);

				rowView.setTag(holder);
				// The gallery is 101 units tall inside a 110-unit container. The container's
				// layout params are replaced with a full-width LinearLayout params each bind.
				holder.cellRelateGallery.getLayoutParams().height = (int) (cellScale * 101);
				holder.cellRelateGalleryContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(110 * cellScale)));
				holder.cellRelateGalleryContainer.setVisibility(View.VISIBLE);
			}
			else if (holder.bookKey.equals("BookCellPageNameLayout")) {
				// Page-name bind. It only sizes and styles the views and fills the filter label.
				holder.pageNameTextView.setTextSize(26*textScale);
				holder.pageNameTextView.setPadding((int)(10*cellScale), (int)(2*cellScale), 0, (int)(2*cellScale));
				holder.pageNameTextView.setTypeface(typeFaceSSTThai2);

				((LinearLayout.LayoutParams) holder.pageNameCategoryFilterButton.getLayoutParams()).setMargins(0, (int)(5*cellScale), (int)(10*cellScale), (int)(5*cellScale));
				holder.pageNameCategoryFilterButton.getLayoutParams().width = (int) (140 * cellScale);
				holder.pageNameCategoryFilterButton.getLayoutParams().height = (int) (30 * cellScale);
				holder.pageNameCategoryFilterButton.setPadding((int)(3*cellScale), (int)(3*cellScale), (int)(3*cellScale), (int)(3*cellScale));

				holder.pageNameCategoryFilterIcon.getLayoutParams().width = (int) (20 * cellScale);
				holder.pageNameCategoryFilterIcon.getLayoutParams().height = (int) (20 * cellScale);
				// option font size
				holder.pageNameCategoryFilterLabel.setTypeface(typeFaceSSTThai2);
				// The filter label is sized with buttonTextScale, not textScale, like other button
				// text.
				holder.pageNameCategoryFilterLabel.setTextSize(buttonTextScale*30);
				((LinearLayout.LayoutParams) holder.pageNameCategoryFilterLabel.getLayoutParams()).setMargins((int)(2*cellScale), (int)(2*cellScale), (int)(2*cellScale), (int)(2*cellScale));
				// fixed display name
				holder.pageNameCategoryFilterLabel.setText(GlobalVariables.getAllCategory().getName());
			}
			else if (holder.bookKey.equals("BookCellPromotionLayout")) {
				// Promotion bind. The item must be a PromotionItem, because it is cast without a
				// check.
				final PromotionItem promotion =(PromotionItem)books.get(index);

				// Three flags pick one of seven benefit panels. discountNormal is true for a baht,
				// point or special discount, while getFree and Reward come straight from the item.
				boolean discountNormal = promotion.hasDiscount() || promotion.hasPointDiscount() || promotion.hasSpecialDiscount();
				boolean getFree = promotion.hasFreeBook();
				boolean Reward = promotion.hasReward();

				// All seven panels are looked up and hidden first, so a recycled promotion row
				// does not keep the panel of its previous item visible.
				RelativeLayout promotionCellBenefitDiscount = (RelativeLayout) rowView.findViewById(R.id.promotionCellBenefitDiscount);
				RelativeLayout promotionCellBenefitGetFree = (RelativeLayout) rowView.findViewById(R.id.promotionCellBenefitGetFree);
				RelativeLayout promotionCellBenefitReward = (RelativeLayout) rowView.findViewById(R.id.promotionCellBenefitReward);
				RelativeLayout promotionCellBenefitGetFreeAndDiscount = (RelativeLayout) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount);
				RelativeLayout promotionCellBenefitGetFreeAndReward = (RelativeLayout) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward);
				RelativeLayout promotionCellBenefitDiscountAndReward = (RelativeLayout) rowView.findViewById(R.id.promotionCellBenefitDiscountAndReward);
				RelativeLayout promotionCellBenefitAll = (RelativeLayout) rowView.findViewById(R.id.promotionCellBenefitAll);

				promotionCellBenefitDiscount.setVisibility(View.GONE);
				promotionCellBenefitGetFree.setVisibility(View.GONE);
				promotionCellBenefitReward.setVisibility(View.GONE);
				promotionCellBenefitGetFreeAndDiscount.setVisibility(View.GONE);
				promotionCellBenefitGetFreeAndReward.setVisibility(View.GONE);
				promotionCellBenefitDiscountAndReward.setVisibility(View.GONE);
				promotionCellBenefitAll.setVisibility(View.GONE);

				GlobalVariables.logCheckInfo("Promotion Benefit discountNormal = "+promotion.hasDiscount()+" discountT1C = "+promotion.hasPointDiscount()+ " getFree = "+getFree +" Reward = "+Reward);
				/**discount promotion**/
				TextView discountNormalOrT1C = null;
				// Each panel has its own copies of these views. These locals start null, the
				// chosen branch fills the ones its panel has, and the shared code after the
				// branches uses them only behind the matching flag.
				TextView discountPercent = null;
				/**benefit promotion**/
				TextView originalPrice = null;
				TextView originalPriceLabel = null;
				TextView originalPriceUnit = null;
				TextView sellPrice = null;
				TextView sellPriceLabel = null;
				TextView sellPriceUnit = null;
				/**free book promotion**/
				TextView totalPrice = null;
				TextView moreBook = null;
				TextView freeBookName = null;
				TextView freeBookPrice = null;
                RelativeLayout freeBookNameContainer = null;
                ImageView freeBookThumnail = null;
                ProgressBar freeBookSpinner = null;
				/**reward promotion**/
				TextView rewardType = null;
				TextView rewardAmount = null;
				TextView rewardUnit = null;

				// All three benefits use the largest panel, 205 units tall.
				if(discountNormal && getFree && Reward){
					promotionCellBenefitAll.setVisibility(View.VISIBLE);
					promotionCellBenefitAll.getLayoutParams().height = (int) (cellScale * 205);

                    // holder.bookName and holder.actionButton now point at this panel's views. The
                    // holder is the row's tag, so the row keeps these references until a later
                    // bind points them at another panel.
                    holder.bookName = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_textViewBookName);
                    holder.bookName.setTypeface(typeFaceSSTThai2);
                    holder.bookName.setSingleLine(true);
                    holder.bookName.setLines(1);

                    holder.actionButton = (RoundRectButton) rowView.findViewById(R.id.promotionCellBenefitAll_textViewPrice);
                    holder.actionButton.setGravity(Gravity.CENTER);
                    holder.actionButton.setTypeface(typeFaceSSTThai2);
                    holder.actionButton.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_color));
                    holder.actionButton.setBackgroundResource(R.drawable.button_round_corner);

					TextView specialDiscount = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_specialDiscount);
                    specialDiscount.setTypeface(typeFaceSSTThai2);

                    discountNormalOrT1C = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_discountTextView);
					discountNormalOrT1C.setTypeface(typeFaceSSTThai2);
					discountPercent = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_percentageTextView);
					discountPercent.setTypeface(typeFaceSSTThai2);

					originalPriceLabel = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_originalPriceLabel);

					originalPrice = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_originalPriceTextView);
					originalPrice.setTypeface(typeFaceSSTThai2);
					originalPriceUnit = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_originalPriceUnit);

					sellPriceLabel = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_remainPrice);
					sellPriceLabel.setTypeface(typeFaceSSTThai);
					sellPrice = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_sellPriceTextView);
					sellPrice.setTypeface(typeFaceSSTThai2);

					sellPriceUnit = (TextView) rowView.findViewById(R.id.textView1);
					sellPriceUnit.setTypeface(typeFaceSSTThai);

					TextView freeLabel = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_free);
					freeLabel.setTypeface(typeFaceSSTThai);
					TextView andLabel = (TextView) rowView.findViewById(R.id.textView2);
					andLabel.setTypeface(typeFaceSSTThai);
					totalPrice = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_totalPriceTextView);
					totalPrice.setTypeface(typeFaceSSTThai2);
					moreBook = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_moreBookTextView);
					moreBook.setTypeface(typeFaceSSTThai);

                    freeBookNameContainer = (RelativeLayout) rowView.findViewById(R.id.promotionCellBenefitAll_bookToGetFree_Containner);
					freeBookName = (TextView)rowView.findViewById(R.id.promotionCellBenefitAll_bookToGetFree_bookNameTextView);
					freeBookName.setTypeface(typeFaceSSTThai2);
					freeBookPrice = (TextView)rowView.findViewById(R.id.promotionCellBenefitAll_bookToGetFree_priceTextView);
					freeBookPrice.setTypeface(typeFaceSSTThai2);
					freeBookSpinner = (ProgressBar)rowView.findViewById(R.id.promotionCellBenefitAll_bookToGetFree_spinner);
                    GlobalVariables.logTagged("Free BOOK", "PromotionCellBenefitAll spinner set");
					freeBookThumnail = (ImageView)rowView.findViewById(R.id.promotionCellBenefitAll_bookToGetFree_icon);

					TextView recieve = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_recieve);
					rewardType = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_rewardTypeTextView);
					rewardAmount = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_rewardAmountTextView);
					rewardUnit = (TextView) rowView.findViewById(R.id.promotionCellBenefitAll_rewardUnitTextView);

                    specialDiscount.setTextSize(textScale * 25);
                    specialDiscount.getLayoutParams().height = (int) (cellScale * 25);

                    originalPriceLabel.setTextSize(textScale * 20);
                    originalPriceLabel.getLayoutParams().width = (int) (cellScale * 60);
                    originalPriceLabel.getLayoutParams().height = (int) (cellScale * 20);

					originalPrice.getLayoutParams().width = (int) (cellScale * 30);
					originalPrice.setGravity(Gravity.CENTER_HORIZONTAL);
					originalPriceUnit.setTextSize(textScale * 20);

					sellPriceLabel.setTextSize(textScale * 20);
					sellPriceLabel.getLayoutParams().height = (int) (cellScale * 20);
					sellPriceLabel.getLayoutParams().width = (int) (cellScale * 60);

					sellPrice.getLayoutParams().width = (int) (cellScale * 50);
					sellPrice.getLayoutParams().height = (int) (cellScale * 20);
					sellPrice.setGravity(Gravity.CENTER);
					sellPriceUnit.setTextSize(textScale * 20);
					sellPriceUnit.getLayoutParams().height = (int) (cellScale * 20);

					freeLabel.setTextSize(textScale * 20);
					freeLabel.getLayoutParams().height = (int) (cellScale * 20);
					freeLabel.getLayoutParams().width = (int) (cellScale * 70);

					totalPrice.setTextSize(textScale * 20);
					totalPrice.getLayoutParams().height = (int) (cellScale * 20);
					totalPrice.getLayoutParams().width = (int) (cellScale * 40);

					andLabel.setTextSize(textScale * 20);
					andLabel.getLayoutParams().height = (int) (cellScale * 20);
					andLabel.getLayoutParams().width = (int) (cellScale * 40);

					recieve.setTextSize(textScale * 20);
					recieve.getLayoutParams().height = (int) (cellScale * 20);

					rewardType.setTextSize(textScale * 20);
					rewardType.getLayoutParams().height = (int) (cellScale * 20);

					rewardAmount.setTextSize(textScale * 20);
					rewardAmount.getLayoutParams().height = (int) (cellScale * 20);

					rewardUnit.setTextSize(textScale * 20);
					rewardUnit.getLayoutParams().height = (int) (cellScale * 20);

					originalPrice.setTextSize(textScale * 20);
					sellPrice.setTextSize(textScale * 20);

					holder.bookName.setTextSize(textScale * 30);
                    holder.bookName.getLayoutParams().height = (int) (cellScale * 40);
                    holder.bookName.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

				} else if(discountNormal && getFree && !Reward) {
                	promotionCellBenefitGetFreeAndDiscount.setVisibility(View.VISIBLE);
					// Discount plus free book. In dark mode the sell-price line is shown and the
					// panel is 180 units tall. Otherwise that line is hidden and the panel is 160
					// units.
					if(AppConfig.darkMode){
						promotionCellBenefitGetFreeAndDiscount.getLayoutParams().height = (int) (cellScale * 180);
					}else {
						promotionCellBenefitGetFreeAndDiscount.getLayoutParams().height = (int) (cellScale * 160);
					}

					holder.bookName = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_textViewBookName);
					holder.bookName.setTypeface(typeFaceSSTThai2);
                    holder.bookName.setSingleLine(true);
                    holder.bookName.setLines(1);

                    holder.actionButton = (RoundRectButton) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_textViewPrice);
                    holder.actionButton.setGravity(Gravity.CENTER);
                    holder.actionButton.setTypeface(typeFaceSSTThai2);
                    holder.actionButton.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_color));
                    holder.actionButton.setBackgroundResource(R.drawable.button_round_corner);

					TextView discountText = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_discountLabel);
					discountText.setTypeface(typeFaceSSTThai2);
					discountText.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					TextView freeText = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_Free);
					freeText.setTypeface(typeFaceSSTThai2);
					freeText.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					TextView totalPriceUnit = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_totalPriceUnit);
					totalPriceUnit.setTypeface(typeFaceSSTThai);
					totalPriceUnit.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					discountNormalOrT1C = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_discountTextView);
					discountNormalOrT1C.setTypeface(typeFaceSSTThai2);
					discountPercent = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_percentageTextView);
					discountPercent.setTypeface(typeFaceSSTThai2);

					originalPriceLabel = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_originalPriceLabel);
					originalPriceUnit = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_originalPriceUnit);

					LinearLayout promotionCellBenefitGetFreeAndDiscount_sellPriceView = (LinearLayout) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_sellPriceView);
					if(AppConfig.darkMode){
						promotionCellBenefitGetFreeAndDiscount_sellPriceView.setVisibility(View.VISIBLE);
					}else {
						promotionCellBenefitGetFreeAndDiscount_sellPriceView.setVisibility(View.GONE);

					}

					sellPriceLabel = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_sellPriceLabel);
					sellPriceUnit = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_sellPriceUnit);

					originalPrice = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_originalPriceTextView);
					originalPrice.setTypeface(typeFaceSSTThai2);
					sellPrice = (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_sellPriceTextView);
					sellPrice.setTypeface(typeFaceSSTThai2);

					totalPrice  = (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_totalPriceTextView);
					totalPrice.setTypeface(typeFaceSSTThai2);
					moreBook = (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_moreBookTextView);
					moreBook.setTypeface(typeFaceSSTThai2);

                    freeBookNameContainer = (RelativeLayout) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_bookToGetFree_Containner);
                    freeBookName = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_bookToGetFree_bookNameTextView);
                    freeBookName.setTypeface(typeFaceSSTThai2);
                    freeBookName.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					freeBookPrice = (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_bookToGetFree_priceTextView);
					freeBookPrice.setTypeface(typeFaceSSTThai2);
                    freeBookPrice.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					freeBookSpinner = (ProgressBar)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_bookToGetFree_spinner);
                    GlobalVariables.logTagged("Free BOOK", "PromotionCellBenefitGetFreeAndDiscount Spinner set");
					freeBookThumnail = (ImageView)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndDiscount_bookToGetFree_icon);

					holder.bookName.setTextSize(textScale * 30);
                    holder.bookName.getLayoutParams().height = (int) (cellScale * 40);
                    holder.bookName.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					discountText.setTextSize(textScale * 25);
					discountText.getLayoutParams().height = (int) (cellScale * 28);
					discountText.getLayoutParams().width = (int) (cellScale * 100);

					sellPriceLabel.setTextSize(textScale * 20);
					sellPriceLabel.getLayoutParams().height = (int) (cellScale * 20);
					sellPriceLabel.getLayoutParams().width = (int) (cellScale * 60);

					sellPrice.getLayoutParams().width = (int) (cellScale * 50);
					sellPrice.getLayoutParams().height = (int) (cellScale * 20);
					sellPrice.setGravity(Gravity.CENTER);
					sellPriceUnit.setTextSize(textScale * 20);
					sellPriceUnit.getLayoutParams().height = (int) (cellScale * 20);

					freeText.setTextSize(textScale * 25);
					freeText.getLayoutParams().width = (int) (cellScale * 80);
					freeText.getLayoutParams().height = (int) (cellScale * 26);

					totalPrice.setTextSize(textScale * 25);
					totalPrice.getLayoutParams().height = (int) (cellScale * 26);
					totalPrice.getLayoutParams().width = (int) (cellScale * 40);
					totalPrice.setGravity(Gravity.CENTER);
					totalPriceUnit.setTextSize(textScale * 25);
					totalPriceUnit.getLayoutParams().height = (int) (cellScale * 26);

                } else if(discountNormal && !getFree && Reward) {
                	// Discount plus reward uses a 115-unit panel. Only the fonts are set here, and
                	// the sizes come from the layout.
                	promotionCellBenefitDiscountAndReward.setVisibility(View.VISIBLE);
					promotionCellBenefitDiscountAndReward.getLayoutParams().height = (int) (cellScale * 115);

					holder.bookName = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscountAndReward_textViewBookName);
					holder.bookName.setTypeface(typeFaceSSTThai2);

					holder.actionButton = (RoundRectButton)rowView.findViewById(R.id.promotionCellBenefitDiscountAndReward_textViewPrice);

					discountNormalOrT1C = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscountAndReward_discountTextView);
					discountNormalOrT1C.setTypeface(typeFaceSSTThai2);
					discountPercent = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscountAndReward_percentageTextView);
					discountPercent.setTypeface(typeFaceSSTThai2);

					originalPriceLabel = (TextView)rowView.findViewById(R.id.promotionCellBenefitDiscountAndReward_fromPrice);
					originalPriceLabel.setTypeface(typeFaceSSTThai);
					originalPriceUnit = (TextView)rowView.findViewById(R.id.textView4);
					originalPriceUnit.setTypeface(typeFaceSSTThai);

					sellPriceLabel = (TextView)rowView.findViewById(R.id.promotionCellBenefitDiscountAndRewar_remainPrice);
					sellPriceLabel.setTypeface(typeFaceSSTThai);

					sellPriceUnit = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscountAndRewar_remainPriceLabel);
					sellPriceUnit.setTypeface(typeFaceSSTThai);

					originalPrice = (TextView)rowView.findViewById(R.id.promotionCellBenefitDiscountAndReward_originalPriceTextView);
					originalPrice.setTypeface(typeFaceSSTThai2);

					sellPrice = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscountAndReward_sellPriceTextView);
					sellPrice.setTypeface(typeFaceSSTThai2);

					rewardType = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscountAndReward_rewardTypeTextView);
					rewardType.setTypeface(typeFaceSSTThai2);
					rewardAmount = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscountAndReward_rewardAmountTextView);
					rewardAmount.setTypeface(typeFaceSSTThai2);
					rewardUnit = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscountAndReward_rewardUnitTextView);
					rewardUnit.setTypeface(typeFaceSSTThai2);

					holder.bookName.setTextSize(textScale * 30);
                    holder.bookName.getLayoutParams().height = (int) (cellScale * 40);
                    holder.bookName.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                } else if (!discountNormal && getFree && Reward) {
                	// Free book plus reward uses a 115-unit panel. This panel has no discount
                	// views, so those locals stay null.
                	promotionCellBenefitGetFreeAndReward.setVisibility(View.VISIBLE);
					promotionCellBenefitGetFreeAndReward.getLayoutParams().height = (int) (cellScale * 115);

					holder.bookName = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_textViewBookName);
					holder.bookName.setTypeface(typeFaceSSTThai2);

					holder.actionButton = (RoundRectButton)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_textViewPrice);
					holder.actionButton.setTypeface(typeFaceSSTThai2);

					totalPrice = (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_totalPriceTextView);
					totalPrice.setTypeface(typeFaceSSTThai2);

					moreBook = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_moreBookTextView);
					moreBook.setTypeface(typeFaceSSTThai2);

                    freeBookNameContainer = (RelativeLayout) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_bookToGetFree_container);
					freeBookName = (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_bookToGetFree_bookNameTextView);
					freeBookName.setTypeface(typeFaceSSTThai2);

					freeBookPrice =  (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_bookToGetFree_priceTextView);
					freeBookPrice.setTypeface(typeFaceSSTThai2);

					freeBookSpinner = (ProgressBar)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_bookToGetFree_spinner);
                    GlobalVariables.logTagged("Free BOOK", "PromotionCellBenefitGetFreeAndReward Spinner set");
					freeBookThumnail =(ImageView)rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_bookToGetFree_icon);

					rewardType = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_rewardTypeTextView);
					rewardType.setTypeface(typeFaceSSTThai2);
					rewardAmount = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_rewardAmountTextView);
					rewardAmount.setTypeface(typeFaceSSTThai2);
					rewardUnit = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFreeAndReward_rewardUnitTextView);
					rewardUnit.setTypeface(typeFaceSSTThai2);

					holder.bookName.setTextSize(textScale * 30);
                    holder.bookName.getLayoutParams().height = (int) (cellScale * 40);
                    holder.bookName.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                } else if (discountNormal && !getFree && !Reward) {
                	// Discount only uses a 115-unit panel with larger, 25-unit price text.
                	promotionCellBenefitDiscount.setVisibility(View.VISIBLE);
					promotionCellBenefitDiscount.getLayoutParams().height = (int) (cellScale * 115);

                    holder.bookName = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_textViewBookName);
                    holder.bookName.setTypeface(typeFaceSSTThai2);
                    holder.bookName.setSingleLine(true);
                    holder.bookName.setLines(1);

                    holder.actionButton = (RoundRectButton) rowView.findViewById(R.id.promotionCellBenefitDiscount_textViewPrice);
                    holder.actionButton.setGravity(Gravity.CENTER);
                    holder.actionButton.setTypeface(typeFaceSSTThai2);

                    holder.actionButton.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_color));
                    holder.actionButton.setBackgroundResource(R.drawable.button_round_corner);

					discountNormalOrT1C = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_discountTextView);
					discountNormalOrT1C.setTypeface(typeFaceSSTThai2);
					discountPercent = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_percentageTextView);
					discountPercent.setTypeface(typeFaceSSTThai2);
					TextView discountText = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_label);
					discountText.setTypeface(typeFaceSSTThai2);
					discountText.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					GlobalVariables.logCheckInfo("Promotion Benefit do findViewById");
					originalPriceLabel = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_originalPriceLabel);
					originalPriceLabel.setTypeface(typeFaceSSTThai);
					originalPriceLabel.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					originalPrice = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_originalPriceTextView);
					originalPrice.setTypeface(typeFaceSSTThai2);
					originalPrice.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					originalPriceUnit = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_originalPriceUnit);
					originalPriceUnit.setTypeface(typeFaceSSTThai);
					originalPriceUnit.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					sellPriceLabel = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_sellPriceLabel);
					sellPriceLabel.setTypeface(typeFaceSSTThai);
					sellPriceLabel.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					sellPrice = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_sellPriceTextView);
					sellPrice.setTypeface(typeFaceSSTThai2);
					sellPriceUnit = (TextView) rowView.findViewById(R.id.promotionCellBenefitDiscount_sellPriceUnit);
					sellPriceUnit.setTypeface(typeFaceSSTThai);
					sellPriceUnit.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					holder.bookName.setTextSize(textScale * 30);
                    holder.bookName.getLayoutParams().height = (int) (cellScale * 40);
                    holder.bookName.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					discountText.setTextSize(textScale * 25);
					discountText.getLayoutParams().height = (int) (cellScale * 28);
					discountText.getLayoutParams().width = (int) (cellScale * 100);

					originalPriceLabel.setTextSize(textScale * 25);
					originalPriceLabel.getLayoutParams().width = (int) (cellScale * 80);
					// Dark mode widens the original-price label to 100 units. The baht and point
					// branches further down then set it to 80 units in dark mode.
					if(AppConfig.darkMode){
						originalPriceLabel.getLayoutParams().width = (int) (cellScale * 100);
					}
					originalPriceLabel.getLayoutParams().height = (int) (cellScale * 25);

					originalPrice.getLayoutParams().width = (int) (cellScale * 40);
					originalPrice.setGravity(Gravity.CENTER_HORIZONTAL);
					originalPriceUnit.setTextSize(textScale * 25);

					sellPriceLabel.setTextSize(textScale * 25);
					sellPriceLabel.getLayoutParams().height = (int) (cellScale * 25);
					sellPriceLabel.getLayoutParams().width = (int) (cellScale * 80);

					sellPrice.getLayoutParams().width = (int) (cellScale * 40);
					sellPrice.setGravity(Gravity.CENTER_HORIZONTAL);
					sellPriceUnit.setTextSize(textScale * 25);

					originalPrice.setTextSize(textScale * 25);
					sellPrice.setTextSize(textScale * 25);

                } else if (!discountNormal && getFree && !Reward) {
                    // Free book only uses a 160-unit panel. The total price is aligned to the top
                    // and centred horizontally.
                    promotionCellBenefitGetFree.setVisibility(View.VISIBLE);
					promotionCellBenefitGetFree.getLayoutParams().height = (int) (cellScale * 160);

					holder.bookName = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFree_textViewBookName);
					holder.bookName.setTypeface(typeFaceSSTThai2);
                	holder.bookName.setSingleLine(true);
                	holder.bookName.setLines(1);

                    holder.actionButton = (RoundRectButton)rowView.findViewById(R.id.promotionCellBenefitGetFree_textViewPrice);
                    holder.actionButton.setGravity(Gravity.CENTER);
                    holder.actionButton.setTypeface(typeFaceSSTThai2);
                    holder.actionButton.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_color));
                    holder.actionButton.setBackgroundResource(R.drawable.button_round_corner);

					TextView sellPriceTitle = (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFree_sellPriceLabel);
					sellPriceTitle.setTypeface(typeFaceSSTThai);
					sellPriceTitle.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					totalPrice = (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFree_totalPriceTextView);
					totalPrice.setTypeface(typeFaceSSTThai2);

					TextView totalPriceUnit = (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFree_sellPriceUnit);
					totalPriceUnit.setTypeface(typeFaceSSTThai);
					totalPriceUnit.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                    freeBookNameContainer = (RelativeLayout) rowView.findViewById(R.id.promotionCellBenefitGetFree_bookToGetFree_container);
					moreBook = (TextView) rowView.findViewById(R.id.promotionCellBenefitGetFree_bookToGetFree_moreBookTextView);
					moreBook.setTypeface(typeFaceSSTThai2);
                    moreBook.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					freeBookName = (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFree_bookToGetFree_bookNameTextView);
					freeBookName.setTypeface(typeFaceSSTThai2);
                    freeBookName.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					freeBookPrice =  (TextView)rowView.findViewById(R.id.promotionCellBenefitGetFree_bookToGetFree_priceTextView);
                    freeBookPrice.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
					freeBookSpinner = (ProgressBar)rowView.findViewById(R.id.promotionCellBenefitGetFree_bookToGetFree_spinner);
                    GlobalVariables.logTagged("Free BOOK", "PromotionCellBenefitGetFree Spinner set");
					freeBookThumnail = (ImageView)rowView.findViewById(R.id.promotionCellBenefitGetFree_bookToGetFree_icon);

					holder.bookName.setTextSize(textScale * 30);
                    holder.bookName.getLayoutParams().height = (int) (cellScale * 40);
                    holder.bookName.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

					sellPriceTitle.setTextSize(textScale * 25);
					sellPriceTitle.getLayoutParams().width = (int) (cellScale * 80);
					sellPriceTitle.getLayoutParams().height = (int) (cellScale * 26);

					totalPrice.setTextSize(textScale * 25);
					totalPrice.getLayoutParams().height = (int) (cellScale * 26);
					totalPrice.getLayoutParams().width = (int) (cellScale * 40);
					totalPrice.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
					totalPriceUnit.setTextSize(textScale * 25);
					totalPriceUnit.getLayoutParams().height = (int) (cellScale * 26);

                } else if (!discountNormal && !getFree && Reward) {
					// Reward only. The panel height is left as the layout gives it, unlike the
					// other six panels.
					promotionCellBenefitReward.setVisibility(View.VISIBLE);

					holder.bookName =(TextView) rowView.findViewById(R.id.promotionCellBenefitReward_textViewBookName);
					holder.bookName.setTypeface(typeFaceSSTThai2);
					holder.bookName.setSingleLine(true);

					holder.actionButton = (RoundRectButton)rowView.findViewById(R.id.promotionCellBenefitReward_textViewPrice);
					holder.actionButton.setTypeface(typeFaceSSTThai2);

					TextView recieve = (TextView) rowView.findViewById(R.id.promotionCellBenefitReward_recieve);
					recieve.setTypeface(typeFaceSSTThai2);

					rewardType = (TextView) rowView.findViewById(R.id.promotionCellBenefitReward_rewardTypeTextView);
					rewardType.setTypeface(typeFaceSSTThai2);
					rewardAmount = (TextView) rowView.findViewById(R.id.promotionCellBenefitReward_rewardAmountTextView);
					rewardAmount.setTypeface(typeFaceSSTThai2);
					rewardUnit = (TextView) rowView.findViewById(R.id.promotionCellBenefitReward_rewardUnitTextView);
					rewardUnit.setTypeface(typeFaceSSTThai2);

					recieve.setTextSize(textScale * 25);
					recieve.getLayoutParams().height = (int) (cellScale * 25);

					rewardType.setTextSize(textScale * 25);
					rewardType.getLayoutParams().height = (int) (cellScale * 25);

					rewardAmount.setTextSize(textScale * 35);
					rewardAmount.getLayoutParams().height = (int) (cellScale * 35);

					rewardUnit.setTextSize(textScale * 35);
					rewardUnit.getLayoutParams().height = (int) (cellScale * 35);
					rewardUnit.setTextColor(context.getResources().getColor(R.color.textviewtextcolor_on_bookcell_bg_warning));
                }

                // Every panel chosen with discountNormal set fills all the discount and price
                // views, so none of them is null here. Discounts under 100 get a text size of 80
                // units, larger ones 70 units. For example, 50 is shown as "-50" at 80 ×
                // textScale.
                if(discountNormal){
                    if(promotion.getDiscountValue()<100){
                        discountNormalOrT1C.setTextSize(textScale * 80);
                    }else{
                        discountNormalOrT1C.setTextSize(textScale * 70);
                    }
                    // The -20 unit top margin pulls the number up into the space above it.
                    discountNormalOrT1C.getLayoutParams().width = (int) (cellScale * 90);
                    discountNormalOrT1C.getLayoutParams().height = (int) (cellScale * 60);
                    discountNormalOrT1C.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    ((RelativeLayout.LayoutParams) discountNormalOrT1C.getLayoutParams()).setMargins(0, (int) (cellScale * -20), 0, 0);

                    discountPercent.setTextSize(textScale * 42);

					// A baht or special discount shows the cover and sale prices with the warning
					// colour. The point branch shows the sell price in points with the point
					// colour, and it is reached only when neither a baht nor a special discount is
					// set.
					if (promotion.hasDiscount() || promotion.hasSpecialDiscount()) {

						originalPriceLabel.setText("จากราคา");
						originalPriceUnit.setText("บาท");
						sellPriceLabel.setText("เหลือเพียง");
						sellPriceUnit.setText("บาท");
						if(AppConfig.darkMode){
							originalPriceLabel.getLayoutParams().width = (int) (cellScale * 80);
						}
						discountNormalOrT1C.setTextColor(context.getResources().getColor(R.color.textviewtextcolor_on_bookcell_bg_warning));
						discountPercent.setTextColor(context.getResources().getColor(R.color.textviewtextcolor_on_bookcell_bg_warning));
						sellPrice.setTextColor(context.getResources().getColor(R.color.textviewtextcolor_on_bookcell_bg_warning));
						// DecimalFormat("0") prints whole numbers rounded half-even. For example,
						// 149.5 becomes "150" and 148.5 becomes "148".
						DecimalFormat amountFormat = new DecimalFormat("0");
						discountNormalOrT1C.setText("-"+amountFormat.format(promotion.getDiscountValue()));
						originalPrice.setText(amountFormat.format(promotion.getPriceCover()));
						sellPrice.setText(amountFormat.format(promotion.getPriceBaht()));
					} else if (promotion.hasPointDiscount()) {
						originalPriceLabel.setText("จากราคา");
						originalPriceUnit.setText("บาท");
						sellPriceLabel.setText("เหลือเพียง");
						sellPriceUnit.setText("pts");
						if(AppConfig.darkMode){
							originalPriceLabel.getLayoutParams().width = (int) (cellScale * 80);
						}
						discountNormalOrT1C.setTextColor(  context.getResources().getColor(R.color.promotionpoint_textcolor));
						discountPercent.setTextColor( context.getResources().getColor(R.color.promotionpoint_textcolor));
						sellPrice.setTextColor(context.getResources().getColor(R.color.promotionpoint_textcolor));
						DecimalFormat amountFormat = new DecimalFormat("0");
						discountNormalOrT1C.setText("-" + amountFormat.format(promotion.getPointDiscount()));
						originalPrice.setText(amountFormat.format(promotion.getPriceCover()));
						sellPrice.setText(amountFormat.format(promotion.getPointSellPrice()));
					}
				}
                GlobalVariables.logTagged("spinner","Spinner : "+String.valueOf(freeBookSpinner)+"AND getFree = "+getFree);
                // Every panel chosen with getFree set fills all the free-book views, so none of
                // them is null here.
                if(getFree){
                    // The total price is shown as the raw getTotalPrice value, with no formatting.
                    totalPrice.setText(""+promotion.getTotalPrice());
                    ArrayList freeBooks =promotion.getFreeBooks();
                    // Only the first free book is named. More than one adds a line with the
                    // remaining count, so 3 free books give 2. With one book the line is emptied
                    // and made INVISIBLE, so it keeps its space.
                    if(freeBooks.size()>1){
                        moreBook.setText("และอื่นๆอีก "+ (freeBooks.size()-1)+" เล่ม");
                        moreBook.setVisibility(View.VISIBLE);
                    }else{
                        moreBook.setText("");
                        moreBook.setVisibility(View.INVISIBLE);
                    }
                    moreBook.setTypeface(typeFaceSSTThai);
                    moreBook.setTextSize(textScale*20);
                    moreBook.getLayoutParams().height = (int) (cellScale * 20);

                    // Index 0 is read without a size check, so a promotion whose hasFreeBook is
                    // true must carry at least one free book.
                    final Book freeBook = (Book) freeBooks.get(0);
                    freeBookName.setText(freeBook.getBookName());
                    freeBookName.setTextSize(textScale*21);
                    freeBookName.getLayoutParams().height = (int) (cellScale * 24);

                    // The cover price is cast to int before display, so 99.75 shows as 99.
                    freeBookPrice.setText("มูลค่า "+(int)freeBook.getPriceCover()+" บาท");
                    freeBookPrice.setTextSize(textScale*21);
                    freeBookPrice.getLayoutParams().height = (int) (cellScale * 21);

                    freeBookNameContainer.getLayoutParams().width = (int) (cellScale * 65);
                    freeBookNameContainer.getLayoutParams().height = (int) (cellScale * 70);

                    // The same listener is set on the container, the name, the price and the
                    // extra-books line. Each one sends the first free book's id to
                    // resultCallback.onSelect.
                    final int bookId = freeBook.getBookId();
                    final View.OnClickListener freeBookTouchListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            resultCallback.onSelect(bookId);
                        }

                    };
                    freeBookNameContainer.setOnClickListener(freeBookTouchListener);
                    freeBookName.setOnClickListener(freeBookTouchListener);
                    freeBookPrice.setOnClickListener(freeBookTouchListener);
                    moreBook.setOnClickListener(freeBookTouchListener);

                    // Same local-first rule as loadThumbnail. An existing file is loaded through a
                    // file: uri with the spinner hidden. Otherwise the remote thumbnail path is
                    // fetched while the spinner is visible.
                    String freeBookPath = AppConfig.storageRoot + ThumbnailUtil.getDirPath(context) + "/" + freeBook.getThumbnailFileName();
                    String uri;

                    File test = new File(freeBookPath);

                    int w = this.thumbnailWidth;
                    int h = this.thumbnailHeight;

                    if (test.exists()) {
                        freeBookSpinner.setVisibility(View.INVISIBLE);
                        freeBookThumnail.setBackgroundColor(Color.TRANSPARENT);
                        freeBookThumnail.setVisibility(View.VISIBLE);
                        uri = "file:" + freeBookPath;
                    } else {
                        freeBookThumnail.setVisibility(View.INVISIBLE);
                        freeBookSpinner.setVisibility(View.VISIBLE);
                        uri = freeBook.getThumbnailPath();
                    }
                    final int fW = w;
                    final int fH = h;

                    final ImageView target = freeBookThumnail;
                    final ProgressBar spinner = freeBookSpinner;
                    // Cached under the free book's id and thumbnail edition, in the store
                    // thumbnail cache, with no animation and Glide's AUTOMATIC disk strategy.
                    ImageRequestBuilder builder = ImageLoader.with(this.getContext()).load(uri);
                    builder.cacheKey(bookId);
                    builder.extension(ThumbnailUtil.getDirPath(context));
                    builder.cacheVersion(freeBook.getThumbnailEdition());
                    builder.disableAnimation();
                    builder.cacheType(ImageLoader.CacheType.STORE_THUMBNAIL_CACHE);
                    builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    builder.resize(w, h);
                    builder.fitCenter();
                    builder.loadIntoView(target, new FileCallback<Drawable>() {
						@Override
						public void onSuccess(Drawable file, String tag) {
							// The view takes the requested thumbnail size.
							target.getLayoutParams().height = fH;
							target.getLayoutParams().width = fW;
							spinner.setVisibility(View.INVISIBLE);
							target.setVisibility(View.VISIBLE);
						}

						@Override
						public void onFailure(Exception error, String tag) {
							// No action needed
						}

						@Override
						public boolean isSafeToAssignImage() {
							return true;
						}
					});
                }
                // Every panel chosen with Reward set fills rewardType, rewardAmount and
                // rewardUnit. If no benefit matches, the texts keep whatever the layout or an
                // earlier bind left in them.
                if(Reward){
					// first benefit of type 3 holds the reward texts
					for (PromotionBenefit benefit : promotion.benefits) {
						if (benefit.type == 3) {
							rewardType.setText(benefit.title);
							rewardAmount.setText(benefit.value + "");
							rewardUnit.setText(benefit.description);
							break;
						}
					}
                }
                /**TITLE**/
				holder.bookName.setText("เมื่อซื้อ "+promotion.getDescription().trim());
				// The title line is the item's description, trimmed, after a fixed prefix. It
				// overwrites any text that the panel branch left in holder.bookName.
				holder.bookName.setTextSize(textScale*30);
				holder.bookName.getLayoutParams().height = (int) (cellScale * 40);
				holder.bookName.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                // The promotion's own title goes into extraText, which also carries the colour
                // band set below.
                holder.extraText.setText(promotion.title.trim());
                holder.extraText.setGravity(Gravity.CENTER_VERTICAL);
                holder.extraText.getLayoutParams().height = (int) (cellScale * 30);

                // The author label is fixed at 107 units wide, matching the cover frame width set
                // when the row was built.
                holder.authorName.setText(GlobalVariables.normalizeSpaces(books.get(index).getAuthor()));
                holder.authorName.getLayoutParams().width = (int) (cellScale * 107);

                /**Background color**/
                int width, height;
				// extraText may not be laid out yet on the first bind, which gives a width of 0.
				// The width then falls back to the display width, while the height is used as it
				// is.
				height = holder.extraText.getHeight();
				width = holder.extraText.getWidth();
				if (width == 0) {
					width = context.getWindowManager().getDefaultDisplay().getWidth();
				}

				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setShader(PromotionItem.createGradient(promotion.colorIndex, width, height));

				// colorIndex starts at 1, so 1 selects BACKGROUND_COLORS[0]. Out-of-range values
				// are clamped: 0 gives index 0, and any value past the end gives the last entry.
				int gradient_index = promotion.colorIndex - 1;
				if (gradient_index > PromotionItem.BACKGROUND_COLORS.length - 1) {
					gradient_index = PromotionItem.BACKGROUND_COLORS.length - 1;
				}
				if (gradient_index < 0) {
					gradient_index = 0;
				}

				// The colour string is "#" plus the table entry, so the entries are stored without
				// the hash.
				holder.extraText.setBackgroundColor(Color.parseColor("#" + PromotionItem.BACKGROUND_COLORS[gradient_index]));
				holder.extraText.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                /**Buy Button**/
                boolean isReadable = GlobalVariables.isBookReadable(books.get(index).getBookId())
                        && !books.get(index).getHasSubsPackage() && !books.get(index).getBuyAsSubscription();

                ((RelativeLayout.LayoutParams) holder.actionButton.getLayoutParams()).leftMargin = (int) (10 * cellScale);
                // The button is 58 by 30 units with a 10-unit left margin, and its text is
                // right-aligned and vertically centred.
                holder.actionButton.getLayoutParams().width = (int) (58 * cellScale);
                holder.actionButton.getLayoutParams().height = (int) (30 * cellScale);
                holder.actionButton.setTextSize(35 * buttonTextScale);
                holder.actionButton.setTypeface(typeFaceSSTThai);
                holder.actionButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

				// Readable means owned and neither tied to a subscription package nor bought as a
				// subscription. Such rows show the open label, and their click listener is
				// removed.
				if (isReadable) {
                    holder.actionButton.setOnClickListener(null);
                    setOpenState(holder.actionButton, books.get(index).getBookId());
				} else {
                    // Label order: a book for which isBookInMap is true shows Restore, a price of
                    // 0 shows FREE (FREE* with a special discount), and anything else shows the
                    // baht price.
                    if (GlobalVariables.isBookInMap(books.get(index).getBookId())) {
                        holder.actionButton.setText("Restore");
                    } else if (promotion.getPriceBaht() == 0.0){
						if (promotion.hasSpecialDiscount()) {
							holder.actionButton.setText("FREE*");
						} else {
							holder.actionButton.setText("FREE");
						}
                    } else {
                        // The baht price is cast to int, so 59.5 shows as 59 after the currency
                        // sign. In dark mode a point discount replaces it with the point price.
                        holder.actionButton.setText("฿" + ((int) promotion.getPriceBaht()));

						if (AppConfig.darkMode && promotion.hasPointDiscount()) {
							holder.actionButton.setText((int)promotion.getPointSellPrice()+" pts");
						}
                    }
                    holder.actionButton.setEnabled(true);
                    // The index is captured, not the item. The tap reads books.get(bookIndex) when
                    // it happens, so it acts on whatever item is at that index at that time.
                    final int bookIndex = index;
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Book book = books.get(bookIndex);
                            GlobalVariables.logPair("Check", book.getBookName() + " HasSubsPackage " + book.getHasSubsPackage());

							// Point discounts pass usePoints as true, which purchaseBook receives
							// as addTo and uses to choose the redeem path for priced books.
							if (promotion.hasPointDiscount()) {
								purchaseBook(book, null, true);
							} else {
								purchaseBook(book, null, false);
							}
                        }
                    });
                }

                // ceil of rating × 2 gives half-star steps rounded up. For example, 3.2 gives 6.4,
                // then 7, which shows ratingbar_3_5. A rating above 5 goes past 10 and shows the
                // empty bar.
                int calculatedRatingCount = (int) Math.ceil(books.get(index).getRating() * 2);

                /**Rating**/
                if (holder.ratingCountTextView != null) {
                    // Counts go through TextFormatUtils.formatNumber before the " Rating" suffix
                    // is added.
                    if (this.books.get(index).getRatingCount() == 0) {
                        holder.ratingCountTextView.setText("No Rating");
                    } else {
                        holder.ratingCountTextView.setText(TextFormatUtils.formatNumber(this.books.get(index).getRatingCount()) + " Rating");
                    }
                }
				switch (calculatedRatingCount) {
					case 0:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_0);
						break;
					case 1:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_0_5);
						break;
					case 2:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_1);
						break;
					case 3:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_1_5);
						break;
					case 4:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_2);
						break;
					case 5:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_2_5);
						break;
					case 6:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_3);
						break;
					case 7:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_3_5);
						break;
					case 8:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_4);
						break;
					case 9:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_4_5);
						break;
					case 10:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_5);
						break;
					default:
						holder.ratingImageView.setImageResource(R.drawable.ratingbar_0);
						break;
				}
                // The promotion rating image is enlarged to 100 by 20 units after its image is
                // chosen.
                holder.ratingImageView.getLayoutParams().width = (int) (100 * cellScale);
                holder.ratingImageView.getLayoutParams().height = (int) (20 * cellScale);

                /**Time remaining**/
				holder.countDownTextView.setText(promotion.getCountdownText());

				// The promotion's own cover loads into the row's thumbnailImage, keyed by its book
				// id. This is separate from the free-book cover above.
				Book book = this.books.get(index);
				String path = AppConfig.storageRoot + ThumbnailUtil.getDirPath(context) + "/" + book.getThumbnailFileName();

				this.loadThumbnail(holder, book.getThumbnailPath(), path, book.getBookId(), book.getThumbnailEdition(), thumbnailWidth, thumbnailHeight);

			}
			else if(holder.bookKey.equals("BookCellBookPackLayout")){
				GlobalVariables.logCheckInfo("getView TYPE_BOOK_PACK_LAYOUT set adapter");
                final GridView grid = (GridView) rowView;

                // The grid gets a translucent white background only while
                // GlobalVariables.currentBook is set. Otherwise its background is not changed
                // here.
                if (GlobalVariables.currentBook!=null) {
                    grid.setBackgroundColor(0x44FFFFFF);
                }
				BookPack bookPack = (BookPack)books.get(index);
				// A new grid adapter is made from BookPack.createAdapter on every bind of the pack
				// row. configureGrid runs after setAdapter to apply the adapter's grid settings.
				StoreBookGridAdapter bookPackAdapter = bookPack.createAdapter(context);
                bookPackAdapter.setFontColor(bookPackColumns);
				bookPackAdapter.notifyDataSetChanged();
				grid.setAdapter(bookPackAdapter);
				bookPackAdapter.configureGrid(grid);
                // Grid taps send the tapped Book to resultCallback.onResult. BookSeries entries
                // are skipped.
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						GlobalVariables.logCheck("TYPE_BOOK_PACK_LAYOUT onItemClick "+position);
						// series entries are not opened from here
						if (!(grid.getItemAtPosition(position) instanceof BookSeries)) {
							resultCallback.onResult((Book) grid.getItemAtPosition(position));
						}
					}
				});

			}
		} else {
			// Book cell
			GlobalVariables.logTagged("Check", "getPublisherName '" + books.get(index).getPublisherName().trim() + "'");
			GlobalVariables.logTagged("Check", "getBookName '" + books.get(index).getBookName().trim() + "'");
			GlobalVariables.logTagged("Check", "getAuthor '" + books.get(index).getAuthor().trim() + "'");

			// Book-row bind. Names pass through normalizeSpaces before they are displayed.
			holder.publisherName.setText(GlobalVariables.normalizeSpaces(books.get(index).getPublisherName()));
			holder.bookName.setText(GlobalVariables.normalizeSpaces(books.get(index).getBookName()));
			holder.authorName.setText(GlobalVariables.normalizeSpaces(books.get(index).getAuthor()));

			double priceCover;
			double priceBaht;
			double savePercentage;
			boolean isReadable;

			// Library builds show a Borrow label instead of prices and hide the save text. No
			// price is read.
			if (AppConfig.appFeature.contains("library")) {
                if ("NIP".equals(AppConfig.appFlavor)) {
                    holder.descriptionText.setText("Borrow");
                } else {
                    holder.actionButton.setText("Borrow");
                    holder.actionButton.setGravity(Gravity.CENTER);
                }

				holder.saveText.setVisibility(View.INVISIBLE);

			} else {
				// Savings are the percentage of the cover price taken off. For example, a cover
				// price of 200 and a sale price of 150 give 25, shown as a sale of 25%.
				priceCover = books.get(index).getPriceCover();
				priceBaht = books.get(index).getPriceBaht();

				// A cover price of 0 counts as 100 percent, which avoids a division by zero. The
				// save text is emptied in that case.
				if (priceCover == 0) {
					savePercentage = 100;
				} else {
					savePercentage = (priceCover - priceBaht) * 100 / priceCover;
				}

				// A sale price above the cover price would give a negative percentage, so it is
				// clamped to 0.
				if (savePercentage < 0) {
					savePercentage = 0;
				}

				if (priceCover == 0) {
					savePercentage = 100;
				}

				DecimalFormat percentFormat = new DecimalFormat("0");

				if (savePercentage == 0 || priceCover == 0) {
					holder.saveText.setText("");
				}

				DecimalFormat priceFormat = new DecimalFormat("0");
                // In this flavor, descriptionText carries the price label and the savings read as
                // a fixed prefix plus the percentage.
                if ("NIP".equals(AppConfig.appFlavor)) {
                    // Save text appears only when both the percentage and the cover price are
                    // non-zero.
                    if(savePercentage!=0&&priceCover!=0) {
                        holder.saveText.setText("ประหยัดกว่า " + percentFormat.format(savePercentage) + "%");
                    }else{
                        holder.saveText.setText("");
                    }
                    // Label order: a book for which isBookInMap is true shows the restore string,
                    // a priced book shows its whole price when isCurrentBookMissing is false, and
                    // anything else shows the free label.
                    if (GlobalVariables.isBookInMap(books.get(index).getBookId())) {
                        holder.descriptionText.setText(StringResources.getString(R.string.restore_text));
                    } else if(priceBaht != 0 && !GlobalVariables.isCurrentBookMissing()) {
                        holder.descriptionText.setText(priceFormat.format(priceBaht)+" "+StringResources.getString(R.string.baht_text));
                    } else {
                        holder.descriptionText.setText(StringResources.getString(R.string.free_tab_label));

                    }
                }else{
                    if(savePercentage!=0&&priceCover!=0) {
                        holder.saveText.setText("Sale " + percentFormat.format(savePercentage) + "%");
                    }else{
                        holder.saveText.setText("");
                    }
                    // The restore label follows the display language setting: Thai mode gets a
                    // Thai word and other modes get English.
                    if (GlobalVariables.isBookInMap(books.get(index).getBookId())) {
                        if(GlobalVariables.getDisplayModeValue()==StringResources.THAI) {
                            holder.actionButton.setText("รีสโตร์");
                        }else {
                            holder.actionButton.setText("Restore");
                        }
                    } else if(priceBaht != 0 && !GlobalVariables.isCurrentBookMissing() && GlobalVariables.currentBook == null) {
                        // The price shows only when priceBaht is non-zero, isCurrentBookMissing is
                        // false and no currentBook is set. Otherwise the button shows a free
                        // label, with an asterisk when isPromotionPrice is true.
                        holder.actionButton.setText("฿ " + priceFormat.format(priceBaht));
                    } else {
                        if(GlobalVariables.getDisplayModeValue()==StringResources.THAI) {
                            if(books.get(index).isPromotionPrice()){
                                holder.actionButton.setText("ฟรี*");
                            }else{
                                holder.actionButton.setText("ฟรี");
                            }
                        }else{
                            if(books.get(index).isPromotionPrice()){
                                holder.actionButton.setText("FREE*");
                            }else{
                                holder.actionButton.setText("FREE");
                            }
                        }
                    }
                }
			}

			// Owned books and shelf dummy ids both count as readable at this step.
			if (GlobalVariables.isBookReadable(books.get(index).getBookId()) || GlobalVariables.isShelfDummyId(books.get(index).getBookId())) {
				isReadable = true;
			} else {
				isReadable = false;
			}

			// Outside bundle mode, a book with a subscription package or bought as a subscription
			// is not readable from this row, so its button stays a buy action.
			if (GlobalVariables.currentBook == null) {
				if (books.get(index).getHasSubsPackage() || books.get(index).getBuyAsSubscription()) {
					isReadable = false;
				}
			}

			// Ribbons appear only for the flavors and variant listed. Award wins over best seller,
			// which wins over movie, and a book with none of them hides the ribbon.
			if ("ASK".equals(AppConfig.appFlavor) ||
				"CUB".equals(AppConfig.appFlavor) ||
				"ONE".equals(AppConfig.appVariant)) {
				if (books.get(index).isHallAward()) {
					holder.ribbonImage.setImageResource(R.drawable.ribbon_award_store);
					holder.ribbonImage.setVisibility(View.VISIBLE);
				} else if (books.get(index).isHallBestSeller()) {
					holder.ribbonImage.setImageResource(R.drawable.ribbon_bestseller_store);
					holder.ribbonImage.setVisibility(View.VISIBLE);
				} else if (books.get(index).isHallMovie()) {
					holder.ribbonImage.setImageResource(R.drawable.ribbon_movie_store);
					holder.ribbonImage.setVisibility(View.VISIBLE);
				} else {
					holder.ribbonImage.setVisibility(View.GONE);
				}
			} else {
				holder.ribbonImage.setVisibility(View.GONE);
			}

			// The book-row bind gives promotion items no click handler.
			if(!books.get(index).isPromotionClass) {
                if ("NIP".equals(AppConfig.appFlavor)) {
                    final Book book = books.get(index);

                    // In this flavor the tap target is descriptionText. Readable books get the
                    // open label with no listener.
                    if (isReadable) {
                        holder.descriptionText.setOnClickListener(null);
                        setOpenState(holder.descriptionText, book.getBookId());
                    } else {
                        final TextView priceView = holder.descriptionText;
                        priceView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // usePoints is false. The price view is passed along so that a
                                // successful free get can switch it to the open label.
                                purchaseBook(book, priceView, false);
                            }
                        });
                    }
                } else {
                    if (isReadable) {
                        holder.actionButton.setOnClickListener(null);
                        setOpenState(holder.actionButton, books.get(index).getBookId());
                    } else {
                        final Button actionView = holder.actionButton;
                        actionView.setEnabled(true);
                        // Like the promotion button, this captures the index and reads the book
                        // back from the list through getBooks when the tap happens.
                        final int bookIndex = index;

						holder.actionButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								final Book book = (Book) getBooks(StoreBookCellArrayAdapter.this).get(bookIndex);
								GlobalVariables.logPair("Check", book.getBookName() + " HasSubsPackage " + book.getHasSubsPackage());
								purchaseBook(book, actionView, false);
							}
						});
                    }
                }
            }

            int calculatedRatingCount = (int) Math.ceil(books.get(index).getRating() * 2);

			// ratingCountTextView is null in rows built for the flavor that holds descriptionText,
			// so its text is set only when the view exists.
			if (holder.ratingCountTextView != null) {
				if (books.get(index).getRatingCount() == 0) {
                    holder.ratingCountTextView.setText("No Rating");
				} else {
                    holder.ratingCountTextView.setText(TextFormatUtils.formatNumber(books.get(index).getRatingCount()) + " Rating");
				}
			}

			// Same eleven-step half-star mapping as the article and promotion rows.
			switch (calculatedRatingCount) {
				case 0:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_0);
					break;
				case 1:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_0_5);
					break;
				case 2:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_1);
					break;
				case 3:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_1_5);
					break;
				case 4:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_2);
					break;
				case 5:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_2_5);
					break;
				case 6:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_3);
					break;
				case 7:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_3_5);
					break;
				case 8:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_4);
					break;
				case 9:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_4_5);
					break;
				case 10:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_5);
					break;
				default:
					holder.ratingImageView.setImageResource(R.drawable.ratingbar_0);
					break;
			}

			Book book = books.get(index);
			String path = AppConfig.storageRoot + ThumbnailUtil.getDirPath(this.context) + "/" + book.getThumbnailFileName();
			// The book cover is keyed by book id and thumbnail edition, and cached under the store
			// thumbnail folder path.
			this.loadThumbnail(holder, book.getThumbnailPath(), path, book.getBookId(), book.getThumbnailEdition(), thumbnailWidth, thumbnailHeight);
		}

		// Final background pass for every kind except banner, related and book pack. Rows without
		// a rowBgContainer only produce a log line.
		if (!holder.bookKey.equals("BookCellBannerLayout") &&
			!holder.bookKey.equals("BookCellRelatedLayout") &&
			!holder.bookKey.equals("BookCellBookPackLayout")) {
			if (rowView.findViewById(R.id.rowBgContainer) != null) {
				// Promotion rows get a fully transparent container, or dark gray in dark mode,
				// replacing the white set when the row was built.
				if (holder.bookKey.equals("BookCellPromotionLayout")) {
					rowView.findViewById(R.id.rowBgContainer).setBackgroundDrawable(new ColorDrawable(GlobalVariables.parseHexColor("#00FFFFFF")));
					if (AppConfig.darkMode) {
						rowView.findViewById(R.id.rowBgContainer).setBackgroundColor(Color.parseColor("#252525"));
					}
				}
                // alternating row backgrounds
                if ("NIP".equals(AppConfig.appFlavor)) {
                    // In one flavor the container background alternates by index: odd positions
                    // get row_button and even positions get row_button_odd. This runs after the
                    // promotion colour, so it replaces that colour.
                    if (index % 2 == 1) {
                        rowView.findViewById(R.id.rowBgContainer).setBackgroundResource(R.drawable.row_button);
                    } else {
                        rowView.findViewById(R.id.rowBgContainer).setBackgroundResource(R.drawable.row_button_odd);
                    }
                }
			} else {
				GlobalVariables.logCheckPair("Check", holder.bookKey+"\t\trowBgContainer == null");
			}
		}

		GlobalVariables.logCheck("getview " + index+" return "+holder.bookKey);

		return rowView;
	}


    /**
     * True when the item is the related entry but the recycled row has another content
     * description.
     */
    public final boolean isNotRelatedLayout(CharSequence tag, int itemViewType) {
        return itemViewType == Book.BOOK_RELATED_ID && !tag.equals("BookCellRelatedLayout");
    }


    /**
     * Adds only a log line before the normal refresh.
     */
    @Override
    public void notifyDataSetChanged() {
        GlobalVariables.logMessage("bookAdapter Notify data change");
        super.notifyDataSetChanged();
    }


    /**
     * Returns the list the adapter uses, not a copy. Callers that change it must call
     * notifyDataSetChanged.
     */
    public static ArrayList getBooks(StoreBookCellArrayAdapter adapter) {
        return adapter.books;
    }


    public static void accessRestoreDeletedBook(StoreBookCellArrayAdapter adapter, Book book) {
        adapter.restoreDeletedBook(book);
    }


    /**
     * Forwards to openBook, which asks the server for the book as a free book.
     */
    public static void accessHandleBookAction(StoreBookCellArrayAdapter adapter, Book book) {
        adapter.openBook(book);
    }


    /**
     * Orders a book or a subscription package for payment with coins, then opens the payment page
     * that the server returns. It waits for connectToServerSynchronousMethod to return and uses
     * the reply string straight away.
     */
    public final void buyWithMebCoin(Book book) {

        // The adapter's activity must be an ASKActivity, or this cast fails.
        ASKActivity askActivity = ((ASKActivity) activity);

        String app_ver = "";
        // If the package lookup fails, app_ver stays empty and the request still goes out.
        try {
            PackageInfo pInfo = askActivity.getPackageManager().getPackageInfo(askActivity.getPackageName(), 0);
            app_ver = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        JSONObject jObjSend = new JSONObject();

        try {
            jObjSend.put("token", GlobalVariables.getCurrentUser().getToken());
            jObjSend.put("app_id", AppConfig.appId);
            jObjSend.put("app_type_id", AppConfig.appTypeId);
            jObjSend.put("app_platform", "AND");
            jObjSend.put("app_ver", app_ver);

            jObjSend.put("need_response_redirect", 1); // 1 means yes

            JSONObject jObjOrder = new JSONObject();

            JSONArray jAryOrder = new JSONArray();
            // The single order line names either the book or, for a subscription buy, its package
            // id, never both.
            if (!book.getBuyAsSubscription()) {
                jObjOrder.put("book_id", book.getBookId());
            } else {
                jObjOrder.put("subs_package_id", book.getSubsPackageId());
            }

            jObjOrder.put("user_id_seller", "");
            jObjOrder.put("promo_code", "");
            // The price sent is getBuyingPrice, while the seller and promo code are sent as empty
            // strings.
            jObjOrder.put("baht_price", book.getBuyingPrice());

            jAryOrder.put(0, jObjOrder);

            jObjSend.put("order", jAryOrder);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The timeout of 10000 is passed through to connectToServerSynchronousMethod.
        String resultJson = askActivity.connectToServerSynchronousMethod(apiUrl, "Store", "requestBuyBookAndSubscriptionViaMebCoin",

                jObjSend, 10000);

        JSONObject jObjRecv = null;
        boolean isSuccess = false;

        String message = "";
        // A null or empty reply becomes a timeout alert. A reply that fails to parse leaves
        // isSuccess false, and message holds whatever was read before the failure, which may be
        // empty.
        if (resultJson == null || "" .equals(resultJson)) {
            message = "Connection timeout";
        } else {
            try {
                jObjRecv = new JSONObject(resultJson);
                GlobalVariables.logDebug("Check", "requestBuyBookAndSubscriptionViaMebCoin jsonObjRecv = " + jObjRecv.toString());

                JSONObject status = jObjRecv.optJSONObject("status");
                message = status.optString("message");
                isSuccess = (Boolean) status.opt("success");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (isSuccess) {
            // On success, the server's redirect url opens in WebViewClientActivity with the book
            // id as a string extra. The result comes back to the ASKActivity under request code 0.
            String url = jObjRecv.optString("redirect");
            Intent urlIntent = new Intent(askActivity.getApplicationContext(), WebViewClientActivity.class);
            urlIntent.putExtra("url", url);
            urlIntent.putExtra("meb_coin_book_id", "" + book.getBookId());
            askActivity.startActivityForResult(urlIntent, 0);
        } else {
            showAlert("Error",
                    message);
        }
    }


    /**
     * Goes straight to requestFreeBook with no status view, so no label is changed on success.
     */
    public void openBook(final Book book) {

        requestFreeBook(book, null);
    }


    /**
     * A null book is ignored. Otherwise ASKActivity.userRestoreDeletedBook runs the restore with
     * the book id.
     */
    public final void restoreDeletedBook(Book book) {
        if (book == null) {
            return;
        }

        ASKActivity.userRestoreDeletedBook(book.getBookId(), ((ASKActivity) activity));
    }


    public static void accessBuyWithMebCoin(StoreBookCellArrayAdapter adapter, Book book) {
        adapter.buyWithMebCoin(book);
    }


    /**
     * The int received here is passed to requestQueueBorrowBook as a book id.
     */
    public static void accessHandleBookId(StoreBookCellArrayAdapter adapter, int bookId) {
        adapter.requestQueueBorrowBook(bookId);
    }


    /**
     * Returns false after showing an alert when AlertDialogHelper.isBookAllowed rejects the book.
     * purchaseBook continues only on true.
     */
    public final boolean checkBookSupported(Book book) {
        if (!AlertDialogHelper.isBookAllowed(book)) {
            showAlert("Book currently not support",
                    "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e02\u0e13\u0e30\u0e19\u0e35\u0e49\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e44\u0e14\u0e49\u0e1a\u0e19 Android");
            return false;
        }
        return true;
    }


    /**
     * True when the item is a book pack but the recycled row has another content description.
     */
    public final boolean isNotBookPackLayout(CharSequence tag, int itemViewType) {
        return itemViewType == Book.BOOK_PACK_ID && !tag.equals("BookCellBookPackLayout");
    }


    /**
     * True when the item is the loading entry but the recycled row has another content
     * description.
     */
    public final boolean isNotLoadingLayout(CharSequence tag, int itemViewType) {
        return itemViewType == Book.BOOK_LOADING_ID && !tag.equals("BookCellLoadingLayout");
    }


    /**
     * Returns the value it stores, so callers can use it inline.
     */
    public static int setSelectedPosition(StoreBookCellArrayAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }


    /**
     * The first call builds the code dialog through ASKActivity.showAlertDialog. Later calls reuse
     * that dialog and show it again only when it is not already showing.
     */
    public void showEnterCodeDialog() {

        if (alertDialog == null) {
            // The EditText lives as long as the dialog, and the dismiss listener empties it, so a
            // reopened dialog starts blank.
            final EditText input = new EditText(activity);
            alertDialog = ((ASKActivity) activity).showAlertDialog("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e01\u0e23\u0e2d\u0e01\u0e23\u0e2b\u0e31\u0e2a\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c", StringResources.getString(R.string.entercode_text),
                    input, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The raw text is passed on unchanged. assignBundleTypeByCode receives
                            // whatever was typed, including an empty string.
                            assignBundleTypeByCode(input.getText().toString());
                        }
                    },
                    null);

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    input.setText("");
                }
            });
        } else if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }


    public static void accessHandleBookResult(StoreBookCellArrayAdapter adapter, int bookId, boolean flag, double value) {
        adapter.onBookStateChanged(bookId, flag, value);
    }


    /**
     * Asks the server to put the user in the queue for a book. When offline it shows a message and
     * sends nothing. Because the catch clause takes any Exception, a null or malformed reply only
     * prints a stack trace, and the loading dialog is still dismissed afterwards.
     */
    public void requestQueueBorrowBook(int bookId) {

        ASKActivity askActivity = ((ASKActivity) activity);

        GlobalVariables.logCheck("userRequestQueueBorrowBook");

        if (askActivity.checkInternetConnection()) {
            askActivity.showLoadingDialog("Connect to Server", "Loading ... Please wait");

            JSONObject jObjSend = new JSONObject();
            try {
                jObjSend.put("token", GlobalVariables.getCurrentUser().getToken());
                jObjSend.put("book_id", bookId);
                jObjSend.put("app_id", AppConfig.appId);
                jObjSend.put("app_type_id", AppConfig.appTypeId);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            String resultJson = askActivity.connectToServerSynchronousMethod(apiUrl, "Borrow", "userRequestQueueBorrowBook",
                    jObjSend, 10000);

            try {
                JSONObject jObjRecv = new JSONObject(resultJson);
                GlobalVariables.logDebug("Check", "userRequestQueueBorrowBook jsonObjRecv = " + jObjRecv.toString());

                JSONObject status = jObjRecv.getJSONObject("status");
                String reason = status.getString("message");
                boolean isSuccess = (Boolean) status.get("success");

                if (isSuccess) {

                    showAlert("Queue Success",
                            "\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08");
                } else {
                    // Known failure messages map to fixed alerts, matched with contentEquals. Any
                    // other message is shown exactly as the server sent it.
                    if (reason.contentEquals("Borrow_userRequestQueueBorrowBook_AlreadyInQueue")) {
                        // Display a message that you are already in queue

                        showAlert("Cannot Queue",
                                "You are already queue for this.\n\u0e04\u0e38\u0e13\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e04\u0e34\u0e27\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e41\u0e25\u0e49\u0e27");
                    } else if (reason.contentEquals("Borrow_userRequestQueueBorrowBook_OverLimitUserBorrowQuota")) {
                        // Display a message that you have no more quota to borrow

                        showAlert("Cannot Borrow",
                                "You have no quota left for borrow.\n\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e04\u0e38\u0e13\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2b\u0e23\u0e37\u0e2d\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e15\u0e47\u0e21\u0e42\u0e04\u0e27\u0e15\u0e49\u0e32\u0e41\u0e25\u0e49\u0e27");
                    } else if (reason.contentEquals("Borrow_userRequestQueueBorrowBook_OverLimitBookQueue")) {
                        // Display a message that the queue limit has been reached

                        showAlert("Cannot Queue",
                                "Queue is full.\n\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e21\u0e35\u0e04\u0e19\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e40\u0e04\u0e47\u0e21\u0e08\u0e33\u0e19\u0e27\u0e19\u0e41\u0e25\u0e49\u0e27 \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e44\u0e14\u0e49\u0e2d\u0e35\u0e01");
                    } else if (reason.contentEquals("Borrow_userRequestQueueBorrowBook_AlreadyHaveBook")) {
                        // If you already have a book

                        showAlert("Cannot Queue",
                                "You already have this Book \u0e04\u0e38\u0e13\u0e21\u0e35\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27");
                    } else {

                        askActivity.showAlertDialog("Cannot Queue", reason);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            askActivity.dismissLoadingDialog();
        } else {
            // The offline message depends on the app flavor.
            if ("NIP".equals(AppConfig.appFlavor)) {
                askActivity.showAlertMessage("Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49");
            } else {
                askActivity.showAlertMessage("No internet connection. Cannot get the book");
            }
        }
    }


    /**
     * Acts only when the activity is an ASKActivity and does nothing otherwise. The confirm dialog
     * receives the book id, false and the book's redeem price.
     */
    public void buyWithTheOneRedeem(Book book) {
        Activity currentActivity = activity;
        if (currentActivity instanceof ASKActivity) {
            TheOneRedeemDialogKt.showConfirmRedeemDialog((ASKActivity) currentActivity, book.getBookId(), false,
                    book.getTheOneRedeemPrice());
        }
    }


    /**
     * Borrows a book in library mode, with the same request shape as requestQueueBorrowBook. If
     * the package lookup fails it sends app_ver "0". Success shows the retry dialog, which can
     * lead to the shelf.
     */
    public void requestBorrowBook(int bookId) {

        String app_ver;
        ASKActivity askActivity = ((ASKActivity) activity);

        try {
            PackageInfo pInfo = askActivity.getPackageManager().getPackageInfo(askActivity.getPackageName(), 0);
            app_ver = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app_ver = "0";
        }

        GlobalVariables.logCheck("userRequestBorrowBooks");

        if (askActivity.checkInternetConnection()) {
            askActivity.showLoadingDialog("Connect to Server", "Loading ... Please wait");

            JSONObject jObjSend = new JSONObject();
            try {
                jObjSend.put("token", GlobalVariables.getCurrentUser().getToken());
                jObjSend.put("book_id", bookId);
                jObjSend.put("app_id", AppConfig.appId);
                jObjSend.put("app_type_id", AppConfig.appTypeId);
                jObjSend.put("app_ver", app_ver + "");
                jObjSend.put("app_platform", "AND");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            String resultJson = askActivity.connectToServerSynchronousMethod(apiUrl, "Borrow", "userRequestBorrowBooks",
                    jObjSend, 10000);

            try {
                JSONObject jObjRecv = new JSONObject(resultJson);
                GlobalVariables.logDebug("Check", "userRequestBorrowBooks jsonObjRecv = " + jObjRecv.toString());

                JSONObject status = jObjRecv.getJSONObject("status");
                String reason = status.getString("message");
                boolean isSuccess = (Boolean) status.get("success");
                if (isSuccess) {

                    showRetryDialog("Success borrow book",
                            "The book has add to your shelf. \n \u0e40\u0e1e\u0e34\u0e48\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e43\u0e19 shelf \u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22\u0e41\u0e25\u0e49\u0e27");
                } else {
                    // When the server says no copies are left, a yes/no dialog gets this bookId,
                    // and Yes queues the same book through requestQueueBorrowBook.
                    if (reason.contentEquals("Borrow_userRequestBorrowBooks_OverLimitBookQuota")) {
                        // Ask user to queue

                        showConfirmDialog("Cannot Borrow",
                                "No book left for borrow. Do you want to queue for this?\n\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e16\u0e39\u0e01\u0e22\u0e37\u0e21\u0e44\u0e1b\u0e2b\u0e21\u0e14\u0e41\u0e25\u0e49\u0e27 \u0e04\u0e38\u0e13\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e08\u0e30\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48",
                                bookId);
                    } else if (reason.contentEquals("Borrow_userRequestBorrowBooks_OverLimitUserBorrowQuota")) {
                        // Display a message that you have no more quota to borrow

                        showAlert("Cannot Borrow",
                                "You have no quota left for borrow.\n\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e04\u0e38\u0e13\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2b\u0e23\u0e37\u0e2d\u0e15\u0e48\u0e2d\u0e04\u0e34\u0e27\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e15\u0e47\u0e21\u0e42\u0e04\u0e27\u0e15\u0e49\u0e32\u0e41\u0e25\u0e49\u0e27");
                    } else if (reason.contentEquals("Borrow_userRequestBorrowBooks_AlreadyInQueue")) {
                        // Display a message that you are already in queue

                        showAlert("Cannot Borrow",
                                "You are already queue for this.\n\u0e04\u0e38\u0e13\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e04\u0e34\u0e27\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e22\u0e37\u0e21\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e41\u0e25\u0e49\u0e27");
                    } else if (reason.contentEquals("Borrow_userRequestBorrowBooks_AlreadyHaveBook")) {
                        // If you already have a book

                        showAlert("Cannot Borrow",
                                "You already have this Book \u0e04\u0e38\u0e13\u0e21\u0e35\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27");
                    } else {

                        showAlert("Cannot Borrow", reason);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            askActivity.dismissLoadingDialog();
        } else {
            if ("NIP".equals(AppConfig.appFlavor)) {
                askActivity.showAlertMessage("Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49");
            } else {
                askActivity.showAlertMessage("No internet connection. Cannot get the book");
            }
        }
    }


    /**
     * True when the recycled row is not a plain book row and the item's id is 0 or more. For
     * example, a recycled "BookCellRelatedLayout" row with book id 1234 gives true, so getView
     * rebuilds a plain row. Negative ids never ask for a plain row here.
     */
    public final boolean isNotRowLayout(CharSequence tag, int itemViewType) {
        if (!tag.equals("BookCellRowLayout")) {
            return itemViewType >= 0 ? true : false;
        }

        return false;
    }


    /**
     * True only for the banner entry when the recycled row has another content description.
     */
    public final boolean isNotBannerLayout(CharSequence tag, int itemViewType) {
        if (itemViewType == Book.BOOK_BANNER_ID) {
            return !tag.equals("BookCellBannerLayout");
        } else {
            return false;
        }
    }


    /**
     * True only for the book-holder entry when the recycled row has another content description.
     */
    public final boolean isNotBookHolderLayout(CharSequence tag, int itemViewType) {
        if (itemViewType == Book.NIP_BOOK_HOLDER_ID) {
            return !tag.equals("BookCellBookHolderLayout");
        } else {
            return false;
        }
    }


    /**
     * Builds the placeholder row shown while more books load. When GlobalVariables.isDisabled() is
     * true it uses the row background drawable and dp-based paddings. Otherwise it uses the
     * padding from DisplayScale.getPadding scaled by cellScale. In both cases the inner background
     * area is 110 units tall.
     */
    public View createLoadingView(LayoutInflater inflater, ViewGroup parent) {
        View row_banner = inflater.inflate(R.layout.storebookcellloadinglayout, parent, false);

        LinearLayout marginLayout = (LinearLayout) row_banner.findViewById(R.id.rowMarginCotainer);

        LinearLayout bgLayout = (LinearLayout) row_banner.findViewById(R.id.rowBgContainer);

        if (GlobalVariables.isDisabled()) {
            row_banner.setBackgroundResource(R.drawable.store_book_list_cell_row_background);
            bgLayout.setBackgroundColor(Color.TRANSPARENT);

            marginLayout.getLayoutParams().height = (int) (110 * cellScale) + (int) (displayScale * 5);
            marginLayout.setPadding((int) (5 * displayScale), (int) (3 * displayScale), (int) (5 * displayScale), (int) (2 * displayScale));
        } else {
            if (GlobalVariables.currentBook != null) {
                bgLayout.setBackgroundDrawable(new ColorDrawable(0xDDFFFFFF));
            } else {
                bgLayout.setBackgroundResource(R.drawable.collection_item_background);
            }

            float padding = DisplayScale.getPadding(activity);

            // For example, a padding of 5 and a cellScale of 1.5 give an outer height of (5 + 110)
            // × 1.5 = 172 px and 7 px of padding on each side.
            marginLayout.getLayoutParams().height = (int) ((padding + 110) * cellScale);
            marginLayout.setPadding((int) (padding * cellScale), (int) (padding * cellScale), (int) (padding * cellScale), (int) (padding * cellScale));
        }

        bgLayout.getLayoutParams().height = (int) (110 * cellScale);

        final ProgressBar spinner = (ProgressBar) row_banner.findViewById(R.id.spinnerLoadingBook);
        spinner.getLayoutParams().width = (int) (32 * cellScale);
        spinner.getLayoutParams().height = (int) (32 * cellScale);

        final TextView bookName = (TextView) row_banner.findViewById(R.id.textViewLoadingBook);
        bookName.getLayoutParams().height = (int) (36 * cellScale);
        bookName.setTypeface(bodyTypeface);
        // setTextSize(float) takes scaled pixels, so the text is 36 × textScale.
        bookName.setTextSize(36 * textScale);
        return row_banner;
    }


    /**
     * Loads a cover into holder.thumbnailImage. A file already at the cacheKey path is shown at once.
     * Otherwise file_url is fetched into the store thumbnail cache behind a visible spinner.
     */
    public final void loadThumbnail (final ViewHolder holder, String file_url, String cacheKey, int thumbnailId, final int thumbnailEdition, final int targetTHeight,
                                final int targetTWidth) {

        // cacheKey here is a file path, not a loader key. The file is checked for existence and,
        // when present, loaded directly with no cache key or edition.
        final File satoriImgFile = new File(cacheKey);

        // A local file skips the placeholder and the fade, so cached covers appear immediately.
        if (satoriImgFile.exists()) {
            holder.spinner.setVisibility(View.INVISIBLE);
            holder.thumbnailImage.setVisibility(View.VISIBLE);

            ImageRequestBuilder req = ImageLoader.with(activity).load(satoriImgFile);
            req.fitCenter();
            // Callers pass thumbnailWidth as targetTHeight and thumbnailHeight as targetTWidth, so
            // resize receives the width and then the height. onSuccess then makes the view
            // thumbnailWidth wide and thumbnailHeight tall.
            req.resize(targetTHeight, targetTWidth);

            req.into(holder.thumbnailImage, new FileCallback<Drawable>() {
                @Override public boolean isSafeToAssignImage() {
                    return true;
                }

                // The spinner is not touched here, because it was hidden before the load started.
                @Override public void onSuccess(Drawable result, String cachePath) {
                    holder.thumbnailImage.getLayoutParams().height = targetTWidth;
                    holder.thumbnailImage.getLayoutParams().width = targetTHeight;
                }

                @Override public void onFailure(Exception e, String cachePath) {
                }
            });
        } else {
            // The remote path shows the spinner and hides the cover until the load succeeds.
            holder.spinner.setVisibility(View.VISIBLE);
            holder.thumbnailImage.setVisibility(View.INVISIBLE);

            ImageRequestBuilder req = ImageLoader.with(activity).load(file_url);
            // The cover is kept under its book or series id and versioned by its thumbnail
            // edition, so a new edition is fetched again.
            req.cacheKey(thumbnailId);
            // The placeholder comes from ThumbnailUtil and fills the view while the remote cover
            // is fetched and faded in.
            req.placeholder(ThumbnailUtil.getPlaceholder(getContext()));
            req.cacheVersion(thumbnailEdition);
            req.cacheType(ImageLoader.CacheType.STORE_THUMBNAIL_CACHE);
            req.fitCenter();
            req.resize(targetTHeight, targetTWidth);
            req.fadeIn();
            req.into(holder.thumbnailImage, new FileCallback<Drawable>() {
                @Override public boolean isSafeToAssignImage() {
                    return true;
                }

                // The spinner is hidden and the cover shown only on success. A failed load leaves
                // the spinner visible and the cover invisible.
                @Override public void onSuccess(Drawable result, String cachePath) {
                    holder.thumbnailImage.getLayoutParams().height = targetTWidth;
                    holder.thumbnailImage.getLayoutParams().width = targetTHeight;

                    holder.spinner.setVisibility(View.INVISIBLE);
                    holder.thumbnailImage.setVisibility(View.VISIBLE);
                }

                @Override public void onFailure(Exception e, String cachePath) {
                }
            });
        }
    }


    /**
     * The dialog is built on topActivity, not activity, and the positive button calls openHome with
     * that same activity.
     */
    public void showRetryDialog(String title, String message) {
        // The dialog is owned by topActivity and comes with the app icon.
        AlertDialog.Builder builder = new AlertDialog.Builder(topActivity);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_meb);
        builder.setMessage(message);
        // The negative button only closes the dialog. The positive button leads to the shelf
        // through openHome.
        builder.setNegativeButton("\u0e0a\u0e49\u0e2d\u0e1b\u0e1b\u0e34\u0e49\u0e07\u0e15\u0e48\u0e2d", null);
        builder.setPositiveButton("\u0e01\u0e25\u0e31\u0e1a\u0e44\u0e1b\u0e0a\u0e31\u0e49\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openHome(topActivity);
            }
        });

        builder.show();
    }


    /**
     * Like loadThumbnail, except that the loader is always used and is given the explicit
     * cachePart key and the thumbnail edition, so a local hit still gets the placeholder and the fade.
     */
    public final void loadThumbnailFromKey (final ViewHolder holder, String url, String cacheKey, String cachePart, final int thumbnailEdition, final int targetTHeight,
                                             final int targetTWidth) {

        // Like loadThumbnail, cacheKey is a local file path checked for existence.
        final File satoriImgFile = new File(cacheKey);

        // When the file exists, its path replaces url, so the loader reads the local file but
        // still applies the cache key, the edition, the placeholder and the fade.
        if(satoriImgFile.exists()) {
            // prefer the locally cached file over the remote url
            url = cacheKey;
            holder.spinner.setVisibility(View.INVISIBLE);
            holder.thumbnailImage.setVisibility(View.VISIBLE);
        } else {
            holder.spinner.setVisibility(View.VISIBLE);
            holder.thumbnailImage.setVisibility(View.INVISIBLE);
        }

        final ImageRequestBuilder req = ImageLoader.with(activity).load(url);
        // cachePart, for example an article guid, becomes the loader's cache key. Unlike
        // loadThumbnail, this method does not set the store thumbnail cache type.
        req.cacheKey(cachePart);
        req.placeholder(ThumbnailUtil.getPlaceholder(getContext()));
        req.cacheVersion(thumbnailEdition);
        req.fitCenter();
        req.resize(targetTHeight, targetTWidth);
        req.fadeIn();
        req.into(holder.thumbnailImage, new FileCallback<Drawable>() {
            @Override public boolean isSafeToAssignImage() {
                return true;
            }

            @Override public void onSuccess(Drawable result, String cachePath) {
                holder.thumbnailImage.getLayoutParams().height = targetTWidth;
                holder.thumbnailImage.getLayoutParams().width = targetTHeight;

                holder.spinner.setVisibility(View.INVISIBLE);
                holder.thumbnailImage.setVisibility(View.VISIBLE);
            }

            @Override public void onFailure(Exception e, String cachePath) {
            }
        });
    }


    /**
     * Sends an entered code to the server to register the user for bundles, then rebuilds
     * GlobalVariables.bookMap from the bundles in the reply. When offline it returns before any
     * loading dialog appears. A JSONException skips the rest of the parsing but still reaches
     * dismissLoadingDialog.
     */
    public void assignBundleTypeByCode(String inputCode) {
        ASKActivity asdMainMenuActivity = (ASKActivity) activity;

        // First get the app version
        String app_ver = "0";

        try {
            app_ver = asdMainMenuActivity.getPackageManager().getPackageInfo(asdMainMenuActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        GlobalVariables.logCheck("userAssignBundleTypebyCode");

        // check internet connection
        if (asdMainMenuActivity.checkInternetConnection() == false) {
            // The offline message is chosen by AppConfig.brandCode, not by appFlavor as in the
            // borrow methods.
            if ("NIP".equals(AppConfig.brandCode)) {
                String errorMessage = "Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49";
                asdMainMenuActivity.showAlertMessage(errorMessage);
            } else {
                asdMainMenuActivity.showAlertMessage("No internet connection. Cannot get the book");
            }

            return;
        }

        asdMainMenuActivity.showLoadingDialog("Connect to Server", "Loading ... Please wait");

        JSONObject jsonObjSend = new JSONObject();

        try {
            jsonObjSend.put("token", GlobalVariables.getCurrentUser().getToken());

            jsonObjSend.put("verify_code", inputCode);

            jsonObjSend.put("app_id", AppConfig.appId);
            jsonObjSend.put("app_type_id", AppConfig.appTypeId);
            jsonObjSend.put("app_ver", ""+app_ver);
            jsonObjSend.put("app_platform", "AND");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String str_resp = asdMainMenuActivity.connectToServerSynchronousMethod(apiUrl, "Bundle", "userAssignBundleTypebyCode", jsonObjSend, 10000);

        try {
            JSONObject jsonObjRecv = new JSONObject(str_resp);
            GlobalVariables.logTagged("Check", "userRequestBorrowBooks jsonObjRecv = " + jsonObjRecv.toString());
            JSONObject statusObj = jsonObjRecv.getJSONObject("status");

            String status_message = statusObj.getString("message");
            // success is cast to Boolean. A missing status or message raises a JSONException,
            // which skips straight to dismissing the loading dialog.
            boolean status_success = (Boolean) statusObj.get("success");

            if (status_success) {
                // The success alert is requested before bookMap is rebuilt.
                showAlert("Success",
                        "Registration Successful. \n \u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e2a\u0e21\u0e32\u0e0a\u0e34\u0e01\u0e2b\u0e49\u0e2d\u0e07\u0e2a\u0e21\u0e38\u0e14\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08");

                JSONArray bookTypeListJSONAry = jsonObjRecv.getJSONObject("data").optJSONArray("bundle_type_list");

                // bookMap is emptied before it is refilled, so afterwards it holds only the
                // bundles from this reply. Bundles already expired at this moment are skipped.
                // Entries are keyed by bundle_type, so a later entry with the same type replaces
                // an earlier one.
                if (GlobalVariables.bookMap == null) {
                    GlobalVariables.bookMap = new TreeMap<>();
                } else {
                    GlobalVariables.bookMap.clear();
                }

                if (bookTypeListJSONAry != null) {
                    for (int bITcnt = 0; bITcnt < bookTypeListJSONAry.length(); bITcnt++) {
                        JSONObject bookTypeJSONObject = (JSONObject) bookTypeListJSONAry.get(bITcnt);
                        int bundle_type = bookTypeJSONObject.optInt("bundle_type");

                        BundleInfo tObj = new BundleInfo(bookTypeJSONObject, Calendar.getInstance().getTime());
                        if (!tObj.isExpired()) {
                            GlobalVariables.bookMap.put(
                                    bundle_type, tObj
                            );
                        }
                    }
                }


            } else {
                // Failure messages are matched with contains, in order. An invalid code offers a
                // retry that reopens the code dialog.
                if (status_message.contains("Bundle_userAssignBundleTypebyCode_InvalidInputToken")) {

                    showAlert(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.invalid_token));

                } else if (status_message.contains("Bundle_userAssignBundleTypebyCode_AlreadyHaveBundleUser")) {

                    showAlert(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.bundle_alreadyused));

                } else if (status_message.contains("Bundle_userAssignBundleTypebyCode_InvalidVerifyCode")) {
                    AlertDialog.OnClickListener mTryAgainClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showEnterCodeDialog();
                        }

                    };

                    asdMainMenuActivity.showAlertDialog(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.code_notfound),
                            mTryAgainClickListener);

                } else if (status_message.contains("Bundle_userAssignBundleTypebyCode_VerifyCodeWasUsed")) {

                    showAlert(StringResources.getString(R.string.register_failed), StringResources.getString(R.string.code_used));

                } else {

                    showAlert(StringResources.getString(R.string.register_failed), status_message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        asdMainMenuActivity.dismissLoadingDialog();
    }


    /**
     * The central buy action. Subscription buys go to requestFreeSubscription first. When a bundle
     * book is current, owned books are refused, library mode borrows, priced books are gated by
     * bundle state, and free books are requested. Otherwise, books with subscription packages open
     * the package dialog, unsupported books stop, and the rest go to restore, borrow, free get,
     * redeem or the cart.
     */
    public final void purchaseBook(Book result, TextView action, boolean addTo) {
        if (result.getBuyAsSubscription()) {
            requestFreeSubscription(result.getSubsPackageId(), result.getPromo_code());
            return;
        }

        // Bundle mode: GlobalVariables.currentBook is set.
        if (GlobalVariables.currentBook != null) {
            if (GlobalVariables.isBookReadable(result.getBookId()) || GlobalVariables.isShelfDummyId(result.getBookId())) {
                // user already has that book
                showAlert("Book purchase failed",
                        "You already have this Book \u0e04\u0e38\u0e13\u0e21\u0e35\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27");
                return;
            }

            if (AppConfig.appMode.contains("library")) {
                requestBorrowBook(result.getBookId());
            } else if (result.getPriceBaht() != 0 && !GlobalVariables.isCurrentBookMissing()) {
                if (!GlobalVariables.currentBook.isExpired()) {
                    // While the bundle book is not expired, a priced book shows a membership
                    // message. The exception is when the app id matches the one compared here and
                    // bookMap lacks lastId, in which case the code dialog opens instead. An
                    // expired bundle calls showUserNoBundle.
                    if (GlobalVariables.bookMap.containsKey(GlobalVariables.lastId) || !"AMC".equals(AppConfig.appId)) {
                        ((ASKActivity)activity).showAlertMessage("\u0e04\u0e38\u0e13\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e2a\u0e21\u0e31\u0e04\u0e23\u0e2a\u0e21\u0e32\u0e0a\u0e34\u0e01\u0e2b\u0e23\u0e37\u0e2d\u0e2d\u0e32\u0e08\u0e08\u0e30\u0e1e\u0e49\u0e19\u0e2d\u0e32\u0e22\u0e38\u0e2a\u0e21\u0e32\u0e0a\u0e34\u0e01\u0e41\u0e25\u0e49\u0e27 \u0e2a\u0e21\u0e31\u0e04\u0e23\u0e2a\u0e21\u0e32\u0e0a\u0e34\u0e01\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e2d\u0e48\u0e32\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e1f\u0e23\u0e35");
                    } else {
                        showEnterCodeDialog();
                    }
                } else {
                    ((ASKActivity)activity).showUserNoBundle();
                }
            } else {
                requestFreeBook(result, action);
            }
        } else if (result.getHasSubsPackage()) {
            // Books with subscription packages go through the package dialog, which then decides
            // between a single purchase and a subscription.
            checkSubscriptionDetails(result, addTo);
        } else if (checkBookSupported(result)) {
            // Ownership is checked before restore, so an owned book does not reach
            // restoreDeletedBook from this method.
            if ((GlobalVariables.isBookReadable(result.getBookId()) || GlobalVariables.isShelfDummyId(result.getBookId()))
                    && !result.getBuyAsSubscription()) {
                // user already has that book
                showAlert("Book purchase failed",
                        "You already have this Book \u0e04\u0e38\u0e13\u0e21\u0e35\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27");

            } else if (GlobalVariables.isBookInMap(result.getBookId())) {
                restoreDeletedBook(result);
            } else if (AppConfig.appMode.contains("library")) {
                requestBorrowBook(result.getBookId());
            } else if (result.getPriceBaht() == 0) {
                requestFreeBook(result, action);
            } else {
                // For priced books, addTo true (a point-discount promotion) redeems and false adds
                // the book to the cart.
                if (addTo) {
                    buyWithTheOneRedeem(result);
                } else {
                    addBookToCart(result);
                }
            }
        }
    }

	/**
	 * Timeout for the two subscription calls. The other calls in this adapter pass 10000.
	 */
	private static final int CONNECTION_TIME_OUT = 4000;

	
	/**
	 * Looks up the subscription packages of a book. If any exist, it shows them in a list dialog
	 * where row 0 buys the single book and the other rows start a subscription. Otherwise it falls
	 * back to buying the single book. Either way, banners is reset first, and the later steps read
	 * it.
	 */
	public void checkSubscriptionDetails(final Book book, final boolean updateState){
		JSONObject jsonObj = new JSONObject();
		String app_ver = "";
		PackageInfo pInfo;
		// If the package lookup fails, app_ver stays empty and the request still goes out.
		try {
			pInfo = activity.getPackageManager().getPackageInfo(((ASKActivity)activity).getPackageName(), 0);
			app_ver = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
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
		// The progress dialog is owned by topActivity and cannot be cancelled. It is dismissed as
		// soon as the call returns, before parsing starts.
		progressDialog = ProgressDialog.show(topActivity, "Connect to Server", "Loading ... Please wait", true, false);
		
		String responseStr = ((ASKActivity) activity).connectToServerSynchronousMethod(API_URL_BACKUP, "Store", "getSubscriptionDetailsApp", jsonObj, CONNECTION_TIME_OUT);
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		try {
			JSONObject jsonObjRecv = new JSONObject(responseStr);
			GlobalVariables.logTagged("Check", "getSubscriptionDetailsApp jsonObjRecv = " + jsonObjRecv.toString());
			JSONObject getStatus = jsonObjRecv.getJSONObject("status");
			String message = getStatus.getString("message");
			if((Boolean) getStatus.get("success")){ // it is a subscription
				String warningMessage;
				// The warning text depends on AppConfig.region, and one region gets an English
				// paragraph in front of the shared text.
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
				banners = BannerSlide.parsePackages(packagesArr, book); // banners combine both buy book & subscription packages
				
				// pendingDialog is replaced on each successful lookup. Its rows come from
				// IssuePriceAdapter over banners, together with updateState.
				pendingDialog = new Dialog(topActivity);
				LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LinearLayout replica = (LinearLayout) inflater.inflate(R.layout.listviewdialoglayout, null, false);
				TextView warning = (TextView) replica.findViewById(R.id.listviewDialogTextView);
				ListView innerListView = (ListView) replica.findViewById(R.id.listviewDialogListView);
				
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
					innerListView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
				innerListView.setCacheColorHint(Color.TRANSPARENT); // disable caching color of listview bg
				// Row 0 buys the single book through the same checks as the no-subscription path
				// below. Any other row stores its index in selectedPosition and asks how many
				// issues remain. The dialog closes after either choice.
				innerListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parentListView, View view, int whichPosition,
							long id) {
						Book book = banners[0].book;
							if(whichPosition > 0){
								selectedPosition = whichPosition;
								checkSubscriptionIssuesLeft(banners[0].book.getSubsId(), updateState); // check subscription issue left and process further
							}else{
								if(GlobalVariables.isBookReadable(book.getBookId()) && !book.getBuyAsSubscription())
									showAlert("Book purchase failed" , "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
								else if(GlobalVariables.isBookInMap(book.getBookId()))
									restoreDeletedBook(book);				
								else
									if(book.getPriceBaht() == 0)openBook(book);
									else
										addBookToCart(book);
							}
						pendingDialog.dismiss();
					}
				});
				
				innerListView.setAdapter(new IssuePriceAdapter(activity, banners, updateState));
				
				warning.setText(warningMessage);
				if (GlobalVariables.isTablet(activity)) {
					warning.setTextSize(30.0f);
				}
				
				pendingDialog.setTitle(subsName);
				pendingDialog.setContentView(replica);
				pendingDialog.show();
			}else{
				// With no subscription, banners becomes a single buy-book entry with packageId -1
				// and the book's prices. The book then goes through the same owned, restore, free
				// or cart checks as row 0.
				GlobalVariables.logPair("Check", "cannot subscribe, message: " + message);
				banners = new BannerSlide[1]; // exchange for buy book - packageId for "buy book" purchase = -1
				banners[0] = new BannerSlide();
				banners[0].packageId = -1; // this package is for buy book purchase
				banners[0].issueCount = 1;
				banners[0].priceBaht = book.getPriceBaht();
				banners[0].priceDollar = book.getPriceDollar();
				banners[0].priceCover = book.getPriceCover();
				banners[0].articleCode = book.getArticleCode();
				banners[0].book = book;
				Book bookTemp = book;
				if(GlobalVariables.isBookReadable(book.getBookId()) && !book.getBuyAsSubscription())
					showAlert("Book purchase failed" , "You already have this Book คุณมีหนังสือเล่มนี้อยู่แล้ว");
				else if(GlobalVariables.isBookInMap(bookTemp.getBookId()))
					restoreDeletedBook(bookTemp);				
				else
					if(bookTemp.getPriceBaht() == 0)openBook(bookTemp);
					else
						addBookToCart(bookTemp);
			}
			
		} catch (JSONException e) {
			// Any JSONException, including a reply without the expected fields, shows the offline
			// message.
			if("NIP".equals(AppConfig.region))
				((ASKActivity)activity).showAlertMessage("Internet connection appears to be offline \n" +
					"ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
			else
				((ASKActivity)activity).showAlertMessage("No internet connection. Cannot connect to server");
			e.printStackTrace();
		}
	}

	
	/**
	 * Asks how many issues of a subscription the user still has, then continues with the package
	 * at selectedPosition. When issues remain, the user must confirm first. Zero continues at
	 * once. Any reply other than the exact success message is only logged.
	 */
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
		progressDialog = ProgressDialog.show(topActivity, "Connect to Server", "Loading ... Please wait", true, false);
		
		String responseStr = ((ASKActivity) activity).connectToServerSynchronousMethod(apiUrl, "MyBook", "getMySubscriptionIssueLeft", jsonObj, CONNECTION_TIME_OUT);
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		try {
			JSONObject jsonObjRecv = new JSONObject(responseStr);
			GlobalVariables.logTagged("Check", "requestFreeBookViaWeb jsonObjRecv = " + jsonObjRecv.toString());
			JSONObject getStatus = jsonObjRecv.getJSONObject("status");
			String message = getStatus.getString("message");
			// Continuing requires both the success flag and this exact message string.
			if((Boolean) getStatus.get("success") && "MyBooksGetMySubscriptionIssueLeftSuccess".equals(message)){ // subscription granted
				JSONObject getDataObj = jsonObjRecv.getJSONObject("data");
				int issuesLeft = getDataObj.optInt("issue_left");
				if(issuesLeft != 0) {// user still have subscription issue left
					GlobalVariables.logPair("Check", "issue_left : " + issuesLeft);
					AlertDialog.Builder builder = new AlertDialog.Builder(topActivity);
					builder.setIcon(R.drawable.ic_meb);
					builder.setTitle("ยืนยันการต่ออายุสมาชิก");
					String renewalMessage = "\tคุณรับ subscription ของหนังสือเล่มนี้อยู่แล้ว  และยังเหลือหนังสือที่จะได้รับอีก " + issuesLeft + " เล่ม" +
						"\n\n\tหากต้องการต่ออายุสมาชิกเพิ่ม ให้กด Continue";
					builder.setMessage(renewalMessage);
					builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// With updateState true, the choice goes to onBookStateChanged, whose
							// body is empty. With false, the chosen package is added to the cart.
							if(updateState){
								onBookStateChanged(banners[selectedPosition].packageId,false , banners[selectedPosition].price);
							}else{
								addSubsToCart(selectedPosition);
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
	 * Builds a cart Book for the subscription package at position. Identity and descriptive fields
	 * come from banners[0].book, while prices and the package id come from banners[position].
	 * Nothing happens when banners is null or position is not below its length.
	 */
	public final void addSubsToCart(int position) {
		GlobalVariables.logPair("Check","addSubsToCart");
		if(banners != null){
			if(position<banners.length){
				Book subscriptionBook = new Book(banners[0].book.getBookId());
				// The name is the subscription name, a space, the package's issue count and a
				// fixed suffix.
				subscriptionBook.setBookName(banners[0].book.getSubsName() + " " + banners[position].issueCount + " ฉบับ");
				subscriptionBook.setAuthor(banners[0].book.getAuthor());
				subscriptionBook.setPublisherName(banners[0].book.getPublisherName());
				subscriptionBook.setCategoryName(banners[0].book.getCategoryName());
				subscriptionBook.setBookFileSize(banners[0].book.getBookFileSize());
				subscriptionBook.setBookEdition(banners[0].book.getBookEdition());
				subscriptionBook.setSubsId(banners[0].book.getSubsId());
				subscriptionBook.setRating(banners[0].book.getRating());
				subscriptionBook.setRatingCount(banners[0].book.getRatingCount());
				subscriptionBook.setPriceCover(banners[position].priceCover);
				subscriptionBook.setPriceBaht(banners[position].priceBaht);
				subscriptionBook.setPriceDollar(banners[position].priceDollar);
				// Both subscription flags are set and the package id is copied, which marks this
				// cart entry as a subscription purchase.
				subscriptionBook.setHasSubsPackage(true);
				subscriptionBook.setBuyAsSubscription(true);
				subscriptionBook.setSubsPackageId(banners[position].packageId);
				// The article code is copied only for the "NIP" region. Elsewhere the new Book
				// keeps its default.
				if("NIP".equals(AppConfig.region)) {
					subscriptionBook.setArticleCode(banners[position].articleCode);
				}
				addBookToCart(subscriptionBook);
			}
		}
	}



        /**
         * Adds a book to the shared shopping cart and shows the cart dialog with the result. Null
         * books are logged and ignored. Guests get the guest dialog, and users who are not adults
         * are blocked from adult-only books.
         */
        public final void addBookToCart(Book currentBook) {
        if(currentBook == null){
            GlobalVariables.logCheckPair("Check", "************ addBookToCart currentBook is null");
            return;
        }

        ASKActivity askActivity = ((ASKActivity) activity);
        // GlobalVariables.dirty routes to the guest buy dialog instead of the cart.
        if (GlobalVariables.dirty) {
            askActivity.showGuestBuyBookDialog(topActivity,true);
        } else if((currentBook.isHasStruct())  || (!currentBook.isHasStruct()) ){
            // The adult check uses the current user's isAdult and happens before anything is
            // added.
            if(currentBook.isAdultOnly() && !GlobalVariables.getCurrentUser().isAdult()){
                showAlert("Get Book Error", "หนังสือเล่มนี้ สำหรับผู้มีอายุ 18 ปีขึ้นไปเท่านั้น");
            } else {
                // The cart is owned by GlobalVariables.getShelf(). The dialog is shown on
                // topActivity whether or not the add succeeded, with success passed along.
                GlobalVariables.getShelf().addToCartWithContext(topActivity, currentBook, new ShoppingCart.Callback() {
                    @Override
                    public void onResult(boolean success) {
                        // When AppConfig.restrictPayment is set, the cart dialog is shown without
                        // payment options.
                        boolean allowPaymentOptions = !AppConfig.restrictPayment;
                        ViewUtil.showCartDialog(topActivity, success, allowPaymentOptions,
                                () -> {
                                    // The first callback opens the cart. The second buys the
                                    // same book with coins.
                                    checkOut();
                                    return null;
                                },
                                () -> {
                                    StoreBookCellArrayAdapter.accessBuyWithMebCoin(StoreBookCellArrayAdapter.this, currentBook);
                                    return null;
                                });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
        else {
            showAlert("Book currently not support", "ขออภัยค่ะ ขณะนี้หนังสือเล่มนี้ยังไม่สามารถอ่านได้บน Android");
        }
    }


    /**
     * Opens the cart screen, or shows a message when the cart is empty.
     */
    public final void checkOut(){
        // Items available in the library are removed first, so the empty check counts what is left
        // after that removal.
        GlobalVariables.getShelf().removeAvailableInLibrary();

        ASKActivity askActivity = ((ASKActivity)activity);
        if(GlobalVariables.getShelf().getItems().size()<=0) {
            askActivity.showAlertMessage("No book in cart, please add book to cart button before check out \n \n " +
                    "ไม่พบหนังสือในตะกร้า กรุณาเลือกหนังสือลงตะกร้าก่อน Check Out");
        }else{
            Intent intent = new Intent(askActivity.getApplicationContext(), MyCartActivity.class);
            askActivity.startActivityForResult(intent, 0);
        }
    }


    /**
     * Asks the server for a free book, or for a bundle book while a bundle is current. A request
     * is sent only when the price is 0 or below or isCurrentBookMissing() is true. Otherwise the
     * method returns after its checks without any message.
     */
    public void requestFreeBook(Book book,final TextView textViewStatus) {
        GlobalVariables.logPair("Check", "connectToGetSampleBook");

        String errString;
        int bookId;
        double salePrice;
        String errMsg = "";

        ASKActivity xAcitvity = ((ASKActivity) activity);
        if (!xAcitvity.checkInternetConnection()) {
            if("NIP".equals(AppConfig.appCode)) {
                errString = "Internet connection appears to be offline \n" +
                        "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้";
                xAcitvity.showAlertMessage(errString);
            }else{
                errString = "No internet connection. Cannot get the book";
                xAcitvity.showAlertMessage(errString);
            }
            return;
        }

        bookId = book.getBookId();
        salePrice = book.getPriceBaht();

        // Store/requestFreeBookViaWeb is the default request, and the block below switches it to
        // Bundle/userRequestGetBundleBook.
        String api = "requestFreeBookViaWeb";
        String className = "Store";
        String bundle_type = "";

        String appVer = "";
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);

            appVer = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        if (!AlertDialogHelper.isBookAllowed(book)) {
            showAlert("Book currently not support", "ขออภัยค่ะ ขณะนี้หนังสือเล่มนี้ยังไม่สามารถอ่านได้บน Android");
            return;
        }

        // A non-null currentBook switches the request to the Bundle class and the
        // userRequestGetBundleBook api. This only proceeds when isCurrentBookMissing() is true, and
        // in that case the price check below is bypassed.
        boolean isGetBundleBook = GlobalVariables.isCurrentBookMissing();
        //Check if usign bundle book
        if (GlobalVariables.currentBook != null) {
            if(!isGetBundleBook){
                ((ASKActivity) activity).showAlertMessage("คุณยังไม่ได้สมัครสมาชิกหรืออาจจะพ้นอายุสมาชิกแล้ว สมัครสมาชิกเพื่อรับสิทธิ์อ่านหนังสือฟรี");
                return;
            }
            className = "Bundle";
            bundle_type = GlobalVariables.currentBook.bundleName;
            api = "userRequestGetBundleBook";
        }

        Boolean OK = false;

        if((salePrice <= 0) || isGetBundleBook){  // Free book only
            xAcitvity.showLoadingDialog("Connect to Server", "Loading ... Please wait", true, false);
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("token", GlobalVariables.getCurrentUser().getToken());
                jsonParams.put("book_id", bookId);
                jsonParams.put("app_id", AppConfig.appId);
                jsonParams.put("app_type_id", AppConfig.appTypeId);
                jsonParams.put("app_ver", "" + appVer);
                jsonParams.put("app_platform", "AND");
                jsonParams.put("promo_code", book.getPromo_code());

                // bundle_type sends currentBook.bundleType, while the error text below uses
                // bundleName.
                if (GlobalVariables.currentBook != null) {
                    jsonParams.put("bundle_type", GlobalVariables.currentBook.bundleType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String resultJson = xAcitvity.connectToServerSynchronousMethod(apiUrl, className, api, jsonParams, 10000);
            JSONObject jsonObjRecv = null;
            try {
                jsonObjRecv = new JSONObject(resultJson);
                GlobalVariables.logTagged("Check","requestFreeBookViaWeb jsonObjRecv = " + jsonObjRecv.toString());

                JSONObject jsonStatus = jsonObjRecv.getJSONObject("status");
                errMsg = jsonStatus.getString("message");
                OK = (Boolean) jsonStatus.get("success");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // On success, the book id is marked unavailable and the status view, if there is one,
            // switches to the open label.
            if (OK) {
                showRetryDialog("Success get book", "The book has add to your shelf. \n " +
                                                    "เพิ่มหนังสือใน shelf ของคุณเรียบร้อยแล้ว");
                GlobalVariables.markBookUnavailable(bookId);
                setOpenState(textViewStatus, bookId);
            } else if (jsonObjRecv != null) {
                // "Already owned" also switches the view to open. Other failures leave the view as
                // it was.
                if(errMsg.contentEquals("requestFreeBookViaWebHasBookAlready")){
                    showAlert("Get Book Error", "You already have this Book " +  "คุณมีหนังสือเล่มนี้อยู่แล้ว");
                    setOpenState(textViewStatus, bookId);
                }else if(errMsg.contentEquals("requestFreeBookViaWebYouAlreadyUsedThisPromoCode")) {
                    showAlert("PromoCode was used", "คุณได้ใช้ PromoCode นี้ไปแล้ว");
                }else  if(errMsg.contains("ThisBookIsNotInYourBundleTypes")){
                    showAlert("Get Book Error", "ขออภัย หนังสือเล่มนี้ไม่ได้ร่วมรายการ " +  bundle_type);

                }else if("requestFreeBookViaWebAdultOnly".contentEquals(errMsg)) {
                    showAlert("Get Book Error", "หนังสือเล่มนี้ สำหรับผู้มีอายุ 18 ปีขึ้นไปเท่านั้น");
                } else  {
                    showAlert("Get Free Book Error", errMsg);
                }
            } else {
                // jsonObjRecv stays null only when parsing failed, and that case is shown as a
                // timeout.
                showAlert("Connection Error", "Connection time out");
            }
            xAcitvity.dismissLoadingDialog();

        }
    }


    /**
     * Null views are ignored, which lets openBook pass null. The bookId parameter is not read.
     */
    public final void setOpenState(TextView tv, int bookId){
        if(tv == null)
            return;

        tv.setText(StringResources.getString(R.string.open_text));
        tv.setEnabled(true);
        
    }


    /**
     * Same request shape as requestFreeBook, but for a subscription package, with no loading
     * dialog and no price check.
     */
    public void requestFreeSubscription(int subs_package_id,  String promo_code) {
        ASKActivity xAcitvity = ((ASKActivity) activity);

        String errString;

        if (!xAcitvity.checkInternetConnection()) {
            if("NIP".equals(AppConfig.appCode)) {
                errString = "Internet connection appears to be offline \n" +
                        "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้";
                xAcitvity.showAlertMessage(errString);
            }else{
                errString = "No internet connection. Cannot get the book";
                xAcitvity.showAlertMessage(errString);
            }
            return;
        }


        boolean OK = false;
        String errMsg="" ;
        String api = "requestFreeSubscriptionViaWeb";
        String className = "Store";
        String appVer = "";

        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            appVer = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("token", GlobalVariables.getCurrentUser().getToken());
            jsonParams.put("subs_package_id", subs_package_id);
            jsonParams.put("app_id", AppConfig.appId);
            jsonParams.put("app_type_id", AppConfig.appTypeId);
            jsonParams.put("app_ver", "" +appVer);
            jsonParams.put("app_platform", "AND");
            jsonParams.put("promo_code", promo_code);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String resultJson = xAcitvity.connectToServerSynchronousMethod(apiUrl,className,api,jsonParams,10000);
        JSONObject jsonObjRecv = null;
        try {
            jsonObjRecv = new JSONObject(resultJson);
            GlobalVariables.logTagged("Check","requestFreeSubscriptionViaWeb jsonObjRecv = " + jsonObjRecv.toString());

            JSONObject jsonStatus = jsonObjRecv.getJSONObject("status");
            errMsg = jsonStatus.getString("message");
            OK = (Boolean) jsonStatus.get("success");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Success shows the retry dialog, which offers a way to the shelf.
        if (OK) {
            String msg = "Subscription registered. The latest latest magazine issue has add to your shelf. \n " +
                              "สมัครสมาชิกเสร็จสมบูรณ์ เพิ่มหนังสือเล่มล่าสุดใน shelf ของคุณเรียบร้อยแล้ว";

            showRetryDialog("Success",msg);
        } else if (jsonObjRecv != null) {
            // Known failure messages map to fixed alerts through contentEquals. Any other message
            // is shown as the server sent it.
            if(errMsg.contentEquals("requestFreeSubscriptionViaWebYouAlreadyUsedThisPromoCode")){
                showAlert("PromoCode was used", "คุณได้ใช้ PromoCode นี้ไปแล้ว");
            }
            else if(errMsg.contentEquals("requestFreeSubscriptionViaWebNoFreeSubs")
               || errMsg.contentEquals("requestFreeSubscriptionViaWebInvalidSubsPackageID")){
                showAlert("Get Subscription Error", "Subscription not found \n " +
                                                              "ไม่พบรายการสมัครสมาชิกที่เลือก");
            }else if(errMsg.contentEquals("requestFreeSubscriptionViaWebNoFreeSubs")
                || errMsg.contentEquals("requestFreeSubscriptionViaWebCannotAddSubsToMySubs")){
                showAlert("Get Subscription Error", "Subscription not found \n " +
                        "ไม่พบรายการสมัครสมาชิกที่เลือก");
            }
            else if(errMsg.contentEquals("requestFreeSubscriptionViaWebAdultOnly")) {
                showAlert("Get Subscription Error", "This subscription is for adult only.\n" +
                                                              " การสมัครสมาชิกล้มเหลว นิตยสารหัวนี้สำหรับผู้ใหญ่เท่านั้น");
            } else  {
                showAlert("Get Free Book Error", errMsg);
            }
        } else{
            // Reached when the reply did not parse.
            showAlert("Connection Error", "Connection time out");
        }
    }



    // Show a Yes/No dialog; Yes queues the book at the given position
    public void showConfirmDialog(String title, String msg, int position){

        // Create a dialog builder
        AlertDialog.Builder alert = new AlertDialog.Builder(topActivity);
        // Set the title, message and icon
        alert.setTitle(title);
        alert.setIcon(R.drawable.ic_meb);
        alert.setMessage(msg);

        // Add the Yes button
        alert.setPositiveButton("Yes", (dialog, whichButton) -> {
            // requestBorrowBook passes its bookId as position, so Yes hands that book id to
            // requestQueueBorrowBook.
            requestQueueBorrowBook(position); // Queue book
        });

        // Add the NO button
        alert.setNegativeButton("No",null);


        // Show the alert dialog
        alert.show();
    }


    public void openHome(Context context){
        // The context argument is not read. Navigation uses the adapter's activity.
        BookDetailNavigator.navigateToShelfDefault(activity);
    }


    // Show an alert dialog with a title and message
    public void showAlert(String title, String msg){
        ((ASKActivity)activity).showAlertDialog(title, msg);
    }



    // Intentionally empty.
    public final void onBookStateChanged(int position, boolean available, double price) {
    }


    /**
     * True when the item is a promotion but the recycled row has another content description.
     */
    public final boolean shouldSkipPromotionLayout(CharSequence tag, Book book) {
        if (book.isPromotionClass  &&  !tag.equals("BookCellPromotionLayout")) {
            return true;
        }
        return false;
    }


    /**
     * True when the item is an article but the recycled row has another content description.
     */
    public final boolean shouldSkipArticleLayout(CharSequence tag, int itemViewType) {
        if (itemViewType == Book.ARTICLE_ID) { // article
            if (!tag.equals("ArticleCellLayout")) {
                return true;
            }
        }
        return false;
    }
}
