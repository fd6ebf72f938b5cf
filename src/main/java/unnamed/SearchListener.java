package unnamed;

/**
 * The search field's confirm listener under the name the search row's binding gives it.
 */
public interface SearchListener extends OnSearchConfirmListener {
}
