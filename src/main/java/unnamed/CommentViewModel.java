/*
 * Holds the state that data binding reads for a write-review screen, shown either as a dialog or
 * as an inline card. The constructor copies the current user's name, profile image URL and
 * verified flag from the global session. It derives hint visibility and submit enablement from the
 * dialog-style flag. Several public fields are one observable object under two names, so a change
 * through one name shows through the other. Getters return labels chosen by display mode and
 * drawables resolved from the theme, and the short methods near the end delegate to them under the
 * names the layout uses.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.belroto.meb.R;

public class CommentViewModel extends BaseObservable {
    public String comment;
    public final ObservableBoolean hintVisible;
    public int rating;
    public boolean hidden;
    public String title;
    public String headerText;
    public final ObservableBoolean dialogStyle;
    public final ObservableBoolean reviewable;
    public final ObservableBoolean submitting;
    public final ObservableBoolean submitEnabled;
    public final ObservableBoolean isVerified;
    public final ObservableBoolean selected;
    public final Toggle boldToggle = new Toggle(false);
    public final Toggle underlineToggle = new Toggle(false);
    public final Toggle facebookToggle;
    public final Toggle postAsAnonymous;
    // The names the dialog's binding reads.
    public final ObservableBoolean profileVisible;
    public final ObservableBoolean facebookChecked;
    public final ObservableBoolean submitHidden;
    /**
     * Field initializers run in order, so boldToggle already exists here, and both names point to
     * one object.
     */
    public final ObservableBoolean boldSelected = boldToggle;
    public final ObservableBoolean underlineSelected = underlineToggle;
    public final ObservableBoolean spoilSelected;
    /**
     * Read once when the object is built, so later config changes are not seen.
     */
    public final boolean formatToolsVisible = AppConfig.richTextComments;
    public final boolean debugBuild;
    /**
     * Shared by every background lookup, so each call overwrites the resource resolved by the
     * previous one.
     */
    public TypedValue themeValue;

    public CommentViewModel(String comment, int rating, boolean dialogStyle, boolean hidden) {
        this.hintVisible = new ObservableBoolean();
        this.dialogStyle = new ObservableBoolean(true);
        this.reviewable = new ObservableBoolean(false);
        this.submitting = new ObservableBoolean(false);
        // One Toggle is stored as both isVerified and facebookToggle, starting checked for
        // verified users; setting either sets both.
        this.isVerified = this.facebookToggle = new Toggle(GlobalVariables.getInstance().getCurrentUser().isVerified());
        this.debugBuild = AppConfig.debugMode;
        // This uses the default dialogStyle of true and is recomputed below from the argument;
        // with debugMode on and dialogStyle false it is true here but false after the constructor.
        this.submitEnabled = new ObservableBoolean(AppConfig.debugMode && this.dialogStyle.get());
        this.selected = this.postAsAnonymous = new Toggle(false);
        this.themeValue = new TypedValue();
        this.comment = comment;
        this.title = GlobalVariables.getInstance().getCurrentUser().getDisplayName();
        this.headerText = GlobalVariables.getInstance().getProfileImageUrl(true);
        this.rating = rating;
        this.dialogStyle.set(dialogStyle);
        // The hint starts visible only in the inline, non-dialog layout.
        if (dialogStyle) {
            this.hintVisible.set(false);
        } else {
            this.hintVisible.set(true);
        }

        this.hidden = hidden;
        this.submitEnabled.set(AppConfig.debugMode && dialogStyle);
        // These aliases share objects, so profileVisible follows setDialogStyle and submitHidden
        // follows submitting.
        this.profileVisible = this.dialogStyle;
        this.facebookChecked = this.facebookToggle;
        this.submitHidden = this.submitting;
        this.spoilSelected = this.selected;
    }

    public String getCommentLabel() {
        // Appends the comment field directly to a fixed Thai prefix, with no separator and no
        // display-mode check.
        return "กำลังเขียนรีวิวหนังสือเรื่อง" + this.comment;
    }

    public Drawable getRootBackground(Context context) {
        GlobalVariables.logCheck("WriteCommentDialogViewModel getRootBackground " + (context != null));
        if (this.dialogStyle.get()) {
            // The dialog and card layouts resolve different theme attributes, and the resolved
            // resourceId selects the drawable.
            context.getTheme().resolveAttribute(R.attr.app_theme_dialog_fragment_background, this.themeValue, true);
            return ResourceUtils.getThemedDrawable(context, this.themeValue.resourceId);
        } else {
            context.getTheme().resolveAttribute(R.attr.app_theme_card_background_color, this.themeValue, true);
            return ResourceUtils.getThemedDrawable(context, this.themeValue.resourceId);
        }
    }

    public String getCancelText() {
        // Any display mode other than THAI falls back to English.
        return GlobalVariables.getDisplayModeValue() == StringResources.THAI ? "ยกเลิก" : "Cancel";
    }

    public String getTitle() {
        return this.title;
    }

    public String getReviewHeader() {
        return GlobalVariables.getDisplayModeValue() == StringResources.THAI ? "รีวิวของฉัน" : "My Review";
    }

    public String getSendText() {
        return GlobalVariables.getDisplayModeValue() == StringResources.THAI ? "ส่ง" : "Send";
    }

    public String getSubmitText() {
        return GlobalVariables.getDisplayModeValue() == StringResources.THAI ? "ส่งความคิดเห็น" : "Submit";
    }

    public Drawable getCheckIcon() {
        // Reads the verified flag from the session on each call rather than from isVerified, so
        // the icon and that field can differ after toggling.
        return ResourceUtils.getDrawable(GlobalVariables.getCurrentUser().isVerified() ? R.mipmap.check_box_circle_blue : R.mipmap.check_box_circle);
    }

    public String getHeaderText() {
        return this.headerText;
    }

    public int getRating() {
        return this.rating;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public int getVisibility() {
        // GONE removes the rating bar's space from the layout instead of only hiding it.
        return this.hidden ? View.GONE : View.VISIBLE;
    }

    public boolean isDialogStyle() {
        return this.dialogStyle.get();
    }

    public void toggleSelected() {
        // Flips the object that is also exposed as postAsAnonymous and spoilSelected.
        this.selected.set(!this.selected.get());
    }

    public Drawable getHeaderBackground(Context context) {
        if (this.dialogStyle.get()) {
            context.getTheme().resolveAttribute(R.attr.app_theme_dialog_fragment_header, this.themeValue, true);
            return ResourceUtils.getThemedDrawable(context, this.themeValue.resourceId);
        } else {
            context.getTheme().resolveAttribute(R.attr.app_theme_main_background, this.themeValue, true);
            return ResourceUtils.getThemedDrawable(context, this.themeValue.resourceId);
        }
    }

    public void setDialogStyle(boolean dialogStyle) {
        this.dialogStyle.set(dialogStyle);
    }

    /**
     * Tablet mode is stored as the dialog style, so both setters write the same flag.
     */
    public void setTablet(boolean tablet) {
        setDialogStyle(tablet);
    }

    public boolean isTablet() {
        return isDialogStyle();
    }

    public String getBookName() {
        return this.comment;
    }

    public int getUserRating() {
        return getRating();
    }

    public boolean isHideRatingBar() {
        return isHidden();
    }

    public void toggleSpoiler() {
        toggleSelected();
    }

    public void setKeyboardVisible(boolean keyboardVisible) {
        // Goes through setHintVisible, so keyboard changes have no effect on the hint in dialog
        // style.
        setHintVisible(keyboardVisible);
    }

    public String getTitleText() {
        return getTitle();
    }

    public String getCommUserImage() {
        return getHeaderText();
    }

    public String getGradeText() {
        return getReviewHeader();
    }

    public String getActionText() {
        return getSubmitText();
    }

    public String getTag() {
        return getSendText();
    }

    public String getPre() {
        return getCancelText();
    }

    public String getSpoilLabelText() {
        return getCommentLabel();
    }

    public int getRatingVisibility() {
        return getVisibility();
    }

    public Drawable getShareImage() {
        return getCheckIcon();
    }

    public boolean isContainerShown() {
        return isDialogStyle();
    }

    public Drawable getDialogBackground(Context context) {
        return getHeaderBackground(context);
    }

    public void setHintVisible(boolean hintVisible) {
        // In dialog style the hint keeps its current value.
        if (!this.dialogStyle.get()) {
            this.hintVisible.set(hintVisible);
        }

    }

    /** A flag the dialog's toggle buttons set and read. */
    public static class Toggle extends ObservableBoolean {
        public Toggle(boolean checked) {
            super(checked);
        }

        /**
         * isChecked and setChecked are checkbox-style names for get and set, so setting a value
         * still notifies bindings through ObservableBoolean.
         */
        public boolean isChecked() {
            return get();
        }

        public void setChecked(boolean checked) {
            set(checked);
        }
    }
}
