/*
 * Each public field is a final reference to one view of the layout, handed in by the concrete
 * binding's constructor and fixed for the binding's lifetime, so screen code reaches views
 * directly instead of looking them up. Besides the views there is only the view model: a public
 * field plus an abstract setter whose handling of the value is left to the concrete binding.
 * Nothing here reads or changes the views; the class only holds them.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.RoundRectButton;

/**
 * Base of the login screen's binding (layout/main): its views, and the loading flag as the view
 * model.
 */
public abstract class LoginBindingBase extends ViewDataBinding {
    /**
     * Being final, these fields are set exactly once, in the constructor, and screen code cannot
     * swap a view out later.
     */
    public final TextView bottomTextView;
    public final Button contactUsButton;
    public final Button deviceLoginButton;
    public final LinearLayout deviceLoginContainer;
    public final RadioButton engRadioButton;
    /**
     * Typed as LinearLayout rather than Button, so screen code gets only the LinearLayout API here
     * and attaches click handling to the container itself; lineLoginButton is typed the same way.
     */
    public final LinearLayout facebookLoginButton;
    public final ImageView imageBanner;
    public final ImageView imageView1;
    public final RadioGroup languageModeRadioGroup;
    public final LinearLayout lineLoginButton;
    public final LinearLayout linearLayout1;
    public final LinearLayout loadingContainer;
    public final ImageView loadingImage;
    public final TextView loadingText;
    public final LinearLayout loginBackground;
    public final TextView loginFacebookText;
    public final TextView loginLineText;
    /**
     * mebLoginButton and registerButton are RoundRectButton, while contactUsButton and
     * deviceLoginButton are plain Button, so the two pairs expose different APIs.
     */
    public final RoundRectButton mebLoginButton;
    public final ImageView mebLogoImageView;
    public final LinearLayout multipleLoginOptionPanel;
    public final RelativeLayout panelSeparatorLayout;
    public final TextView panelSeparatorTextView;
    public final RoundRectButton registerButton;
    public final RelativeLayout relativeLayoutHeaderBar;
    public final RelativeLayout rootLayout;
    public final TextView statusTextView;
    public final TextView textView1;
    public final RadioButton thaiRadioButton;
    public final LinearLayout theoneHeader;
    public final RelativeLayout theoneHeaderBarCenter;
    public final LinearLayout theoneHeaderBarLeft;
    public final LinearLayout theoneHeaderBarRight;
    public final ImageView theoneHeaderCenterImageView;
    public final ImageView theoneIconBanner;

    /**
     * Public and mutable, unlike the view fields, so it can change after construction;
     * setViewModel below is abstract, and what happens when the value changes depends on the
     * concrete binding.
     */
    public BooleanFlagHolder mViewModel;

    /**
     * Views arrive by position, so the concrete binding must pass them in exactly this order; many
     * neighbours share a type (several LinearLayout, ImageView and TextView parameters in a row),
     * so a swapped argument would still compile and only put the wrong view in a field.
     */
    public LoginBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView bottomTextView, Button contactUsButton, Button deviceLoginButton,
            LinearLayout deviceLoginContainer, RadioButton engRadioButton, LinearLayout facebookLoginButton,
            ImageView imageBanner, ImageView imageView1, RadioGroup languageModeRadioGroup,
            LinearLayout lineLoginButton, LinearLayout linearLayout1, LinearLayout loadingContainer,
            ImageView loadingImage, TextView loadingText, LinearLayout loginBackground,
            TextView loginFacebookText, TextView loginLineText, RoundRectButton mebLoginButton,
            ImageView mebLogoImageView, LinearLayout multipleLoginOptionPanel,
            RelativeLayout panelSeparatorLayout, TextView panelSeparatorTextView,
            RoundRectButton registerButton, RelativeLayout relativeLayoutHeaderBar, RelativeLayout rootLayout,
            TextView statusTextView, TextView textView1, RadioButton thaiRadioButton, LinearLayout theoneHeader,
            RelativeLayout theoneHeaderBarCenter, LinearLayout theoneHeaderBarLeft,
            LinearLayout theoneHeaderBarRight, ImageView theoneHeaderCenterImageView,
            ImageView theoneIconBanner) {
        // localFieldCount goes straight to ViewDataBinding, which uses it as the number of
        // observable fields the binding tracks.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies one parameter into the field of the same name, in declaration
        // order, so that a new view needs a matching field, parameter and line here.
        this.bottomTextView = bottomTextView;
        this.contactUsButton = contactUsButton;
        this.deviceLoginButton = deviceLoginButton;
        this.deviceLoginContainer = deviceLoginContainer;
        this.engRadioButton = engRadioButton;
        this.facebookLoginButton = facebookLoginButton;
        this.imageBanner = imageBanner;
        this.imageView1 = imageView1;
        this.languageModeRadioGroup = languageModeRadioGroup;
        this.lineLoginButton = lineLoginButton;
        this.linearLayout1 = linearLayout1;
        this.loadingContainer = loadingContainer;
        this.loadingImage = loadingImage;
        this.loadingText = loadingText;
        this.loginBackground = loginBackground;
        this.loginFacebookText = loginFacebookText;
        this.loginLineText = loginLineText;
        this.mebLoginButton = mebLoginButton;
        this.mebLogoImageView = mebLogoImageView;
        this.multipleLoginOptionPanel = multipleLoginOptionPanel;
        this.panelSeparatorLayout = panelSeparatorLayout;
        this.panelSeparatorTextView = panelSeparatorTextView;
        this.registerButton = registerButton;
        this.relativeLayoutHeaderBar = relativeLayoutHeaderBar;
        this.rootLayout = rootLayout;
        this.statusTextView = statusTextView;
        this.textView1 = textView1;
        this.thaiRadioButton = thaiRadioButton;
        this.theoneHeader = theoneHeader;
        this.theoneHeaderBarCenter = theoneHeaderBarCenter;
        this.theoneHeaderBarLeft = theoneHeaderBarLeft;
        this.theoneHeaderBarRight = theoneHeaderBarRight;
        this.theoneHeaderCenterImageView = theoneHeaderCenterImageView;
        this.theoneIconBanner = theoneIconBanner;
    }

    /**
     * Concrete bindings implement this; the base declares only the contract and never calls it
     * itself.
     */
    public abstract void setViewModel(BooleanFlagHolder viewModel);
}
