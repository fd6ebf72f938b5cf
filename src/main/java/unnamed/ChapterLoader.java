package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A chapter's decrypted HTML as the EPUB web views show it, and the text of the footnotes that its
 * links point at.
 */
public class ChapterLoader {
    private String content = "";

    public void load(String html) {
        content = html == null ? "" : html;
    }

    public String getContent() {
        return content;
    }

    /**
     * The text of the element whose id is the anchor (a leading '#' is ignored), tags removed; empty
     * when there is none.
     */
    public String resolveAnchor(String anchor) {
        if (anchor == null || anchor.isEmpty()) {
            return "";
        }
        String id = Pattern.quote(anchor.startsWith("#") ? anchor.substring(1) : anchor);
        Matcher m = Pattern.compile("<(\\w+)[^>]*\\bid=[\"']" + id + "[\"'][^>]*>(.*?)</\\1>", Pattern.DOTALL).matcher(content);
        return m.find() ? m.group(2).replaceAll("<[^>]+>", "").trim() : "";
    }
}
