/*
 * Builds two HTML style sheets, a default and a dark variant, on first request and then returns
 * the cached instance. Each sheet maps tag and class pairs to styles: centred paragraphs and divs,
 * a white spoiler title, a coloured show-text span and indented spoiler content. The two sheets
 * differ only in the spoiler content colours and in the dark sheet being enabled. getDefaultStyles
 * and createFormatter both route through buildDefaultStyles.
 */
package unnamed;

public class CommentFormatter {

    /**
     * Public cache set lazily by buildDefaultStyles; while it is null the default sheet has not
     * been built yet.
     */
    public static HtmlToSpanned.StyleSheet defaultStyles;
    /**
     * Public cache set lazily by buildDarkStyles, independent of the default sheet.
     */
    public static HtmlToSpanned.StyleSheet darkStyles;
    /**
     * Calls the builder on every call; the builder only constructs the sheet when the cache is
     * still null, so later calls just return it.
     */
    public static HtmlToSpanned.StyleSheet getDefaultStyles() {
        buildDefaultStyles();
        return defaultStyles;
    }

    public static HtmlToSpanned.StyleSheet createFormatter() {
        return getDefaultStyles();
    }

    public static HtmlToSpanned.StyleSheet buildDefaultStyles() {
        // The null check makes building happen at most once per cache value, so later calls return
        // the same instance with the same registered styles.
        if(defaultStyles == null) {
            defaultStyles = new HtmlToSpanned.StyleSheet();

            // One Style instance is registered under both p.AlignCenter and div.center, so both
            // keys refer to the same object.
            HtmlToSpanned.Style alignStyle = new HtmlToSpanned.Style();
            alignStyle.setProperty("text-align","center");
            alignStyle.setProperty("text-indent","0");
            defaultStyles.putStyle("p", "AlignCenter", alignStyle);
            defaultStyles.putStyle("div", "center", alignStyle);

            HtmlToSpanned.Style titleStyle = new HtmlToSpanned.Style();
            titleStyle.setProperty("color", "#FFFFFFFF");
            defaultStyles.putStyle("div", "spoiler-title", titleStyle);

            HtmlToSpanned.Style showTextStyle = new HtmlToSpanned.Style();
            showTextStyle.setProperty("color", "#FF057AFF");
            defaultStyles.putStyle("span", "spoiler-show-text", showTextStyle);

            HtmlToSpanned.Style contentStyle = new HtmlToSpanned.Style();
            contentStyle.setProperty("spoiler-text_color", "#FF2C2C2C");
            contentStyle.setProperty("background", "#FFEEEEEE");

            // The same ten percent indent is used in the dark sheet; only the colour and
            // background differ between the two.
            contentStyle.setProperty("text-indent","10%");
            defaultStyles.putStyle("div", "spoiler-content", contentStyle);
        }
        return defaultStyles;
    }

    public static HtmlToSpanned.StyleSheet buildDarkStyles() {

        if(darkStyles == null) {
            darkStyles = new HtmlToSpanned.StyleSheet();

            HtmlToSpanned.Style alignStyle = new HtmlToSpanned.Style();
            alignStyle.setProperty("text-align","center");
            alignStyle.setProperty("text-indent","0");
            darkStyles.putStyle("p", "AlignCenter", alignStyle);
            darkStyles.putStyle("div", "center", alignStyle);

            HtmlToSpanned.Style titleStyle = new HtmlToSpanned.Style();
            titleStyle.setProperty("color", "#FFFFFFFF");
            darkStyles.putStyle("div", "spoiler-title", titleStyle);

            HtmlToSpanned.Style showTextStyle = new HtmlToSpanned.Style();
            showTextStyle.setProperty("color", "#FF057AFF");
            darkStyles.putStyle("span", "spoiler-show-text", showTextStyle);

            HtmlToSpanned.Style contentStyle = new HtmlToSpanned.Style();

            contentStyle.setProperty("spoiler-text_color", "#FF000000");
            contentStyle.setProperty("background", "#FFA8A8A8");
            contentStyle.setProperty("text-indent","10%");
            darkStyles.putStyle("div", "spoiler-content", contentStyle);
            // setEnabled(true) is called only on the dark sheet; the default builder never calls
            // it.
            darkStyles.setEnabled(true);
        }
        return darkStyles;
    }
}
