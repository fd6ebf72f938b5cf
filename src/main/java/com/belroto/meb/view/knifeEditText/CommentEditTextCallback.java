package com.belroto.meb.view.knifeEditText;

/**
 * Told the text style at the cursor of a KnifeText whenever the selection moves.
 */
public interface CommentEditTextCallback {
    void checkIsBold(boolean isBold);

    void checkIsItalic(boolean isItalic);

    void checkIsUnderLine(boolean isUnderLine);
}
