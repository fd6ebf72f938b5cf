package com.belroto.meb.reader.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ThaiTextUtils;

@RunWith(RobolectricTestRunner.class)
public class ReadingDirectionTest {
    @Test
    public void storedValueMapsToDirectionAndUnknownFallsBackToNormal() {
        assertEquals(ReadingDirection.INVERT, ReadingDirection.fromTypeValue(1));
        assertEquals(ReadingDirection.VERTICAL, ReadingDirection.fromTypeValue(2));
        assertEquals(ReadingDirection.NORMAL, ReadingDirection.fromTypeValue(7));
    }

    /** An EPUB chapter's image sized in pixels by its height alone gets that height as a share of the page. */
    @Test
    public void anImageHeightInPixelsBecomesAShareOfThePageHeight() {
        String html = "<html><body><p>a</p><img src=\"pic.png\" height=\"200px\"/></body></html>";
        String page = ThaiTextUtils.adjustImageSizes(html, "/book/OEBPS/ch1.html", 800, 1200, 1.0);
        assertTrue(page, page.contains("height=\"16%\""));
    }
}
