/*
 * Builds the reading order of an OPF package document from its manifest and spine. The constructor
 * pull-parses the document once and collects three things: manifest items by id, the spine's toc
 * attribute and each itemref's idref. Only after the parse does it resolve those ids into
 * spineItems, tocItem and cssItems. Before parsing, description tags are cut from the raw text and
 * HTML symbols are swapped for tokens. Every attribute value is converted back, so the stored
 * strings keep their symbols.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class OpfSpineToc {

	/**
	 * Spine items in itemref order. The constructor replaces this null with a fresh list before
	 * any parsing, so the field is empty, not null, when parsing is skipped or fails.
	 */
	public ArrayList<ManifestItem> spineItems = null;
    public ManifestItem tocItem = null;
    /**
     * Manifest items whose id contains "css". They are added in HashMap key order, not in document
     * order.
     */
    public ArrayList<ManifestItem> cssItems = new ArrayList<>();

    @Override
	public String toString() {
        // Appends each item's toString followed by a separator, so the last one keeps a trailing
        // comma. For example, items A and B give "SpineTOC [toc=A, B, ]".
        String items = new String();
        Iterator<ManifestItem> iter = spineItems.iterator();
        while(iter.hasNext()) {
            ManifestItem item = iter.next();
            items = items+item+", ";
        }
		return "SpineTOC [toc=" + items + "]";
	}

	public void setSpineItems(ArrayList<ManifestItem> spineItems) {
		this.spineItems = spineItems;
	}

    public OpfSpineToc(String opf) {
        this.setSpineItems(new ArrayList<ManifestItem>());
        // Compares the last four characters in lowercase, so "book.OPF" is accepted. Any other
        // ending skips parsing, leaving spineItems empty and tocItem null.
        String tmp = opf.substring(opf.length()-4, opf.length()).toLowerCase();
        if(".opf".equals(tmp)) {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                // With namespace awareness, getName returns the local part, so prefixed tags still
                // match the plain names tested below.
                factory.setNamespaceAware(true);
                XmlPullParser xpp = factory.newPullParser();
                StringBuilder b = GlobalVariables.readFile(opf);

                //replace dc:description tag
                String xml = b.toString();
                // Each dc:description occurrence found is cut before parsing. String.replace
                // removes every copy at once, so a repeated tag string is no longer present on its
                // second turn and is only logged.
                ArrayList<String> tags = ThaiTextUtils.findTags("dc:description", b.toString(), true);
                if(tags == null || tags.isEmpty()) {
                    GlobalVariables.warn("tag dc:description not found");
                } else {
                    xml = b.toString();
                    for(String tag : tags) {
                        if(xml.contains(tag)) {
                            xml = xml.replace(tag, "");
                        } else {
                            GlobalVariables.debug("cannot remove tag "+tag);
                        }
                    }
                }

                // Symbols become tokens so the parser reads the tokens in their place. Each
                // attribute value read below goes back through convertTokensToHtmlSymbols to
                // restore them.
                xml = ThaiTextUtils.convertHtmlSymbolsToTokens(xml);
                xpp.setInput(new StringReader(xml));
                int eventType = xpp.getEventType();
                String toc = null;
                ArrayList<String> idrefs = new ArrayList<>();
                HashMap<String, ManifestItem> manifestItems = new HashMap<>();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_DOCUMENT) {
                        GlobalVariables.debug("Check", "Start document");
                    } else if (eventType == XmlPullParser.START_TAG) {
                        // Tag names here and attribute names below are lowercased, so matching
                        // ignores case.
                        String tag = xpp.getName().toLowerCase();
                        GlobalVariables.debug("Check", "Start tag " + tag);
                        if ("item".equals(tag)) {
                            ManifestItem item = new ManifestItem();
                            for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                String field = xpp.getAttributeName(i);
                                String fieldValue = xpp.getAttributeValue(i);
                                if ("id".equals(field.toLowerCase())) {
                                    item.setId(ThaiTextUtils.convertTokensToHtmlSymbols(fieldValue));
                                } else if ("href".equals(field.toLowerCase())) {
                                    item.setHref(ThaiTextUtils.convertTokensToHtmlSymbols(fieldValue));
                                } else if ("media-type".equals(field.toLowerCase())) {
                                    item.setMediaType(ThaiTextUtils.convertTokensToHtmlSymbols(fieldValue));
                                }
                            }
                            // Items are keyed by id. A later item with the same id replaces the
                            // earlier one, and an item without an id attribute is stored under a
                            // null key.
                            manifestItems.put(item.getId(), item);
                        } else if ("spine".equals(tag)) {
                            for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                String field = xpp.getAttributeName(i);
                                String fieldValue = xpp.getAttributeValue(i);
                                if ("toc".equals(field.toLowerCase())) {
                                    toc = ThaiTextUtils.convertTokensToHtmlSymbols(fieldValue);
                                    // Only the first toc attribute on the spine tag is kept.
                                    break;
                                }
                            }
                        } else if ("itemref".equals(tag)) {
                            for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                String field = xpp.getAttributeName(i);
                                String fieldValue = xpp.getAttributeValue(i);
                                if ("idref".equals(field.toLowerCase())) {
                                    // Each itemref adds at most one idref, in document order, and
                                    // that order becomes the spine order.
                                    idrefs.add(ThaiTextUtils.convertTokensToHtmlSymbols(fieldValue));
                                    break;
                                }
                            }
                        }
                        GlobalVariables.debug("Check", "start tag");
                        GlobalVariables.debug("Check", "<" + xpp.getName());
                        for (int i = 0; i < xpp.getAttributeCount(); i++) {
                            GlobalVariables.debug("Check", " " + xpp.getAttributeName(i) + "=" + xpp.getAttributeValue(i));
                        }
                        GlobalVariables.debug("Check", ">");
                    } else if (eventType == XmlPullParser.TEXT) {
                        GlobalVariables.debug("Check", "text");
                        GlobalVariables.debug("Check", "Text " + new StringBuilder(xpp.getText()));
                    } else if (eventType == XmlPullParser.END_TAG) {
                        GlobalVariables.debug("Check", "end tag");
                        GlobalVariables.debug("Check", "</" + xpp.getName() + ">");
                    }
                    eventType = xpp.next();
                }
                GlobalVariables.debug("Check", "End document");
                // Ids are resolved only after the whole document is read, so the spine may name
                // items declared anywhere. An absent toc, or an idref with no manifest entry,
                // yields null, and that null is stored as is.
                this.tocItem = manifestItems.get(toc);
                ManifestItem css = manifestItems.get("css".toLowerCase());
                for(String idref : idrefs) {
                    this.spineItems.add(manifestItems.get(idref));
                }
                for(String item : manifestItems.keySet()) {
                    if(item.contains("css")) {
                        this.cssItems.add(manifestItems.get(item));
                    }
                }

            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
