/*
 * Click handlers for the success and failure panels that appear after a submit.
 */
package com.belroto.meb.dialog;

public interface IDialogShowResultPresenter {
    void onClickSuccessBtn();

    void onClickFailBtn();
}
