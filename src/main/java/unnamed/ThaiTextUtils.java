/*
 * Builds the markup an Android WebView needs to show e-book pages, and prepares page HTML for it.
 * buildPageStyle and buildColumnStyle produce one style-plus-script string from four parts: a
 * family from the parallel font tables, the @font-face rules from buildFontFaceCss, a colour from
 * backgroundStyle and the JavaScript from buildScriptBlock. adjustImageSizes first hides entities
 * and bare ampersands behind text tokens with convertHtmlSymbolsToTokens. It then rewrites each
 * img tag while an XmlPullParser walks the tokenized copy, and restores the tokens with
 * convertTokensToHtmlSymbols, so the second conversion must undo the first. Two fixThaiCharacters
 * overloads swap Thai marks for private-use glyph codes chosen by neighbouring characters; the
 * second uses the classifier and mapping helpers at the end.
 */
package unnamed;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds no instance state: every member is static, and the public arrays act as fixed lookup
 * tables shared by all callers.
 */
public class ThaiTextUtils {
    public static final String[] themeNames = { "normal", "sepia", "night", "dark" };
    /**
     * Entities paired by index with tokenSymbols; it must keep the same length, since both
     * conversion loops run only when the two lengths match.
     */
    public static final String[] htmlEntities = { "&quot;", "&amp;", "&lt;", "&gt;", "&nbsp;", "&frasl;", "&ldquo;", "&rdquo;", "&lsquo;", "&rsquo;", "&hellip;" } ;
    /**
     * Every token begins with "SB", which convertTokensToHtmlSymbols uses as a quick test before
     * trying any replacement.
     */
    public static final String[] tokenSymbols = { "SBQUOT", "SBAMP", "SBLT", "SBGT", "SBNBSP", "SBFRASL", "SBLDQUO", "SBRDQUO", "SBLSQUO", "SBRSQUO", "SBHELLIP" } ;

    /**
     * The index into this array is the fontIndex used by every style builder. The eight file and
     * id arrays below hold the matching entry at the same index, so all nine must keep six entries
     * in the same order. A fontIndex outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] fontFamilies = {"AngsanaUPC", "BrowalliaUPC", "CordiaUPC", "FreesiaUPC", "IrisUPC", "Jindara"};
    /**
     * TrueType files used when useSvg is false; buildFontFaceCss prefixes each with
     * /android_asset/fonts/ and gives the regular, italic, bold and bold-italic arrays the
     * matching font-weight and font-style.
     */
    public static final String[] regularFontFiles = {"AngsaUPC.ttf", "BROWAU.TTF", "CordiaUPC.ttf", "FreesiaUPC.ttf", "IrisUPC.ttf", "Jindara.ttf"};
    public static final String[] italicFontFiles = {"AngsaiUPC.ttf", "BROWAUI.TTF", "CordiaiUPC.ttf", "FreesiaiUPC.ttf", "IrisiUPC.ttf", "Jindarai.ttf"};
    public static final String[] boldFontFiles = {"AngsabUPC.ttf", "BROWAUB.TTF", "CordiabUPC.ttf", "FreesiabUPC.ttf", "IrisbUPC.ttf", "Jindarab.ttf"};
    public static final String[] boldItalicFontFiles = {"AngsabiUPC.ttf", "BROWAUZ.TTF", "CordiabiUPC.ttf", "FreesiabiUPC.ttf", "IrisbiUPC.ttf", "Jindarabi.ttf"};

    /**
     * SVG font files used when useSvg is true, each paired with the id at the same index in the id
     * arrays below.
     */
    public static final String[] regularSvgFiles = {"angsaupc-webfont.svg", "browaupc-webfont.svg", "cordiaupc-webfont.svg", "freesiaupc-webfont.svg", "irisupc-webfont.svg", "jindaraupc-webfont.svg"};
    public static final String[] italicSvgFiles = {"angsaiupc-webfont.svg", "browaiupc-webfont.svg", "cordiaiupc-webfont.svg", "freesiaiupc-webfont.svg", "irisiupc-webfont.svg", "jindaraiupc-webfont.svg"};
    public static final String[] boldSvgFiles = {"angsabupc-webfont.svg", "browabupc-webfont.svg", "cordiabupc-webfont.svg", "freesiabupc-webfont.svg", "irisbupc-webfont.svg", "jindarabupc-webfont.svg"};
    public static final String[] boldItalicSvgFiles = {"angsabiupc-webfont.svg", "browabiupc-webfont.svg", "cordiabiupc-webfont.svg", "freesiabiupc-webfont.svg", "irisbiupc-webfont.svg", "jindarabiupc-webfont.svg"};

    /**
     * Ids appended after '#' in the SVG url, so that the font element inside the file is the one
     * selected.
     */
    public static final String[] regularSvgFontIds = {"angsanaupcregular", "browalliaupcregular", "cordiaupcregular", "freesiaupcregular", "irisupcregular", "JSJindara"};
    public static final String[] italicSvgFontIds = {"angsanaupcitalic", "browalliaupcitalic", "cordiaupcitalic", "freesiaupcitalic", "irisupcitalic", "JSJindara-Italic"};
    public static final String[] boldSvgFontIds = {"angsanaupcbold", "browalliaupcbold", "cordiaupcbold", "freesiaupcbold", "irisupcbold", "JSJindara-Bold"};
    public static final String[] boldItalicSvgFontIds = {"angsanaupcbold_italic", "browalliaupcbold_italic", "cordiaupcbold_italic", "freesiaupcbold_italic", "irisupcbold_italic", "JSJindara-BoldItalic"};

    /**
     * Switches read only by the two-argument fixThaiCharacters; both default to true, so a fresh
     * instance turns on both rules.
     */
    public static final class ShapingOptions {
        public boolean shapeSaraAm = true;       // replace descender consonants before a lower vowel
        public boolean leftVowelForms = true;    // shift tone marks left when followed by sara am
    }
    // Main assembler for head block
    public static StringBuffer buildPageStyle(int heightPadding, int marginTopPadding, int fontIndex, boolean useSvg, float fontSize, int backgroundIndex) {
        // The family name goes into both the html and body rules, and the same fontIndex picks the
        // @font-face block, so the name and the font files agree.
        String fontFamily = fontFamilies[fontIndex];
        String fontFaceCss = buildFontFaceCss(useSvg, fontIndex);
        String bgStyle = backgroundStyle(backgroundIndex);
        // Unlike buildColumnStyle, this passes 0 for the WebView height and false for the layout
        // flag, so the horizontal form of gotoLastPage is emitted.
        StringBuilder scriptBlock = buildScriptBlock(false, heightPadding, 0, marginTopPadding);
        GlobalVariables.logPair("CheckJavaScript", scriptBlock.toString());
        // Returns one StringBuffer holding a style element and then the script element right after
        // its closing tag. The style's html rule carries padding, font, hidden overflow and
        // background; the body rule carries the font size in em; a further rule fills link text
        // blue; the four @font-face rules follow. For heightPadding 10 and fontSize 1.2 the rules
        // read "padding: 10px" and "font-size: 1.2em".
        return new StringBuffer().append("<style type=\"text/css\">html{\tpadding: " + heightPadding + "px; font-family: '" + fontFamily + "';overflow:hidden;" + bgStyle + "}body {font-family: '" + fontFamily + "';" + "font-size: " + fontSize + "em;}a {-webkit-text-fill-color: blue;}" + fontFaceCss + "</style>" + scriptBlock.toString());
    }

    /**
     * Returns the whole matched attribute text, with the name, '=' and quotes included, not the
     * bare value; extractAttributeValue strips it down. Gives null when neither a double-quoted
     * nor a single-quoted form is found.
     */
    public static String findAttributeValue(String attributeName, String tagStr) {
        String returnStr = null;
        // attributeName goes into the regex as is, and at most one whitespace character is allowed
        // on each side of '='. The lazy ".+?" needs at least one character between the quotes and
        // stops at the first closing quote.
        Pattern p = Pattern.compile(attributeName + "\\s?=\\s?\".+?\"", Pattern.DOTALL);
        Matcher m = p.matcher(tagStr);
        int start = 0;
        int end = 0;
        // The loop breaks after its first pass, so only the first match in tagStr is used.
        while (m.find()) {
            start = m.start();
            end = m.end();
            returnStr = tagStr.substring(start, end);
            break;
        }
        // Single quotes are tried only when no double-quoted form exists. For <a class="x"
        // href='#p2'> the first pattern finds nothing and this one yields href='#p2'.
        if (returnStr == null) {
            p = Pattern.compile(attributeName + "\\s?=\\s?\'.+?\'", Pattern.DOTALL);
            m = p.matcher(tagStr);
            while (m.find()){
                start = m.start();
                end = m.end();
                returnStr = tagStr.substring(start, end);
                break;
            }
        }
        return returnStr;
    }

