package unnamed;

/**
 * Told the text of a search field when its search key is pressed.
 */
public interface OnSearchConfirmListener {
    void onConfirm(String searchText);
}
