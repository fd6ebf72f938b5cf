/*
 * Holds nothing; its only constructor takes a TaskHost and discards it.
 */
package unnamed;

public final class LayoutBinderMapper {

    public LayoutBinderMapper(TaskHost taskHost) {}
}
