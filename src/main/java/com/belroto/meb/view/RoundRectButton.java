/*
 * Builds a button whose background is a rounded rectangle with a border, recolored for each state.
 * Construction reads colors and sizes from XML attributes into public fields. setBackgroundColor
 * then turns those fields into a StateListDrawable of four GradientDrawables, and setTextColors
 * turns them into a matching ColorStateList. Both lists test checked, selected, disabled, pressed
 * and then default, and the first match wins, so a selected button keeps its selected look even
 * when disabled or pressed. Each setter writes its fields first and then rebuilds the background
 * from all of them, so radius, padding and border values are read at every rebuild.
 */
package com.belroto.meb.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.belroto.meb.R;

import unnamed.GlobalVariables;

@SuppressWarnings("unused")
public class RoundRectButton extends AppCompatButton
{
    /**
     * Without XML attributes every state color stays black, and init passes these values unchanged
     * to the background and text-color builders.
     */
    public int bgColor = Color.BLACK;
    public int pressed_bgColor = Color.BLACK;
    public int disable_bgColor = Color.BLACK;
    public int border_color = Color.BLACK;
    public int disable_border_color = Color.BLACK;

    public int selected_bgColor = Color.BLACK;
    public int selected_textColor = Color.BLACK;
    public int pressed_textColor = Color.BLACK;
    public int disable_textColor = Color.BLACK;
    public int selected_borderColor = Color.BLACK;

    /**
     * Raw pixel values that apply only when no attributes are given. With attributes, the defaults
     * become 2dp, 5dp and 1dp instead.
     */
    public float radius = 2;
    public int button_padding = 2;
    public int border_width = 1;

    public RoundRectButton(Context context) {
        super(context);
        init(null);
    }

