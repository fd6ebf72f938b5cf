/*
 * Abstract data-binding base for a screen with an icon, title and subtitle texts, a ListView, a
 * two-button radio group, two buttons and footer and hint texts. The concrete binding finds each
 * child view and passes it to the constructor, which stores it in a final field for callers to use
 * directly. No bound variables are declared here.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.RoundRectButton;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final ListView itemList;
    public final Button actionButton;
    public final RoundRectButton submitButton;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final TextView subtitleText;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    /**
     * The group and its two buttons are passed and stored separately; nothing in this class links
     * them, so callers reach a radio button either through its own field or through the group.
     */
    public final RadioGroup optionGroup;
    public final TextView footerText;
    public final TextView hintText;

    public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                ImageView iconImage, ListView itemList, Button actionButton, RoundRectButton submitButton,
                TextView titleText, LinearLayout contentLayout, TextView subtitleText,
                RadioButton firstRadio, RadioButton secondRadio, RadioGroup optionGroup, TextView footerText,
                TextView hintText) {
        // The superclass is constructed first, as Java requires, and the twelve view references
        // are then assigned once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.actionButton = actionButton;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.optionGroup = optionGroup;
        this.footerText = footerText;
        this.hintText = hintText;
    }
}
