/*
 * Hosts the card sign-in flow in one content container and chooses the first screen from the
 * stored card number: the choose-action fragment when none is stored, and the login fragment
 * otherwise. It implements the callbacks of every fragment and of the forgot-password dialog,
 * turning each into a fragment replacement, a dialog, an alert or finish(). hasSavedUser records
 * which start was taken, so that leaving the login screen either closes the activity or returns to
 * the choose screen.
 */
package com.belroto.one;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.R;

import unnamed.GlobalVariables;
import androidx.fragment.app.FragmentTransaction;

public class TheOneCardLoginActivity extends ASKActivity implements
        TheOneCardChooseActionFragment.ChooseActionListener,
        TheOneCardLoginFragment.LoginListener,
        TheOneCardRegisterFragment.OnTheOneRegisterFragmentListener,
        TheOneCardForgotPasswordDialogFragment.ForgotPasswordListener {

    public ImageButton closeButton;

    public boolean hasSavedUser = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.theonecardloginlayout);

        // Resize mode shrinks the window when the keyboard opens, so the form fields stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Close button
        closeButton = (ImageButton) findViewById(R.id.formCloseButton);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TheOneCardLoginActivity.this.finish();

            }
        });

        // On recreation the fragment manager restores the existing fragments, so adding one again
        // would stack a duplicate in the container.
        if (savedInstanceState == null) {
            String theOneCardNumber = GlobalVariables.getCurrentUser().getTheOneCardNumber();

            // A stored value that is null, empty, or the text "null" in any case counts as no card
            // number.
            if (theOneCardNumber == null || "".equals(theOneCardNumber) || "null".equalsIgnoreCase(theOneCardNumber)) {

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                TheOneCardChooseActionFragment newFragment = TheOneCardChooseActionFragment.newInstance();

                fragmentTransaction.add(R.id.contentContainer, newFragment,"fragment_chooseaction");
                fragmentTransaction.commit();

            } else {

                hasSavedUser = true;

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                TheOneCardLoginFragment newFragment = TheOneCardLoginFragment.newInstance(theOneCardNumber, false);

                fragmentTransaction.add(R.id.contentContainer, newFragment,"fragment_login");
                fragmentTransaction.commit();

            }
        }
    }

    /**
     * Each show method replaces whatever fragment is in the container and adds nothing to the back
     * stack, so moving between steps happens only through these listener callbacks.
     */
    public final void showLogin() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Unlike the saved-user start, this login fragment gets an empty number and true.
        TheOneCardLoginFragment newFragment = TheOneCardLoginFragment.newInstance("", true);

        ft.replace(R.id.contentContainer, newFragment,"fragment_login");
        ft.commit();
    }

    public final void showRegister() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        TheOneCardRegisterFragment newFragment = TheOneCardRegisterFragment.newInstance();

        ft.replace(R.id.contentContainer, newFragment,"fragment_register");
        ft.commit();
    }

    public final void showChooseAction() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        TheOneCardChooseActionFragment newFragment = TheOneCardChooseActionFragment.newInstance();

        ft.replace(R.id.contentContainer, newFragment,"fragment_chooseaction");
        ft.commit();
    }

    @Override
    public void onRegisterRequested() {
        showRegister();
    }

    @Override
    public void onLoginRequested() {
        showLogin();
    }

    @Override
    public void onSkipRequested() {
        finish();
    }

    @Override
    public void onLoginSucceeded() {
        finish();
    }

    @Override
    public void onLoginBackRequested() {
        // A saved-user start never showed the choose screen, so backing out of login closes the
        // activity rather than revealing that screen.
        if(hasSavedUser) {
            finish();
        } else {
            showChooseAction();
        }
    }

    @Override
    public void onBackRequested() {
        showChooseAction();
    }

    @Override
    public void onLoginCompleted() {
        finish();
    }

    @Override
    public void onForgotPassword() {
        TheOneCardForgotPasswordDialogFragment theOneCardForgotPasswordDialogFragment = new TheOneCardForgotPasswordDialogFragment();
        // The dialog reports back through onRequestSucceeded and onRequestFailed below, since this
        // activity implements its listener.
        theOneCardForgotPasswordDialogFragment.show(getSupportFragmentManager(), "dialog_forgotPassword");
    }

    @Override
    public void onRequestSucceeded() {
        showAlertMessage("The1Card password sent to your email.");
    }

    @Override
    public void onRequestFailed(String message) {
        // message is the server's description, or "Unknown error" when the reply could not be
        // read.
        showAlertDialog("Request The1Card Password Failed", message);
    }

}
