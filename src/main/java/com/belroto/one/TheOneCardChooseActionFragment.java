/*
 * Shows a screen that offers three choices for The 1 Card: register, log in, or skip or cancel.
 * The host activity receives each choice through ChooseActionListener. onAttach stores that
 * activity as the listener and computes the scale factors before the view exists. onCreateView
 * then binds the views and loads the font, sets Thai or English text, and finally applies the
 * sizes, padding and typeface from those factors. Each button only forwards its click while a
 * listener is attached.
 */
package com.belroto.one;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belroto.meb.R;

import unnamed.DisplayScale;
import unnamed.GlobalVariables;
import unnamed.StringResources;
import androidx.fragment.app.Fragment;

public class TheOneCardChooseActionFragment extends Fragment {

    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach, so
     * every click handler checks it for null.
     */
    public ChooseActionListener listener;

    public interface ChooseActionListener {
        void onRegisterRequested();
        void onLoginRequested();
        void onSkipRequested();
    }

    /**
     * These scale fields stay at 1.0f when the host does not implement the listener, because
     * onAttach computes them only in that branch.
     */
    public float baseScale = 1.0f;
    public float layoutScale = 1.0f;
    public float buttonScale = 1.0f;
    public float textScale = 1.0f;

    /**
     * Loaded in bindViews and read by applyLayoutScaling, so bindViews must run first.
     */
    public Typeface typeface;

    public TextView descriptionText;
    public TextView registerHintText;
    public Button registerButton;
    public TextView loginHintText;
    public Button loginButton;
    public Button skipButton;

    public static TheOneCardChooseActionFragment newInstance() {
        return new TheOneCardChooseActionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves it to the fragment framework to add the returned
        // view to the container.
        View view = inflater.inflate(R.layout.fragment_the_one_card_choose_action, container, false);

        // The order matters: bindViews fills the view fields and typeface that the next two calls
        // read, and the scales are already set because onAttach runs before onCreateView.
        bindViews(view);

        setLocalizedText();

        applyLayoutScaling();

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ChooseActionListener) {
            listener = (ChooseActionListener) activity;
            // Tablets use a slightly smaller layout scale
            float dtl = (GlobalVariables.isTablet(getActivity()) ? 0.8f : 1.0f);
            baseScale = GlobalVariables.dpToPx(1.0f,getActivity());
            // For example, on a tablet where dpToPx returns 2.0 and the layout factor is 1.0,
            // layoutScale is 2.0 * 1.0 * 0.8 = 1.6.
            layoutScale = baseScale * DisplayScale.getLayoutFactor(1.0f, getActivity()) * dtl;
            // Button and body text get separate factors on top of layoutScale, so the two kinds of
            // text can scale differently from the layout.
            buttonScale = layoutScale * (DisplayScale.getButtonTextFactor(1, getActivity()));
            textScale = layoutScale * DisplayScale.getTextFactor(1, getActivity());

        } else {
            GlobalVariables.logCheckTrace("The activity - "+activity.toString()+" does not implement TheOneCardChooseActionFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void applyLayoutScaling() {

        // setTextSize(float) takes scaled pixels, so the base sizes are 28 for hint text and 32
        // for button labels before scaling.
        descriptionText.setTextSize(28 * textScale);
        registerHintText.setTextSize(28 * textScale);
        registerButton.setTextSize(32 * buttonScale);
        loginHintText.setTextSize(28 * textScale);
        loginButton.setTextSize(32 * buttonScale);
        skipButton.setTextSize(32 * buttonScale);

        // Only left and right padding is set, and it is truncated to whole pixels.
        descriptionText.setPadding((int)(10 * layoutScale), 0, (int)(10 * layoutScale), 0);
        registerHintText.setPadding((int)(10 * layoutScale), 0, (int)(10 * layoutScale), 0);
        loginHintText.setPadding((int)(10 * layoutScale), 0, (int)(10 * layoutScale), 0);

        descriptionText.setTypeface(typeface);
        loginHintText.setTypeface(typeface);
        loginButton.setTypeface(typeface);
        registerHintText.setTypeface(typeface);
        registerButton.setTypeface(typeface);
        skipButton.setTypeface(typeface);

        // With layoutScale 1.6, each of the two main buttons becomes (int)(200 * 1.6) = 320 by
        // (int)(40 * 1.6) = 64 pixels.
        registerButton.getLayoutParams().width = (int)(200 * layoutScale);
        registerButton.getLayoutParams().height = (int)(40 * layoutScale);

        loginButton.getLayoutParams().width = (int)(200 * layoutScale);
        loginButton.getLayoutParams().height = (int)(40 * layoutScale);

    }

    public void setLocalizedText() {

        // Only the THAI mode gets the Thai strings, and every other display mode falls back to
        // English.
        int dm = GlobalVariables.getDisplayModeValue();
        if(dm == StringResources.THAI) {

            descriptionText.setText("    คุณสามารถใช้บัตร The 1 Card ของคุณมาลงทะเบียน เพื่อรับคะแนนสะสม The 1 point เมื่อซื้ออีบุ๊ก หรือใช้คะแนน เพื่อแลกซื้ออีบุ๊กได้");
            registerHintText.setText("กรณีมีบัตร The 1 Card แต่ไม่เคยสมัครยูเซอร์เนมของเว็บ The 1 Card");
            registerButton.setText("สร้างแอคเคาท์ใหม่");
            loginHintText.setText("กรณีเคยสร้างยูเซอร์เนมของ The 1 Card ไว้แล้ว");
            loginButton.setText("ล็อกอิน");
            // A missing "isFromLogin" extra counts as false, which shows the cancel label instead
            // of the skip label.
            if(getActivity().getIntent().getBooleanExtra("isFromLogin", false)){
                skipButton.setText("ข้ามขั้นตอนนี้");
            } else {
                skipButton.setText("ยกเลิก");
            }

        } else {

            descriptionText.setText("\tYou can register your The 1 Card in order to earn The 1 Point when buying an eBook. You can also redeem an eBook with your The 1 Point.");
            registerHintText.setText("If you have The1Card but you don't have the username of The 1 Card website.");
            registerButton.setText("Register The 1 Card");
            loginHintText.setText("If you already have The 1 Card username and password.");
            loginButton.setText("Login");
            if(getActivity().getIntent().getBooleanExtra("isFromLogin", false)){
                skipButton.setText("Skip this stage");
            } else {
                skipButton.setText("Cancel");
            }

        }
    }

    public final void bindViews(View view) {

        // The font is read from assets again each time the view is created.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), DisplayScale.fontPath);

        descriptionText = (TextView)view.findViewById(R.id.theOneCardDescriptionText);
        registerHintText = (TextView)view.findViewById(R.id.registerTextView);
        registerButton = (Button)view.findViewById(R.id.registerButton);
        loginHintText = (TextView)view.findViewById(R.id.loginTextView);
        loginButton = (Button)view.findViewById(R.id.loginButton);
        skipButton = (Button)view.findViewById(R.id.skipButton);

        // The clicks do nothing after onDetach has cleared the listener.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener) {
                    listener.onRegisterRequested();
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener) {
                    listener.onLoginRequested();
                }
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener) {
                    listener.onSkipRequested();
                }
            }
        });

    }
}
