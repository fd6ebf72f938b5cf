/*
 * Keeps a shopping cart of Book objects in an in-memory list and mirrors each entry into the
 * SQLite table mycart, where rows are keyed by the current user's name. Every add goes through
 * addItem, which appends to the list, inserts a row, logs a Facebook add-to-cart event and posts a
 * CartChangedEvent. Removals go through removeItem or removeItems, which delete rows matched by
 * book id and selected subscription package. loadFromDatabase reads the rows back on a background
 * executor and merges them into the list on the main thread. Books with flexible pricing are
 * priced through a dialog before being added, and EventBus handlers prune already-purchased books
 * whenever cloud or sync state changes. The "NIP" flavor detects duplicates by article code and
 * stores a different column set.
 */
package unnamed;
import com.google.gson.reflect.TypeToken;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belroto.meb.R;
import com.belroto.meb.facebook.FacebookManager;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the cart for the current user; the list and the mycart rows are kept in step only by going
 * through the add and remove methods here.
 */
public class ShoppingCart {
   /**
    * Shared, mutable list returned as-is by cartItems, getItems and getBooks, so changes made
    * through those references skip the database and CartChangedEvent.
    */
   public final ArrayList<Book> items;

   /**
    * Completion hooks for add flows: onResult reports whether the add counted as new, and onCancel
    * is used only by the flexible-price dialog.
    */
   public interface Callback   {
      void onResult(boolean ok);
      void onCancel();
   }

   public ShoppingCart() {
      items = new ArrayList<>();

      BusExtKt.subscribeBus(this);
   }

   /**
    * Static bridge to parseAmount for callers that hold a cart but no Editable handling of their
    * own.
    */
   public static double parseAmountOf(ShoppingCart cart, Editable editable) {
      return cart.parseAmount(editable);
   }

   /**
    * Used for the "NIP" flavor: a book is added only if its article code is usable and no cart
    * item already has the same code; returns true when the book was added.
    */
   public final boolean addBook(Book book) {
      GlobalVariables.logPair("Check","addBookByArticleCode '" + book.getArticleCode() + "'" );

      // The literal text "null" is rejected along with null and empty, so a code that was turned
      // into a string from a null value never reaches the cart.
      if (book.getArticleCode() == null || book.getArticleCode().equals("") || book.getArticleCode().equals("null")) {
         return false;
      }

      // Linear scan by article code; for example, with codes A and B already in the cart, adding B
      // sets ko and returns false without touching the database.
      boolean ko = false;
      for (int i = 0;i < items.size();i++) {
         if (items.get(i).getArticleCode().equals(book.getArticleCode())) {
            ko = true;
            break;
         }
      }

      if (!ko){
         addItem(book);
      }

      return !ko;
   }

   /**
    * Single entry point for adding: list first, then the row for the current user, then analytics,
    * then one change notification. No duplicate check is done here; callers handle that.
    */
   public final void addItem(Book book){
      items.add(book);
      saveToDatabase(book);
      FacebookManager.logAddToCartEvent(book);
      notifyCartChanged();
   }

   /**
    * Ignores books not in the list (by equals), so no row is deleted and no event posted for them.
    */
   public final void removeItem(Book book) {
      if(!items.contains(book))return;

      // The row is matched by book id and subscription package id, so a subscription entry and a
      // plain entry for the same book are removed independently.
      deleteFromDatabase(""+book.getBookId(), book.getSubsPackageId());
      items.remove(book);

      notifyCartChanged();
   }

   /**
    * Bulk removal that posts a single CartChangedEvent; an empty list returns early with no event.
    */
   public final void removeItems(List<Book> toRemove) {
      if (toRemove.isEmpty()) {
         return;
      }

      // Each book's row is deleted with its own package id before the list is updated in one
      // removeAll call.
      for(Book book : toRemove)   {
         deleteFromDatabase("" + book.getBookId(), book.getSubsPackageId());
      }
      items.removeAll(toRemove);

      notifyCartChanged();
   }

   /**
    * Drops non-subscription books the store reports as purchased; subscription entries stay even
    * if the book is owned.
    */
   public final void removeOwnedItems() {
      List<Book> toRemove = new ArrayList<>();
      for (Book it : items)   {
         BookStoreApi store = ManagerRegistry.getStoreManager();

         if (!it.getBuyAsSubscription() && store.isPurchased(it.getBookId()))   {
            toRemove.add(it);
         }
      }

      // Nothing owned means no event is posted.
      if (toRemove.isEmpty()) {
         return;
      }

      // Each removeBook call posts its own CartChangedEvent, so removing two books posts three
      // events including the one below.
      for(Book book : toRemove)   {
         removeBook(book);
      }
      notifyCartChanged();
   }