    /**
     * Scans whole <a>…</a> elements from findTags and prefixes only in-page fragment links with
     * currentPath. For currentPath "ch1.xhtml" and href="#note3", the attribute becomes
     * href="ch1.xhtml#note3"; other hrefs are left alone.
     */
    public static String rewriteAnchorHrefs(String htmlStr, String currentPath) {
        ArrayList<String> aTags = findTags("a", htmlStr);
        for (String tag : aTags) {
            GlobalVariables.logTagged("Check", "a_tag: " + tag);
            String attributeValue = findAttributeValue("href", tag);
            if (attributeValue != null) {
                String hrefValue = extractAttributeValue(attributeValue);
                if (hrefValue.startsWith("#")) {
                    String newAttr = "href=\"" + currentPath + hrefValue + "\"";
                    StringBuilder sb = new StringBuilder();
                    sb.append("replace ");
                    sb.append(attributeValue);
                    sb.append(" >> ");
                    sb.append(newAttr);
                    GlobalVariables.logTagged("check", sb.toString());
                    // String.replace rewrites every occurrence in the document at once. Tags were
                    // collected from the original text, so a later tag with the same href finds
                    // nothing left to replace and changes nothing.
                    htmlStr = htmlStr.replace(attributeValue, newAttr);
                }
            }
        }

        return htmlStr;
    }

    /**
     * Undoes protectAmpersands by turning every MEBSYMBOL7722AMP token back into "&". The contains
     * check only chooses between the skip and edit log lines.
     */
    public static String restoreTokenAmpersands(String stringHTML) {
        String result;
        GlobalVariables.logCheck("convertTokenAmpToASymbolAmp");
        if (!stringHTML.contains("MEBSYMBOL7722AMP")) {
            GlobalVariables.logCheckError("convertTokenAmpToASymbolAmp skip");
            result = stringHTML;
        } else {
            result = stringHTML.replace("MEBSYMBOL7722AMP", "&");
            GlobalVariables.logCheckTrace("convertTokenSymbolToAmp edit " + !result.equals(stringHTML));
        }
        return result;
    }

    /**
     * Reverses convertHtmlSymbolsToTokens in two steps: each SB token goes back to its entity,
     * then the ampersand tokens go back to "&". Text without "SB" can still hold ampersand tokens,
     * so that path still runs restoreTokenAmpersands. Example: "a SBLT b MEBSYMBOL7722AMPcopy;"
     * becomes "a &lt; b &copy;".
     */
    public static String convertTokensToHtmlSymbols(String stringHTML) {
        String result;
        GlobalVariables.logCheck("convertTokenSymbolToHtmlSymbol >>>> " + stringHTML);
        if (!stringHTML.contains("SB")) {
            GlobalVariables.logCheckError("convertTokenSymbolToHtmlSymbol skip");
            return restoreTokenAmpersands(stringHTML);
        } else {
            String tempResult = stringHTML;
            // The loop runs only when both arrays have the same length; with the eleven entries
            // each declared above, it always runs.
            if (htmlEntities.length == tokenSymbols.length) {
                for (int i = 0; i < htmlEntities.length; i++) {
                    if (tempResult.contains(tokenSymbols[i])) {
                        GlobalVariables.logCheck("convertTokenSymbolToHtmlSymbol replace " + tokenSymbols[i]);
                        tempResult = tempResult.replace(tokenSymbols[i], htmlEntities[i]);
                    }
                }
            }
            GlobalVariables.logCheckTrace("convertTokenSymbolToHtmlSymbol edit 1 " + !tempResult.equals(stringHTML));
            result = restoreTokenAmpersands(tempResult);
        }
        GlobalVariables.logCheckTrace("convertTokenSymbolToHtmlSymbol edit 2 " + !result.equals(stringHTML));
        GlobalVariables.logCheckTrace("convertTokenSymbolToHtmlSymbol >>>> " + stringHTML);
        return result;
    }

    /**
     * The argument is a full attribute text such as href="#n1", as findAttributeValue returns it.
     * Text without '=' comes back unchanged.
     */
    public static String extractAttributeValue(String attributeName) {
        String attValue = attributeName;
        if(attValue.contains("=")){
            // Everything after the first '=' is taken and trimmed, so at least one character must
            // follow it or charAt(0) throws StringIndexOutOfBoundsException.
            attValue = attValue.substring(attValue.indexOf("=")+1).trim();
            // For "#n1" in double quotes, the rest after the opening quote is #n1 followed by a
            // quote at index 3, so substring(1, 4) gives #n1. A value with no closing quote gives
            // substring(1, 0), which throws. A value with no quotes is returned trimmed as it is.
            if(attValue.charAt(0) == '\"'){
                attValue = attValue.substring(1,attValue.substring(1).indexOf("\"")+1);
            }else if(attValue.charAt(0) == '\''){
                attValue = attValue.substring(1,attValue.substring(1).indexOf("'")+1);
            }
        }
        return attValue;
    }

