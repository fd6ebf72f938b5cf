/*
 * Runs a dialog for writing a book comment, a review, an edit of a review, or a quick reply, with
 * a formatting editor and a rating bar. Callers pick the mode through one of the three show
 * methods, which set ids and mode flags before the dialog is shown, because the lifecycle methods
 * read them. After the lifecycle picks a style, restores saved state, binds the view model and
 * installs a keyboard listener, the submit handler hides the editor behind a progress panel and
 * may offer a Facebook share. It then sends the text through CommentRepository as HTML or through
 * BookReviewService as plain text, as AppConfig.richTextComments decides. Results come back
 * through this class's own CommentCallback methods or through lambdas, which switch panels and
 * pass the result on to the caller's callback.
 */
package com.belroto.meb.dialog.writecommentdialog;

import androidx.databinding.DataBindingUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.R;
import com.belroto.meb.dialog.IDialogShowResultPresenter;
import com.belroto.meb.facebook.FacebookManager;
import com.belroto.meb.view.knifeEditText.CommentEditTextCallback;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import unnamed.StringResources;
import kotlin.Unit;
import unnamed.AlertDialogHelper;
import unnamed.BookReviewService;
import unnamed.DialogFragmentWriteCommentBinding;
import unnamed.AppTheme;
import androidx.core.content.ContextCompat;
import unnamed.CommentFormatter;
import unnamed.HtmlSpanBuilder;
import unnamed.BookTextsKt;
import android.text.Html;
import unnamed.UserInfo;
import unnamed.ResourceUtils;
import unnamed.BaseDialogFragment;
import androidx.fragment.app.FragmentManager;
import unnamed.AppConfig;
import unnamed.ManagerRegistry;
import unnamed.CommentRepository;
import unnamed.CommentCallback;
import unnamed.GlobalVariables;
import unnamed.CommentViewModel;

/**
 * Implements CommentCallback so that it can pass itself to CommentRepository and receive the
 * outcome of each request.
 */
public class WriteCommentDialog extends BaseDialogFragment implements CommentCallback, IWriteCommentDialogPresenter, IDialogShowResultPresenter {
    public DialogFragmentWriteCommentBinding binding;
    public CommentCallback callback;

    /**
     * Mirror the editor's formatting at the cursor; the button handlers flip them and the editor
     * callbacks overwrite them, so the next click toggles from the state actually shown.
     */
    public boolean isBold = false;
    public boolean isUnderlined = false;
    public boolean isItalic = false;
    /**
     * Mode flags read by onClickSubmitBtn in the order new review, edit review, plain comment; if
     * none is set and bookId is positive, a new book comment is sent.
     */
    public boolean isNewReview = false;
    public boolean isEditReview = false;
    public boolean isPlainComment = false;
    /**
     * showForReview and showForQuickComment store -1 here, so only showForBook with a positive id
     * reaches the bookId > 0 branches.
     */
    public int bookId = 0;
    public int publisherId = 0;
    public boolean isTablet = false;
    public CommentViewModel viewModel;
    public String quoteText = "";
    public String reviewKey = "";
    public int rating = -1;
    
    /**
     * Kept in a field so that dismiss can remove the same listener instance it added.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Static slot holding the most recent instance handed out by replaceInstance.
     */
    public static WriteCommentDialog currentDialog;

    /**
     * Dismisses the previous instance if it is still attached, then creates and stores a new one,
     * so dialogs obtained here never stack.
     */
    public static WriteCommentDialog replaceInstance() {
        if (currentDialog != null && currentDialog.isAdded()) {
            currentDialog.dismiss();
        }
        currentDialog = new WriteCommentDialog();
        return currentDialog;
    }

    /**
     * Returns without change if the dialog, its window or the context is missing; the light flag
     * is true only for AppTheme.Light, so every other theme gets the dark-bar treatment.
     */
    public final void applyNavigationBarColor() {
        Dialog dialog = getDialog();
        if (dialog == null) return;

        Window window = dialog.getWindow();
        if (window == null) return;

        Context context = getContext();
        if (context == null) return;

        AppTheme appTheme = ManagerRegistry.getThemeManager().getThemeSettings().getCurrentTheme();
        int navigationBackgroundRes = appTheme.getNavigationBackgroundResId();
        int navigationColor = ContextCompat.getColor(context, navigationBackgroundRes);
        boolean isLight = appTheme == AppTheme.Light;
        
        ResourceUtils.setNavigationBarColor(window, binding.rootView, navigationColor, isLight);
    }

