/*
 * Turns an HTML chapter string into an HtmlModel made of blocks of tag models plus footnotes keyed
 * by id. parse builds a ChapterContentHandler with a TagSoup XMLReader, and buildResult pushes the
 * source through it. The SAX callbacks send elements inside <head> to style capture and body
 * elements to openTag and closeTag. Block tags (p, ul, li, div, blockquote, h1–h6) raise and lower
 * depth, and inline tags add start and end models. Text gathered in characters is attached to
 * whichever end event comes next, and each time depth returns to zero the pending models become
 * one HtmlBlock. Sheets from the CSS files and from inline <style> elements are merged into one
 * styleSheet, which is passed to each block as it is created.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.io.StringReader
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.InputSource
import org.xml.sax.Locator
import org.xml.sax.SAXException
import org.xml.sax.XMLReader
import org.xml.sax.helpers.XMLReaderFactory

/**
 * Holds the SAX handler and the static parse entry point.
 */
class ChapterParser {
    /**
     * Handles the SAX events for one source string. Its state only grows during a parse, so each
     * parse call builds a new handler.
     */
    class ChapterContentHandler(
        private val mSource: String, private val mReader: XMLReader, private val cssPaths: List<String>?
    ) : ContentHandler {
        /**
         * Body text that has not yet been attached to an end model. It is reset after every end
         * event.
         */
        private var mSpannableStringBuilder: StringBuilder = StringBuilder()
        /**
         * Models of the top-level block being built. They are moved into chapters when depth
         * returns to zero.
         */
        private var tags: MutableList<HtmlBlockContentModel> = ArrayList()
        /**
         * Finished blocks in document order.
         */
        private var chapters: MutableList<HtmlBlock> = ArrayList()
        /**
         * Counts finished top-level blocks, so it equals chapters.size during parsing and names
         * the index of the block being built. Footnote links use it as footnoteIndex.
         */
        private var chapterCount = 0
        /**
         * Nesting level of open block tags. Inline tags do not change it.
         */
        private var depth = 0
        /**
         * Holds footnote link entries (INDEX_TYPE) and footnote aside entries (CONTENT_TYPE),
         * keyed by id.
         */
        private var anchors: HashMap<String, HtmlFootnoteModel> = HashMap()
        /**
         * The aside footnote being collected, filled in by captureAnchor and stored by
         * saveFootnote.
         */
        private var currentAnchor: HtmlFootnoteModel = HtmlFootnoteModel()
        /**
         * Set by a note span. While it is set, links inside the span are registered as footnote
         * references.
         */
        private var inFootnoteSpan = false
        /**
         * While set, openTag ignores every start tag and closeTag reacts only to </aside>, so all
         * text inside the aside becomes one footnote string.
         */
        private var inFootnoteAside = false
        private var lastChapter: HtmlBlock? = null

        // CSS Support
        private var styleSheet: HtmlToSpanned.StyleSheet? = null
        /**
         * Routes text from characters into mHeadStringBuilder instead of the body buffer.
         */
        private var inHead = false
        /**
         * CSS text collected since the last <style> start.
         */
        private var mHeadStringBuilder = StringBuilder()


        /**
         * Must be called once per handler, after init has loaded the CSS files.
         */
        fun buildResult(): HtmlModel {
            // The handler has to be registered before parse, or the callbacks below would never
            // run.
            mReader.contentHandler = this
            // Parser failures are rethrown unchecked, so callers of parse get a RuntimeException
            // that wraps the cause.
            try {
                val reader = StringReader(mSource)
                this.mReader.parse(InputSource(reader))
            } catch (e: IOException) {
                throw RuntimeException(e)
            } catch (e: SAXException) {
                throw RuntimeException(e)
            }
            // flush last paragraph
            if (mSpannableStringBuilder.isNotEmpty()) {
                // Text left after the last end event, such as trailing text outside any element,
                // becomes its own block holding a single p END_TAG model.
                chapters.add(
                    HtmlBlock(
                        listOf(
                            HtmlBlockContentModel(
                                "p", mSpannableStringBuilder.toString(), null, ParseEventType.END_TAG_TYPE
                            )
                        ), styleSheet = styleSheet
                    )
                )
            }
            // The model is built from the live lists and map.
            return HtmlModel(chapters, anchors)
        }

        /**
         * Signals the start of an element. The parser invokes this method at the start of every
         * element in the document; there will be a corresponding endElement.
         */
        override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
            // Manage head
            if ("head".equals(localName, ignoreCase = true)) {
                inHead = true
            } else if ("body".equals(localName, ignoreCase = true)) {
                inHead = false
            }

            // The head/body switch runs before dispatch. The <head> element itself therefore
            // reaches handleHeadTag, which ignores it, and <body> reaches openTag, where it falls
            // into the empty else branch.
            if (inHead) {
                handleHeadTag(localName = localName, attributes = attributes)
            } else {
                openTag(localName = localName, attrs = attributes)
            }
        }


