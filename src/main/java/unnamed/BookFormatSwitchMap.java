/*
 * Lookup tables that turn a ContentFormat constant into a small case number through its ordinal.
 * Each array has one slot per constant, and the static block fills only the slots a given switch
 * handles; the others keep Java's default of 0. The five arrays are independent, so each has its
 * own constants and numbering.
 */
package unnamed;

public final class BookFormatSwitchMap {
    /**
     * The array is sized from ContentFormat.values(), so every ordinal is a valid index even if
     * constants are added. Only EPUB and PDF are filled in this array, so AUDIO and UNKNOWN read
     * 0.
     */
    public static final int[] $SwitchMap$unnamed$BookFormat = new int[ContentFormat.values().length];
    public static final int[] $SwitchMap$unnamed$BookFormat$;
    public static final int[] $SwitchMap$unnamed$BookFormat$$;
    public static final int[] $SwitchMap$unnamed$BookFormat$$$;
    public static final int[] $SwitchMap$unnamed$BookFormat$$$$;

    static {
        // The numbering here differs from the later arrays: EPUB is 1 and PDF is 2 here, while the
        // other four give PDF 1 and EPUB 2.
        $SwitchMap$unnamed$BookFormat[ContentFormat.EPUB.ordinal()] = 1;
        $SwitchMap$unnamed$BookFormat[ContentFormat.PDF.ordinal()] = 2;
        $SwitchMap$unnamed$BookFormat$ = new int[ContentFormat.values().length];
        $SwitchMap$unnamed$BookFormat$[ContentFormat.PDF.ordinal()] = 1;
        $SwitchMap$unnamed$BookFormat$[ContentFormat.EPUB.ordinal()] = 2;
        $SwitchMap$unnamed$BookFormat$[ContentFormat.AUDIO.ordinal()] = 3;
        $SwitchMap$unnamed$BookFormat$[ContentFormat.UNKNOWN.ordinal()] = 4;
        $SwitchMap$unnamed$BookFormat$$ = new int[ContentFormat.values().length];
        $SwitchMap$unnamed$BookFormat$$[ContentFormat.PDF.ordinal()] = 1;
        $SwitchMap$unnamed$BookFormat$$[ContentFormat.EPUB.ordinal()] = 2;
        $SwitchMap$unnamed$BookFormat$$[ContentFormat.AUDIO.ordinal()] = 3;
        $SwitchMap$unnamed$BookFormat$$[ContentFormat.UNKNOWN.ordinal()] = 4;
        $SwitchMap$unnamed$BookFormat$$$ = new int[ContentFormat.values().length];
        $SwitchMap$unnamed$BookFormat$$$[ContentFormat.PDF.ordinal()] = 1;
        $SwitchMap$unnamed$BookFormat$$$[ContentFormat.EPUB.ordinal()] = 2;
        $SwitchMap$unnamed$BookFormat$$$[ContentFormat.AUDIO.ordinal()] = 3;
        $SwitchMap$unnamed$BookFormat$$$[ContentFormat.UNKNOWN.ordinal()] = 4;
        $SwitchMap$unnamed$BookFormat$$$$ = new int[ContentFormat.values().length];
        $SwitchMap$unnamed$BookFormat$$$$[ContentFormat.PDF.ordinal()] = 1;
        $SwitchMap$unnamed$BookFormat$$$$[ContentFormat.EPUB.ordinal()] = 2;
        // This array stops at AUDIO, so UNKNOWN reads 0 here.
        $SwitchMap$unnamed$BookFormat$$$$[ContentFormat.AUDIO.ordinal()] = 3;
    }
}
