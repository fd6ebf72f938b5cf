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

import unnamed.AppConfig2;
import unnamed.BannerSlide;
import unnamed.BookBundle;
import unnamed.BookSeries;
import unnamed.Book;
import unnamed.DisplayScale;
import unnamed.FileCallback;
import unnamed.GlobalVariables;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ImageLoader;
import unnamed.LocaleHolder;
import unnamed.PromotionBenefit;
import unnamed.PromotionItem;
import unnamed.RelatedBooks;
import unnamed.ResultCallback;
import unnamed.StoreBookGridAdapter;
import unnamed.StringResources;
import unnamed.ThumbnailUtil;

/**
 * List adapter for the store's book list. getView picks a row layout from the item's
 * isPromotionClass flag or its special negative book id, and tags each row view with a ViewHolder
 * for reuse.
 */
public class StoreBookCellArrayAdapter extends ArrayAdapter<Book> {

	/**
	 * Per-row view cache kept in the row's tag. bookKey repeats the row's content description, and
	 * getView compares the two to decide whether a recycled view can be reused.
	 */
	public static class ViewHolder {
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
		public TextView timeRemainingTextView;
		public LinearLayout timeRemainingTextViewHolder;
		public TextView countDownTextView;

		// Related
		public TextView relatedBookTextView;
		public HorizontalImageRecyclerView cellRelateGallery;
		public LinearLayout cellRelateGalleryContainer;

		// Page name; the page name label is shared with the related cell
		public LinearLayout pageNameCategoryFilterButton;
		public ImageView pageNameCategoryFilterIcon;
		public TextView pageNameCategoryFilterLabel;
		public TextView pageNameTextView;
	}

	public static final String apiUrl = "https://" + AppConfig2.API_HOST + "/private/meb/api/released/index.php";
	public static final String API_URL_BACKUP = "https://" + AppConfig2.API_HOST + "/private/meb/api/released/index.php";

	public float displayScale = 1.0f;
	public float cellScale = 1.0f;
	public float buttonTextScale = 1.0f;
	public float textScale = 1.0f;
	public final Activity context;
	public int selectedPosition = -1;
	public int bookPackColumns = 0;
	public final ArrayList<Book> books;
	public BannerSlide[] banners;
	public ProgressDialog progressDialog;
	public Dialog alertDialog;
	public Dialog pendingDialog;
	public Activity storeFront;
	public Typeface typeFaceSSTThai;
	public Typeface typeFaceSSTThai2;
	public int thumbnailWidth, thumbnailHeight;

	/**
	 * Sizes are derived once here and reused by every getView call. For example, with dpToPx(1) =
	 * 2.0, a cell scale of 1.0 and a tablet factor of 0.8, cellScale is 1.6, so a size of 110
	 * becomes 176 px.
	 */
	public StoreBookCellArrayAdapter(Activity activity, ArrayList<Book> books, String name) {
		super(activity, R.layout.storebookcellrowlayout, books);
		context = activity;
		this.books = books;
		typeFaceSSTThai = Typeface.createFromAsset(activity.getAssets(), DisplayScale.FONT_SST_THAI);
		typeFaceSSTThai2 = Typeface.createFromAsset(activity.getAssets(), DisplayScale.FONT_SST_THAI_2);
		storeFront = activity;
		// On tablets every cell size is shrunk to 80 percent.
		float tabletFactor = GlobalVariables.isTablet(activity) ? 0.8f : 1.0f;
		displayScale = GlobalVariables.dpToPx(1.0f, activity);
		cellScale = DisplayScale.getCellScale(1.0f, activity) * displayScale * tabletFactor;
		buttonTextScale = DisplayScale.getButtonTextScale(1, activity) * cellScale;
		textScale = DisplayScale.getTextScale(1, activity) * cellScale;
		int columns;
		if (GlobalVariables.isTablet(activity)) {
			columns = 4;
		} else {
			columns = 3;
		}
		// Thumbnail sizes assume a 4-column grid on tablets and 3 columns otherwise. They are the
		// resize target for every cover loaded here.
		thumbnailWidth = StoreBookGridAdapter.getThumbnailWidth(activity, columns);
		thumbnailHeight = StoreBookGridAdapter.getThumbnailHeight(activity, columns);
		// walk up to the top activity outside of any tab host
		while (storeFront.getParent() != null && storeFront.getParent() instanceof TabActivity) {
			storeFront = storeFront.getParent();
		}
	}

	public static void callPurchaseBook(StoreBookCellArrayAdapter adapter, Book book, TextView view, boolean usePoints) {
		adapter.purchaseBook(book, view, usePoints);
	}