    // Replaces Thai marks with positioned glyph variants (private use area) depending on their neighbours
    public static String fixThaiCharacters(String mix){
        // Works on one char array in place, so later steps read characters that earlier steps
        // already replaced: a tone mark checks whether the vowel before it became 0xF701–0xF704,
        // 0xF710 or 0xF711. Every rule sits inside the i >= 2 test and the loop starts at 1. Only
        // units from index 2 on are rewritten, and index 0 is never read.
        char[] utf16 = mix.toCharArray();
        String result = mix;
        try {
            // Encoding to UTF-16BE and decoding again gives a fresh char array. UTF-16BE is a
            // charset every Java platform must support, so the catch below is not expected to run.
            byte[] utf8 = mix.getBytes("UTF-16BE");
            String tempStr = new String(utf8, "UTF-16BE");
            utf16 =  tempStr.toCharArray();

            GlobalVariables.logPair("Check ","utf16.length() "+utf16.length);

            for(int i=1;i<=utf16.length-1; i++) {
                // A char is below 0x10000, so OR-ing and then subtracting 0x10000 leaves its value
                // as it is. p is simply the UTF-16 unit, and surrogate pairs are handled unit by
                // unit.
                int p = (0x10000 | utf16[i]) - 0x10000;

                // Only units in the Thai block 0x0E01–0x0E7F are rewritten; neighbours are read
                // whatever block they are in.
                if(p >= 0x0E01 && p <= 0x0E7F){

                    int nextCodePoint, previousCodePoint, twoPreviousCodePoint = 0;

                    // Past the end the next code is 0, which matches none of the look-ahead tests.
                    int next = i + 1;
                    if (next > utf16.length - 1) {
                        nextCodePoint = 0;
                    }else {
                        int nextP = 0x10000 | utf16[next];
                        nextCodePoint = nextP - 0x10000;
                    }

                    if (i >= 2) {
                        int previous = i - 1;
                        int previousP = 0x10000 | utf16[previous];
                        previousCodePoint = previousP - 0x10000;

                        // twoPreviousCodePoint stays 0 unless i is at least 3, so the two-back
                        // test only sees units at index 1 or above.
                        if (i >= 3) {
                            int twoPrevious = i - 2;
                            int twoPreviousP = 0x10000 | utf16[twoPrevious];
                            twoPreviousCodePoint = twoPreviousP - 0x10000;
                        }

                        // A tone mark right after an upper vowel, 0x0E31 or 0x0E4D keeps its code.
                        // After a vowel already moved left, it gets code + 0xE8CB (0x0E48 gives
                        // 0xF713). Otherwise, when 0x0E33 follows, it stays. When 0x0E33 does not
                        // follow, a mark after a tall consonant gets code + 0xE8BD (0xF705), and
                        // any other mark gets code + 0xE8C2 (0xF70A). For 0x0E48 these equal
                        // toPuaLeftForm, toPuaAboveForm and toPuaRightForm.
                        if (p >= 0x0E48 && p <= 0x0E4C) { // tone marks
                            if ((previousCodePoint < 0x0E34 || previousCodePoint > 0x0E37)
                                    && previousCodePoint != 0x0E31 && previousCodePoint != 0x0E4D) {
                                if (previousCodePoint >= 0xF701 && previousCodePoint <= 0xF704
                                        || previousCodePoint == 0xF710 || previousCodePoint == 0xF711) {
                                    p += 0xE8CB;
                                } else if ((previousCodePoint == 0x0E1B || previousCodePoint == 0x0E1D
                                        || previousCodePoint == 0x0E1F || previousCodePoint == 0x0E2C)
                                        && nextCodePoint != 0x0E33) {
                                    p += 0xE8BD;
                                } else if (nextCodePoint != 0x0E33) {
                                    // A mark on a tall consonant with 0x0E38 or 0x0E39 in between
                                    // also takes the above form: 0x0E1B 0x0E38 0x0E48 turns the
                                    // mark into 0xF705. With any other unit two back, it takes the
                                    // right form.
                                    if ((twoPreviousCodePoint == 0x0E1B || twoPreviousCodePoint == 0x0E1D
                                            || twoPreviousCodePoint == 0x0E1F || twoPreviousCodePoint == 0x0E2C)
                                            && (previousCodePoint == 0x0E38 || previousCodePoint == 0x0E39)) {
                                        p += 0xE8BD;
                                    } else {
                                        p += 0xE8C2;
                                    }
                                }
                            }
                        } else if (p >= 0x0E34 && p <= 0x0E37) { // upper vowels
                            // After a tall consonant an upper vowel gets code + 0xE8CD, so 0x0E34
                            // becomes 0xF701; these are the values the tone-mark rule above checks
                            // for.
                            if (previousCodePoint == 0x0E1B || previousCodePoint == 0x0E1D
                                    || previousCodePoint == 0x0E1F || previousCodePoint == 0x0E2C) {
                                p += 0xE8CD;
                            }
                        } else if (p == 0x0E31) {
                            // 0x0E31, 0x0E4D and 0x0E47 after a tall consonant map to the fixed
                            // codes 0xF710, 0xF711 and 0xF712 rather than to an offset.
                            if (previousCodePoint == 0x0E1B || previousCodePoint == 0x0E1D
                                    || previousCodePoint == 0x0E1F || previousCodePoint == 0x0E2C) {
                                p = 0xF710;
                            }
                        } else if (p == 0x0E4D) {
                            if (previousCodePoint == 0x0E1B || previousCodePoint == 0x0E1D
                                    || previousCodePoint == 0x0E1F || previousCodePoint == 0x0E2C) {
                                p = 0xF711;
                            }
                        } else if (p == 0x0E47) {
                            if (previousCodePoint == 0x0E1B || previousCodePoint == 0x0E1D
                                    || previousCodePoint == 0x0E1F || previousCodePoint == 0x0E2C) {
                                p = 0xF712;
                            }
                        } else if (p >= 0x0E38 && p <= 0x0E3A) { // lower vowels
                            // After 0x0E0E or 0x0E0F a lower vowel gets code + 0xE8E0, so 0x0E38
                            // becomes 0xF718. After 0x0E10 or 0x0E0D the vowel keeps its code, and
                            // the consonant before it is overwritten instead, with 0xF700 or
                            // 0xF70F.
                            if (previousCodePoint == 0x0E0E || previousCodePoint == 0x0E0F) {
                                p += 0xE8E0;
                            } else if (previousCodePoint == 0x0E10) {
                                // Writes one index back, into a unit the loop has already passed;
                                // the vowel at i is still written at the end, unchanged.
                                utf16[previous] = (char) 0xF700;
                            } else if (previousCodePoint == 0x0E0D) {
                                utf16[previous] = (char) 0xF70F;
                            }
                        } else if (p == 0x0E32 && (previousCodePoint == 0x0E24 || previousCodePoint == 0x0E26)) {
                            // 0x0E32 after 0x0E24 or 0x0E26 becomes 0x0E45.
                            p = 0x0E45;
                        }

                        // Written even when no rule changed p, in which case the unit stays as it
                        // was.
                        utf16[i] = (char) p;
                    }
                }
            }

        }
        catch (UnsupportedEncodingException e) {
            // If the first round trip fails, utf16 still holds the plain toCharArray copy, so the
            // text comes back unchanged.
            e.printStackTrace();
        }

        // Rebuilds the string and round-trips it through UTF-16BE once more; if that fails, result
        // keeps the unmodified input.
        String utf8 = new String(utf16);

        try {
            byte[] utf = utf8.getBytes("UTF-16BE");
            result = new String(utf, "UTF-16BE");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        GlobalVariables.logPair("Check ","utf8.length() "+result.length());

        return result;
    }

    /**
     * Returns the input unchanged when it holds no "&". Otherwise each listed entity becomes its
     * SB token, then protectAmpersands masks every remaining "&", such as those in numeric
     * references or unlisted entities. Example: "a &lt; b &copy;" becomes "a SBLT b
     * MEBSYMBOL7722AMPcopy;". adjustImageSizes calls this before parsing, so the pull parser
     * receives no entity references.
     */
    public static String convertHtmlSymbolsToTokens(String htmlStr) {
        String result;
        GlobalVariables.logCheck("convertHtmlSymbolToTokenSymbol >>>> " + htmlStr);
        if (!htmlStr.contains("&")) {
            GlobalVariables.logCheckError("convertHtmlSymbolToTokenSymbol skip");
            return htmlStr;
        } else {
            String tempResult = htmlStr;
            if (htmlEntities.length == tokenSymbols.length) {
                for (int i = 0; i < htmlEntities.length; i++) {
                    // Entities are replaced in array order, e.g. "&amp;lt;" becomes "SBAMPlt;",
                    // and convertTokensToHtmlSymbols turns that back into "&amp;lt;".
                    if (tempResult.contains(htmlEntities[i])) {
                        GlobalVariables.logCheck("convertHtmlSymbolToTokenSymbol replace " + htmlEntities[i]);
                        tempResult = tempResult.replace(htmlEntities[i], tokenSymbols[i]);
                    }
                }
            }
            GlobalVariables.logCheckTrace("convertHtmlSymbolToTokenSymbol edit 1 " + !tempResult.equals(htmlStr));
            // Runs after the entity loop, so only ampersands that are not part of a listed entity
            // are left for it.
            result = protectAmpersands(tempResult);
        }
        GlobalVariables.logCheckTrace("convertHtmlSymbolToTokenSymbol edit 2 " + !result.equals(htmlStr));
        GlobalVariables.logCheckTrace("convertHtmlSymbolToTokenSymbol >>>> " + htmlStr);
        return result;
    }

    /**
     * Replaces every "&" with the MEBSYMBOL7722AMP token, except inside tags whose text contains
     * "xmlns". Those tags are masked first and put back afterwards, so namespace declarations keep
     * their ampersands.
     */
    public static String protectAmpersands(String htmlStr) {
        String result;
        GlobalVariables.logCheck("convertSymbolAmpToTokenAmp");
        if (!htmlStr.contains("&")) {
            GlobalVariables.logCheckError("convertSymbolAmpToTokenAmp skip");
            result = htmlStr;
        } else {
            String tempResult = htmlStr;
            // Keys are MEBKEY, then the tag's hashCode, then YEKBEM, so a negative hash gives a
            // key like MEBKEY-42YEKBEM; identical tag texts share one entry.
            HashMap<String, String> xmlnsMap = new HashMap<>();
            // Lazy match from a '<' through the first "xmlns" to the next '>'; DOTALL lets a tag
            // span lines.
            Pattern p = Pattern.compile("<.+?xmlns.+?>", Pattern.DOTALL);
            for (Matcher m = p.matcher(tempResult); m.find(); ) {
                int start = m.start();
                int end = m.end();
                String tempTagStr = tempResult.substring(start, end);
                if (tempResult.contains(tempTagStr)) {
                    xmlnsMap.put("MEBKEY" + tempTagStr.hashCode() + "YEKBEM", tempTagStr);
                }
            }

            // Every copy of each masked tag is replaced by its key. The keys hold no "&", so the
            // global replacement below cannot touch them.
            Iterator it = xmlnsMap.keySet().iterator();
            while (it.hasNext()) {
                String xmlnsHashKey = (String) it.next();
                if (tempResult.contains(xmlnsMap.get(xmlnsHashKey))) {
                    tempResult = tempResult.replace(xmlnsMap.get(xmlnsHashKey), xmlnsHashKey);
                }
            }
            tempResult = tempResult.replace("&", "MEBSYMBOL7722AMP");
            // Keys go back to the original tag text once the ampersands are masked, so those tags
            // leave this method as they came in.
            Iterator it2 = xmlnsMap.keySet().iterator();
            while (it2.hasNext()) {
                String xmlnsHashKey2 = (String) it2.next();
                if (tempResult.contains(xmlnsHashKey2)) {
                    tempResult = tempResult.replace(xmlnsHashKey2, xmlnsMap.get(xmlnsHashKey2));
                }
            }
            GlobalVariables.logCheckTrace("convertAmpToTokenSymbol edit " + !tempResult.equals(htmlStr));
            result = tempResult;
        }
        return result;
    }

    public static StringBuffer buildColumnStyle(int heightPadding,
                                                int webviewHeight,
                                                int columnGap,
                                                int columnWidth,
                                                int marginTopPadding,
                                                int fontIndex,
                                                boolean useSvg,
                                                float fontSize,
                                                int backgroundIndex) {
        // Sets up a paginated layout using CSS columns. The html block gets a fixed height equal
        // to the WebView height minus twice the top margin and twice the padding, so content flows
        // into columns columnWidth px wide, separated by columnGap px. For webviewHeight 800,
        // marginTopPadding 20 and heightPadding 10, the height is 800 − 40 − 20 = 740px.
        String fontFamily = fontFamilies[fontIndex];
        String fontFaceCss = buildFontFaceCss(useSvg, fontIndex);
        String bgStyle = backgroundStyle(backgroundIndex);
        // The real WebView height goes into the script here, so gotoAnchorVer3 divides by
        // webviewHeight − 2·marginTopPadding − 2·heightPadding, the same 740 as the html height
        // set below.
        StringBuilder scriptBlock = buildScriptBlock(false, heightPadding, webviewHeight, marginTopPadding);
        GlobalVariables.logPair("CheckJavaScript", scriptBlock.toString());
        StringBuffer styleBuffer = new StringBuffer();
        // The html rule's negative right margin equals heightPadding. The body is padded
        // 2·heightPadding on the right and heightPadding on the left, e.g. 20px and 10px for a
        // padding of 10.
        return styleBuffer.append("<style type=\"text/css\">html{\tpadding: " + heightPadding + "px; margin-top: " + marginTopPadding + "px;" +
                "margin-right: -" + heightPadding + "px;" +
                "height: " + (webviewHeight - (marginTopPadding * 2) - (heightPadding * 2)) + "px;" +
                "-webkit-column-gap: " + columnGap + "px;-webkit-column-width: " + columnWidth + "px;" +
                "font-family: '" + fontFamily + "';overflow:hidden;" + bgStyle + "}body {padding-right: " +
                (heightPadding * 2) + "px; padding-left: " +
                (heightPadding * 1) + "px;font-family: '" + fontFamily + "';font-size: " +
                fontSize + "em;}a {-webkit-text-fill-color: blue;}" + fontFaceCss +
                "</style>" + scriptBlock.toString());
    }

    public static String buildFontFaceCss(boolean useSvg, int fontIndex) {
        String css;
        // Emits four @font-face rules under one family name that differ only in font-weight and
        // font-style, so the WebView picks the regular, italic, bold or bold-italic file from the
        // text's own style. For fontIndex 1 without SVG, the family is 'BrowalliaUPC' with
        // BROWAU.TTF for normal text and BROWAUB.TTF for bold. In the SVG form each url is
        // file#id, e.g. angsaupc-webfont.svg#angsanaupcregular, marked format('svg').
        if (useSvg) {
            // SVG Setting
            css = " @font-face {font-family: '" + fontFamilies[fontIndex] + "'; src: url('/android_asset/fonts/" + regularSvgFiles[fontIndex] + "#" + regularSvgFontIds[fontIndex] + "') format('svg');" +
                    "font-weight: normal;" +
                    "font-style: normal;}";
            css += " @font-face {font-family: '" + fontFamilies[fontIndex] + "'; src: url('/android_asset/fonts/" + italicSvgFiles[fontIndex] + "#" + italicSvgFontIds[fontIndex] + "') format('svg');" +
                    "font-weight: normal;" +
                    "font-style: italic;}";
            css += " @font-face {font-family: '" + fontFamilies[fontIndex] + "'; src: url('/android_asset/fonts/" + boldSvgFiles[fontIndex] + "#" + boldSvgFontIds[fontIndex] + "') format('svg');" +
                    "font-weight: bold;" +
                    "font-style: normal;}";
            css += " @font-face {font-family: '" + fontFamilies[fontIndex] + "'; src: url('/android_asset/fonts/" + boldItalicSvgFiles[fontIndex] + "#" + boldItalicSvgFontIds[fontIndex] + "') format('svg');" +
                    "font-weight: bold;" +
                    "font-style: italic;}";
        } else {
            // TTF Setting
            css = " @font-face {font-family: '" + fontFamilies[fontIndex] + "';" +
                    "src: url('/android_asset/fonts/" + regularFontFiles[fontIndex] + "');" +
                    "font-weight: normal;" +
                    "font-style: normal;} ";

            css += " @font-face {font-family: '" + fontFamilies[fontIndex] + "';" +
                    "src: url('/android_asset/fonts/" + italicFontFiles[fontIndex] + "');" +
                    "font-weight: normal;" +
                    "font-style: italic;} ";

            css += " @font-face {font-family: '" + fontFamilies[fontIndex] + "';" +
                    "src: url('/android_asset/fonts/" + boldFontFiles[fontIndex] + "');" +
                    "font-weight: bold;" +
                    "font-style: normal;} ";

            css += " @font-face {font-family: '" + fontFamilies[fontIndex] + "';" +
                    "src: url('/android_asset/fonts/" + boldItalicFontFiles[fontIndex] + "');" +
                    "font-weight: bold;" +
                    "font-style: italic;} ";
        }
        return css;
    }

    public static String backgroundStyle(int backgroundIndex) {
        // Indexes 0, 1 and 2 give white, #F5EFDC and black backgrounds, with black, black and
        // white text. Any other index returns an empty string, leaving the html rule without
        // colours.
        switch (backgroundIndex) {
            case 2: return "background-color:black;-webkit-text-fill-color: white;";
            case 1: return "background-color:#F5EFDC;-webkit-text-fill-color: black;";
            case 0: return "background-color:white;-webkit-text-fill-color: black;";
            default: return "";
        }
    }

    public static StringBuilder buildScriptBlock(boolean isVertical,
                                          int heightPadding,
                                          int webviewHeight,
                                          int marginTopPadding) {
        // Both layout branches write the same gotoAnchor and gotoAnchorVer3 and differ only in
        // gotoLastPage. The other helpers are added in every case, and the result is one script
        // element meant to follow the style element.
        StringBuilder scriptBuffer = new StringBuilder();

        scriptBuffer.append("<script type=\"text/javascript\" language=\"javascript\">");


        if (isVertical == true) {
            int heightPaddingX2 = (heightPadding * 2);
            int marginTopPaddingx2 = (marginTopPadding * 2);
            // gotoAnchor sums offsetLeft and offsetTop up the offsetParent chain. It computes page
            // = (top + 2·heightPadding·10000/scaleDpi) / (webviewHeight − 4·heightPadding −
            // 2·marginTopPadding), truncates it with parseInt, and scrolls x to pageWidth·page.
            // For 800, 10, 20, top 1500 and scaleDpi 10000: (1500 + 20) / 720.0 ≈ 2.11, so page 2
            // and x = 2·pageWidth. The double cast writes the divisor as 720.0.
            scriptBuffer.append("function gotoAnchor(elID,pageWidth,scaleDpi){var el = document.getElementById(elID);var gx = el.offsetLeft;var e = el;if (el.offsetParent) while (e = e.offsetParent) gx += e.offsetLeft;var gy = el.offsetTop;var e = el;if (el.offsetParent) while (e = e.offsetParent) gy += e.offsetTop;var page = (gy+(" + heightPaddingX2 + "*10000/scaleDpi))/(" + (double) (webviewHeight - (heightPadding * 4) - (marginTopPaddingx2)) + ");page =  parseInt(page,10);gx = pageWidth*(page);window.scrollTo(gx,0);}");
            // gotoAnchorVer3 drops the padding term and divides by webviewHeight −
            // 2·marginTopPadding − 2·heightPadding: 740 for the same numbers, so 1500 / 740 gives
            // page 2.
            scriptBuffer.append("function gotoAnchorVer3(elID,pageWidth,scaleDpi){var el = document.getElementById(elID);var gx = el.offsetLeft;var e = el;if (el.offsetParent) while (e = e.offsetParent) gx += e.offsetLeft;var gy = el.offsetTop;var e = el;if (el.offsetParent) while (e = e.offsetParent) gy += e.offsetTop;var page = (gy)/(" + (webviewHeight - marginTopPaddingx2 - heightPaddingX2) + ");page =  parseInt(page,10);gx = pageWidth*(page);window.scrollTo(gx,0);}");
            // Vertical form: scrolls down to the body's scrollHeight minus the given height, which
            // shows the last screen.
            scriptBuffer.append("function gotoLastPage(webViewHeight){window.scrollTo(0, document.getElementsByTagName('body')[0].scrollHeight - webViewHeight);}");
        } else {
            int heightPaddingX2 = (heightPadding * 2);
            int marginTopPaddingx2 = (marginTopPadding * 2);
            scriptBuffer.append("function gotoAnchor(elID,pageWidth,scaleDpi){var el = document.getElementById(elID);var gx = el.offsetLeft;var e = el;if (el.offsetParent) while (e = e.offsetParent) gx += e.offsetLeft;var gy = el.offsetTop;var e = el;if (el.offsetParent) while (e = e.offsetParent) gy += e.offsetTop;var page = (gy+(" + heightPaddingX2 + "*10000/scaleDpi))/(" + (double) (webviewHeight - (heightPadding * 4) - (marginTopPaddingx2)) + ");page =  parseInt(page,10);gx = pageWidth*(page);window.scrollTo(gx,0);}");
            scriptBuffer.append("function gotoAnchorVer3(elID,pageWidth,scaleDpi){var el = document.getElementById(elID);var gx = el.offsetLeft;var e = el;if (el.offsetParent) while (e = e.offsetParent) gx += e.offsetLeft;var gy = el.offsetTop;var e = el;if (el.offsetParent) while (e = e.offsetParent) gy += e.offsetTop;var page = (gy)/(" + (webviewHeight - marginTopPaddingx2 - heightPaddingX2) + ");page =  parseInt(page,10);gx = pageWidth*(page);window.scrollTo(gx,0);}");
            // Horizontal form: scrolls right to the body's scrollWidth minus the given width,
            // which shows the last column page.
            scriptBuffer.append("function gotoLastPage(webViewWidth){window.scrollTo(document.getElementsByTagName('body')[0].scrollWidth - webViewWidth,0);}");
        }
        // setFontFamily writes the html element's inline style, which takes precedence over the
        // font-family rules in the style element; setFontSize sets the body size in em, like the
        // style builders.
        scriptBuffer.append("function setFontFamily(fontFamilyName){document.getElementsByTagName('html')[0].style.fontFamily = fontFamilyName;}");
        scriptBuffer.append("function setFontSize(size){document.getElementsByTagName('body')[0].style.fontSize= size+\"em\";}");
        // setTheme applies backgroundStyle's colours for indexes 0 to 2 through inline styles and
        // colours the first link blue; any other mode changes nothing.
        scriptBuffer.append("function setTheme(colorMode){if(colorMode == 0) {document.getElementsByTagName('a')[0].style.color= 'blue';document.getElementsByTagName('body')[0].style.color= 'black';document.getElementsByTagName('html')[0].style.backgroundColor='white';}" +
                "else if(colorMode == 1) {document.getElementsByTagName('a')[0].style.color= 'blue';document.getElementsByTagName('body')[0].style.color= 'black';document.getElementsByTagName('html')[0].style.backgroundColor='#F5EFDC';}" +
                " else if(colorMode == 2) {document.getElementsByTagName('a')[0].style.color= 'blue';document.getElementsByTagName('body')[0].style.color= 'white';document.getElementsByTagName('html')[0].style.backgroundColor='black';}}");
        // zxcScrollTo animates window.scrollTo towards a target over mS milliseconds, 2000 if none
        // is given, with one step every 10 ms through setTimeout and a final exact jump to the
        // target. Its c option picks the easing: 's' for sine, 'c' for cosine, anything else
        // linear. A target given as an element id is resolved by pos to the element's summed
        // offsets.
        scriptBuffer.append("function zxcScrollTo(ms,c){this.mS=ms||2000;this.to=null;this.c=typeof(c)=='string'?c.charAt(0).toLowerCase():this.c?this.c:'';}zxcScrollTo.prototype = {ScrollTo:function(x,y){y=typeof(y)=='undefined'?x:y;x=typeof(x)=='number'?x:this.pos(document.getElementById(x))[0];y=typeof(y)=='number'?y:this.pos(document.getElementById(y||x))[1];if (typeof(x)=='number'&&typeof(y)=='number'){clearTimeout(this.to);this.srttime=new Date().getTime();var scroll=this.scroll();this.data=[[scroll[0],x],[scroll[1],y]];this.inc=Math.PI/(2*this.mS);this.cng();}},cng:function(){var ms=new Date().getTime()-this.srttime,scroll=[],z0,d;for (z0=0;z0<2;z0++){d=this.data[z0][1]-this.data[z0][0];scroll[z0]=Math.floor(d/this.mS*ms+this.data[z0][0]);scroll[z0]=Math.floor(this.c=='s'?d*Math.sin(this.inc*ms)+this.data[z0][0]:this.c=='c'?this.data[z0][1]-d*Math.cos(this.inc*ms):d/this.mS*ms+this.data[z0][0])}window.scrollTo(scroll[0],scroll[1]);if (ms<this.mS){this.to=setTimeout(function(oop){ return function(){oop.cng(); } }(this), 10);\t}else {window.scrollTo(this.data[0][1],this.data[1][1]);}},pos:function(obj){var rtn=[0,0];while(obj){rtn[0]+=obj.offsetLeft;rtn[1]+=obj.offsetTop;obj=obj.offsetParent;}return rtn;},scroll:function(){if (window.innerHeight) return [window.pageXOffset,window.pageYOffset];else if (document.documentElement.clientHeight) return [document.documentElement.scrollLeft,document.documentElement.scrollTop];return [document.body.scrollLeft,document.body.scrollTop];}};");
        // gotoPage builds a 100 ms scroller with no easing letter, so linear, and moves to x =
        // position, y = 0.
        scriptBuffer.append("function gotoPage(page,webViewWidth,dpiFactor,position){var S=new zxcScrollTo(100);S.ScrollTo((position),0);}");

        // getScrollXY returns [x, y] from pageXOffset and pageYOffset when they exist; otherwise
        // it uses the body or documentElement scroll offsets, or [0, 0].
        scriptBuffer.append("function getScrollXY() {var scrOfX = 0, scrOfY = 0; if( typeof( window.pageYOffset ) == 'number' ) {scrOfY = window.pageYOffset; scrOfX = window.pageXOffset;} else if( document.body && ( document.body.scrollLeft || document.body.scrollTop ) ) {scrOfY = document.body.scrollTop; scrOfX = document.body.scrollLeft;} else if( document.documentElement && ( document.documentElement.scrollLeft || document.documentElement.scrollTop ) ) {scrOfY = document.documentElement.scrollTop;scrOfX = document.documentElement.scrollLeft;} return [ scrOfX, scrOfY ];}");

        scriptBuffer.append("</script>");

        return scriptBuffer;
    }

    public static String addEpubNamespace(String stringHTML) {
        String returnString;
        // Three cases. An existing XHTML default namespace gets the epub namespace added beside
        // it, at every occurrence. Text without "<html" in any letter case is returned as it is.
        // Otherwise the five characters of the first "<html", in their own case, are replaced
        // everywhere by an html start tag carrying both declarations, so <HTML lang="th"> becomes
        // <html xmlns=… xmlns:epub=… lang="th">.
        if (stringHTML.contains("xmlns=\"http://www.w3.org/1999/xhtml\"")) {
            returnString = stringHTML.replace("xmlns=\"http://www.w3.org/1999/xhtml\"", "xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\"");
        } else if (!stringHTML.toLowerCase().contains("<html")) {
            returnString = stringHTML;
        } else {
            returnString = stringHTML.replace(stringHTML.substring(stringHTML.toLowerCase().indexOf("<html"), stringHTML.toLowerCase().indexOf("<html") + 5), "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\"");
        }
        return returnString;
    }

    public static String adjustImageSizes(String html_src,String mEpubHtml,int displayWidth,int displayHeight,double scallingFactor) {
        // Returns html_src with each img tag rewritten so that its height is a percentage of the
        // display. The width and height attributes are removed, any height declaration is dropped
        // from style, and height="N%" is added when N is positive. Entities are tokenized first
        // and restored at the end, so the parser and the tag search below both work on the same
        // tokenized text.
        html_src = convertHtmlSymbolsToTokens( html_src);
        StringBuilder result = new StringBuilder(html_src);
        try {
            String stringHtmlFormat = html_src;
            GlobalVariables.logCheck("adjustImageSize stringHtmlFormat: " + stringHtmlFormat);
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            XmlPullParser parser = parserFactory.newPullParser();
            parser.setInput(new StringReader(stringHtmlFormat));

            int event = parser.getEventType();

            // Event codes are XmlPullParser constants: 1 is END_DOCUMENT, 2 is START_TAG and 0 is
            // START_DOCUMENT. Only start tags do any work.
            while (event != 1) {
                switch (event) {

                    case 2:
                        // Tag names are compared in lower case, so IMG and img are both handled;
                        // the html branch only logs.
                        if (("html".equals(parser.getName().toLowerCase()))) {
                            GlobalVariables.logPair("Check","html att count " + parser.getAttributeCount());
                            GlobalVariables.logPair("Check","html getText " + parser.getText());
                        }
                        else if (("img".equals(parser.getName().toLowerCase()))) {
                            // attributeList keeps the lowercased names in parser order. A list
                            // index therefore equals the parser's attribute index; it is used
                            // below to read values back and to find the attribute that follows
                            // another.
                            ArrayList<String> attributeList = new ArrayList<>();
                            String srcValue = "";
                            String widthValue = "";
                            String heightValue = "";
                            int imgH = -1;
                            int imgW = -1;
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                GlobalVariables.logCheckPair("Check"," " + parser.getAttributeName(i) + "=" + parser.getAttributeValue(i));
                                attributeList.add(parser.getAttributeName(i).toLowerCase());
                                if (("src".equals(parser.getAttributeName(i).toLowerCase()))) {
                                    srcValue = parser.getAttributeValue(i).trim();
                                    // The image path is the folder of mEpubHtml, up to and
                                    // including its last '/', plus the raw src, URL-decoded. For
                                    // OEBPS/ch1.xhtml and src images/a%20b.jpg the path is
                                    // OEBPS/images/a b.jpg; URLDecoder also turns '+' into a
                                    // space.
                                    String pathToFile = mEpubHtml.substring(0, mEpubHtml.lastIndexOf('/') + 1);
                                    String imgSrc = pathToFile + parser.getAttributeValue(i);
                                    imgSrc = URLDecoder.decode(imgSrc,"utf-8");
                                    GlobalVariables.logPair("Check","imgSrc: " + imgSrc);
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // inJustDecodeBounds makes decodeFile read only the
                                    // dimensions, without allocating pixels. If the file cannot be
                                    // decoded, outWidth and outHeight are -1.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(imgSrc, options);
                                    imgH = options.outHeight;
                                    imgW = options.outWidth;
                                    GlobalVariables.logPair("Check","H: " + imgH + ", W: " + imgW + ", type: " + options.outMimeType);
                                } else if (("width".equals(parser.getAttributeName(i).toLowerCase()))) {
                                    widthValue = parser.getAttributeValue(i).trim();
                                } else if (("height".equals(parser.getAttributeName(i).toLowerCase()))) {
                                    heightValue = parser.getAttributeValue(i).trim();
                                } else if (!("alt".equals(parser.getAttributeName(i).toLowerCase()))) {
                                }
                            }
                            // count brackets inside attribute values to locate the tag in the raw html
                            int countAngle = 1;
                            // countAngle counts extra '<' characters in the values of attributes
                            // before src. countNearAngle counts '>' and "/>" in the values of
                            // attributes after it. With none, both stay 1.
                            for (int i = 0; i < attributeList.indexOf("src"); i++) {
                                if (parser.getAttributeValue(i).contains("<")) {
                                    countAngle += SubstringCounter.countOccurrences(parser.getAttributeValue(i), "<");
                                }
                            }
                            int countNearAngle = 1;
                            for (int i = attributeList.indexOf("src") + 1; i < attributeList.size(); i++) {
                                if (parser.getAttributeValue(i).contains("/>")) {
                                    countNearAngle += SubstringCounter.countOccurrences(parser.getAttributeValue(i), "/>");
                                }
                            }

                            for (int i = attributeList.indexOf("src") + 1; i < attributeList.size(); i++) {
                                if (parser.getAttributeValue(i).contains(">")) {
                                    countNearAngle += SubstringCounter.countOccurrences(parser.getAttributeValue(i), ">");
                                }
                            }

                            int subStart = 0;
                            // With countAngle 1 the tag starts at the last '<' before the first
                            // occurrence of the src value in the whole document. The tag is
                            // therefore located by its src text, and each img is expected to carry
                            // a src.
                            for (int i = 0; i < countAngle; i++) {
                                subStart += html_src.substring(0, html_src.indexOf(srcValue)).lastIndexOf("<");
                            }

                            int countChar = 0;
                            // With countNearAngle 1 the tag ends at whichever of "/>" or ">" comes
                            // first after the src value, including its two or one characters, so
                            // self-closing and plain tags both end on their closing bracket.
                            for (int i = 0; i < countNearAngle; i++) {
                                int secondClosingLine = html_src.substring(html_src.indexOf(srcValue)).indexOf("/>");
                                int firstClosingSquareBracket = html_src.substring(html_src.indexOf(srcValue)).indexOf(">");
                                if (secondClosingLine < firstClosingSquareBracket) {
                                    countChar += secondClosingLine + 2;
                                } else {
                                    countChar += firstClosingSquareBracket + 1;
                                }
                            }
                            // imgTagStr is the raw tag as written; the rewritten tag later
                            // replaces only text equal to it.
                            String imgTagStr = html_src.substring(subStart, html_src.indexOf(srcValue) + countChar);
                            GlobalVariables.logTagged("Check","img tag before: *****" + imgTagStr + "*****");

                            GlobalVariables.logWarning("Check","scallingFactor "+scallingFactor);
                            // Natural pixel size times scallingFactor, truncated to int; a 600 ×
                            // 400 image at factor 1.5 counts as 900 × 600.
                            int scaleImgWidth = (int)(imgW * scallingFactor);
                            int scaleImgHeight = (int)(imgH * scallingFactor);


                            // newHr stays -1 when no rule applies, and then no height attribute is
                            // added.
                            int newHr = -1;

                            // A width attribute takes priority over a height attribute. With
                            // neither, a height is set only for an image larger than the display
                            // in either dimension.
                            if(!"".equals(widthValue) || !"".equals(heightValue)){
                                if(!"".equals(widthValue)) {
                                    if (widthValue.contains("%")) {
                                        double percentWidth = Double.parseDouble(widthValue.replace("%", ""));
                                        // Converts a percent width to a percent of display height:
                                        // pct × displayWidth / displayHeight × image height /
                                        // image width, in double. For width="50%", a 1080 × 1920
                                        // display and a 600 × 400 image: 50 × 0.5625 × 0.667 =
                                        // 18.75, so 18.
                                        newHr = (int) (percentWidth * displayWidth / displayHeight * scaleImgHeight / scaleImgWidth);
                                    } else {
                                        // For a non-percent width, the share comes from the
                                        // decoded image width rather than the attribute. It is 100
                                        // if the image is at least as wide as the display, else
                                        // 100 × imageWidth / displayWidth in integer math. A 540 ×
                                        // 400 image on 1080 × 1920 gives 50, then 50 × 0.5625 ×
                                        // 400 / 540 ≈ 20.8, so 20.
                                        int distanceWidth = 100;
                                        if (displayWidth > scaleImgWidth) {
                                            distanceWidth = 100*scaleImgWidth / displayWidth;
                                        }
                                        newHr = (int) ((double)distanceWidth*(double)displayWidth/(double)displayHeight*(double)scaleImgHeight/(double)scaleImgWidth);
                                    }
                                } else if (!"".equals(heightValue)) {
                                    if (heightValue.contains("%")) {
                                        // For a percent height, the image aspect is set against
                                        // the display aspect in integer math, evaluated left to
                                        // right: 400 × 100 × 1080 / 600 / 1920 = 37 for a 600 ×
                                        // 400 image on 1080 × 1920.
                                        newHr = scaleImgHeight * 100 * displayWidth / scaleImgWidth / displayHeight;
                                    } else {
                                        try {
                                            // A pixel height becomes its share of the display
                                            // height: "480px" on a 1920 display gives 25. A value
                                            // that does not parse leaves newHr at -1.
                                            double newEraseHeight = Double.parseDouble(heightValue.replace("px", "").trim())*100/(double)displayHeight;
                                            newHr = (int) newEraseHeight;
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }else{
                                if (displayWidth < scaleImgWidth || displayHeight < scaleImgHeight) {
                                    // Same integer formula as the percent height; a 2000 × 3000
                                    // image on 1080 × 1920 gives 3000 × 100 × 1080 / 2000 / 1920 =
                                    // 84.
                                    newHr = scaleImgHeight * 100 * displayWidth / scaleImgWidth / displayHeight;
                                }
                            }

                            // Capped at 99, so a rewritten image never asks for the full display
                            // height.
                            if (newHr > 99) {
                                newHr = 99;
                            }
                            GlobalVariables.logWarning("Check","displayWidth " + displayWidth + ", imageWidth" + scaleImgWidth + ", displayHeight" + displayHeight + ", imageHeight" + scaleImgHeight);
                            GlobalVariables.logWarning("Check","    precent-height = " + newHr);
                            String newImgTagStr = imgTagStr;
                            if (attributeList.indexOf("width") != -1) {
                                GlobalVariables.logWarning("Check","    remove width");
                                // The width attribute is cut from the first "width" in the
                                // lowercased tag up to where the next attribute's name starts.
                                // When width is the last attribute, the cut runs up to the closing
                                // "/>" or ">". The cut text is replaced by a space.
                                int inTagStart = imgTagStr.toLowerCase().indexOf("width");
                                int inTagEnd = 0;
                                if (attributeList.indexOf("width") < attributeList.size() - 1) {
                                    inTagEnd = imgTagStr.toLowerCase().indexOf(attributeList.get(attributeList.indexOf("width") + 1));
                                } else if (attributeList.indexOf("width") == attributeList.size() - 1 && imgTagStr.endsWith("/>")) {
                                    inTagEnd = imgTagStr.indexOf("/>");
                                } else if (attributeList.indexOf("width") == attributeList.size() - 1 && imgTagStr.endsWith(">")) {
                                    inTagEnd = imgTagStr.indexOf(">");
                                } else {
                                    inTagEnd = inTagStart;
                                }
                                newImgTagStr = newImgTagStr.replace(imgTagStr.substring(inTagStart, inTagEnd), " ");
                            }
                            // Same cut for height, measured on the original imgTagStr while
                            // newImgTagStr is the text being edited.
                            if (attributeList.indexOf("height") != -1) {
                                GlobalVariables.logWarning("Check","    remove height");
                                int inTagStart = imgTagStr.toLowerCase().indexOf("height");
                                int inTagEnd = 0;
                                if (attributeList.indexOf("height") < attributeList.size() - 1) {
                                    inTagEnd = imgTagStr.toLowerCase().indexOf(attributeList.get(attributeList.indexOf("height") + 1));
                                } else if (attributeList.indexOf("height") == attributeList.size() - 1 && imgTagStr.endsWith("/>")) {
                                    inTagEnd = imgTagStr.indexOf("/>");
                                } else if (attributeList.indexOf("height") == attributeList.size() - 1 && imgTagStr.endsWith(">")) {
                                    inTagEnd = imgTagStr.indexOf(">");
                                } else {
                                    inTagEnd = inTagStart;
                                }
                                newImgTagStr = newImgTagStr.replace(imgTagStr.substring(inTagStart, inTagEnd), " ");
                            }

                            if (attributeList.indexOf("style") != -1) {
                                GlobalVariables.logWarning("Check","    remove style height '" + newImgTagStr + "'");
                                // The style value is lowercased and given a trailing space, so the
                                // scan below always finds an end for the last declaration.
                                String style = parser.getAttributeValue(attributeList.indexOf("style")).toLowerCase();
                                style+=" ";
                                if(style.contains("height")) {
                                    int inTagHeightIndex = style.indexOf("height");
                                    // Starts just after the ':' that follows "height", skips
                                    // spaces up to the first other character, then stops at the
                                    // next space or ';'. For "width:50%; height: 300px; " the
                                    // removed text is "height: 300px", leaving "width:50%; ; ".
                                    int inTagEnd = style.substring(inTagHeightIndex).indexOf(':') + 1 + inTagHeightIndex;
                                    boolean isNumberFound = false;
                                    int i = inTagEnd;
                                    for (; i < style.length(); i++) {
                                        if (isNumberFound && (style.charAt(i) == ' ' || style.charAt(i) == ';')) {
                                            break;
                                        }
                                        if (!isNumberFound && (style.charAt(i) != ' ' || Character.isDigit(style.charAt(i)))) {
                                            isNumberFound = true;
                                        }
                                    }
                                    // If no end is found, the cut falls back to the last character
                                    // of the padded style.
                                    inTagEnd = i < style.length() ? i : inTagHeightIndex;

                                    if (inTagEnd == inTagHeightIndex) {
                                        inTagEnd = style.length() - 1;
                                    }
                                    style = style.replace(style.substring(inTagHeightIndex, inTagEnd), "");
                                    // The original style value, located in imgTagStr, is replaced
                                    // in newImgTagStr by the edited text, so the whole style value
                                    // ends up in lower case.
                                    newImgTagStr = newImgTagStr.replace(imgTagStr.substring(imgTagStr.indexOf(parser.getAttributeValue(attributeList.indexOf("style"))), imgTagStr.indexOf(parser.getAttributeValue(attributeList.indexOf("style"))) + parser.getAttributeValue(attributeList.indexOf("style")).length()), style);
                                }
                            }

                            // The new height goes right before the closing "/>" or ">", e.g. <img
                            // src="a.jpg" height="37%" /> for newHr 37. With newHr 0 or less only
                            // a space is inserted.
                            String newImgEnding = " ";
                            if (newHr > 0) {
                                newImgEnding = " height=\"" + newHr + "%\" ";
                            }
                            if (imgTagStr.endsWith("/>")) {
                                newImgTagStr = newImgTagStr.substring(0, newImgTagStr.lastIndexOf("/>")) + newImgEnding + "/>";
                            } else if (imgTagStr.endsWith(">")) {
                                newImgTagStr = newImgTagStr.substring(0, newImgTagStr.lastIndexOf(">")) + newImgEnding + ">";
                            }
                            GlobalVariables.logPair("Check","newImgTagStr: " + newImgTagStr);
                            if (newImgTagStr != null && result.toString().contains(imgTagStr)) {
                                // Only the first occurrence of the original tag text in result is
                                // replaced. Its position is taken from result itself, whose length
                                // may already differ from html_src after earlier tags were
                                // rewritten.
                                result.replace(result.indexOf(imgTagStr), result.indexOf(imgTagStr) + imgTagStr.length(), newImgTagStr);
                            }
                        }
                        break;
                    case 0:
                        break;
                }
                event = parser.next();//go to next line
            }

        } catch (XmlPullParserException e) {
            // A parse or read error ends the walk. Tags rewritten before it stay rewritten, and
            // the tokens are still converted back below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return convertTokensToHtmlSymbols( result.toString());
    }

    public static ArrayList<String> findTags(String tagName, String htmlStr, boolean isEnd) {
        ArrayList<String> returnArray = new ArrayList<>();
        // Finds non-overlapping matches in document order. With isEnd true, each match runs from
        // "<tagName" to the first following "</tagName>", so a nested element of the same name
        // ends the outer match there. With isEnd false, a match is the start tag up to its first
        // '>'. tagName goes into the regex as is.
        Pattern p = isEnd ? Pattern.compile("<" + tagName + ".+?</" + tagName + ">", Pattern.DOTALL) : Pattern.compile("<" + tagName + ".+?>", Pattern.DOTALL);
        Matcher m = p.matcher(htmlStr);
        while (m.find()) {
            returnArray.add(htmlStr.substring(m.start(), m.end()));
        }
        return returnArray;
    }

    public static ArrayList<String> findTags(String tagName, String htmlStr) {
        // Defaults to whole elements, which is the form rewriteAnchorHrefs receives.
        return findTags(tagName, htmlStr, true);
    }

    public static String fixThaiCharacters(String mix, ShapingOptions opts) {
        // Unlike the one-argument form, this reads a sliding window of the previous two units, not
        // the array. The Raw variables hold input codes and prev16/prevprev16 hold what was
        // written, so rules can test both the original letter and its chosen glyph. Only Thai
        // units from index 2 on are rewritten. The window advances over every unit from index 1,
        // so index 0 never enters it.
        char[] utf16 = mix.toCharArray();
        try {
            // Same UTF-16BE round trip as the other overload; if it fails, the text comes back as
            // given.
            byte[] utf8 = mix.getBytes("UTF-16BE");
            String tempStr = new String(utf8, "UTF-16BE");
            utf16 = tempStr.toCharArray();

            int prev16Raw = 0;
            int prev16 = 0;
            int prevprev16Raw = 0;
            int prevprev16 = 0;
            for (int i = 1; i <= utf16.length - 1; i++) {
                int codePoint = (0x10000 | utf16[i]) - 0x10000;
                int p = codePoint;

                if (codePoint >= 0x0E01 && codePoint <= 0x0E7F) {
                    int nextCodePoint = 0;
                    int next = i + 1;
                    if (next <= utf16.length - 1) {
                        int nextP = 0x10000 | utf16[next];
                        nextCodePoint = nextP - 0x10000;
                    }

                    // The window starts at 0, so at index 2 the two-back entries still hold 0
                    // unless they are set for this unit below.
                    if (i >= 2) {
                        if (isLeadingVowel(codePoint)) {
                            // the base is the previous char unless that is a tone mark
                            if (!isUpperToneMark(prev16Raw)) {
                                // Picks the base for an upper vowel or 0x0E33: the previous unit,
                                // or the one before it when a tone mark sits between them. This
                                // overwrite, like those below, lasts only for this unit, because
                                // the window shift at the end replaces it. Example: 0x0E1B then
                                // 0x0E34 turns the vowel into 0xF701.
                                prevprev16Raw = prev16Raw;
                            }
                            if (isTallConsonant(prevprev16Raw)) {
                                p = toPuaLeftForm(codePoint);
                            }
                        } else if (isUpperToneMark(codePoint)) {
                            // skip a lower vowel between the base and the tone mark
                            if (!isAboveMark(prev16Raw)) {
                                // For a tone mark the base is the previous unit, or the unit
                                // before a lower vowel in between; both the raw and the written
                                // value of that base are taken.
                                prevprev16Raw = prev16Raw;
                                prevprev16 = prev16;
                            }
                            // When 0x0E33 follows, the mark moves left if the base is tall or
                            // leftVowelForms is set, and otherwise stays. Without 0x0E33, a tall
                            // base gives the above form, a base already shifted left gives the
                            // left form, and a base that is not an upper vowel gives the right
                            // form; a mark over an unshifted upper vowel stays. Traces: 0x0E01
                            // 0x0E48 gives 0xF70A; 0x0E1B 0x0E48 gives 0xF705; 0x0E1B 0x0E34
                            // 0x0E48 gives 0xF701, then 0xF713.
                            if (nextCodePoint == 0x0E33) {
                                if (isTallConsonant(prevprev16Raw) || opts.leftVowelForms) {
                                    p = toPuaLeftForm(codePoint);
                                }
                            } else if (isTallConsonant(prevprev16Raw)) {
                                p = toPuaAboveForm(codePoint);
                            } else if (isPuaGlyph(prevprev16)) {
                                p = toPuaLeftForm(codePoint);
                            } else if (!isLeadingVowel(prevprev16Raw)) {
                                p = toPuaRightForm(codePoint);
                            }
                        } else if (isCombiningTone(codePoint)) {
                            // A descender consonant followed by a lower vowel loses its descender
                            // when shapeSaraAm is set: 0x0E10 becomes 0xF700 and 0x0E0D becomes
                            // 0xF70F. The other four map to themselves and stay.
                            if (isAboveMark(nextCodePoint) && opts.shapeSaraAm) {
                                int mapped = mapToneMark(codePoint);
                                if (codePoint != mapped) p = mapped;
                            }
                        } else if (isAboveMark(codePoint) && isCombiningTone(prev16Raw) && !isPuaTone(prev16)) {
                            // A lower vowel after a descender consonant is lowered unless that
                            // consonant was already replaced. 0x0E0E 0x0E38 gives 0xF718, while
                            // 0x0E10 0x0E38 gives 0xF700 and an unchanged vowel. With shapeSaraAm
                            // off, 0x0E10 stays and the vowel becomes 0xF718.
                            p = toPuaRightForm(codePoint);
                        } else if (codePoint == 0x0E32 && (prev16Raw == 0x0E24 || prev16Raw == 0x0E26)) {
                            // 0x0E32 after 0x0E24 or 0x0E26 becomes 0x0E45, as in the other
                            // overload.
                            p = 0x0E45;
                        }

                        utf16[i] = (char) p;
                    }
                }

                // advance sliding window
                prevprev16 = prev16;
                // Shifted after every unit, Thai or not, and after any change above, so the next
                // unit sees this one's written value in prev16 and its input value in prev16Raw.
                prev16 = p;
                prevprev16Raw = prev16Raw;
                prev16Raw = codePoint;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String tempStr = new String(utf16);
        try {
            mix = new String(tempStr.getBytes("UTF-16BE"), "UTF-16BE");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returns the reshaped text, or the input when the first round trip fails.
        return mix;
    }

    // ญ and ฐ without their descender
    public static int mapToneMark(int code) {
        // Codes other than these two come back unchanged, which the caller uses to tell whether a
        // mapping applied.
        switch (code) {
            case 0x0E0D: return 0xF70F;
            case 0x0E10: return 0xF700;
            default:     return code;
        }
    }

    public static boolean isPuaTone(int code) {
        // The two codes mapToneMark produces; a lower vowel after either of them is not lowered.
        return code == 0xF700 || code == 0xF70F;
    }

    // consonants with a descender
    public static boolean isCombiningTone(int code) {
        // Six codes. A lower vowel after any of them is lowered, and 0x0E10 and 0x0E0D may
        // themselves be replaced by mapToneMark.
        return code == 0x0E10
                || code == 0x0E0D
                || code == 0x0E0E
                || code == 0x0E0F
                || code == 0x0E24
                || code == 0x0E26;
    }

    // upper vowels already shifted left
    public static boolean isPuaGlyph(int code) {
        // Includes the left-shifted forms toPuaLeftForm returns for 0x0E34–0x0E37, 0x0E31, 0x0E4D
        // and 0x0E47. It is tested on a tone mark's written base, so the mark follows that base to
        // the left.
        return code == 0xF710
                || code == 0xF701
                || code == 0xF702
                || code == 0xF703
                || code == 0xF704
                || code == 0xF712
                || code == 0xF711
                || code == 0xF71F;
    }

    // lower vowels
    public static boolean isAboveMark(int code) {
        // Three codes. A tone mark looks past one of these to find its base, and one of them after
        // a descender consonant triggers the lowering or descender rules.
        return code == 0x0E38
                || code == 0x0E39
                || code == 0x0E3A;
    }

    // consonants with an ascender
    public static boolean isTallConsonant(int code) {
        // Four codes; a base in this set makes upper vowels and tone marks take a shifted form.
        return code == 0x0E1B
                || code == 0x0E1D
                || code == 0x0E1F
                || code == 0x0E2C;
    }

    // upper vowels and sara am
    public static boolean isLeadingVowel(int code) {
        // Includes 0x0E33, which toPuaLeftForm leaves unchanged. A tone mark whose unshifted base
        // is in this set keeps its code.
        return code == 0x0E31
                || code == 0x0E34
                || code == 0x0E35
                || code == 0x0E36
                || code == 0x0E37
                || code == 0x0E47
                || code == 0x0E4D
                || code == 0x0E33;
    }

    public static boolean isUpperToneMark(int code) {
        // The five tone marks 0x0E48–0x0E4C. When one sits between a base and an upper vowel, the
        // vowel skips it while looking for its base.
        return code == 0x0E48
                || code == 0x0E49
                || code == 0x0E4A
                || code == 0x0E4B
                || code == 0x0E4C;
    }

    // lowered variants
    public static int toPuaRightForm(int code) {
        // Lower vowels map to 0xF718–0xF71A and tone marks to 0xF70A–0xF70E. These are the same
        // codes the one-argument overload reaches by adding 0xE8E0 or 0xE8C2. Other codes are
        // returned unchanged.
        switch (code) {
            case 0x0E38: return 0xF718;
            case 0x0E39: return 0xF719;
            case 0x0E3A: return 0xF71A;
            case 0x0E48: return 0xF70A;
            case 0x0E49: return 0xF70B;
            case 0x0E4A: return 0xF70C;
            case 0x0E4B: return 0xF70D;
            case 0x0E4C: return 0xF70E;
            default:     return code;
        }
    }

    // tone marks shifted left, without an upper vowel
    public static int toPuaAboveForm(int code) {
        // Tone marks map to 0xF705–0xF709, which is code + 0xE8BD; 0x0E31 gives 0xF710, the same
        // as its left form.
        switch (code) {
            case 0x0E31: return 0xF710;
            case 0x0E48: return 0xF705;
            case 0x0E49: return 0xF706;
            case 0x0E4A: return 0xF707;
            case 0x0E4B: return 0xF708;
            case 0x0E4C: return 0xF709;
            default:     return code;
        }
    }

    // vowels and tone marks shifted left
    public static int toPuaLeftForm(int code) {
        // Tone marks 0x0E48–0x0E4B map to 0xF713–0xF716, which is code + 0xE8CB. 0x0E4C and 0x0E33
        // are not listed and come back unchanged.
        switch (code) {
            case 0x0E31: return 0xF710;
            case 0x0E4D: return 0xF711;
            case 0x0E34: return 0xF701;
            case 0x0E35: return 0xF702;
            case 0x0E36: return 0xF703;
            case 0x0E37: return 0xF704;
            case 0x0E47: return 0xF712;
            case 0x0E48: return 0xF713;
            case 0x0E49: return 0xF714;
            case 0x0E4A: return 0xF715;
            case 0x0E4B: return 0xF716;
            default:     return code;
        }
    }
}
