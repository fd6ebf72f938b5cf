/*
 * Actions behind the comment dialog's buttons: submit, text formatting toggles, spoiler, Facebook
 * sharing and closing the dialog.
 */
package com.belroto.meb.dialog.writecommentdialog;

public interface IWriteCommentDialogPresenter {
    void onClickSubmitBtn();

    void onClickBoldBtn();

    void onClickItalicBtn();

    void onClickUnderLineBtn();

    void onClickSpoilBtn();

    void onClickShareFacebookBtn();

    void onClickCloseDialogBtn();
}