   /**
    * Returns -1 for a null Editable or text that is not a number, such as "" or "abc"; callers
    * compare with a price of zero or more, so -1 always fails the minimum-price check.
    */
   public final double parseAmount(Editable s) {
      double amount = -1;
      try {
         if(s!=null)
            amount = Double.parseDouble(s.toString());
      } catch (NumberFormatException e) {
         e.printStackTrace();
      }
      return amount;
   }

   /**
    * Builds and shows a dialog for choosing a price of at least the book's baht price: the
    * original price, three times it, five times it, or a custom amount; the submit button gets a
    * FlexiblePriceClickListener built from the book, the toggles, the base price, the edit field,
    * the context, the callback and the dialog.
    */
   @Deprecated
   @SuppressLint("SetTextI18n")
   public void showFlexiblePriceDialog(final Context context, final Book book, final Callback callback) {

      // The base price is both the lowest accepted custom amount and the value multiplied for the
      // fixed options.
      final double price = book.getPriceBaht();
      final Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      // Touching outside cancels the dialog, which reaches onCancel through the cancel listener
      // below.
      dialog.setCanceledOnTouchOutside(true);

      final Window window = dialog.getWindow();
      // The keyboard starts hidden and is shown only when the custom option becomes checked.
      if(window!=null)
         window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

      // Fires on back press or an outside touch; the close button uses dismiss, which does not
      // trigger this listener, so it calls onCancel itself.
      dialog.setOnCancelListener(dialogInterface -> { if(callback!=null) callback.onCancel(); });

      final Typeface mainFont = Typeface.createFromAsset(context.getAssets(), DisplayScale.fontPath);
      final Typeface boldFont = Typeface.createFromAsset(context.getAssets(), DisplayScale.boldFontPath);
      final View view = View.inflate(context, R.layout.selectflexiblepricedialoglayout, null);

      view.findViewById(R.id.closeButton).setOnClickListener(v -> {
         dialog.dismiss();
         if(callback!=null) callback.onCancel();
      });

      Button button = view.findViewById(R.id.submitButton);
      TextView description = view.findViewById(R.id.description);
      TextView sellingPriceLabel = view.findViewById(R.id.sellingPriceLabel);
      TextView originalPriceLabel = view.findViewById(R.id.originalPriceLabel);

      final ToggleButton priceOriginal = view.findViewById(R.id.priceOriginal);
      final ToggleButton price3X = view.findViewById(R.id.price3X);
      final ToggleButton price5X = view.findViewById(R.id.price5X);
      final ToggleButton priceCustom = view.findViewById(R.id.priceCustom);

      final ViewGroup customPriceLayout = view.findViewById(R.id.customPriceLayout);
      final EditText priceEditText = view.findViewById(R.id.priceEditText);
      final TextView priceUnit = view.findViewById(R.id.priceUnit);
      final TextView warning = view.findViewById(R.id.warning);

      description.setTypeface(boldFont);
      sellingPriceLabel.setTypeface(boldFont);
      originalPriceLabel.setTypeface(boldFont);
      priceOriginal.setTypeface(mainFont);
      price3X.setTypeface(mainFont);
      price5X.setTypeface(mainFont);
      priceCustom.setTypeface(mainFont);
      priceEditText.setTypeface(mainFont);
      priceUnit.setTypeface(boldFont);
      warning.setTypeface(mainFont);

      // Shared click handler that makes the four toggles act like a radio group: only the clicked
      // one ends up checked.
      View.OnClickListener ocl = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            priceOriginal.setChecked(priceOriginal==v);
            price3X.setChecked(price3X==v);
            price5X.setChecked(price5X==v);
            priceCustom.setChecked(priceCustom==v);

            // The amount field can be edited only while the custom option is selected, so text
            // changes come from that state.
            priceEditText.setEnabled(priceCustom.isChecked());

            double userPrice = parseAmount(priceEditText.getText());
            // The warning and the disabled button apply only to a custom amount below the base
            // price; with price 35, a custom 20 shows the warning, while picking 3X hides it and
            // enables the button.
            warning.setVisibility(priceCustom.isChecked() && (userPrice < price) ? View.VISIBLE : View.INVISIBLE);
            button.setEnabled(!priceCustom.isChecked() || userPrice >= price);
         }
      };

      priceOriginal.setOnClickListener(ocl);
      price3X.setOnClickListener(ocl);
      price5X.setOnClickListener(ocl);
      priceCustom.setOnClickListener(ocl);

      // Showing the custom layout and moving focus and the keyboard are tied to the checked state,
      // so both the click handler and any other setChecked call run this.
      priceCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            customPriceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            if(isChecked){
               // Clearing focus first makes the following requestFocus take effect even if the
               // field already held focus.
               priceEditText.clearFocus();
               priceEditText.requestFocus();

               InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
               if(imm != null)
                  imm.showSoftInput(priceEditText, 0);

               // Moves the cursor to the end of the prefilled amount so typing extends it.
               priceEditText.setSelection(priceEditText.getText().length());
            }
         }
      });

      // Pattern "0" formats with no decimals; with price 35 the toggles read 35, 105 and 175.
      DecimalFormat intf = new DecimalFormat("0");
      priceOriginal.setText(intf.format(price));
      priceOriginal.setTextOn(intf.format(price));
      priceOriginal.setTextOff(intf.format(price));
      price3X.setText(intf.format(price*3));
      price3X.setTextOn(intf.format(price*3));
      price3X.setTextOff(intf.format(price*3));
      price5X.setText(intf.format(price*5));
      price5X.setTextOn(intf.format(price*5));
      price5X.setTextOff(intf.format(price*5));

      // The field is prefilled before the TextWatcher is attached, so this initial text does not
      // run the validation below.
      priceEditText.setText(intf.format(price));
      priceEditText.setFilters( AppVersion.createDecimalFilters(4,2) );


      // Checks every edit against the base price: the button is enabled and the warning hidden
      // only when the parsed amount is at least the price, and an empty field parses to -1 and
      // fails.
      priceEditText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

         @Override
         public void afterTextChanged(Editable editable) {
            double userPrice = parseAmount(priceEditText.getText());
            boolean alive = userPrice >= price;
            button.setEnabled(alive);
            warning.setVisibility(alive ? View.INVISIBLE : View.VISIBLE);
         }
      });


      // Shows the base price with the unit string from resources.
      originalPriceLabel.setText(intf.format(price) + " " + context.getString(R.string.default_flexible_price_unit));
      String flexiblePriceDescription = book.getFlexiblePricingDescription();
      // A missing or empty description from the book falls back to the default resource text.
      if((flexiblePriceDescription==null) || (flexiblePriceDescription.isEmpty())){
         flexiblePriceDescription = context.getString(R.string.default_flexible_price_description);
      }

      description.setText(flexiblePriceDescription);
      button.setTypeface(mainFont);
      button.setOnClickListener(new FlexiblePriceClickListener(this, book, priceOriginal, price, price3X, price5X, priceCustom, priceEditText, context, callback, dialog));

      dialog.setContentView(view);
      dialog.show();
   }

   /**
    * Adds without any dialog. For "NIP" it defers to addBook and never calls the callback;
    * otherwise only flexible-price books are added, and other books leave the cart and callback
    * untouched.
    */
   public void addToCartWithCallback(final Book book, final Callback callback) {
      if ("NIP".equals(AppConfig.flavor))   {
         addBook(book);
      } else if (book.isFlexiblePricingEnable()) {
         // Clears any plain (package id 0) entry for the same book so re-adding replaces it
         // instead of duplicating it.
         removeByIds(book.getBookId(), 0);
         addItem(book);
         if (callback != null) callback.onResult(true);
      }
   }

   /**
    * Adds a book and reports through the callback whether it was new; with a context and a
    * flexible-price book it opens the price dialog instead and returns, leaving the result to that
    * dialog.
    */
   public void addToCartWithContext(final Context context, final Book book, final Callback callback) {
      boolean duplicated;

      // "NIP" uses article-code duplicate detection, and addBook's false result means the book was
      // already present.
      if ("NIP".equals(AppConfig.flavor))   {
         duplicated = !addBook(book);
      } else {
         // A null context skips the dialog, so a flexible-price book is then added at its stored
         // price like any other book.
         if (context != null && book.isFlexiblePricingEnable()) {
            showFlexiblePriceDialog(context, book, callback);
            return;
         }

         // Any matching earlier entry is removed before the book is added again, so the cart ends
         // with one entry either way; duplicated only reports that a match was found.
         duplicated = addUnlessOwned(book);
         addItem(book);
      }

      if (callback != null) callback.onResult(!duplicated);
   }

   /**
    * Adds every book, replacing matching entries, and reports false to the callback if any book
    * was already in the cart or owned.
    */
   public void addAllToCart(List<Book> books, Callback callback) {
      boolean duplicated = false;

      for (Book it : books)  {
         // addUnlessOwned sits on the left of || so it runs for every book; written the other way
         // round, short-circuiting would skip it once duplicated became true.
         duplicated = addUnlessOwned(it) || duplicated;
         addItem(it);
      }

      if(callback!=null)
         callback.onResult(!duplicated);
   }

   // Removes the cart entry that matches the book (or its subscription package); returns whether one was found.
   public final boolean addUnlessOwned(Book book)   {
      // -1 marks "nothing found"; book ids are compared against it at the end.
      int bookId = -1;
      int packageId = -1;
      boolean subscribed = book.getBuyAsSubscription();

      BookStoreApi store = ManagerRegistry.getStoreManager();
      // A plain book the store reports as purchased counts as found; its id comes from the book
      // itself and packageId stays -1 for the removal call.
      if (!subscribed && store.isPurchased(book.getBookId())) {
         bookId = book.getBookId();
      } else {
         // Iterates over a copy of the list, and removal happens only after the loop ends.
         final ArrayList<Book> items_ = new ArrayList<>(items);

         find_book: for (Book it : items_)   {
            // A subscription book matches any subscription entry with the same package id,
            // whatever its book id.
            if (subscribed) {
               if (it.getBuyAsSubscription() && it.getSubsPackageId() == book.getSubsPackageId()) {
                  bookId = it.getBookId();
                  packageId = it.getSubsPackageId();
                  break find_book;
               }
            } else if (!it.getBuyAsSubscription() && it.getBookId() == book.getBookId())  {
               bookId = it.getBookId();
               packageId = it.getSubsPackageId();
               break find_book;
            }
         }
      }

      // Removal goes through removeBook, so the row is deleted and a CartChangedEvent posted
      // before the caller adds the book again.
      if (bookId != -1) {
         removeByIds(bookId, packageId);
      }

      return bookId != -1;
   }

   /**
    * Removes the first cart entry whose book id and package id both match; an entry with the same
    * book but a different package stays. No match does nothing and posts no event.
    */
   public void removeByIds(int id, int packageId) {
      Book book = null;
      // Scans a copy so the live list is not iterated while removeBook changes it.
      final ArrayList<Book> items_ = new ArrayList<>(items);

      for (Book it : items_)  {
         if (it.getBookId() == id && it.getSubsPackageId() == packageId)   {
            book = it;
            break;
         }
      }

      if (book != null) {
         removeBook(book);
      }
   }

   /**
    * Removes every entry, subscription or not, whose book is purchased, is a shelf dummy id, or is
    * already in the global book map, posting one event through removeItems.
    */
   public void removeAvailableInLibrary() {
      if(!items.isEmpty()){
         List<Book>  toRemove = new ArrayList<>();
         BookStoreApi store = ManagerRegistry.getStoreManager();
         for (int j = 0; j < items.size(); j++) {
            Book book = items.get(j);
            // Any of the three checks is enough to drop the entry.
            if (store.isPurchased(items.get(j).getBookId())
                 || GlobalVariables.isShelfDummyId(items.get(j).getBookId())
                 || GlobalVariables.isBookInMap(items.get(j).getBookId())
            )   {
               toRemove.add(book);
            }
         }

         removeItems(toRemove);
      }
   }

   /**
    * removeBook and remove are aliases that route through removeItem, so they share its database
    * delete and notification.
    */
   public void removeBook(Book book) {
      removeItem(book);
   }

   /**
    * Alias of removeItem.
    */
   public void remove(Book book) { removeItem(book); }

   /**
    * Alias of clearCart.
    */
   public void clear() { clearCart(); }


   /**
    * Returns the live list, not a copy.
    */
   public List<Book> cartItems() { return items; }

   /**
    * Alias of loadFromDatabase; it merges rows and never removes in-memory entries.
    */
   public void refreshCart() { loadFromDatabase(); }

   /**
    * Same list as getItems and cartItems.
    */
   public ArrayList<Book> getBooks() { return getItems(); }

   public ArrayList<Book> getItems(){
      return items;
   }




   /**
    * Reads the current user's cart rows off the main thread and merges them into the list; with no
    * signed-in user it returns before any work is scheduled.
    */
   public void loadFromDatabase() {
      UserInfo user = ManagerRegistry.getUserManager().getCurrentUser();
      if (user == null) {
         return;
      }

      // The lambda runs on the database executor, and its null return is the executor's result
      // value; list changes are posted to the main looper below.
      DatabaseExecutor.execute(null, db -> {
         try {

            // The user name is bound as a query argument, so each user sees only their own rows.
            String query = "SELECT * FROM mycart WHERE user_name = ?;";
            Cursor cursor = db.rawQuery(query, new String[] {user.getUserName()});

            // With no rows the cursor is already after the last row, so the loop body never runs
            // and an empty merge still posts a CartChangedEvent.
            cursor.moveToFirst();

            final List<Book> loaded = new ArrayList<>();
            while (!cursor.isAfterLast()) {
               Book book = new Book(cursor.getInt(cursor.getColumnIndex("book_id")));

               book.setBookName(cursor.getString(cursor.getColumnIndex("book_name")));
               book.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
               book.setPublisherName(cursor.getString(cursor.getColumnIndex("publisher_name")));
               book.setCategoryName(cursor.getString(cursor.getColumnIndex("category_name")));
               book.setBookFileSize(cursor.getInt(cursor.getColumnIndex("book_file_size")));
               book.setBookEdition(cursor.getInt(cursor.getColumnIndex("book_edition")));
               book.setSubsId(cursor.getInt(cursor.getColumnIndex("subs_id")));
               book.setRating(cursor.getInt(cursor.getColumnIndex("rating")));
               book.setPriceCover(cursor.getDouble(cursor.getColumnIndex("price_cover")));
               book.setPriceBaht(cursor.getDouble(cursor.getColumnIndex("price_baht")));
               book.setBuyingPrice(cursor.getDouble(cursor.getColumnIndex("book_buying_price")));
               book.setConditionPrice(cursor.getDouble(cursor.getColumnIndex("book_condition_discount_price")));
               book.setPriceDollar(cursor.getDouble(cursor.getColumnIndex("price_dollar")));
               book.setHasSubsPackage(cursor.getInt(cursor.getColumnIndex("has_subs_package")) == 1);
               book.setThumbnailPath(cursor.getString(cursor.getColumnIndex("book_thumbnail_path")));
               book.setThumbnailEdition(cursor.getInt(cursor.getColumnIndex("book_thumbnail_edition")));

               String packageString = cursor.getString(cursor.getColumnIndex("book_package"));
               String subPackageString = cursor.getString(cursor.getColumnIndex("subs_package"));
               // A NULL in selected_subs_package means the row was saved as a plain purchase;
               // getInt alone cannot show that, because it would read NULL as 0.
               Integer selectedSubPackage = cursor.isNull(cursor.getColumnIndex("selected_subs_package")) ? null : cursor.getInt(cursor.getColumnIndex("selected_subs_package"));

               // A stored package id marks the book as bought by subscription, matching how
               // saveToDatabase writes the package id only when it is above zero.
               if (selectedSubPackage != null) {
                  book.setSubsPackageId(selectedSubPackage);
                  book.setBuyAsSubscription(true);
               }



               // The subscription offers are stored as JSON; each parsed BookOffer is turned into
               // a BannerSlide for this book, and malformed JSON is logged and the offers left
               // unset.
               if (subPackageString != null && !subPackageString.isEmpty()) {
                  final List<BannerSlide> offers = new ArrayList<>();

                  try {
                     final List<BookOffer> bookOfferList = BookOffer.fromJson(subPackageString);

                     if (!bookOfferList.isEmpty()) {
                        for (BookOffer it : bookOfferList) {
                           final BannerSlide offer = it.toAdapterItem(book);


                           offers.add(offer);
                        }
                        book.setSubsPackageArray(new ArrayList<>(offers));
                     }
                  } catch (JsonSyntaxException e) {
                     e.printStackTrace();
                  }
               }


               // The package column holds a JSON list of book ids, written by saveToDatabase only
               // when that list is non-empty.
               if (packageString != null && !packageString.isEmpty()) {
                  book.setPackageBookIdList(BookOffer.integersFromJson(packageString));
               }



               // The article_code column is written only by the "NIP" insert, so it is read only
               // for that flavor.
               if ("NIP".equals(AppConfig.flavor)) {
                  book.setArticleCode(cursor.getString(cursor.getColumnIndex("article_code")));
               }
               // Rows are gathered here and added to the cart on the main thread below, without
               // being written back to the table.
               loaded.add(book);
               cursor.moveToNext();
            }

            cursor.close();

            // Mutating items on the main thread keeps list changes on the same thread as UI
            // readers of the cart.
            new Handler(Looper.getMainLooper()).post(() -> {
               for (Book b : loaded) {
                  boolean present = false;
                  for (Book it : items) {
                     // An entry already in memory with the same book id and package id wins, so
                     // loading twice does not duplicate entries.
                     if (it.getBookId() == b.getBookId() && it.getSubsPackageId() == b.getSubsPackageId()) present = true;
                  }
                  if (!present) items.add(b);
               }
               notifyCartChanged();
            });

         } catch (SQLException e) {
            e.printStackTrace();
         }

         return null;

      });
   }

   /**
    * Inserts one row for the book under the current user's name; nothing is stored when no user is
    * signed in or the database cannot be opened.
    */
   public final void saveToDatabase(Book book){
      UserInfo user = ManagerRegistry.getUserManager().getCurrentUser();
      // A missing user skips the write, while addItem still keeps the book in the in-memory list.
      if(user==null)return;

      final SQLiteDatabase db;

      // If opening fails, the method returns before the try below, so release in finally is not
      // called for a database that was never obtained.
      try {
         db = DatabaseManager.getHelper().getDatabase();
      }catch (SQLiteException e){
         e.printStackTrace();
         return;
      }

      try{

         // The "NIP" row stores the article code and leaves the subscription package columns
         // unset.
         if ("NIP".equals(AppConfig.flavor)) {
            db.execSQL("INSERT INTO mycart (user_name,book_id,book_name,author,publisher_name,category_name,book_file_size,book_edition,subs_id,rating,price_cover,price_baht,price_dollar,has_subs_package,article_code,book_thumbnail_path,book_thumbnail_edition,book_buying_price,book_condition_discount_price) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{
                  user.getUserName(),
                  book.getBookId(),
                  book.getBookName(),
                  book.getAuthor(),
                  book.getPublisherName(),
                  book.getCategoryName(),
                  book.getBookFileSize(),
                  book.getBookEdition(),
                  book.getSubsId(),
                  book.getRating(),
                  book.getPriceCover(),
                  book.getPriceBaht(),
                  book.getPriceDollar(),
                  book.getHasSubsPackage(),
                  book.getArticleCode(),
                  book.getThumbnailPath(),
                  book.getThumbnailEdition(),
                  book.getBuyingPrice(),
                  book.getConditionPrice(),
            });
         } else {
            // A package id of zero or less is stored as NULL, which deleteFromDatabase and
            // loadFromDatabase read as a plain purchase.
            Integer subsIdItem = book.getSubsPackageId() > 0 ? book.getSubsPackageId() : null;
            Type type = new TypeToken<List<Integer>>(){}.getType();
            List<Integer> bookIdItemList = book.getPackageBookIdList();
            // An empty or missing id list is stored as NULL instead of "[]", and the loader treats
            // NULL and empty text the same way.
            String bookIdItems = bookIdItemList == null || bookIdItemList.isEmpty() ? null : JsonUtil.toJson( bookIdItemList, type);

            Type listType = new TypeToken<List<BookOffer>>(){}.getType();
            List<BannerSlide> subPackageList = book.getSubsPackageArray();
            List<BookOffer> serializableSubPackage = null;
            String bookOfferItems = null;

            if (subPackageList != null && !subPackageList.isEmpty()) {
               serializableSubPackage = new ArrayList<>();

               for (BannerSlide item : subPackageList) {
                  final BookOffer offerItem = item.toSerializable();
                  serializableSubPackage.add(offerItem);
               }

               // Offers are turned back into BookOffer objects first so the stored JSON matches
               // what BookOffer.fromJson parses on load.
               bookOfferItems = JsonUtil.toJson(serializableSubPackage, listType);

            }

            // Values are bound as arguments in the same order as the column list; adding a column
            // means updating both lists and the placeholder count together.
            db.execSQL("INSERT INTO mycart (user_name,book_id,book_name,author,publisher_name,category_name,book_file_size,book_edition,subs_id,rating,price_cover,price_baht,price_dollar,has_subs_package, selected_subs_package, subs_package, book_package,book_thumbnail_path,book_thumbnail_edition,book_buying_price,book_condition_discount_price) VALUES (?,?,?,?,? ,?,?,?,?,? ,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{
                  user.getUserName(),
                  book.getBookId(),
                  book.getBookName(),
                  book.getAuthor(),
                  book.getPublisherName(),
                  book.getCategoryName(),
                  book.getBookFileSize(),
                  book.getBookEdition(),
                  book.getSubsId(),
                  book.getRating(),
                  book.getPriceCover(),
                  book.getPriceBaht(),
                  book.getPriceDollar(),
                  book.getHasSubsPackage(),
                  subsIdItem,
                  bookOfferItems,
                  bookIdItems,
                  book.getThumbnailPath(),
                  book.getThumbnailEdition(),
                  book.getBuyingPrice(),
                  book.getConditionPrice(),
            });
         }
      }finally{
         // Runs whether or not the insert throws, pairing with the earlier getDatabase call.
         DatabaseManager.getHelper().release();
      }
   }

   /**
    * Rewrites the stored fields of the current user's rows for this book, serializing packages the
    * same way saveToDatabase does.
    */
   public final void updateInDatabase(Book book){
      UserInfo user = ManagerRegistry.getUserManager().getCurrentUser();
      if(user==null)return;

      final SQLiteDatabase db;

      try {
         db = DatabaseManager.getHelper().getDatabase();
      }catch (SQLiteException e){
         e.printStackTrace();
         return;
      }

      try{

         if ("NIP".equals(AppConfig.flavor)) {
            // The WHERE clause uses user name and book id only, so every stored row of this book
            // for the user, plain or subscription, gets the same values.
            db.execSQL("UPDATE mycart" +
                    " SET book_name = ? ,author = ?,publisher_name = ?,category_name = ?,book_file_size = ?,book_edition = ?,subs_id = ?,rating = ?,price_cover = ?,price_baht = ?,price_dollar = ?,has_subs_package = ?,article_code = ?,book_thumbnail_path = ? ,book_thumbnail_edition = ?,book_buying_price = ?,book_condition_discount_price = ?" +
                    " WHERE user_name = ? AND book_id = ?", new Object[]{

                    book.getBookName(),
                    book.getAuthor(),
                    book.getPublisherName(),
                    book.getCategoryName(),
                    book.getBookFileSize(),
                    book.getBookEdition(),
                    book.getSubsId(),
                    book.getRating(),
                    book.getPriceCover(),
                    book.getPriceBaht(),
                    book.getPriceDollar(),
                    book.getHasSubsPackage(),
                    book.getArticleCode(),
                    book.getThumbnailPath(),
                    book.getThumbnailEdition(),
                    book.getBuyingPrice(),
                    book.getConditionPrice(),
                    user.getUserName(),
                    book.getBookId()
            });
         } else {
            Integer subsIdItem = book.getSubsPackageId() > 0 ? book.getSubsPackageId() : null;
            Type type = new TypeToken<List<Integer>>(){}.getType();
            List<Integer> bookIdItemList = book.getPackageBookIdList();
            String bookIdItems = bookIdItemList == null || bookIdItemList.isEmpty() ? null : JsonUtil.toJson( bookIdItemList, type);

            Type listType = new TypeToken<List<BookOffer>>(){}.getType();
            List<BannerSlide> subPackageList = book.getSubsPackageArray();
            List<BookOffer> serializableSubPackage = null;
            String bookOfferItems = null;

            if (subPackageList != null && !subPackageList.isEmpty()) {
               serializableSubPackage = new ArrayList<>();

               for (BannerSlide item : subPackageList) {
                  final BookOffer offerItem = item.toSerializable();
                  serializableSubPackage.add(offerItem);
               }

               bookOfferItems = JsonUtil.toJson(serializableSubPackage, listType);

            }


            // Same column encoding as the non-NIP insert, with the user name and book id bound
            // last for the WHERE clause.
            db.execSQL("UPDATE mycart" +
                    " SET book_name = ? ,author = ? ,publisher_name = ? ,category_name = ? ,book_file_size = ? ,book_edition = ? ,subs_id = ? ,rating = ? ,price_cover = ? ,price_baht = ? ,price_dollar = ? ,has_subs_package = ? , selected_subs_package = ? , subs_package = ? , book_package = ? ,book_thumbnail_path = ? ,book_thumbnail_edition = ? ,book_buying_price = ?,book_condition_discount_price = ?" +
                    " WHERE user_name = ? AND book_id = ?", new Object[]{
                    book.getBookName(),
                    book.getAuthor(),
                    book.getPublisherName(),
                    book.getCategoryName(),
                    book.getBookFileSize(),
                    book.getBookEdition(),
                    book.getSubsId(),
                    book.getRating(),
                    book.getPriceCover(),
                    book.getPriceBaht(),
                    book.getPriceDollar(),
                    book.getHasSubsPackage(),
                    subsIdItem,
                    bookOfferItems,
                    bookIdItems,
                    book.getThumbnailPath(),
                    book.getThumbnailEdition(),
                    book.getBuyingPrice(),
                    book.getConditionPrice(),
                    user.getUserName(),
                    book.getBookId()
            });
         }
      }finally{
         DatabaseManager.getHelper().release();
      }
   }

   /**
    * Deletes the current user's row for a book id passed as text; packageId chooses between a
    * subscription row and the plain row.
    */
   public final void deleteFromDatabase(String bookId, int packageId){
      UserInfo user = ManagerRegistry.getUserManager().getCurrentUser();
      if(user==null)return;

      final SQLiteDatabase db = DatabaseManager.getHelper().getDatabase();
      try{
         // Package ids above zero match selected_subs_package exactly; zero or negative ids match
         // rows where it is NULL, as saveToDatabase wrote them.
         if (packageId > 0) {
            db.execSQL("DELETE FROM mycart WHERE user_name = ? AND book_id = ? AND selected_subs_package = ?;",new Object[]{
                  user.getUserName(),
                  bookId,
                  packageId
            });
         } else {
            db.execSQL("DELETE FROM mycart WHERE user_name = ? AND book_id = ? AND selected_subs_package is NULL;", new Object[]{
                    user.getUserName(),
                    bookId
            });
         }
      }catch (SQLException e){
         e.printStackTrace();
      }finally{
         DatabaseManager.getHelper().release();
      }
   }

   /**
    * Empties the list, deletes the user's rows, then posts one CartChangedEvent; with no user the
    * list is still emptied and the event still posted.
    */
   public void clearCart(){
      items.clear();
      clearDatabase();
      notifyCartChanged();
   }

   /**
    * Deletes only the current user's rows, leaving other users' carts in the table.
    */
   public final void clearDatabase(){
      UserInfo user = ManagerRegistry.getUserManager().getCurrentUser();
      if(user==null)return;

      final SQLiteDatabase db = DatabaseManager.getHelper().getDatabase();
      try{
         db.execSQL("DELETE FROM mycart WHERE user_name = ?",new Object[]{user.getUserName()});
      }catch (SQLException e){
         e.printStackTrace();
      }finally{
         DatabaseManager.getHelper().release();
      }
   }


   /**
    * Cloud changes can add purchases, so already-owned plain books are dropped from the cart.
    */
   @Subscribe
   public void onBookInCloudUpdated(MyCloudUpdatedEvent event) {
      removeOwnedItems();
   }

   /**
    * Reacts to a BookActionRequest event the same way as a cloud update.
    */
   @Subscribe
   public void onMyCloudUpdated(BookActionRequest req) {
      removeOwnedItems();
   }

   /**
    * Pruning waits for the idle state so ownership is checked after a sync has settled, not while
    * it is running.
    */
   @Subscribe
   public void onSyncStateChanged(SyncStateChangedEvent event) {
      if (event.getState() instanceof SyncState.IdleState) {
         removeOwnedItems();
      }
   }
   
   /**
    * Every list change in this class ends here; subscribers to CartChangedEvent refresh from the
    * cart.
    */
   public final void notifyCartChanged() {
      BusExtKt.postBus(new CartChangedEvent());
   }


   /**
    * Updates the first cart entry with this book id and writes it back, without posting a
    * CartChangedEvent.
    */
   public void updateBookPrices(int bookId, double buyingPrice, double conditionPrice, String thumbnailPath, int thumbnailEdition){
      // Ids of zero or less are ignored.
      if (bookId <= 0) {
         return;
      }

      for (Book book : items) {
         if(book.getBookId()!=bookId)continue;

         // The baht price only rises: with 100 stored, a buying price of 120 sets 120 and 80
         // leaves 100.
         if (buyingPrice > book.getPriceBaht()) {
            book.setPriceBaht(buyingPrice);
         }
         // Zero or negative condition prices, empty thumbnail paths and negative editions leave
         // the current values.
         if (conditionPrice > 0) {
            book.setConditionPrice(conditionPrice);
         }
         if (thumbnailPath != null && !thumbnailPath.isEmpty()) {
            book.setThumbnailPath(thumbnailPath);
         }

         if (thumbnailEdition >= 0) {
            book.setThumbnailEdition(thumbnailEdition);
         }

         // The update matches rows by user and book id, so all stored rows of this book for the
         // user receive the new values.
         updateInDatabase(book);
         break;
      }
   }

	/**
	 * Sets the chosen buying price on the book and adds it to the cart, replacing a plain entry
	 * for the same book, then reports success and closes the dialog.
	 */
	public void applyFlexiblePrice(Book book, ToggleButton original, double price, ToggleButton x3, ToggleButton x5, ToggleButton customRadio, EditText priceEditText, Context context, Callback callback, Dialog dialog, View view) {
		// Removes only the plain (package id 0) entry, so a subscription entry for the same book
		// is kept.
		removeByIds(book.getBookId(), 0);
		// Checked in order original, 3X, 5X, custom; with none checked the buying price is left as
		// it is.
		if(original.isChecked()) {
			book.setBuyingPrice(price);
		} else if(x3.isChecked()) {
			book.setBuyingPrice(price*3);
		} else if(x5.isChecked()) {
			book.setBuyingPrice(price*5);
		} else if(customRadio.isChecked()) {
			double userPrice = parseAmount(priceEditText.getText());
			// Written as !(>=) so a -1 from parseAmount, or any amount below the price, shows the
			// alert and returns with the dialog still open.
			if(!(userPrice>=price)) {
				AlertDialogHelper.show("กรุณาระบุจำนวนเงินให้มากกว่าหรือเท่ากับราคาหนังสือด้วยค่ะ", context);
				return;
			}
			book.setBuyingPrice(userPrice);
		}
		addItem(book);

		// When a callback exists a second CartChangedEvent is posted after the one from addItem.
		if (callback != null) {
			callback.onResult(true);
			BusExtKt.postBus(new CartChangedEvent());
		}
		// Dismiss does not trigger the dialog's cancel listener, so onCancel is not called after a
		// successful add.
		dialog.dismiss();
	}

}
