package unnamed;

/**
 * Holds two lazily built style sheets for formatted comments, light and dark, created on first
 * request and cached in static fields.
 */
public class CommentFormatter {

    public static SpanResult.StyleSheet defaultStyles;
    public static SpanResult.StyleSheet darkStyles;
    /**
     * Builds the sheet on first use; later calls return the same cached instance.
     */
    public static SpanResult.StyleSheet getDefaultStyles() {
        buildDefaultStyles();
        return defaultStyles;
    }

    public static SpanResult.StyleSheet createFormatter() {
        return getDefaultStyles();
    }

    public static SpanResult.StyleSheet buildDefaultStyles() {
        // Not synchronized: two threads racing here can each build a sheet and the last write
        // wins.
        if(defaultStyles == null) {
            defaultStyles = new SpanResult.StyleSheet();

            SpanResult.Style alignStyle = new SpanResult.Style();
            alignStyle.setProperty("text-align","center");
            alignStyle.setProperty("text-indent","0");
            // One Style object is shared by both selectors, so changing it later changes both.
            defaultStyles.putStyle("p", "AlignCenter", alignStyle);
            defaultStyles.putStyle("div", "center", alignStyle);

            SpanResult.Style titleStyle = new SpanResult.Style();
            titleStyle.setProperty("color", "#FFFFFFFF");
            defaultStyles.putStyle("div", "spoiler-title", titleStyle);

            SpanResult.Style showTextStyle = new SpanResult.Style();
            showTextStyle.setProperty("color", "#FF057AFF");
            defaultStyles.putStyle("span", "spoiler-show-text", showTextStyle);

            SpanResult.Style contentStyle = new SpanResult.Style();
            // Body text colour differs between the two sheets: dark grey here, black in the dark
            // sheet.
            contentStyle.setProperty("spoiler-text_color", "#FF2C2C2C");
            contentStyle.setProperty("background", "#FFEEEEEE");

            contentStyle.setProperty("text-indent","10%");
            defaultStyles.putStyle("div", "spoiler-content", contentStyle);
        }
        return defaultStyles;
    }

    public static SpanResult.StyleSheet buildDarkStyles() {

        // Has no public getter of its own; callers use this method directly.
        if(darkStyles == null) {
            darkStyles = new SpanResult.StyleSheet();

            SpanResult.Style alignStyle = new SpanResult.Style();
            alignStyle.setProperty("text-align","center");
            alignStyle.setProperty("text-indent","0");
            darkStyles.putStyle("p", "AlignCenter", alignStyle);
            darkStyles.putStyle("div", "center", alignStyle);

            SpanResult.Style titleStyle = new SpanResult.Style();
            titleStyle.setProperty("color", "#FFFFFFFF");
            darkStyles.putStyle("div", "spoiler-title", titleStyle);

            SpanResult.Style showTextStyle = new SpanResult.Style();
            showTextStyle.setProperty("color", "#FF057AFF");
            darkStyles.putStyle("span", "spoiler-show-text", showTextStyle);

            SpanResult.Style contentStyle = new SpanResult.Style();

            contentStyle.setProperty("spoiler-text_color", "#FF000000");
            contentStyle.setProperty("background", "#FFA8A8A8");
            contentStyle.setProperty("text-indent","10%");
            darkStyles.putStyle("div", "spoiler-content", contentStyle);
            // Only the dark sheet is explicitly enabled; the default sheet keeps whatever default
            // StyleSheet has.
            darkStyles.setEnabled(true);
        }
        return darkStyles;
    }
}