	public static void callRefresh(StoreBookCellArrayAdapter adapter) {
		adapter.refresh();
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
	 * True when the item is a page-name item (id -4) but the recycled view is some other layout,
	 * so a page-name row must be inflated.
	 */
	public final boolean isPageNameCell(CharSequence charSequence, int bookId) {
		return (bookId == -4
			&& charSequence.equals("BookCellPageNameLayout") == false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int index;
		int itemSize = books.size();

		// Only position > size reaches here, so position == size still indexes books.get(size) and
		// throws. With no convertView, the last item is drawn in place of the out-of-range
		// position.
		if (position>itemSize) {
			if (convertView != null) {
				// position past the end of the list: keep the given view
				return convertView;
			} else {
				// An empty list gives index -1, and the following books.get call throws.
				index = books.size()-1;
			}
		} else {
			index = position;
		}

		GlobalVariables.logTagged("check","GetView :"+index+"/"+books.size()+" *** "+convertView);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;
		View rowView = null;

		// Fresh row: the layout is chosen from the item kind. Ids -2 banner, -1 loading, -3
		// related, -4 page name, -7770 magazine holder, -5 book pack, -8 series and -11 article;
		// any other id is a plain book row.
		if (convertView == null) {
			holder = new ViewHolder();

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
				// The same padding of scaleFactor * cellScale px is applied on all four sides.
				rowBgContainer.setPadding((int) (((float) scaleFactor) * ((float) cellScale)), (int) (((float) scaleFactor) * ((float) cellScale)), (int) (((float) scaleFactor) * ((float) cellScale)), (int) (((float) scaleFactor) * ((float) cellScale)));

				// The row background is slightly translucent while a book is open, and opaque
				// white otherwise.
				if (GlobalVariables.currentBook!=null) {
					rowBgContainer.setBackgroundDrawable(new ColorDrawable(0xddFFFFFF));
				} else {
					rowBgContainer.setBackgroundDrawable(new ColorDrawable(0xffFFFFFF));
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

				if (AppConfig2.darkMode) {
					promotionCellBase.setBackgroundColor(Color.parseColor("#3e3e3e"));
					holder.timeRemainingTextViewHolder.setBackgroundColor(Color.parseColor("#3e3e3e"));
				}

				holder.spinner.getLayoutParams().width = (int) (60 * cellScale);
				holder.spinner.getLayoutParams().height = (int) (60 * cellScale);

			} else if (books.get(index).getBookId() == -2) {
				rowView = inflater.inflate(R.layout.banner_viewpagerlayout, parent, false);
				rowView.setContentDescription("BookCellBannerLayout");
				holder.bookKey = "BookCellBannerLayout";
			} else if (books.get(index).getBookId() == -1) {
				rowView = createLoadingView(inflater, parent);
				rowView.setContentDescription("BookCellLoadingLayout");
				holder.bookKey = "BookCellLoadingLayout";
			} else if (books.get(index).getBookId() == -3) {
				rowView = inflater.inflate(R.layout.storebookcellrelatedlayout, parent, false);
				rowView.setContentDescription("BookCellRelatedLayout");

				holder.bookKey = "BookCellRelatedLayout";
				holder.relatedBookTextView = (TextView) rowView.findViewById(R.id.relatedBookTextView);
				holder.cellRelateGallery = (HorizontalImageRecyclerView) rowView.findViewById(R.id.cellRelateGallery);
				holder.cellRelateGalleryContainer = (LinearLayout) rowView.findViewById(R.id.cellRelateGalleryContainer);

				holder.pageNameTextView = (TextView) rowView.findViewById(R.id.relatedBookPageNameTextView);
			} else if (books.get(index).getBookId() == -4) {
				rowView = inflater.inflate(R.layout.storebookcellpagenamelayout, parent, false);
				rowView.setContentDescription("BookCellPageNameLayout");
				holder.bookKey = "BookCellPageNameLayout";
				holder.pageNameCategoryFilterButton = (LinearLayout) rowView.findViewById(R.id.pageNameCategoryFilterButton);
				holder.pageNameCategoryFilterIcon = (ImageView) rowView.findViewById(R.id.pageNameCategoryFilterIcon);
				holder.pageNameCategoryFilterLabel = (TextView) rowView.findViewById(R.id.pageNameCategoryFilterLabel);
				holder.pageNameTextView = (TextView) rowView.findViewById(R.id.pageNameTextView);
			}else if (books.get(index).getBookId() == -7770) {

                if(GlobalVariables.isTablet(context)){
                    rowView = inflater.inflate(R.layout.storebookmagazinemainlayouttablet, parent, false);
                }else {
                    rowView = inflater.inflate(R.layout.storebookmagazinemainlayout, parent, false);
                }
				rowView.setContentDescription("BookCellBookHolderLayout");
				holder.bookKey = "BookCellBookHolderLayout";

			}else if (books.get(index).getBookId() == -5) {
				GlobalVariables.logTagged("check","GetView create BOOK_PACK_ID");
				// A book-pack row is a bare GridView, not an inflated layout. Its adapter is
				// attached further down, in the bind step.
				rowView = new GridView(this.context);
				rowView.setContentDescription("BookCellBookPackLayout");
				holder.bookKey = "BookCellBookPackLayout";
			} else if (books.get(index).getBookId() == -8) {
				holder.bookKey = "BookCellSeriesLayout";
				rowView = inflater.inflate(R.layout.storebookcellrowlayout, parent, false);
				rowView.setContentDescription("BookCellSeriesLayout");

				// Row height is 110 cell units plus 5 display units. For example, with cellScale
				// 1.6 and displayScale 2.0 this is 176 + 10 = 186 px.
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
				// The ribbon is hidden here, and the bind step for series rows hides it again.
				holder.ribbonImage.setVisibility(View.GONE);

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

                if ("NIP".equals(AppConfig2.appFlavor)) {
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

				// Series rows hide all price and rating widgets. They still need their params set
				// above, because the holder fields are filled in.
				holder.saveText.setVisibility(View.GONE);
				holder.ratingCountTextView.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);
				holder.ratingImageView.setVisibility(View.GONE);
			}
			else if (books.get(index).getBookId() == -11) {
				// The cast assumes every item with id -11 is an Article.
				final Article article = (Article) books.get(index);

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
				holder.bookKey = "BookCellRowLayout";
				rowView = inflater.inflate(R.layout.storebookcellrowlayout, parent, false);
				rowView.setContentDescription("BookCellRowLayout");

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


                if ("NIP".equals(AppConfig2.appFlavor)) {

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

                    // The NIP flavor puts a TextView at the price id, stored as descriptionText,
                    // and leaves actionButton null. Later code therefore branches on the flavor
                    // before touching either field.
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
                    // Only the non-NIP branch sets row and right-pane padding, so NIP rows keep
                    // the padding from the layout.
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
			}

			rowView.setTag(holder);
		} else {
			// Recycled row: each check below looks for a mismatch between the recycled view's
			// content description and the item kind, and rebuilds the row when they differ. The
			// view is reused only when none of them match.
			holder = new ViewHolder();
			// rebuild the row when the recycled layout does not fit the item
			if (isRowLayout(convertView.getContentDescription(), books.get(index).getBookId()) && !books.get(index).isPromotionClass) {
				GlobalVariables.logTagged("Check", "Change cell to bookCellRow");

				// The holder replaces the recycled one entirely, so no state carries over from the
				// old row.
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

				if ("NIP".equals(AppConfig2.appFlavor)) {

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
			} else if (isBannerLayout(convertView.getContentDescription(), books.get(index).getBookId())) {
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
			} else if (isBookHolderLayout(convertView.getContentDescription(), books.get(index).getBookId())) {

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
				rowBgContainer.setPadding((int) (((float) scaleFactor) * ((float) cellScale)), (int) (((float) scaleFactor) * ((float) cellScale)), (int) (((float) scaleFactor) * ((float) cellScale)), (int) (((float) scaleFactor) * ((float) cellScale)));

				if (GlobalVariables.currentBook!=null) {
					rowBgContainer.setBackgroundDrawable(new ColorDrawable(0xddFFFFFF));
				} else {
					rowBgContainer.setBackgroundDrawable(new ColorDrawable(0xffFFFFFF));
				}

				// Unlike the fresh-row path, dark mode here also repaints rowBgContainer, after
				// the white background set just above.
				if (AppConfig2.darkMode) {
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

				if (AppConfig2.darkMode) {
					promotionCellBase.setBackgroundColor(Color.parseColor("#3e3e3e"));
					holder.timeRemainingTextViewHolder.setBackgroundColor(Color.parseColor("#3e3e3e"));
				}

				holder.spinner.getLayoutParams().width = (int) (60 * cellScale);
				holder.spinner.getLayoutParams().height = (int) (60 * cellScale);
				rowView.setTag(holder);

			} else if (isBookPackLayout(convertView.getContentDescription(), books.get(index).getBookId())) {
				GlobalVariables.logTagged("check","GetView change BOOK_PACK_ID");
                rowView = new GridView(this.context);
                rowView.setContentDescription("BookCellBookPackLayout");
                holder.bookKey = "BookCellBookPackLayout";
                rowView.setTag(holder);

			} else if (books.get(index).getBookId() == -8) {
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
				GlobalVariables.logTagged("Check", "reuse view " + convertView.getContentDescription() + " bookID:" + books.get(index).getBookId());
				// Reuse relies on the tag set when this view was built. A view from elsewhere
				// without a ViewHolder tag would throw here.
				rowView = convertView;
				holder = (ViewHolder) rowView.getTag();
			}
		}

		GlobalVariables.logTagged("Check", "holder type: " + holder.bookKey);

		GlobalVariables.logTagged("Check", "holder type: " + holder.bookKey + " bookid " + books.get(index).getBookId());

		// Special binding runs for promotions and for items with id <= 0, unless the holder is a
		// plain book row. So a non-positive id on a plain row falls through to book binding.
		if (holder.bookKey.equals("BookCellRowLayout") == false && (books.get(index).isPromotionClass || books.get(index).getBookId() <= 0)) {
			if (holder.bookKey.equals("ArticleCellLayout")) {
				final Article article = (Article) books.get(index);

				GlobalVariables.logTagged("Check", "holder type: " + holder.bookKey + " article_guid " + article.getArticle_name() + " name = " + article.getArticle_name());
				// The cover URL carries the thumbnail edition as a query suffix, so a new edition
				// is fetched again.
				String thumbPath = article.getArticle_thumbnail_path() + "small.gif?" + article.getThumbnail_edition();
				String col = AppConfig2.storageRoot + ThumbnailUtil.getDirPath(context) + "/" + article.getThumbnailFileName();

				// Every cover type other than SHOW_COVER shows the bundled placeholder image
				// instead.
				if(UnPromotedCoverType.fromTypeValue(article.getUnpromoted_cover_image()) != UnPromotedCoverType.SHOW_COVER) {
					// show the placeholder instead of the cover
					holder.spinner.setVisibility(View.INVISIBLE);
					holder.thumbnailImage.setVisibility(View.VISIBLE);
					holder.thumbnailImage.setImageResource(R.mipmap.unpromoted_cover_image);
				} else {
					loadArticleCover(holder, thumbPath, col, article.getArticle_guid(),article.getThumbnail_edition(), thumbnailWidth, thumbnailHeight);
				}

				holder.publisherName.setText(GlobalVariables.normalizeSpaces(article.getPublisher_name()));
				holder.bookName.setText(GlobalVariables.normalizeSpaces(article.getArticle_name()));
				holder.authorName.setText(GlobalVariables.normalizeSpaces(article.getAuthor_name()));

				int calculatedRatingCount = 0;
				// With no ratings, calculatedRatingCount stays 0 and the empty bar is shown, which
				// also avoids dividing by zero.
				if (article.getRating_count() > 0)
				{
					holder.ratingCountTextView.setText(article.getRating_count() + " Rating");

					// Integer division truncates the average before it is doubled. For example,
					// total 14 over 4 ratings gives 3, then 6, so the bar shows 3 stars, never a
					// half step.
					calculatedRatingCount = article.getRating_total() / article.getRating_count();
					calculatedRatingCount = calculatedRatingCount * 2; // half-star steps 0 - 10 for the switch below
				} else {
					holder.ratingCountTextView.setText("No Rating");
				}

				holder.ratingImageView.setImageResource(R.drawable.ratingbar_0);

				// The value counts half-stars from 0 to 10. Anything outside that range falls back
				// to the empty bar.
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

				holder.actionButton.setText("READ");
				holder.actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent i = new Intent(Intent.ACTION_VIEW);
						// The READ button opens the article's web page with ACTION_VIEW, not an
						// in-app reader.
						i.setData(Uri.parse("https://www.readawrite.com/a/" + article.getArticle_guid()));
						context.startActivity(i);
					}
				});

			}
			else if (holder.bookKey.equals("BookCellSeriesLayout")) {
				BookSeries series = (BookSeries) books.get(index);
				GlobalVariables.logTagged("Check", "Book series name = " + series.getSeriesName());

				holder.publisherName.setText(GlobalVariables.normalizeSpaces(series.getPublisherName()));
				holder.bookName.setText(GlobalVariables.normalizeSpaces(series.getSeriesName()));

				// Status 1 adds the finished suffix to the volume count.
				if(series.getStatus()==1){
					holder.authorName.setText(series.getVolumeCount()+" เล่ม (จบแล้ว)");
				}else{
					holder.authorName.setText(series.getVolumeCount()+" เล่ม");
				}

				if(holder.ribbonImage!=null) {
					holder.ribbonImage.setVisibility(View.GONE);
				}

				String col = AppConfig2.storageRoot + ThumbnailUtil.getDirPath(this.context) + "/" + series.getThumbnailFileName();
				loadCover(holder, series.getThumbnailPath(), col, series.getSeriesId(), series.getThumbnailEdition(), thumbnailWidth, thumbnailHeight);
			}
			else if (holder.bookKey.equals("BookCellBannerLayout")) {
				rowView.setTag(holder);
			}
			else if (holder.bookKey.equals("BookCellRelatedLayout")) {

				final RelatedBooks related = (RelatedBooks) books.get(index);

				holder.cellRelateGallery.setItemSpace((int) GlobalVariables.dpToPx(25, context));
				holder.cellRelateGallery.setItemWidth((int) GlobalVariables.dpToPx(80, context));
				holder.cellRelateGallery.setItemHeight((int) GlobalVariables.dpToPx(100, context));
				holder.cellRelateGallery.setImagePaths(related.imagePaths);

				// A new listener is added on every bind, so reused related rows collect listeners
				// and one tap can fire onSelect more than once.
				holder.cellRelateGallery.addOnItemTouchListener(new HorizontalImageRecyclerView.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// The position indexes bookIds, so bookIds must line up with imagePaths.
						final int bookId = related.bookIds[position];
						((ResultCallback) context).onSelect(bookId);

					}

					@Override
					public void onLongItemClick(View view, int position) {

					}
				});

				holder.relatedBookTextView.getLayoutParams().height = (int) (cellScale * 36);
				holder.relatedBookTextView.setTextSize(26 * textScale);
				holder.relatedBookTextView.setPadding((int) (10 * cellScale), 0, 0, 0);
				holder.relatedBookTextView.setTypeface(typeFaceSSTThai2);

				holder.pageNameTextView.getLayoutParams().height = (int) (cellScale * 36);
				holder.pageNameTextView.setTextSize(26 * textScale);
				holder.pageNameTextView.setPadding((int) (10 * cellScale), 0, 0, 0);
				holder.pageNameTextView.setTypeface(typeFaceSSTThai2);

				rowView.setTag(holder);
				holder.cellRelateGallery.getLayoutParams().height = (int) (cellScale * 101);
				holder.cellRelateGalleryContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(110 * cellScale)));
				holder.cellRelateGalleryContainer.setVisibility(View.VISIBLE);
			}
			else if (holder.bookKey.equals("BookCellPageNameLayout")) {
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
				holder.pageNameCategoryFilterLabel.setTextSize(buttonTextScale*30);
				((LinearLayout.LayoutParams) holder.pageNameCategoryFilterLabel.getLayoutParams()).setMargins((int)(2*cellScale), (int)(2*cellScale), (int)(2*cellScale), (int)(2*cellScale));
				// fixed display name
				holder.pageNameCategoryFilterLabel.setText(GlobalVariables.getAllCategory().getName());
			}
			else if (holder.bookKey.equals("BookCellPromotionLayout")) {
				final PromotionItem promotion =(PromotionItem)books.get(index);

				// The three benefit flags select one of seven benefit panels. All seven are hidden
				// first so a recycled row shows only the current one.
				boolean discountNormal = promotion.hasDiscount() || promotion.hasPointDiscount() || promotion.hasSpecialDiscount();
				boolean getFree = promotion.hasFreeBook();
				boolean Reward = promotion.hasReward();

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

				// Each branch points holder.bookName and holder.actionButton at the visible
				// panel's own views, replacing the ones found when the row was built.
				if(discountNormal && getFree && Reward){
					promotionCellBenefitAll.setVisibility(View.VISIBLE);
					promotionCellBenefitAll.getLayoutParams().height = (int) (cellScale * 205);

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

					// The all-benefits panel looks up price labels by the discount-only panel's
					// ids, so those texts go to views inside a hidden panel.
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
					if(AppConfig2.darkMode){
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
					// The sell price line is shown only in dark mode.
					if(AppConfig2.darkMode){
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
					if(AppConfig2.darkMode){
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
					// The reward-only panel never sets discountNormalOrT1C or the free-book views.
					// That is fine, because the later blocks run only when their own flag is set.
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

                if(discountNormal){
                    // Discounts of 100 or more get the smaller font so three digits fit the
                    // 90-unit width.
                    if(promotion.getDiscountValue()<100){
                        discountNormalOrT1C.setTextSize(textScale * 80);
                    }else{
                        discountNormalOrT1C.setTextSize(textScale * 70);
                    }
                    discountNormalOrT1C.getLayoutParams().width = (int) (cellScale * 90);
                    discountNormalOrT1C.getLayoutParams().height = (int) (cellScale * 60);
                    discountNormalOrT1C.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    ((RelativeLayout.LayoutParams) discountNormalOrT1C.getLayoutParams()).setMargins(0, (int) (cellScale * -20), 0, 0);

                    discountPercent.setTextSize(textScale * 42);

					// Cash discounts show baht in the warning color. Point discounts show the
					// price in points ("pts") in the point color.
					if (promotion.hasDiscount() || promotion.hasSpecialDiscount()) {

						originalPriceLabel.setText("จากราคา");
						originalPriceUnit.setText("บาท");
						sellPriceLabel.setText("เหลือเพียง");
						sellPriceUnit.setText("บาท");
						if(AppConfig2.darkMode){
							originalPriceLabel.getLayoutParams().width = (int) (cellScale * 80);
						}
						discountNormalOrT1C.setTextColor(context.getResources().getColor(R.color.textviewtextcolor_on_bookcell_bg_warning));
						discountPercent.setTextColor(context.getResources().getColor(R.color.textviewtextcolor_on_bookcell_bg_warning));
						sellPrice.setTextColor(context.getResources().getColor(R.color.textviewtextcolor_on_bookcell_bg_warning));
						DecimalFormat df1 = new DecimalFormat("0");
						discountNormalOrT1C.setText("-"+df1.format(promotion.getDiscountValue()));
						originalPrice.setText(df1.format(promotion.getPriceCover()));
						sellPrice.setText(df1.format(promotion.getPriceBaht()));
					} else if (promotion.hasPointDiscount()) {
						originalPriceLabel.setText("จากราคา");
						originalPriceUnit.setText("บาท");
						sellPriceLabel.setText("เหลือเพียง");
						sellPriceUnit.setText("pts");
						if(AppConfig2.darkMode){
							originalPriceLabel.getLayoutParams().width = (int) (cellScale * 80);
						}
						discountNormalOrT1C.setTextColor(  context.getResources().getColor(R.color.promotionpoint_textcolor));
						discountPercent.setTextColor( context.getResources().getColor(R.color.promotionpoint_textcolor));
						sellPrice.setTextColor(context.getResources().getColor(R.color.promotionpoint_textcolor));
						DecimalFormat df1 = new DecimalFormat("0");
						discountNormalOrT1C.setText("-" + df1.format(promotion.getPointDiscount()));
						originalPrice.setText(df1.format(promotion.getPriceCover()));
						sellPrice.setText(df1.format(promotion.getPointSellPrice()));
					}
				}
                GlobalVariables.logTagged("spinner","Spinner : "+String.valueOf(freeBookSpinner)+"AND getFree = "+getFree);
                if(getFree){
                    totalPrice.setText(""+promotion.getTotalPrice());
                    ArrayList freeBooks =promotion.getFreeBooks();
                    // Only the first free book is drawn. With 3 free books the text reads "and 2
                    // more".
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

                    // This assumes getFree means at least one free book; an empty list throws
                    // here.
                    final Book freeBook = (Book) freeBooks.get(0);
                    freeBookName.setText(freeBook.getBookName());
                    freeBookName.setTextSize(textScale*21);
                    freeBookName.getLayoutParams().height = (int) (cellScale * 24);

                    String priceLabel = "มูลค่า "+(int)freeBook.getPriceCover()+" บาท";
                    freeBookPrice.setText(priceLabel);
                    freeBookPrice.setTextSize(textScale*21);
                    freeBookPrice.getLayoutParams().height = (int) (cellScale * 21);

                    freeBookNameContainer.getLayoutParams().width = (int) (cellScale * 65);
                    freeBookNameContainer.getLayoutParams().height = (int) (cellScale * 70);

                    final int bookId = freeBook.getBookId();
                    final View.OnClickListener freeBookTouchListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ((ResultCallback) StoreBookCellArrayAdapter.getActivity(StoreBookCellArrayAdapter.this)).onSelect(bookId);
                        }

                    };
                    freeBookNameContainer.setOnClickListener(freeBookTouchListener);
                    freeBookName.setOnClickListener(freeBookTouchListener);
                    freeBookPrice.setOnClickListener(freeBookTouchListener);
                    moreBook.setOnClickListener(freeBookTouchListener);

                    String freeBookPath = AppConfig2.storageRoot + ThumbnailUtil.getDirPath(context) + "/" + freeBook.getThumbnailFileName();
                    String uri;

                    File test = new File(freeBookPath);

                    int w = this.thumbnailWidth;
                    int h = this.thumbnailHeight;

                    // A cached file on disk is loaded through a file: URI and the spinner is
                    // hidden. Otherwise the remote path is used and the spinner shows until
                    // loading succeeds.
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
                    ImageRequestBuilder builder = ImageLoader.with(this.getContext()).load(uri);
                    // The cache key is the book id and the cache version is its thumbnail edition,
                    // so a new edition misses the cache.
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
							// Height gets the width and width gets the height, so the size is
							// swapped unless the two are equal.
							target.getLayoutParams().height = fW;
							target.getLayoutParams().width = fH;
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
				holder.bookName.setTextSize(textScale*30);
				holder.bookName.getLayoutParams().height = (int) (cellScale * 40);
				holder.bookName.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                holder.extraText.setText(promotion.title.trim());
                holder.extraText.setGravity(Gravity.CENTER_VERTICAL);
                holder.extraText.getLayoutParams().height = (int) (cellScale * 30);

                holder.authorName.setText(GlobalVariables.normalizeSpaces(books.get(index).getAuthor()));
                holder.authorName.getLayoutParams().width = (int) (cellScale * 107);

                /**Background color**/
                int width, height;
				// Before layout the text view reports a size of 0, so the display width stands in
				// as the gradient width.
				height = holder.extraText.getHeight();
				width = holder.extraText.getWidth();
				if (width == 0) {
					width = context.getWindowManager().getDefaultDisplay().getWidth();
				}

				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setShader(PromotionItem.createGradient(promotion.colorIndex, width, height));

				// colorIndex counts from 1 and is clamped into the palette. For example, 0 maps to
				// entry 0, and anything past the end maps to the last entry.
				int gradient_index = promotion.colorIndex - 1;
				if (gradient_index > PromotionItem.BACKGROUND_COLORS.length - 1) {
					gradient_index = PromotionItem.BACKGROUND_COLORS.length - 1;
				}
				if (gradient_index < 0) {
					gradient_index = 0;
				}

				holder.extraText.setBackgroundColor(Color.parseColor("#" + PromotionItem.BACKGROUND_COLORS[gradient_index]));
				holder.extraText.setTextColor(context.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));

                /**Buy Button**/
                boolean isReadable = GlobalVariables.isBookReadable(books.get(index).getBookId())
                        && !books.get(index).getHasSubsPackage() && !books.get(index).getBuyAsSubscription();

                ((RelativeLayout.LayoutParams) holder.actionButton.getLayoutParams()).leftMargin = (int) (10 * cellScale);
                holder.actionButton.getLayoutParams().width = (int) (58 * cellScale);
                holder.actionButton.getLayoutParams().height = (int) (30 * cellScale);
                holder.actionButton.setTextSize(35 * buttonTextScale);
                holder.actionButton.setTypeface(typeFaceSSTThai);
                holder.actionButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

				if (isReadable) {
                    setOpenState(holder.actionButton, books.get(index).getBookId());
				} else {
                    if (GlobalVariables.isBookInMap(books.get(index).getBookId())) {
                        holder.actionButton.setText("Restore");
                    } else if (promotion.getPriceBaht() == 0.0){
						if (promotion.hasSpecialDiscount()) {
							holder.actionButton.setText("FREE*");
						} else {
							holder.actionButton.setText("FREE");
						}
                    } else {
                        // Prices are cut to whole baht. In dark mode a point discount shows its
                        // point price instead.
                        holder.actionButton.setText("฿" + ((int) promotion.getPriceBaht()));

						if (AppConfig2.darkMode && promotion.hasPointDiscount()) {
							holder.actionButton.setText((int)promotion.getPointSellPrice()+" pts");
						}
                    }
                    holder.actionButton.setEnabled(true);
                    // The click handler reads the item again at click time, so the list must not
                    // shift between binding and the tap.
                    final int index2 = index;
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Book book = books.get(index2);
                            GlobalVariables.logPair("Check", book.getBookName() + " HasSubsPackage " + book.getHasSubsPackage());

							if (promotion.hasPointDiscount()) {
								purchaseBook(book, null, true);
							} else {
								purchaseBook(book, null, false);
							}
                        }
                    });
                }