    public RoundRectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundRectButton(Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context,attrs,defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){

        setWillNotDraw(false);
        setIncludeFontPadding(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clearing the state list animator drops the default press elevation animation that
            // buttons get on API 21 and later.
            setStateListAnimator(null);
        }


        // Captures the text color already set by the theme or XML. It becomes the normal text
        // color and the fallback for any unset pressed, disabled or selected text color.
        int textColor = getTextColors().getDefaultColor();

        int normal_bgColor = Color.BLACK;

        if (attrs != null)
        {
            TypedArray a=getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.RoundRectButton,
                    0, 0);

            try {
                // Indices are positions in the RoundRectButton styleable array. Unset pressed,
                // disabled, border, disabled-border and selected background colors fall back to
                // the normal background, so giving only a normal color yields a one-color button.
                // The selected border falls back to the selected text color instead.
                normal_bgColor = a.getColor(0, 0);

                this.bgColor = normal_bgColor;
                this.pressed_bgColor = a.getColor(8, normal_bgColor);
                this.disable_bgColor = a.getColor(5, normal_bgColor);
                this.border_color = a.getColor(1, normal_bgColor);
                this.disable_border_color = a.getColor(6, normal_bgColor);

                this.selected_bgColor = a.getColor(10, normal_bgColor);

                this.pressed_textColor = a.getColor(9, textColor);
                this.disable_textColor = a.getColor(7, textColor);
                this.selected_textColor = a.getColor(12, textColor);
                this.selected_borderColor = a.getColor(11, this.selected_textColor);

                // getDimension returns pixels already scaled for density; padding and border width
                // are then truncated to int.
                this.radius = a.getDimension(4, GlobalVariables.dpToPx(2, getContext()));
                this.button_padding = (int) a.getDimension(3, GlobalVariables.dpToPx(5, getContext()));
                this.border_width = (int) a.getDimension(2, GlobalVariables.dpToPx(1, getContext()));

            } finally {
                // Recycling in finally releases the TypedArray even if one of the reads throws.
                a.recycle();
            }

        }
        // Runs only after every field is filled, because the builders read radius, padding, border
        // width and border colors from the fields.
        setBackgroundColor(normal_bgColor,pressed_bgColor,disable_bgColor,selected_bgColor);
        setTextColors(textColor,pressed_textColor,disable_textColor,selected_textColor);
    }

    /**
     * The selected and checked states reuse the normal color here, so selection changes only the
     * border and the text.
     */
    public void setBackgroundColor(int normal_color,int pressed_color,int disable_color)
    {
        setBackgroundColor(normal_color,pressed_color,disable_color, normal_color);
    }

    /**
     * Normal, pressed and disabled borders all take the new color, while the selected border stays
     * separate. The background is rebuilt from the stored colors so the change shows at once.
     */
    public void setBorderColor(int border_color)
    {
        this.border_color = border_color;
        this.disable_border_color = border_color;
        setBackgroundColor(bgColor,pressed_bgColor,disable_bgColor,selected_bgColor);
    }

    /**
     * Only stores the width. It takes effect the next time setBackgroundColor, setBorderColor or
     * setSelectedColor rebuilds the background.
     */
    public void setBorderWidth(int border_width)
    {
        this.border_width = border_width;
    }

    public void setSelectedColor(int selected_bgColor, int selected_textColor, int selected_borderColor)
    {
        this.selected_bgColor = selected_bgColor;
        this.selected_textColor = selected_textColor;
        this.selected_borderColor = selected_borderColor;

        setBackgroundColor(bgColor,pressed_bgColor,disable_bgColor,this.selected_bgColor);
        // Keeps the current default text color as the normal color so that only the selected entry
        // changes.
        setTextColors(getTextColors().getDefaultColor(), pressed_textColor, disable_textColor,selected_textColor);

    }


    public void setTextColors(int normal_color,int pressed_color,int disable_color,int selected_color) {

        this.pressed_textColor = pressed_color;
        this.disable_textColor = disable_color;
        this.selected_textColor = selected_color;

        // The empty state set must stay last because it matches any state; placed earlier, it
        // would hide every entry after it.
        int[][] states = new int[][] {
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{android.R.attr.state_selected}, // selected

                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{}  // default

        };

        int[] colors = new int[] {
                selected_color,
                selected_color,
                disable_color,
                pressed_color,
                normal_color
        };
        setTextColor(new ColorStateList(states,colors));

    }


    public void setBackgroundColor(int normal_color,int pressed_color,int disable_color,int selected_color)
    {

        this.bgColor = normal_color;
        this.pressed_bgColor = pressed_color;
        this.disable_bgColor = disable_color;
        this.selected_bgColor = selected_color;

        // The four drawables share one corner radius and border width. Normal and pressed use
        // border_color, disabled uses disable_border_color and selected uses selected_borderColor.
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadius(radius);
        normalDrawable.setStroke(border_width, border_color);
        normalDrawable.setColor(normal_color);

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setCornerRadius(radius);
        pressedDrawable.setStroke(border_width, border_color);
        pressedDrawable.setColor(pressed_color);

        GradientDrawable disableDrawable = new GradientDrawable();
        disableDrawable.setShape(GradientDrawable.RECTANGLE);
        disableDrawable.setCornerRadius(radius);
        disableDrawable.setStroke(border_width, disable_border_color);
        disableDrawable.setColor(disable_color);

        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setCornerRadius(radius);
        selectedDrawable.setStroke(border_width, selected_borderColor);
        selectedDrawable.setColor(this.selected_bgColor);

        float padding2 = GlobalVariables.dpToPx(0, getContext());

        // Each state image is inset by button_padding at the top and bottom only, so the painted
        // shape is shorter than the view by twice the padding. For example, 5dp padding on a
        // 48dp-tall button leaves a 38dp shape at full width.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(
                new int[]{android.R.attr.state_checked},
                new InsetDrawable(selectedDrawable, 0,button_padding,0,button_padding)
        );

        stateListDrawable.addState(
                new int[]{android.R.attr.state_selected},
                new InsetDrawable(selectedDrawable, 0,button_padding,0,button_padding)
        );


        stateListDrawable.addState(
                new int[] { -android.R.attr.state_enabled },
                new InsetDrawable(disableDrawable, 0,button_padding,0,button_padding)
        );
        stateListDrawable.addState(
                new int[] { android.R.attr.state_pressed },
                new InsetDrawable(pressedDrawable, 0,button_padding,0,button_padding)
        );
        stateListDrawable.addState(
                new int[] { },
                new InsetDrawable(normalDrawable, 0,button_padding,0,button_padding)
        );

        // setBackground exists from API 16 on; older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(stateListDrawable);
        } else {
            setBackgroundDrawable(stateListDrawable);
        }
    }

    /**
     * The getters return the stored fields as set by the last setter or by init; they do not read
     * back from the drawables.
     */
    public int getBgColor() {
        return bgColor;
    }
    public int getPressed_bgColor() {
        return pressed_bgColor;
    }
    public int getDisable_bgColor() {
        return disable_bgColor;
    }
    public int getBorder_color() {
        return border_color;
    }
    public int getDisable_border_color() {
        return disable_border_color;
    }
    public float getRadius() {
        return radius;
    }
    public int getButton_padding() {
        return button_padding;
    }
    public int getBorder_width() {
        return border_width;
    }
    public int getPressed_textColor() {
        return pressed_textColor;
    }
    public int getDisable_textColor() {
        return disable_textColor;
    }
    public int getSelected_bgColor() {
        return selected_bgColor;
    }
    public int getSelected_textColor() {
        return selected_textColor;
    }
    public int getSelected_borderColor() {
        return selected_borderColor;
    }
}
