/*
 * Runs a review screen where the user picks a rating from 1 to 5, types a comment and sends it,
 * along with the book id from the launching intent, to the store API. The five rating views set
 * the shared `rating` field. The submit button copies the text into `reviewDetail`, checks input
 * and calls `submitReview`, which posts JSON through `ApiRequestTask`. The reply arrives in
 * `getASKAsyncTaskFinishedResponseString`, which shows the outcome, sets the activity result and
 * sets `reviewSubmitted`. The same tap may also offer or start a Facebook share, and
 * `shareCallback` closes the screen when that share ends.
 */
package com.belroto.meb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroto.meb.facebook.FacebookManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.GlobalVariables;
import unnamed.StringResources;

/**
 * Dialog, logging, connectivity, `fontType` and scale-factor helpers used here are inherited, not
 * declared in this class.
 */
public class StoreAddCommentActivity extends ASKActivity {
  /**
   * View fields stay null until `onCreate` looks them up, so no method below may run before
   * `onCreate`.
   */
  public TextView titleView;
  public EditText reviewText;
  public TextView rateLabel;
  public TextView reviewLabel;
  public TextView oneRatingView;
  public TextView twoRatingView;
  public TextView threeRatingView;
  public TextView fourRatingView;
  public TextView fiveRatingView;
  public Button resetButton;
  public Button submitButton;
  public CheckBox spoilerCheckBox;
  public TextView spoilerDescription;
  public ImageView fbSwitch;
  public LinearLayout ratingBarLayout;
  public RelativeLayout dialogBackground;

  /**
   * Read from the intent extra "bookId", which falls back to 0 when the extra is absent;
   * `bookName` is null when its extra is absent.
   */
  public int bookId;
  public String bookName;

  /**
   * Mirrors the on/off image of `fbSwitch`; the initial true is always overwritten in `onCreate`
   * from the user's `needsFirstTimeConfirmation` flag.
   */
  public boolean fbEnabled = true;
  /**
   * Set only after the server reports success; the Facebook decline handler reads it to decide
   * whether to close the screen.
   */
  public boolean reviewSubmitted = false;

  public static final String apiUrl = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";

  /**
   * Filled from the text box only when submit is tapped, and reused as the review text for the
   * Facebook rating share.
   */
  public String reviewDetail = "";
  /**
   * Zero means no rating was chosen; the five rating listeners set 1 through 5.
   */
  public int rating = 0;

  /**
   * Each outcome (success, cancel or error) ends with `finish()`, so any completed Facebook share
   * also closes the review screen.
   */
  public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
    @Override
    public void onSuccess(Sharer.Result result) {
      showAlertMessage("facebook shared.");
      finish();
    }

    @Override
    public void onCancel() {
      finish();
    }

