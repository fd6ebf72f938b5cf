/*
 * Operations on items of type T, each taking the item it acts on first.
 */
package unnamed;

public interface ItemProcessor<T> {
    void attach(T target, FieldWriter parent);

    void merge(T target, T destination);

    void remove(T target);

    boolean equalsItem(T a, T b);

    int indexOf(T a);

    boolean contains(T a);

    int hashOf(T a);
}
