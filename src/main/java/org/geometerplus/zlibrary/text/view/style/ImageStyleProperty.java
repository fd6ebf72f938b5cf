/*
 * Parses an image's style string and separate width and height strings into absolute or percentage
 * sizes. The constructor takes any width and height declarations from the style, which override
 * the passed arguments. It then sends each value to the absolute or percent field, depending on
 * whether it contains "%", using convertStyleToValue to extract the number. Fields left unset stay
 * at -1.
 */
package org.geometerplus.zlibrary.text.view.style;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads image width and height from a style such as "width:*; height:*;".
 */
public class ImageStyleProperty {
    public double width = STYLE_DEFAULT;
    public double height = STYLE_DEFAULT;
    public double percentWidth = STYLE_DEFAULT;
    public double percentHeigh = STYLE_DEFAULT;
    /**
     * -1 means no value was given, and convertStyleToValue also returns it when no number can be
     * read.
     */
    private static double STYLE_DEFAULT = -1;

    public ImageStyleProperty(String style, String width, String height) {

        if (style != null) {
            style = style.toLowerCase().trim();
            if (style.contains(";")) {
                String[] s = style.split(";");
                for (String string : s) {
                    // "width" is tested first, so a part naming both counts as width, and a later
                    // part overrides an earlier one.
                    if (string.contains("width")) {
                        width = string;
                    } else if (string.contains("height")) {
                        height = string;
                    }
                }
            } else if (style.contains("width")) {
                width = style;
            } else if (style.contains("height")) {
                height = style;
            }
        }

        if (width != null) {
            // For example, "width:50%" sets percentWidth to 50 and leaves width at -1.
            if (width.contains("%")) {
                this.percentWidth = convertStyleToValue(width);
            } else {
                this.width = convertStyleToValue(width);
            }
        }
        if (height != null) {
            if (height.contains("%")) {
                percentHeigh = convertStyleToValue(height);
            } else {
                this.height = convertStyleToValue(height);
            }
        }
    }

    public double convertStyleToValue(String style) {
        double result = STYLE_DEFAULT;
        if (style == null || style.isEmpty()) {
            return result;
        }
        String digital = null;
        // This pattern needs at least two digits, so "12.5px" gives 12.5; "8px" or ".5" fall
        // through to the second pattern.
        Pattern pattern = Pattern.compile("\\d+[.]*\\d+", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(style);
        if (matcher.find()) {
            digital = style.substring(matcher.start(), matcher.end());
        }
        if (digital == null) {
            pattern = Pattern.compile("[0-9]*\\.*[0-9]+", Pattern.DOTALL);
            matcher = pattern.matcher(style);
            if (matcher.find()) {
                digital = style.substring(matcher.start(), matcher.end());
            }
        }

        if (digital != null) {
            // A match such as "1..2" fails to parse, so the stack trace is printed and -1 is
            // returned.
            try {
                result = Double.parseDouble(digital);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "ImageStyleProperty : width " + width + " height " + height + " percentHeigh " + percentHeigh
                + " percentWidth " + percentWidth;
    }

}
