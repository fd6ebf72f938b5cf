/*
 * Callback interface with one method that receives an EntryTarget of the given type.
 */
package unnamed;

public interface ResultCallback4<T> {

    void onResult(EntryTarget<T> result);

}