        /**
         * Signals the end of an element.
         */
        override fun endElement(uri: String, localName: String, qName: String) {
            // Inside the head, closing </head> only clears the flag, and of all other end tags
            // only </style> has an effect: it flushes the collected CSS.
            if (inHead) {
                if ("head".equals(localName, ignoreCase = true)) {
                    inHead = false
                } else {
                    endStyleTag(localName = localName)
                }
            } else {
                closeTag(localName = localName)
            }
        }

        /**
         * Kotlin runs initializers in source order. This block must stay below the styleSheet
         * declaration, or that declaration's null initializer would overwrite the loaded sheet.
         */
        init {
            // Loads CSS classes once
            // Multiple CSS files are merged
            var combinedStyle: HtmlToSpanned.StyleSheet? = null
            // Paths whose file does not exist are skipped. With a null list or no existing file,
            // styleSheet stays null until a <style> element is flushed.
            cssPaths?.forEach { path ->
                val file = File(path)
                if (file.exists()) {
                    val newSheet = HtmlToSpanned.StyleSheet.fromFile(file)
                    val current = combinedStyle
                    // The first sheet read becomes the base, and each later sheet is merged into
                    // it.
                    if (current != null) {
                        current.merge(newSheet)
                    } else {
                        combinedStyle = newSheet
                    }
                }
            }

            combinedStyle?.let { styleSheet = it }
        }

        /**
         * Parses the text gathered since handleHeadTag reset the buffer at the <style> start. The
         * result is merged into the sheet from the CSS files, or used alone when there is none.
         */
        private fun flushStyle() {
            val cssContent = mHeadStringBuilder.toString()
            val newSheet = HtmlToSpanned.StyleSheet.fromCss(cssContent)
            val current = styleSheet
            if (current != null) {
                current.merge(newSheet)
            } else {
                styleSheet = newSheet
            }
        }