    @Override
    public void onError(FacebookException e) {
      showAlertDialog("Fail to share to facebook", e.getMessage());
      LogD("fbshare", "fbshare error " + e.getMessage());
      e.printStackTrace();
      finish();
    }
  };

  /**
   * Opens a loading dialog that stays up until the response handler dismisses it, then sends
   * token, book id, rating, text and a 1/0 spoiler flag.
   */
  public void submitReview() {
    showLoadingDialog("Add a Review", "Connecting to server...Please wait.");

    JSONObject jsonObjSend = new JSONObject();
    try {
      // Needs a non-null current user; `onCreate` tries to refresh the store cache when the user
      // is null.
      jsonObjSend.put("token", GlobalVariables.getCurrentUser().getToken());
      jsonObjSend.put("book_id", bookId);
      jsonObjSend.put("rating", rating);
      jsonObjSend.put("review_detail", reviewDetail);
      jsonObjSend.put("is_spoiled", spoilerCheckBox.isChecked() ? 1 : 0);
      // The argument 2 only indents the logged JSON; it does not change the request body.
      GlobalVariables.logPair("StoreAddCommentActivity", jsonObjSend.toString(2));
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    // "addBookReview" is the source tag that the response handler compares against to recognize
    // this request.
    ApiRequestTask task = new ApiRequestTask("addBookReview", "MyBook", "addBookReview", jsonObjSend, this, false);
    task.execute(new String[] {apiUrl});
  }

  /**
   * Scales label heights and text sizes by the inherited factors; for example, with
   * `textSizeScaleFactor` 1.5 the rate label text becomes 39. It is called only from `onCreate`,
   * after the views are found.
   */
  public void applyThemeStyle() {
    rateLabel.setTextSize(26 * textSizeScaleFactor);
    rateLabel.getLayoutParams().height = (int) (26 * sizeScaleFactor);
    rateLabel.setTextColor(getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
    reviewLabel.setTextSize(26 * textSizeScaleFactor);
    reviewLabel.getLayoutParams().height = (int) (26 * sizeScaleFactor);
    reviewLabel.setTextColor(getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
    submitButton.setTextSize(26 * textSizeScaleFactor);
    spoilerDescription.getLayoutParams().height = (int) (15 * sizeScaleFactor);
    spoilerDescription.setTextSize(18 * textSizeScaleFactor);
    spoilerDescription.setTypeface(fontType);

    // The legacy theme is checked first, so it overrides the CUB background even when the app code
    // is CUB.
    if (AppConfig.useLegacyTheme) {
      dialogBackground.setBackgroundColor(getResources().getColor(R.color.legacy_app_theme_background_color));
      submitButton.setTextColor(getResources().getColor(R.color.legacy_app_theme_main_text_color));
      reviewText.setBackgroundResource(R.drawable.rounded_corner_white);
      reviewText.setTextColor(getResources().getColor(R.color.legacy_app_theme_main_text_color));
      resetButton.setBackgroundResource(R.drawable.ic_close);
    }
    else if ("CUB".equals(AppConfig.appCode)) {
      dialogBackground.setBackgroundColor(getResources().getColor(R.color.header_gradient_center));
    }
    else {
      dialogBackground.setBackgroundColor(getResources().getColor(R.color.legacy_app_theme_background_color));
    }
  }

  /**
   * Picks Thai or English text from the display mode; the rate label wording also depends on
   * whether the app code is NIP.
   */
  public void updateLabels() {
    if (GlobalVariables.getDisplayModeValue() == StringResources.THAI) {
      titleView.setText("แสดงความคิดเห็น");
      if ("NIP".equals(AppConfig.appCode))
        rateLabel.setText("กรุณาแตะที่ดาวเพื่อให้คะแนน");
      else
        rateLabel.setText("กรุณาแตะที่หัวใจเพื่อให้คะแนน");
      reviewLabel.setText("ความคิดเห็น");
      submitButton.setText("ตกลง");
    }
    else {
      titleView.setText("Add Review");
      if ("NIP".equals(AppConfig.appCode))
        rateLabel.setText("Click Heart to Rate");
      else
        rateLabel.setText("Click Star to Rate");
      reviewLabel.setText("Review");
      submitButton.setText("Submit");
    }
  }

  /**
   * Rejects only when both the text box is empty and no rating is set. Empty text with rating 3
   * passes, and text with rating 0 passes.
   */
  public boolean validateInput() {
    if (this.reviewText.length() == 0 && this.rating == 0) {
      if ("NIP".equals(AppConfig.appCode))
        showAlertMessage("โปรดแสดงความคิดเห็นหรือให้คะแนน \nPlease enter a comment or tap on stars to rate.");
      else
        showAlertMessage("Please add a review or rating before submit");
      return false;
    }
    return true;
  }

  /**
   * Parses the `status` object, reports success or the mapped error text, and always ends by
   * passing the call to the superclass.
   */
  @Override
  public void getASKAsyncTaskFinishedResponseString(String sourceTag, String jsonString)
  {
    // Reloads the store cache when the user is gone, since the success branch reads
    // `needsFirstTimeConfirmation` from the current user.
    if (GlobalVariables.getCurrentUser() == null) {
      LogD("ASKActivity", "GlobalVariables.loadUserProfile");
      GlobalVariables.refreshStoreCache(this);
    }

    String message = null;
    // Starts false, so a reply that fails to parse is handled as a failure.
    Boolean success = false;

    if ((jsonString != null) && (!jsonString.isEmpty())) {
      try {
        JSONObject jsonObjRecv = new JSONObject(jsonString);

        LogD("StoreAddCommentActivity", "jsonObjRecv = " + jsonObjRecv.toString());
        JSONObject jsonStatus = jsonObjRecv.getJSONObject("status");
        message = jsonStatus.getString("message");
        success = (Boolean) jsonStatus.get("success");

        LogD("StoreAddCommentActivity", "success = " + success);
        LogD("StoreAddCommentActivity", "message = " + message);
      }
      catch (JSONException e) {
        e.printStackTrace();
      }

      // Only the review request is handled here; any other tag skips straight to the superclass
      // call.
      if ((sourceTag == "addBookReview")) {
        // On success the caller receives `RESULT_OK` with extra "success" = "true". The screen
        // closes at once unless the user still needs first-time confirmation, in which case the
        // Facebook flow or its decline handler closes it.
        if (success.booleanValue()) {
          dismissLoadingDialog();
          if ("NIP".equals(AppConfig.appCode))
            showAlertMessage("Review successfully submitted");
          else {
            showAlertMessage("Success add book review");
          }
          Intent data = new Intent();
          data.putExtra("success", "true");
          setResult(RESULT_OK, data);
          reviewSubmitted = true;
          if (!(GlobalVariables.getCurrentUser().needsFirstTimeConfirmation()))
            finish();
        }
        else {
          // Known server codes are replaced with readable text, with different mappings for NIP
          // and the other apps, and unknown codes are shown as sent. A null or empty message shows
          // no alert and only dismisses the loading dialog.
          if ((message != null) && (!message.isEmpty())) {
            if ("NIP".equals(AppConfig.appCode)) {
              if ("MYBOOKInvalidInput".equals(message))
                message = "Error อื่นๆ (" + message + ")";
              if ("MYBOOKInvalidToken".equals(message))
                message = "Error อื่นๆ (" + message + ")";
              if ("MYBOOKNotFoundBook".equals(message))
                message = "Book not found. \nไม่พบหนังสือที่ต้องการ";
              if ("MYBOOKAddReviewCreateReviewCacheFailed".equals(message))
                message = "Error อื่นๆ (" + message + ")";
              if ("MYBOOKAddReviewUnknownError".equals(message))
                message = "Error อื่นๆ (" + message + ")";
              showAlertMessage("Submission Failed: " + message);
            }
            else {
              if ("MYBOOKInvalidInput".equals(message))
                message = "ค่าที่รับมาไม่ถูกต้อง\nInvalid input.";
              if ("MYBOOKInvalidToken".equals(message))
                message = "โทเค็นไม่ถูกต้อง\nInvalid token.";
              if ("MYBOOKNotFoundBook".equals(message))
                message = "หาหนังสือไม่พบ\nBook not found.";
              if ("MYBOOKAddReviewCreateReviewCacheFailed".equals(message))
                message = "การแสดงความคิดเห็นล้มเหลว\nCreate review cache failed.";
              if ("MYBOOKAddReviewUnknownError".equals(message))
                message = "เกิดข้อผิดพลาดบางประการ\nUnknown error.";
              showAlertMessage("Fail to add review: " + message);
            }
          }
          dismissLoadingDialog();
        }
      }
    }
    else {
      // A null or empty response string is treated as a connection failure.
      showAlertMessage("Cannot connect to server");
      dismissLoadingDialog();
    }
    super.getASKAsyncTaskFinishedResponseString(sourceTag, jsonString);
  }

  /**
   * Forwards every activity result to `FacebookManager` so a share started from this screen can
   * report back through `shareCallback`.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // `requestWindowFeature` must run before `setContentView` below, or Android rejects it; NIP
    // keeps its title bar.
    super.onCreate(savedInstanceState);
    if (!("NIP".equals(AppConfig.appCode)))
      requestWindowFeature(Window.FEATURE_NO_TITLE);

    // Runs before the views are wired, because code later in `onCreate` calls methods on the
    // current user.
    if (GlobalVariables.getCurrentUser() == null) {
      LogD("StoreAddCommentActivity", "GlobalVariables.loadUserProfile");
      GlobalVariables.refreshStoreCache(this);
    }

    if (GlobalVariables.isTablet(this))
      setContentView(R.layout.storeaddcommentviewlayouttablet);
    else {
      setContentView(R.layout.storeaddcommentviewlayout);
    }

    this.titleView = ((TextView)findViewById(R.id.titleTextView));
    this.titleView.setTypeface(fontType);

    this.reviewText = ((EditText)findViewById(R.id.reviewText));
    this.reviewText.setTypeface(fontType);

    // The `ratingbar_0` drawable matches `rating` = 0, the no-rating state.
    this.ratingBarLayout = ((LinearLayout)findViewById(R.id.rattingBarLayout));
    this.ratingBarLayout.setBackgroundResource(R.drawable.ratingbar_0);

    this.dialogBackground = ((RelativeLayout)findViewById(R.id.addReviewDialogbackground));

    this.rateLabel = ((TextView)findViewById(R.id.rateLabel));
    this.rateLabel.setTypeface(fontType);

    this.reviewLabel = ((TextView)findViewById(R.id.reviewLabel));
    this.reviewLabel.setTypeface(fontType);

    // Each view, once tapped, sets `rating` to its own number and swaps the bar drawable to the
    // matching `ratingbar_N`.
    this.oneRatingView = ((TextView)findViewById(R.id.oneRatting));
    this.oneRatingView.setClickable(true);
    this.twoRatingView = ((TextView)findViewById(R.id.twoRatting));
    this.twoRatingView.setClickable(true);
    this.threeRatingView = ((TextView)findViewById(R.id.threeRatting));
    this.threeRatingView.setClickable(true);
    this.fourRatingView = ((TextView)findViewById(R.id.fourRatting));
    this.fourRatingView.setClickable(true);
    this.fiveRatingView = ((TextView)findViewById(R.id.fiveRatting));
    this.fiveRatingView.setClickable(true);

    this.resetButton = ((Button)findViewById(R.id.resetButton));

    this.submitButton = ((Button)findViewById(R.id.submitButton));
    this.submitButton.setTypeface(fontType);
    this.spoilerCheckBox = ((CheckBox)findViewById(R.id.spoilerCheckBox));
    this.spoilerDescription = ((TextView)findViewById(R.id.spoilerDescription));

    // Read after the views exist but before any listener can fire, so submit always sees these
    // values.
    this.bookId = getIntent().getIntExtra("bookId", 0);
    this.bookName = getIntent().getStringExtra("bookName");

    this.oneRatingView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StoreAddCommentActivity.this.rating = 1;
        StoreAddCommentActivity.this.ratingBarLayout.setBackgroundResource(R.drawable.ratingbar_1);
      }
    });
    this.twoRatingView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StoreAddCommentActivity.this.rating = 2;
        StoreAddCommentActivity.this.ratingBarLayout.setBackgroundResource(R.drawable.ratingbar_2);
      }
    });
    this.threeRatingView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StoreAddCommentActivity.this.rating = 3;
        StoreAddCommentActivity.this.ratingBarLayout.setBackgroundResource(R.drawable.ratingbar_3);
      }
    });
    this.fourRatingView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StoreAddCommentActivity.this.rating = 4;
        StoreAddCommentActivity.this.ratingBarLayout.setBackgroundResource(R.drawable.ratingbar_4);
      }
    });
    this.fiveRatingView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StoreAddCommentActivity.this.rating = 5;
        StoreAddCommentActivity.this.ratingBarLayout.setBackgroundResource(R.drawable.ratingbar_5);
      }
    });
    // The order on each tap is: connectivity check, text snapshot, validation and request, then
    // the Facebook prompt or direct share.
    this.submitButton.setOnClickListener(new View.OnClickListener() {
      // cleared once sharing no longer needs the first-time confirmation dialog
      public boolean firstShare = true;

      @Override
      public void onClick(View v) {

        // Going offline stops the tap here, before any request or Facebook step runs.
        if (!(StoreAddCommentActivity.this.checkInternetConnection()))
        {
          if ("NIP".equals(AppConfig.appCode))
            showAlertMessage("Internet connection appears to be offline \nไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้");
          else
            showAlertMessage("No internet connection. Cannot review book");
          return;
        }

        StoreAddCommentActivity.this.reviewDetail = StoreAddCommentActivity.this.reviewText.getText().toString();

        // The Facebook steps below run whether or not validation passed.
        if (StoreAddCommentActivity.this.validateInput()) {
          StoreAddCommentActivity.this.submitReview();
        }
        // When a prompt is due, `GlobalVariables.disableFacebookShow()` is called first and then a
        // yes/no dialog is shown. Yes starts a share, and No turns posting off and updates the
        // switch.
        if ((GlobalVariables.getCurrentUser().checkFacebookPrompt()) && (GlobalVariables.getCurrentUser().needsFirstTimeConfirmation())) {
          GlobalVariables.disableFacebookShow();
          DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // The share URL is `bookUrlPrefix` followed by the id; for book 42 it ends in "42".
              // Link share sends no rating or text, while the rating share sends both.
              if (AppConfig.useFacebookLinkShare)
                FacebookManager.getInstance().shareLinkOnFacebook(StoreAddCommentActivity.this, AppConfig.bookUrlPrefix + StoreAddCommentActivity.this.bookId, StoreAddCommentActivity.this.bookName, StoreAddCommentActivity.this.bookId, StoreAddCommentActivity.this.shareCallback);
              else
                FacebookManager.getInstance().rateBookOnFacebook(StoreAddCommentActivity.this, AppConfig.bookUrlPrefix + StoreAddCommentActivity.this.bookId, StoreAddCommentActivity.this.bookName, StoreAddCommentActivity.this.bookId, StoreAddCommentActivity.this.rating, StoreAddCommentActivity.this.reviewDetail, StoreAddCommentActivity.this.shareCallback);
            }
          };
          DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              GlobalVariables.setFacebookPost(false);
              StoreAddCommentActivity.this.fbEnabled = false;
              StoreAddCommentActivity.this.fbSwitch.setImageResource(R.drawable.switch_off);
              // If the server already confirmed the review, declining is the last step, so the
              // screen closes here.
              if (StoreAddCommentActivity.this.reviewSubmitted)
                StoreAddCommentActivity.this.finish();
            }
          };
          if (GlobalVariables.getDisplayModeValue() == StringResources.THAI)
            StoreAddCommentActivity.this.showAlertDialog("แชร์ลงเฟสบุ๊ค !", "Do you also want to rate your favorite books on Facebook? \n คุณต้องการแชร์การรีวิวหนังสือลงบน facebook ด้วยหรือไม่", positiveListener, negativeListener);
          else {
            StoreAddCommentActivity.this.showAlertDialog("Share on Facebook !", "Do you also want to rate your favorite books on Facebook? \n คุณต้องการแชร์การรีวิวหนังสือลงบน facebook ด้วยหรือไม่", positiveListener, negativeListener);
          }
        }
        else if (GlobalVariables.getCurrentUser().needsFirstTimeConfirmation()) {
          GlobalVariables.logTagged("fbtest", "disable flag needFirstTimeConfirmation");
          firstShare = false;
        }
        // Runs only once `firstShare` has been cleared, on this tap or an earlier one, so a tap
        // that first shows the prompt dialog skips it unless the flag was already cleared.
        if ((GlobalVariables.getCurrentUser().needsFirstTimeConfirmation()) && (!(firstShare))) {
          GlobalVariables.logTagged("fbtest", "n th sharing");
          if (AppConfig.useFacebookLinkShare)
            FacebookManager.getInstance().shareLinkOnFacebook(StoreAddCommentActivity.this, AppConfig.bookUrlPrefix + StoreAddCommentActivity.this.bookId, StoreAddCommentActivity.this.bookName, StoreAddCommentActivity.this.bookId, StoreAddCommentActivity.this.shareCallback);
          else
            FacebookManager.getInstance().rateBookOnFacebook(StoreAddCommentActivity.this, AppConfig.bookUrlPrefix + StoreAddCommentActivity.this.bookId, StoreAddCommentActivity.this.bookName, StoreAddCommentActivity.this.bookId, StoreAddCommentActivity.this.rating, StoreAddCommentActivity.this.reviewDetail, StoreAddCommentActivity.this.shareCallback);
        }
      }
    });
    // Discards the typed text and closes without sending a request.
    this.resetButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StoreAddCommentActivity.this.reviewDetail = "";
        StoreAddCommentActivity.this.reviewText.setText("");
        StoreAddCommentActivity.this.finish();
      }
    });
    // The initial switch state follows `needsFirstTimeConfirmation`, and `fbEnabled` is kept in
    // step with the image.
    this.fbSwitch = ((ImageView)findViewById(R.id.fbSwitch));
    if (GlobalVariables.getCurrentUser().needsFirstTimeConfirmation()) {
      this.fbSwitch.setImageResource(R.drawable.switch_on);
      this.fbEnabled = true;
    } else {
      this.fbSwitch.setImageResource(R.drawable.switch_off);
      this.fbEnabled = false;
    }

    // Each tap flips the image, the global post flag and the user's post flag together, so all
    // three stay equal.
    this.fbSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (StoreAddCommentActivity.this.fbEnabled) {
          StoreAddCommentActivity.this.fbSwitch.setImageResource(R.drawable.switch_off);
          GlobalVariables.setFacebookPost(false);
          StoreAddCommentActivity.this.fbEnabled = false;
        } else {
          StoreAddCommentActivity.this.fbSwitch.setImageResource(R.drawable.switch_on);
          GlobalVariables.setFacebookPost(true);
          StoreAddCommentActivity.this.fbEnabled = true;
        }

        // Writes the post preference to the current user, so the user must be non-null here as
        // well.
        GlobalVariables.getCurrentUser().setFacebookPostFlag(StoreAddCommentActivity.this.fbEnabled);
      }
    });
    // Theme styling applies only to the ASK, CUB and BS7 app codes; label text is set for every
    // app.
    if (("ASK".equals(AppConfig.appCode)) || ("CUB".equals(AppConfig.appCode)) || ("BS7".equals(AppConfig.appCode)))
    {
      applyThemeStyle();
    }
    updateLabels();
  }

  /**
   * Adds nothing beyond the superclass teardown.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
