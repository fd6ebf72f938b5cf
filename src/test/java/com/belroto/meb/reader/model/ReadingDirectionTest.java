/*
 * Checks ReadingDirection.fromTypeValue: stored values 1 and 2 map to INVERT and VERTICAL, and an
 * unknown value such as 7 falls back to NORMAL.
 */
package com.belroto.meb.reader.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingDirectionTest {
    @Test
    public void storedValueMapsToDirectionAndUnknownFallsBackToNormal() {
        assertEquals(ReadingDirection.INVERT, ReadingDirection.fromTypeValue(1));
        assertEquals(ReadingDirection.VERTICAL, ReadingDirection.fromTypeValue(2));
        assertEquals(ReadingDirection.NORMAL, ReadingDirection.fromTypeValue(7));
    }
}
