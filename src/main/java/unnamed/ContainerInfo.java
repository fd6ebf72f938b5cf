/*
 * Reads container.xml with a pull parser and keeps the full-path of the first rootfile element
 * that has a non-empty one; valid then turns true and the loop stops. An unreadable file or
 * malformed XML is only printed, which leaves valid false and the path empty.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * An EPUB's META-INF/container.xml: where its package (.opf) file is. Valid once a rootfile with a
 * full-path was read.
 */
public class ContainerInfo {
    public boolean valid = false;
    private String rootFilePath = "";

    public ContainerInfo(String containerPath) {
        try (Reader reader = new FileReader(containerPath)) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(reader);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT && !valid; event = parser.next()) {
                // The tag name is matched ignoring case. A rootfile without a usable full-path is
                // skipped, and the scan continues to the next one.
                if (event == XmlPullParser.START_TAG && "rootfile".equalsIgnoreCase(parser.getName())) {
                    String path = parser.getAttributeValue(null, "full-path");
                    if (path != null && !path.isEmpty()) {
                        rootFilePath = path;
                        valid = true;
                    }
                }
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    public String getRootFilePath() {
        return rootFilePath;
    }
}
