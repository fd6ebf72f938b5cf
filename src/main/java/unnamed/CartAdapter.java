/*
 * Renders each cart entry as a list row: getView either inflates the row layout and caches its
 * child views in a ViewHolder tag, or reuses a recycled row and reads that tag back. It then fills
 * in the name, the formatted price and a description line. Later checks override earlier ones, so
 * the red duplicate warnings win over package or subscription text. Thumbnails come from a local
 * file or a server path through an asynchronous loader, and the holder's bookId lets a late result
 * be dropped once the row shows another book. The delete button hands removal to the owning
 * MyCartActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belroto.meb.R;
import com.belroto.meb.cart.MyCartActivity;
import com.belroto.meb.imageLoader.ImageRequestBuilder;
import com.belroto.meb.view.ThemeBindingHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CartAdapter extends ArrayAdapter<Book> {
    /**
     * Used for resources, system services and display metrics, and cast to MyCartActivity when a
     * row's delete button is tapped, so deletion only works when the adapter is created with that
     * activity type.
     */
    public final Activity activity;
    /**
     * Book ids that trigger the red same-title warning; may be null or empty, in which case that
     * check is skipped.
     */
    public final ArrayList<Integer> packageBookIds;

    public float textScale = 1;
    /**
     * Recomputed on every getView as dp density times DisplayScale.scale(1) times 0.8 on tablets
     * or 1 elsewhere; e.g. density 2.0 with scale 1.0 on a tablet gives 1.6.
     */
    public float layoutScale = 1;
    /**
     * The same list handed to the superclass, so getView and the delete handler index the same
     * entries the adapter reports by position.
     */
    public final ArrayList<Book> items;

    public CartAdapter(Activity context, ArrayList<Book> data, ArrayList<Integer> pkgBookIds) {
        super(context, R.layout.mycartrowlayout, data);
        this.activity = context;
        this.items = data;
        this.packageBookIds = pkgBookIds;

        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                DisplayScale.assetFontPath);
    }


    /**
     * Rebinds every shown field on each call, because a recycled convertView still carries the
     * previous book's text, visibility and click listener.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        float isTablet = 1.0f;
        if (GlobalVariables.isTablet(activity)) {
            isTablet = 0.8f;
        }
        float density = GlobalVariables.dpToPx(1.0f, activity);
        textScale = density;
        this.layoutScale = density * DisplayScale.scale(1.0f, activity) * isTablet;
        DisplayScale.scaleInt(1, activity);
        DisplayScale.scaleIntBase(1, activity);
        View rowView = null;
        ViewHolder holder = null;
        String imgFullPath = null;
        // A null convertView means no row is available for recycling, so a fresh one is inflated;
        // attachToRoot is false because the list view adds the row itself.
        if (convertView == null) {
            // Inflate the layout because cell does not exist yet
            LayoutInflater inflater = (LayoutInflater)
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.mycartrowlayout, parent, false);

            // Create a view holder
            holder = new ViewHolder();

            // Set textviews
            holder.nameView = ((TextView) rowView.findViewById(R.id.textViewBookName));

            // Applied only when a row is first built; recycled rows keep the colour set then.
            if(AppConfig.legacyTheme) {
                holder.nameView.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_main_text_color));
            }

            holder.coverPriceView = ((TextView) rowView.findViewById(R.id.TextViewCoverPrice));
            holder.priceView = ((TextView) rowView.findViewById(R.id.textViewPrice));
            holder.buyingDescriptionView = ((TextView) rowView.findViewById(R.id.textBuyingDescription));

            // Set thumbnail view
            holder.thumbnail = ((ImageView) rowView.findViewById(com.dorvoza.R.id.icon));
            holder.thumbnail.setBackgroundDrawable(null);

            // Set spinner
            holder.spinner = ((ProgressBar) rowView.findViewById(R.id.spinner));

            // Set delete button
            holder.deleteButton = rowView.findViewById(R.id.deleteButton);

            holder.rowBgContainer = rowView.findViewById(R.id.bgContainer);

            // Associate the view holder with the row
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            // Get the view holder stored in the convertView
            holder = (ViewHolder) rowView.getTag();
        }

        // Looked up on every bind rather than cached with the other views; the divider is hidden
        // only under the last row, e.g. with 3 items position 2 hides it while positions 0 and 1
        // show it.
        holder.lineLayout = rowView.findViewById(R.id.lineLayout);
        if (holder.lineLayout != null) {
            if (position == items.size() - 1) {
                holder.lineLayout.setVisibility(View.GONE);
            } else {
                holder.lineLayout.setVisibility(View.VISIBLE);
            }
        }

        if (holder.rowBgContainer == null) {
            GlobalVariables.logCheckPair("Check", "\t\trowBgContainer == null");
        }

        Book book = items.get(position);

        holder.nameView.setText(GlobalVariables.normalizeSpaces(book.getBookName()));
        double priceBuying = book.getBuyingPrice();
        double priceCover = book.getPriceCover();

        // Groups thousands and forces two decimals with no required leading zero: 1234.5 becomes
        // 1,234.50 and 0.5 becomes .50; the cover-price view receives the buying price.
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        holder.coverPriceView.setText(activity.getString(R.string.price_book_cart, formatter.format(priceBuying)));

        // Precedence: a package of more than one book shows its book count; otherwise a positive
        // subscription package id shows the matched issue count; otherwise the line is hidden.
        // Both red checks below run afterwards and replace whatever was set here.
        if(book.getPackageBookIdList().size() > 1) {
            holder.buyingDescriptionView.setText("หนังสือรวมชุด ("+book.getPackageBookIdList().size()+" เล่ม)");
            holder.buyingDescriptionView.setVisibility(View.VISIBLE);
            holder.buyingDescriptionView.setTextColor(ThemeBindingHelper.linkColor());
        }else {
            if (book.getSubsPackageId() > 0) {
                BannerSlide subType = new BannerSlide();
                // Keeps the last entry whose packageId matches; with no match subType stays a
                // fresh BannerSlide and its issueCount decides whether anything is shown.
                for (BannerSlide btnSubs : book.getSubsPackageArray()) {
                    if (btnSubs.packageId == book.getSubsPackageId()) {
                        subType = btnSubs;
                    }
                }
                if (subType.issueCount > 0) {
                    holder.buyingDescriptionView.setText("สมัครสมาชิก " + subType.issueCount + " ฉบับ");
                    holder.buyingDescriptionView.setVisibility(View.VISIBLE);
                    holder.buyingDescriptionView.setTextColor(ThemeBindingHelper.linkColor());
                }

            }else {
                holder.buyingDescriptionView.setVisibility(View.GONE);
            }
        }

        // Scans the whole cart on every bind; if several packages contain this book, the last one
        // in list order names the warning. E.g. items [A, P] where P's package id list holds A's
        // id: A's row turns red and names P.
        for (Book cartBook : items) {
            if (cartBook.getPackageBookIdList().contains(book.getBookId())) {
                holder.buyingDescriptionView.setText("* มีแล้วในหนังสือรวมชุด " + cartBook.getBookName());
                holder.buyingDescriptionView.setVisibility(View.VISIBLE);
                holder.buyingDescriptionView.setTextColor(Color.RED);
            }
        }

        // Runs last, so it overrides both the package and subscription text whenever the book id
        // is listed.
        if(packageBookIds != null && packageBookIds.size() > 0){
            if(packageBookIds.contains(book.getBookId())){
                holder.buyingDescriptionView.setText("* มีหนังสือชื่อเดียวกันนี้อยู่แล้ว");
                holder.buyingDescriptionView.setVisibility(View.VISIBLE);
                holder.buyingDescriptionView.setTextColor(Color.RED);
            }
        }

        holder.detailView = (TextView) rowView.findViewById(R.id.TextViewBookDetail);

        // Bundle items use a fixed cover drawable and skip the file and network lookups entirely.
        if (book instanceof BundleItem) {
            holder.thumbnail.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.buffet_cover));
            holder.spinner.setVisibility(View.INVISIBLE);
        } else {
            String imgName = book.getThumbnailFileName();

            // Local cache path built from the thumbnail root, a device-dependent subdirectory and
            // the book's file name; if that file exists the loader is given it as a file: URI.
            imgFullPath = AppConfig.thumbnailRoot + ThumbnailUtil.getThumbnailSubdir(getContext()) + "/" + imgName;

            // Check if image exists in the internal storage.
            File localFile = new File(imgFullPath);
            if (localFile.exists()) {
                holder.spinner.setVisibility(View.INVISIBLE);
                holder.thumbnail.setVisibility(View.VISIBLE);
                imgFullPath = "file:"+imgFullPath;
            } else {
                imgFullPath = null;
                // Check if we have Thumbnail Path available from server.
                if (book.getThumbnailPath() != null) {
                    // Falls back to the server path; when its last segment has no dot, the
                    // subdirectory name and .gif are appended directly with no slash, e.g.
                    // path/123 becomes path/123 followed by the subdirectory name and .gif.
                    imgFullPath = book.getThumbnailPath();

                    Uri uri = Uri.parse(imgFullPath);
                    String lastSegment = uri.getLastPathSegment();
                    if (!lastSegment.contains(".")) {
                        imgFullPath = book.getThumbnailPath() + ThumbnailUtil.getThumbnailSubdir(getContext())+".gif";
                    }
                }
                holder.spinner.setVisibility(View.VISIBLE);
                holder.thumbnail.setVisibility(View.INVISIBLE);
            }

            // Target size is 72x80 dp on phones and 117x130 dp on tablets, converted to pixels and
            // truncated to int.
            int w = (int)GlobalVariables.dpToPx(72, activity);
            int h = (int)GlobalVariables.dpToPx(80, activity);

            if (GlobalVariables.isTablet(activity)) {
                w = (int)GlobalVariables.dpToPx(117, activity);
                h = (int)GlobalVariables.dpToPx(130, activity);
            }

            // Supersedes the visibility chosen above: the thumbnail stays hidden behind the
            // spinner until onSuccess reveals it, and when no path was found the spinner simply
            // stays.
            holder.thumbnail.setVisibility(View.INVISIBLE);
            holder.spinner.setVisibility(View.VISIBLE);

            if (imgFullPath != null) {
                final int bookId = book.getBookId();
                final ViewHolder capturedHolder = holder;
                // Records which book this row is now loading; the callback compares against it
                // because the row may be rebound to another book before the load finishes.
                holder.bookId = book.getBookId();

                Book finalBook = book;
                ImageRequestBuilder builder = ImageLoader.with(getContext()).load(imgFullPath);
                builder.cacheType(ImageLoader.CacheType.STORE_THUMBNAIL_CACHE);
                // Cache entries are keyed by book id and labelled with the device subdirectory and
                // the book's thumbnail edition.
                builder.cacheKey(bookId);
                builder.extension(ThumbnailUtil.getThumbnailSubdir(getContext()));
                builder.cacheVersion(finalBook.getThumbnailEdition());
                builder.resize(w, h);
                builder.fitCenter();
                builder.loadIntoView(holder.thumbnail, new FileCallback<Drawable>() {
                    @Override
                    public boolean isSafeToAssignImage() {
                        // E.g. a load started for book 5 finishes after the row was rebound to
                        // book 7: holder.bookId is 7, so this returns false and the visibility
                        // swap is skipped.
                        return (capturedHolder.bookId == bookId);
                    }

                    @Override
                    public void onSuccess(Drawable drawable, String errorString) {
                        if (isSafeToAssignImage()) {
                            capturedHolder.spinner.setVisibility(View.INVISIBLE);
                            capturedHolder.thumbnail.setVisibility(View.VISIBLE);
                        }
                    }

                    // A failed load leaves the spinner showing and the thumbnail hidden.
                    @Override
                    public void onFailure(Exception error, String errorString) {
                    }
                });
            }
        }

        // position is captured at bind time, so the handler re-checks it against the current list
        // size before reading, since the cart may have shrunk meanwhile.
        holder.deleteButton.setOnClickListener(view -> {
            if (!items.isEmpty()) {
                if (position < items.size()) {
                    Book item = items.get(position);
                    String bookId = String.valueOf(items.get(position).getBookId());
                    ((MyCartActivity) activity).removeBookFromCart(item.getBookId(), item.getSubsPackageId());
                }
            }
        });

        return rowView;
    }

    /**
     * Caches one row's child views so recycled rows skip most findViewById calls.
     */
    public static class ViewHolder {

        public TextView nameView;
        public TextView priceView, detailView, buyingDescriptionView;
        public TextView coverPriceView;
        public ImageView thumbnail;
        public ProgressBar spinner;
        /**
         * Id of the book whose thumbnail load this row last started; read by the load callback to
         * detect recycling.
         */
        public int bookId;
        public LinearLayout deleteButton;
        public LinearLayout rowBgContainer;
        public View lineLayout;
    }
}