    /**
     * Fields are assigned before show() because onCreate and onViewCreated read them once the
     * fragment is attached.
     */
    public void showForBook(FragmentManager manager, int bookId, int publisherId, CommentViewModel viewModel, CommentCallback callback) {
        this.bookId = bookId;
        this.callback = callback;
        this.publisherId = publisherId;
        this.viewModel = viewModel;
        show(manager, "");
    }

    /**
     * Both flags are cleared first so a reused instance never has both set; a rating of 0 or below
     * means a new review (rating 0 gives isNewReview), any positive rating means an edit (rating 4
     * gives isEditReview).
     */
    public void showForReview(FragmentManager manager, String reviewKey, int rating, String quote, CommentViewModel viewModel, CommentCallback callback) {
        this.isNewReview = false;
        this.isEditReview = false;
        this.quoteText = quote;
        this.reviewKey = reviewKey;
        this.rating = rating;
        if (rating <= 0) isNewReview = true;
        else isEditReview = true;

        showForBook(manager, -1, -1, viewModel, callback);
    }

    /**
     * Marks the plain-reply mode; with book and publisher ids of -1, submit reaches only the
     * isPlainComment branch in rich-text mode.
     */
    public void showForQuickComment(FragmentManager fragmentManager, String reviewKey, CommentViewModel viewModel, CommentCallback callback) {
        this.reviewKey = reviewKey;
        this.callback = callback;
        this.isPlainComment = true;
        showForBook(fragmentManager, -1, -1, viewModel, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = GlobalVariables.isTablet(getActivity());
        
        AppTheme appTheme = ManagerRegistry.getThemeManager().getThemeSettings().getCurrentTheme();
        
        // Tablets get a floating dialog theme and phones a full-screen one, each with a dark
        // variant when the current theme is AppTheme.Dark.
        if(isTablet) {
            if(appTheme == AppTheme.Dark) {
                setStyle(1, R.style.DialogFragmentTheme_Dark);
            } else {
                setStyle(1, R.style.DialogFragmentTheme);
            }
        } else {
            if(appTheme == AppTheme.Dark) {
                setStyle(1, R.style.DialogFragmentThemeFullScreen_Dark);
            } else {
                setStyle(1, R.style.DialogFragmentThemeFullScreen);
            }
        }

        // Reads back the keys written in onSaveInstanceState, including the capitalised
        // "publisherID". The view model is rebuilt only when a book name was saved; otherwise it
        // stays null. Mode flags, reviewKey, quoteText and the callback are not saved and return
        // to their field defaults.
        if (null != savedInstanceState) {
            bookId = savedInstanceState.getInt("bookId");
            publisherId = savedInstanceState.getInt("publisherID");
            String bookName = savedInstanceState.getString("viewModel.bookName");
            if (null != bookName) {
                viewModel = new CommentViewModel(bookName, savedInstanceState.getInt("viewModel.userRating"),
                        savedInstanceState.getBoolean("viewModel.isTablet"),
                        savedInstanceState.getBoolean("viewModel.isHideRatingBar"));
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false because the dialog fragment attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_write_comment, container, false);
        // Resize mode shrinks the window when the keyboard opens, which is what lets
        // layoutListener measure the keyboard from the visible frame.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GlobalVariables.logCheck("WriteCommentDialog onViewCreated " + (viewModel != null));
        // viewModel can be null after recreation when no book name was saved; the log line records
        // which case occurred.
        binding.setViewModel(viewModel);

        binding.setPresenter(this);
        binding.failureView.setPresenter(this);
        binding.successView.setPresenter(this);
        // Forces the bindings to apply now, so setupDialogWindow and bindEditorCallbacks work on
        // views that already hold their bound state.
        binding.executePendingBindings();

        setupDialogWindow();
        bindEditorCallbacks();
    }

    public final void setupDialogWindow() {
        Activity activity = getActivity();
        // Locks the activity's orientation while the dialog is in use.
        if(activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        Window window = getDialog().getWindow();
        if (null != window) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            applyNavigationBarColor();
        }
        // Touches outside the window do not close the dialog, so typed text is kept.
        getDialog().setCanceledOnTouchOutside(false);
        if (null != viewModel) viewModel.setTablet(isTablet);

        if (!isTablet) {
            // on phones the editor fills the whole dialog
            RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            binding.editorLayout.setLayoutParams(layParams);
        }

        // A quote is given a trailing break tag, parsed from HTML into editor spans, and the caret
        // is moved to the end so the user types below it.
        if (!quoteText.isEmpty()) {
            quoteText += "<br><\\br>";
            binding.editor.setText(new HtmlSpanBuilder(getContext(), binding.editor, CommentFormatter.createFormatter(), quoteText).build());
            binding.editor.setSelection(binding.editor.getText().length());
        }

        // Runs on every layout pass but acts only in phone portrait or tablet landscape. The
        // keyboard counts as visible when the root height minus the visible frame bottom exceeds
        // the content top plus 150. Example: root 1920 and frame bottom 1100 give 820, and with
        // content top 63 the threshold is 213, so the keyboard is visible; a difference of 126
        // would count as hidden.
        layoutListener = () -> {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            binding.rootView.getWindowVisibleDisplayFrame(r);

            if ((getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && !isTablet)
                    || (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && isTablet)) {
                int heightDiff = binding.rootView.getRootView().getHeight() - r.bottom;

                // Assumes the fragment is still attached to an activity whenever the listener
                // fires.
                int contentViewTop = getActivity().getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
                int keyboardYOffset = 150;
                if (viewModel != null) viewModel.setKeyboardVisible(heightDiff > contentViewTop + keyboardYOffset);
            }
        };
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The editor reports the formatting under the cursor. Bold and underline are shown through
     * view-model toggles and italic by swapping the button image directly, so viewModel must be
     * non-null once text changes.
     */
    public final void bindEditorCallbacks() {
        binding.editor.setCallback(new CommentEditTextCallback() {
            @Override
            public void checkIsBold(boolean isBold) {
                WriteCommentDialog.this.isBold = isBold;
                viewModel.boldToggle.setChecked(isBold);
            }

            @Override
            public void checkIsItalic(boolean isItalic) {
                WriteCommentDialog.this.isItalic = isItalic;
                if (isItalic) {
                    binding.italicButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.text_i_active));
                } else {
                    binding.italicButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.text_i));
                }
            }

            @Override
            public void checkIsUnderLine(boolean isUnderLine) {
                WriteCommentDialog.this.isUnderlined = isUnderLine;
                viewModel.underlineToggle.setChecked(isUnderLine);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to FacebookManager so share dialogs started from this fragment
        // can deliver their outcome to shareCallback.
        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dismiss(){
        // Removes the keyboard listener before dismissing so it stops firing; API 16 and later use
        // removeOnGlobalLayoutListener, older versions the earlier method name.
        if(layoutListener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                binding.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }
        super.dismiss();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match those read in onCreate.
        outState.putInt("bookId", bookId);
        outState.putInt("publisherID", publisherId);
        if (null != viewModel) {
            outState.putString("viewModel.bookName", viewModel.getBookName());
            outState.putInt("viewModel.userRating", viewModel.getUserRating());
            outState.putBoolean("viewModel.isTablet", viewModel.isTablet());
            outState.putBoolean("viewModel.isHideRatingBar", viewModel.isHideRatingBar());
        }
    }

    // handle click

    @Override
    public void onClickSubmitBtn() {
        // Rejected only when the rating is 0 and the editor is empty; a rating alone or text alone
        // is enough to continue.
        if (binding.ratingBar.getRating() == 0 && binding.editor.getText().toString().isEmpty()) {
            AlertDialogHelper.show("เกิดข้อผิดพลาด", "แสดงความเห็นก่อนนะจ๊ะ", getContext());

        } else {
            // A Facebook share is offered only when a user is present and ready. Active users on
            // ASKActivity get a prompt whose first listener shares and whose second flips the
            // share toggle; inactive users share at once without a prompt.
            UserInfo acc = ManagerRegistry.getUserManager().getCurrentUser();
            if (acc != null && acc.isReady()) {
                if (acc.isActive()) {
                    GlobalVariables.disableFacebookShow();
                    if (getActivity() instanceof ASKActivity) {
                        ((ASKActivity) getActivity()).showAlertDialog(GlobalVariables.getDisplayModeValue() == StringResources.THAI ? "แชร์ลงเฟสบุ๊ค !" : "Share on Facebook !", "Do you also want to rate your favorite books on Facebook? \n คุณต้องการแชร์การรีวิวหนังสือลงบน facebook ด้วยหรือไม่", (dialog, which) -> {
                            // shareLinkOnly shares just the book link built from bookLinkPrefix
                            // plus bookId; otherwise the rating and plain editor text go along
                            // too.
                            if (AppConfig.shareLinkOnly) {
                                FacebookManager.getInstance().shareLinkOnFacebook(getActivity(), AppConfig.bookLinkPrefix + bookId, viewModel.getBookName(), bookId, shareCallback);
                            } else {
                                FacebookManager.getInstance().rateBookOnFacebook(getActivity(), AppConfig.bookLinkPrefix + bookId, viewModel.getBookName(), bookId, (int) binding.ratingBar.getRating(), binding.editor.getText().toString(), shareCallback);
                            }
                        }, (dialog, which) -> {
                            onClickShareFacebookBtn();
                        });
                    }
                } else {
                    if (AppConfig.shareLinkOnly) {
                        FacebookManager.getInstance().shareLinkOnFacebook(getActivity(), AppConfig.bookLinkPrefix + bookId, viewModel.getBookName(), bookId, shareCallback);
                    } else {
                        FacebookManager.getInstance().rateBookOnFacebook(getActivity(), AppConfig.bookLinkPrefix + bookId, viewModel.getBookName(), bookId, (int) binding.ratingBar.getRating(), binding.editor.getText().toString(), shareCallback);
                    }
                }
            }
            // Swaps to the progress panel and hides the keyboard whether or not a share was
            // started.
            showProgress();
            // Drops the IME composing spans so that the conversion below works on the text alone.
            binding.editor.clearComposingText();

            // Rich-text mode serialises the editor's spans to HTML with option flag 0 and chooses
            // a repository call by mode.
            if (AppConfig.richTextComments) {
                String comment = Html.toHtml(binding.editor.getText(), 0);
                if (isNewReview) {
                    if (binding.editor.getText().toString().isEmpty()) {
                        showErrorMessage(StringResources.getString(R.string.comment_fail_empty_text));
                    } else {
                        // Removes one fixed entity-encoded phrase from the HTML before sending.
                        comment = comment.replace("&#3649;&#3626;&#3604;&#3591;&#3626;&#3611;&#3629;&#3618;&#3621;&#3660;", "");
                        // A new review goes through editComment with the rating bar's value, while
                        // the edit branch below sends the rating passed to showForReview.
                        CommentRepository.editComment(reviewKey, comment, (int) binding.ratingBar.getRating(), this);
                    }
                } else if (isEditReview) {
                    if (binding.editor.getText().toString().isEmpty()) {
                        showErrorMessage(StringResources.getString(R.string.comment_fail_empty_text));
                    } else {
                        comment = comment.replace("&#3649;&#3626;&#3604;&#3591;&#3626;&#3611;&#3629;&#3618;&#3621;&#3660;", "");
                        CommentRepository.editReplyComment(reviewKey, comment, rating, this);
                    }
                } else if (isPlainComment) {
                    // Quick replies are sent even when empty, unlike the two review branches.
                    CommentRepository.addReplyComment(reviewKey, comment, this);

                } else if (bookId > 0) {
                    CommentRepository.addComment(bookId, publisherId, comment, (int) binding.ratingBar.getRating(), this);
                }
            } else {
                // Plain mode sends only for a positive bookId, with the anonymous toggle. The
                // lambdas return Unit.INSTANCE because the service takes Kotlin functions. On
                // success the caller gets empty text, id -1, the rating and the result string,
                // with isPending true when that string is empty.
                String comment = binding.editor.getText().toString();
                int rate = (int) binding.ratingBar.getRating();// ratingbar

                if (bookId > 0) {
                    new BookReviewService().submitReview(bookId,
                            comment,
                            rate,
                            viewModel.postAsAnonymous.isChecked(),
                            error -> {
                                showErrorMessage(BookTextsKt.errorMessage(error));
                                return Unit.INSTANCE;
                            },
                            result -> {
                                showSuccess();
                                if (callback != null)
                                    callback.onSuccess("", -1, rate, result, (result.isEmpty()));
                                return Unit.INSTANCE;
                            });
                }
            }
        }
    }

    @Override
    public void onClickBoldBtn() {
        // The flag flips before the editor applies bold, and the toggle is then set to match the
        // new flag.
        isBold = !isBold;
        binding.editor.bold();
        if (isBold) {
            viewModel.boldToggle.setChecked(true);
        } else {
            viewModel.boldToggle.setChecked(false);
        }
    }

    @Override
    public void onClickItalicBtn() {
        // Same flow as bold, but the state is shown by swapping the italic button's image.
        isItalic = !isItalic;
        binding.editor.italic();
        if (isItalic) {
            binding.italicButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.text_i_active));
        } else {
            binding.italicButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.text_i));
        }
    }

    @Override
    public void onClickUnderLineBtn() {
        isUnderlined = !isUnderlined;
        binding.editor.underline();
        if (isUnderlined) {
            viewModel.underlineToggle.setChecked(true);
        } else {
            viewModel.underlineToggle.setChecked(false);
        }
    }

    @Override
    public void onClickSuccessBtn() {
        dismiss();
    }

    @Override
    public void onClickFailBtn() {
        // Only visibility changes, so the text typed before the failure is still in the editor.
        showEditor();
    }

    @Override
    public void onClickSpoilBtn() {
        // Rich-text mode marks the selection in the editor as a spoiler; plain mode flips a flag
        // held by the view model.
        if(AppConfig.richTextComments) {
            binding.editor.spoiler();
        } else {
            viewModel.toggleSpoiler();
        }
    }

    @Override
    public void onClickShareFacebookBtn() {
        // Flips the view-model toggle and stores the new value in GlobalVariables.
        boolean checked = !viewModel.facebookToggle.isChecked();
        viewModel.facebookToggle.setChecked(checked);
        GlobalVariables.setFacebookPost(checked);
    }

    @Override
    public void onClickCloseDialogBtn() {
        dismiss();
    }
    // private

    public final void showErrorMessage(String errorMessage) {
        binding.failureView.messageText.setText(errorMessage);
        binding.failureView.layout.setVisibility(View.VISIBLE);
        binding.editorLayout.setVisibility(View.GONE);
        binding.successView.layout.setVisibility(View.GONE);
        binding.progressView.layout.setVisibility(View.GONE);
    }

    public final void showEditor() {
        binding.editorLayout.setVisibility(View.VISIBLE);
        binding.failureView.layout.setVisibility(View.GONE);
        binding.successView.layout.setVisibility(View.GONE);
        binding.progressView.layout.setVisibility(View.GONE);
    }

    /**
     * Success and error show alerts only when the host is ASKActivity; a cancelled share switches
     * the dialog to the generic failure panel.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            if (getActivity() instanceof ASKActivity) {
                ((ASKActivity) getActivity()).showAlertMessage("facebook shared.");
            }
        }

        @Override
        public void onCancel() {
            showFailure();
        }

        @Override
        public void onError(FacebookException error) {
            if (getActivity() instanceof ASKActivity) {
                ((ASKActivity) getActivity()).showAlertDialog("Fail to share to facebook", error.getMessage());
            }
        }
    };

    public final void showSuccess() {
        binding.successView.layout.setVisibility(View.VISIBLE);
        binding.editorLayout.setVisibility(View.GONE);
        binding.failureView.layout.setVisibility(View.GONE);
        binding.progressView.layout.setVisibility(View.GONE);
    }

    public final void showFailure() {
        showErrorMessage(StringResources.getString(R.string.comment_fail_title_text));
    }

    /**
     * Also hides the soft keyboard, since the editor is no longer visible.
     */
    public final void showProgress() {
        binding.progressView.layout.setVisibility(View.VISIBLE);
        binding.editorLayout.setVisibility(View.GONE);
        binding.failureView.layout.setVisibility(View.GONE);
        binding.successView.layout.setVisibility(View.GONE);

        binding.editor.hideSoftInput();
    }

    /**
     * Shows the message, then forwards it. If the caller's onFailure throws
     * IllegalArgumentException, it is called a second time with that exception as the error.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage, Throwable error) {
        showErrorMessage(errorMessage);
        if (callback != null) {
            try {
                callback.onFailure(errorCode, errorMessage, error);
            } catch (IllegalArgumentException illegalArgumentException) {
                callback.onFailure(errorCode, errorMessage, illegalArgumentException);
            }

        }
    }

    /**
     * Switches to the success panel and forwards every value unchanged to the caller's callback,
     * if one was given.
     */
    @Override
    public void onSuccess(String commentText, int commentId, int rating, String reviewUri, boolean isPending) {
        showSuccess();
        if (callback != null) {
            callback.onSuccess(commentText, commentId, rating, reviewUri, isPending);
        }
    }
}