                // Here the rating is rounded up to half stars. For example, 3.2 becomes ceil(6.4)
                // = 7, which shows 3.5 stars.
                int calculatedRatingCount = (int) Math.ceil(books.get(index).getRating() * 2);

                /**Rating**/
                if (holder.ratingCountTextView != null) {
                    if (this.books.get(index).getRatingCount() == 0) {
                        holder.ratingCountTextView.setText("No Rating");
                    } else {
                        holder.ratingCountTextView.setText(LocaleHolder.formatNumber(this.books.get(index).getRatingCount()) + " Rating");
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
                holder.ratingImageView.getLayoutParams().width = (int) (100 * cellScale);
                holder.ratingImageView.getLayoutParams().height = (int) (20 * cellScale);

                /**Time remaining**/
				holder.countDownTextView.setText(promotion.getCountdownText());

				Book book2 = this.books.get(index);
				String path2 = AppConfig2.storageRoot + ThumbnailUtil.getDirPath(context) + "/" + book2.getThumbnailFileName();

				this.loadCover(holder, book2.getThumbnailPath(), path2, book2.getBookId(), book2.getThumbnailEdition(), thumbnailWidth, thumbnailHeight);

			}
			else if(holder.bookKey.equals("BookCellBookPackLayout")){
				GlobalVariables.logCheckInfo("getView TYPE_BOOK_PACK_LAYOUT set adapter");
                final GridView grid = (GridView) rowView;

                if (GlobalVariables.currentBook!=null) {
                    grid.setBackgroundColor(0x44FFFFFF);
                }
				BookBundle bookPack = (BookBundle)books.get(index);
				// A new grid adapter is built on every bind of this row.
				StoreBookGridAdapter bookPackAdapter = bookPack.createAdapter(context);
                // bookPackColumns is passed to setFontColor as it stands.
                bookPackAdapter.setFontColor(bookPackColumns);
				bookPackAdapter.notifyDataSetChanged();
				grid.setAdapter(bookPackAdapter);
				bookPackAdapter.configureGrid(grid);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						GlobalVariables.logCheck("TYPE_BOOK_PACK_LAYOUT onItemClick "+position);
						// series entries are not opened from here
						if (!(grid.getItemAtPosition(position) instanceof BookSeries)) {
							Book book = (Book) grid.getItemAtPosition(position);
							((ResultCallback) context).onResult(book);
						}
					}
				});

			}
		} else {
			// Book cell
			GlobalVariables.logTagged("Check", "getPublisherName '" + books.get(index).getPublisherName().trim() + "'");
			GlobalVariables.logTagged("Check", "getBookName '" + books.get(index).getBookName().trim() + "'");
			GlobalVariables.logTagged("Check", "getAuthor '" + books.get(index).getAuthor().trim() + "'");

			holder.publisherName.setText(GlobalVariables.normalizeSpaces(books.get(index).getPublisherName()));
			holder.bookName.setText(GlobalVariables.normalizeSpaces(books.get(index).getBookName()));
			holder.authorName.setText(GlobalVariables.normalizeSpaces(books.get(index).getAuthor()));

			double priceCover;
			double priceBaht;
			double savePercentage;
			boolean isReadable;

			// Library builds show Borrow and skip all price text.
			if (AppConfig2.appFeature.contains("library")) {
                if ("NIP".equals(AppConfig2.appFlavor)) {
                    holder.descriptionText.setText("Borrow");
                } else {
                    holder.actionButton.setText("Borrow");
                    holder.actionButton.setGravity(Gravity.CENTER);
                }

				holder.saveText.setVisibility(View.INVISIBLE);

			} else {
				priceCover = books.get(index).getPriceCover();
				priceBaht = books.get(index).getPriceBaht();

				// A zero cover price counts as a 100 percent saving. For example, cover 200 and
				// price 150 gives (200-150)*100/200 = 25.
				if (priceCover == 0) {
					savePercentage = 100;
				} else {
					savePercentage = (priceCover - priceBaht) * 100 / priceCover;
				}

				// A price above the cover price would give a negative saving, so it is clamped to
				// 0.
				if (savePercentage < 0) {
					savePercentage = 0;
				}

				if (priceCover == 0) {
					savePercentage = 100;
				}

				DecimalFormat df1 = new DecimalFormat("0");

				if (savePercentage == 0 || priceCover == 0) {
					holder.saveText.setText("");
				}

				DecimalFormat df2 = new DecimalFormat("0");
                if ("NIP".equals(AppConfig2.appFlavor)) {
                    if(savePercentage!=0&&priceCover!=0) {
                        holder.saveText.setText("ประหยัดกว่า " + df1.format(savePercentage) + "%");
                    }else{
                        holder.saveText.setText("");
                    }
                    if (GlobalVariables.isBookInMap(books.get(index).getBookId())) {
                        holder.descriptionText.setText(StringResources.getString(R.string.restore_text));
                    } else if(priceBaht != 0 && !GlobalVariables.hasUnfinishedBook()) {
                        holder.descriptionText.setText(df2.format(priceBaht)+" "+StringResources.getString(R.string.baht_text));
                    } else {
                        holder.descriptionText.setText(StringResources.getString(R.string.free_tab_label));

                    }
                }else{
                    if(savePercentage!=0&&priceCover!=0) {
                        holder.saveText.setText("Sale " + df1.format(savePercentage) + "%");
                    }else{
                        holder.saveText.setText("");
                    }
                    if (GlobalVariables.isBookInMap(books.get(index).getBookId())) {
                        if(GlobalVariables.getDisplayModeValue()==0) {
                            holder.actionButton.setText("รีสโตร์");
                        }else {
                            holder.actionButton.setText("Restore");
                        }
                    } else if(priceBaht != 0 && !GlobalVariables.hasUnfinishedBook() && GlobalVariables.currentBook == null) {
                        holder.actionButton.setText("฿ " + df2.format(priceBaht));
                    } else {
                        if(GlobalVariables.getDisplayModeValue()==0) {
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

			// Shelf dummy ids count as readable too.
			if (GlobalVariables.isBookReadable(books.get(index).getBookId()) || GlobalVariables.isShelfDummyId(books.get(index).getBookId())) {
				isReadable = true;
			} else {
				isReadable = false;
			}

			// Subscription books are not treated as readable while no book is open.
			if (GlobalVariables.currentBook == null) {
				if (books.get(index).getHasSubsPackage() || books.get(index).getBuyAsSubscription()) {
					isReadable = false;
				}
			}

			// Award ribbons appear only for the ASK and CUB flavors and the ONE variant, with
			// award first, then best seller, then movie.
			if ("ASK".equals(AppConfig2.appFlavor) ||
				"CUB".equals(AppConfig2.appFlavor) ||
				"ONE".equals(AppConfig2.appVariant)) {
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

			if(!books.get(index).isPromotionClass) {
                if ("NIP".equals(AppConfig2.appFlavor)) {
                    final Book book = books.get(index);

                    if (isReadable) {
                        setOpenState(holder.descriptionText, book.getBookId());
                    } else {
                        final TextView priceView = holder.descriptionText;
                        priceView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                purchaseBook(book, priceView, false);
                            }
                        });
                    }
                } else {
                    if (isReadable) {
                        setOpenState(holder.actionButton, books.get(index).getBookId());
                    } else {
                        final Button actionView = holder.actionButton;
                        actionView.setEnabled(true);
                        final int bookIndex = index;

						holder.actionButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The book is read again from the list when the button is tapped.
								final Book book = (Book) getBooks(StoreBookCellArrayAdapter.this).get(bookIndex);
								GlobalVariables.logPair("Check", book.getBookName() + " HasSubsPackage " + book.getHasSubsPackage());
								purchaseBook(book, actionView, false);
							}
						});
                    }
                }
            }

            // The rating is rounded up to half stars, the same as in the promotion branch.
            int calculatedRatingCount = (int) Math.ceil(books.get(index).getRating() * 2);

			if (holder.ratingCountTextView != null) {
				if (books.get(index).getRatingCount() == 0) {
                    holder.ratingCountTextView.setText("No Rating");
				} else {
                    holder.ratingCountTextView.setText(LocaleHolder.formatNumber(books.get(index).getRatingCount()) + " Rating");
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

			Book book = books.get(index);
			String path = AppConfig2.storageRoot + ThumbnailUtil.getDirPath(this.context) + "/" + book.getThumbnailFileName();
			this.loadCover(holder, book.getThumbnailPath(), path, book.getBookId(), book.getThumbnailEdition(), thumbnailWidth, thumbnailHeight);
		}

		// Banner, related and book-pack rows have no rowBgContainer, so they are skipped.
		if (!holder.bookKey.equals("BookCellBannerLayout") &&
			!holder.bookKey.equals("BookCellRelatedLayout") &&
			!holder.bookKey.equals("BookCellBookPackLayout")) {
			if (rowView.findViewById(R.id.rowBgContainer) != null) {
				if (holder.bookKey.equals("BookCellPromotionLayout")) {
					rowView.findViewById(R.id.rowBgContainer).setBackgroundDrawable(new ColorDrawable(GlobalVariables.parseHexColor("#00FFFFFF")));
					if (AppConfig2.darkMode) {
						rowView.findViewById(R.id.rowBgContainer).setBackgroundColor(Color.parseColor("#252525"));
					}
				}
                // alternating row backgrounds
                if ("NIP".equals(AppConfig2.appFlavor)) {
                    // NIP alternates the row background by index, replacing any background set
                    // above.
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

}