        /**
         * Opens a body tag: block tags start a block, inline tags add a start tag.
         */
        private fun openTag(localName: String, attrs: Attributes) {
            // The class attribute is looked up with an empty namespace and epub:type by qualified
            // name. Either lookup gives null when the attribute is absent.
            val classValue = attrs.getValue("", "class")
            val epubType = attrs.getValue("epub:type")


            // Block tags go through startBlock, which raises depth, and inline tags through
            // addStartTag. Unlisted tags add nothing, but their text still builds up in the body
            // buffer.
            when {
                // Inside a footnote aside start tags are ignored as well, so its markup is flattened.
                inFootnoteAside -> {
                }

                // A <br> adds nothing at its start. Its end event in closeTag attaches the text
                // that comes before it.
                localName.equals("br", ignoreCase = true) -> {
                }

                localName.equals("p", ignoreCase = true) -> {
                    startBlock(localName, attrs)
                }

                localName.equals("ul", ignoreCase = true) -> {
                    startBlock(localName, attrs)
                }

                localName.equals("li", ignoreCase = true) -> {
                    startBlock(localName, attrs)
                }

                localName.equals("div", ignoreCase = true) -> {
                    startBlock(localName, attrs)
                }

                localName.equals("span", ignoreCase = true) -> {
                    // The flag stays set until the next </span>, and any span end clears it,
                    // nested spans included.
                    if (classValue != null && (classValue in "fte_note" || classValue in "ft_note")) {
                        inFootnoteSpan = true
                    }
                    addStartTag(localName, attrs)
                }

                localName.equals("strong", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("b", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("em", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("cite", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("dfn", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("i", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("big", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("small", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("font", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("blockquote", ignoreCase = true) -> {
                    startBlock(localName, attrs)
                }

                localName.equals("tt", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("a", ignoreCase = true) -> {
                    // Only links inside a note span are registered as footnote references, but
                    // every link adds a start model.
                    if (inFootnoteSpan) {
                        handleLink(localName, attrs)
                    }
                    addStartTag(localName, attrs)
                }

                localName.equals("aside", ignoreCase = true) && (epubType != null && epubType in "footnote") -> {
                    // A footnote aside first closes one open block level and flushes the pending
                    // text into it. If that brings depth to zero, the current block is finished
                    // before the footnote starts.
                    if (depth > 0) endBlock(localName)
                    inFootnoteAside = true
                    captureAnchor(localName, attrs)
                }

                localName.equals("u", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("del", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("s", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("strike", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("sup", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                localName.equals("sub", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                // An iframe adds only a start model, because closeTag ignores its end.
                localName.equals("iframe", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                // Matches h1 to h6 in either case, for example "H3". It does not match "hr" or
                // "h7".
                localName.length == 2 && localName[0].lowercaseChar() == 'h' && localName[1] in '1'..'6' -> {
                    startBlock(localName, attrs)
                }

                // An img adds only a start model, with its attributes, and no end model.
                localName.equals("img", ignoreCase = true) -> {
                    addStartTag(localName, attrs)
                }

                else -> {}
            }
        }

        /**
         * Only a closing </style> makes the collected head text into a stylesheet.
         */
        private fun endStyleTag(localName: String?) {
            if (localName.equals("style", ignoreCase = true)) flushStyle()
        }

        /**
         * Closes a body tag, including the special handling of footnote asides.
         */
        private fun closeTag(localName: String) {
            when {

                // Inside a footnote aside, end tags other than </aside> are ignored, so the text
                // keeps building up until the aside closes.
                inFootnoteAside -> {
                    if (localName.equals("aside", ignoreCase = true)) {
                        // The footnote is saved while the flag is still set, and its text is taken
                        // from the body buffer.
                        saveFootnote()
                        inFootnoteAside = false
                    }
                }

                // Closing a <br> attaches the text before it to a br end model.
                localName.equals("br", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("p", ignoreCase = true) -> {
                    endBlock(localName)
                }

                localName.equals("ul", ignoreCase = true) -> {
                    endBlock(localName)
                }

                localName.equals("li", ignoreCase = true) -> {
                    endBlock(localName)
                }

                localName.equals("div", ignoreCase = true) -> {
                    endBlock(localName)
                }

                localName.equals("span", ignoreCase = true) -> {
                    // A span end attaches its pending text and always ends the note-span state.
                    addEndTag(localName)
                    inFootnoteSpan = false
                }

                localName.equals("strong", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("b", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("em", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("cite", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("dfn", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("i", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("big", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("small", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("font", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("blockquote", ignoreCase = true) -> {
                    endBlock(localName)
                }

                localName.equals("tt", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("a", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                // The iframe end adds no model, so text inside the iframe stays pending for the
                // next end event.
                localName.equals("iframe", ignoreCase = true) -> {
                }

                localName.equals("u", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("del", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("s", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("strike", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("sup", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.equals("sub", ignoreCase = true) -> {
                    addEndTag(localName)
                }

                localName.length == 2 && localName[0].lowercaseChar() == 'h' && localName[1] in '1'..'6' -> {
                    endBlock(localName)
                }

                else -> {}
            }
        }

        /**
         * Handles a tag inside <head>: a <style> tag starts a new style buffer.
         *
         * @param localName The tag name
         * @param attributes Attributes
         */
        private fun handleHeadTag(localName: String?, attributes: Attributes?) {
            // Handle Style
            if (localName.equals("style", ignoreCase = true)) {
                // Preparing mHeadStringBuilder
                resetHeadBuilder()
            }
        }

        /**
         * Start models carry no text, and pending text is not flushed here, so text before an
         * inline tag ends up in that tag's end model. For example, <p>Hello <b>world</b>!</p>
         * gives END b with "Hello world" and END p with "!".
         */
        private fun addStartTag(localName: String, attrs: Attributes?) {
            tags.add(
                HtmlBlockContentModel(
                    localName, content = "", attributes = attrs, type = ParseEventType.START_TAG_TYPE
                )
            )
        }

        /**
         * All pending text moves into the end model, and a fresh buffer starts the next run.
         */
        private fun addEndTag(localName: String) {
            tags.add(
                HtmlBlockContentModel(
                    localName, content = mSpannableStringBuilder.toString(), attributes = null, type = ParseEventType.END_TAG_TYPE
                )
            )
            mSpannableStringBuilder = StringBuilder()
        }


        /**
         * As with inline starts, pending text is not flushed. It goes into the next end model.
         */
        private fun startBlock(localName: String, attrs: Attributes?) {
            depth++
            tags.add(
                HtmlBlockContentModel(
                    localName,
                    content = "",
                    attributes = attrs,
                    type = ParseEventType.START_CONTENT_TYPE
                )
            )
        }

        /**
         * Closes a block tag; when the outermost block closes, the collected tags become a new chapter block.
         */
        private fun endBlock(localName: String) {
            // Worked example: <div><p>a</p><p>b</p></div> takes depth through 1, 2, 1, 2, 1 and
            // back to 0. That yields one block with START div, START p, END p "a", START p, END p
            // "b" and END div "".
            depth--
            tags.add(
                HtmlBlockContentModel(
                    localName,
                    content = mSpannableStringBuilder.toString(),
                    attributes = null,
                    type = ParseEventType.END_CONTENT_TYPE
                )
            )
            mSpannableStringBuilder = StringBuilder()
            // Only the outermost close turns the collected models into a chapter block, along with
            // the sheet that is current at that moment.
            if (depth == 0) {
                lastChapter = HtmlBlock(
                    models = tags, styleSheet = styleSheet
                )
                lastChapter?.let {
                    chapters.add(it)
                }

                // A new list is needed because the finished block keeps a reference to the old
                // one.
                tags = ArrayList()
                chapterCount++
            }
        }

        /**
         * Collapses runs of spaces and newlines into single spaces
         */
        override fun characters(ch: CharArray, start: Int, length: Int) {
            // Text goes to the CSS buffer while in the head and to the body buffer otherwise.
            val target = if (inHead) mHeadStringBuilder else mSpannableStringBuilder
            val buffer = StringBuilder()

            for (i in 0 until length) {
                val char = ch[start + i]

                // Only ' ' and '\n' are collapsed. Tabs and '\r' pass through unchanged.
                if (char == ' ' || char == '\n') {
                    // Check previous char to avoid double spaces
                    val lastChar = if (buffer.isNotEmpty()) buffer[buffer.length - 1]
                    else if (target.isNotEmpty()) target[target.length - 1]
                    else '\n'

                    // The previous character comes from this chunk, or else from the target, so
                    // runs split across SAX calls still collapse. When both are empty the '\n'
                    // default drops leading spaces, which also happens right after an end tag
                    // resets the buffer. Example: target "a" and chunk "  b\n\nc" give "a b c".
                    if (lastChar != ' ' && lastChar != '\n') {
                        buffer.append(' ') // Force single space
                    }
                } else {
                    buffer.append(char)
                }
            }

            target.append(buffer)
        }


        /**
         * The remaining SAX callbacks do nothing, so text reported through ignorableWhitespace
         * never reaches either buffer.
         */
        override fun startDocument() {}

        override fun endDocument() {}

        override fun startPrefixMapping(prefix: String, uri: String) {}

        override fun endPrefixMapping(prefix: String) {}

        override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) {}

        override fun processingInstruction(target: String, data: String) {}

        override fun setDocumentLocator(locator: Locator) {}

        override fun skippedEntity(name: String) {}

        private fun resetHeadBuilder() {
            mHeadStringBuilder = StringBuilder()
        }

        /**
         * Writes the pending text into currentAnchor in place and stores it under its id,
         * replacing any entry with that id, then clears the body buffer.
         */
        private fun saveFootnote() {
            val footnote = currentAnchor.apply {
                content = mSpannableStringBuilder.toString()
            }
            anchors[currentAnchor.id] = footnote
            mSpannableStringBuilder = StringBuilder()
        }

        private fun captureAnchor(localName: String?, attrs: Attributes) {
            // Without an id, currentAnchor is left unchanged.
            val id = attrs.getValue("", "id")
            id?.let {
                currentAnchor = HtmlFootnoteModel(
                    type = ContentKind.CONTENT_TYPE, id = it
                )
            }
        }

        /**
         * A link is registered only when it has both an href and an id.
         */
        private fun handleLink(localName: String?, attrs: Attributes) {
            val href = attrs.getValue("", "href")
            val id = attrs.getValue("", "id")
            href?.run {
                if (id == null) {
                    return
                }
                // For example, href "#n1" looks up key "n1", and every '#' is removed. If that
                // aside was already saved, it gets footnoteIndex = chapterCount, which is the
                // block now being built. Otherwise a new INDEX_TYPE entry is stored under the
                // link's own id.
                anchors[href.replace("#", "")]?.let {
                    it.footnoteIndex = chapterCount
                    anchors[it.id] = it
                } ?: run {
                    currentAnchor = HtmlFootnoteModel(
                        type = ContentKind.INDEX_TYPE, id = id, content = "", href = href, footnoteIndex = chapterCount
                    )
                    anchors[currentAnchor.id] = currentAnchor
                }
            }
        }
    }

    companion object {
        /**
         * XMLReaderFactory loads the reader by this class name. The TagSoup parser must be on the
         * classpath, or createXMLReader throws SAXException.
         */
        private const val TAGSOUP = "org.ccil.cowan.tagsoup.Parser"

        /**
         * Entry point pour parser un chapitre
         */
        @JvmStatic
        fun parse(src: String, cssPaths: List<String>?): HtmlModel {
            // Each call builds a new handler, so no parse state carries over between chapters.
            return ChapterContentHandler(
                mSource = src,
                mReader = XMLReaderFactory.createXMLReader(TAGSOUP),
                cssPaths = cssPaths
            ).buildResult()
        }
    }
}
