/*
 * Receives the list of result items each time they change.
 */
package unnamed;

import java.util.List;

public interface ResultListener {
    void onItemsChanged(List<ResultBatch.Item> items);
}
