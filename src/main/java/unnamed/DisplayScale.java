/*
 * Groups the size helpers of the older screens and the font paths they use. Every int and float
 * overload returns its value unchanged and never reads the context. getScreenScale and
 * getScaleFactor return 1. Only getTabletScale, getDisplayScale, getPadding and
 * gutterForThisDevice depend on the context. Every font constant holds the same regular Noto Sans
 * path from AppFont, whatever its name says about bold or secondary.
 */
package unnamed;

import android.content.Context;

import com.belroto.meb.view.style.AppFont;

/**
 * The layout scale of the older screens. Their sizes are already given for this device once
 * multiplied by the display density, so every factor here keeps the value as it is; tablets lay out
 * a fifth smaller. All fonts are the app's one font.
 */
public class DisplayScale {
    /**
     * All fifteen constants are set once, when the class is initialised, each by the same call, so
     * a change to AppFont's regular path changes all of them.
     */
    public static final String FONT_SST_THAI = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String FONT_SST_THAI_2 = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String PRIMARY_FONT_PATH = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String SECONDARY_FONT_PATH = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String assetFontPath = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String boldFontAsset = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String boldFontPath = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String defaultFontPath = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String fontAssetPath = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String fontBoldPath = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String fontPath = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String fontRegularPath = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String regularFontAsset = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String regularFontPath = AppFont.Companion.getNOTO_SANS().getRegular();
    public static final String FONT_TYPE = AppFont.Companion.getNOTO_SANS().getRegular();
    /**
     * Both factors are 1, so multiplying a size by them leaves it as given.
     */
    public static final float titleFontScale = 1f;
    public static final float bodyFontScale = 1f;

    /**
     * The int is widened to float and returned; for example, 14 gives 14.0f for any context, even
     * null, since the context is never read.
     */
    public static float dialogFontScale(int value, Context context) {
        return value;
    }

    public static float getButtonTextFactor(int value, Context context) {
        return value;
    }

    public static float getButtonTextScale(int value, Context context) {
        return value;
    }

    /**
     * getScale has an int and a float overload; a call with an int argument picks this one, and
     * both return the argument unchanged.
     */
    public static float getScale(int value, Context context) {
        return value;
    }

    public static float getTextFactor(int value, Context context) {
        return value;
    }

    public static float getTextScale(int value, Context context) {
        return value;
    }

    public static float heightForThisDevice(int value, Context context) {
        return value;
    }

    public static float initDisplayScale(int value, Context context) {
        return value;
    }

    public static float priceFontScale(int value, Context context) {
        return value;
    }

    public static float scaleButtonTextValue(int value, Context context) {
        return value;
    }

    public static float scaleFactor(int value, Context context) {
        return value;
    }

    public static float scaleFactorInt(int value, Context context) {
        return value;
    }

    public static float scaleFontFactor(int value, Context context) {
        return value;
    }

    public static float scaledInt(int value, Context context) {
        return value;
    }

    public static float scaleInt(int value, Context context) {
        return value;
    }

    public static float scaleIntBase(int value, Context context) {
        return value;
    }

    public static float scaleIntOther(int value, Context context) {
        return value;
    }

    public static float scaleMultiLineValue(int value, Context context) {
        return value;
    }

    public static float scaleSp(int value, Context context) {
        return value;
    }

    public static float scaleTextValue(int value, Context context) {
        return value;
    }

    public static float widthForThisDevice(int value, Context context) {
        return value;
    }

    /**
     * The float overloads likewise return their argument as is; for example, scaleDp(12.5f,
     * context) gives 12.5f, not a pixel count.
     */
    public static float fontScale(float value, Context context) {
        return value;
    }

    public static float getCellScale(float value, Context context) {
        return value;
    }

    public static float getLayoutFactor(float value, Context context) {
        return value;
    }

    public static float getSizeScale(float value, Context context) {
        return value;
    }

    public static float scale(float value, Context context) {
        return value;
    }

    public static float scaleDp(float value, Context context) {
        return value;
    }

    public static float scaleFloat(float value, Context context) {
        return value;
    }

    public static float scaleForThisDevice(float value, Context context) {
        return value;
    }

    public static float scaleValue(float value, Context context) {
        return value;
    }

    public static float toScaledPixels(float value, Context context) {
        return value;
    }

    public static float getScale(float value, Context context) {
        return value;
    }

    public static float getScreenScale(Context context) {
        return 1f;
    }

    public static float getScaleFactor(Context context) {
        return 1f;
    }

    /**
     * Gives 0.8 when ResourceUtils.isTablet is true and 1 otherwise; for example, a caller
     * multiplying a 100 px size by it gets 80 px on a tablet.
     */
    public static float getTabletScale(Context context) {
        return ResourceUtils.isTablet(context) ? 0.8f : 1f;
    }

    public static float getDisplayScale(Context context) {
        // Returns the display density in pixels per dp, for example 3.0 on a 480 dpi screen.
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 8 dp, in pixels.
     */
    public static float getPadding(Context context) {
        // With density 2.0 this gives 16 px, and with 3.0 it gives 24 px.
        return 8 * getDisplayScale(context);
    }

    public static float gutterForThisDevice(Context context) {
        // Delegates to getPadding, so gutters and padding always change together.
        return getPadding(context);
    }
}
