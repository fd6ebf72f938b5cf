/*
 * Holds a fixed table of ten int type ids in TYPE_IDS.
 */
package unnamed;

public final class IdTable extends IdTableBase {
    public static final int[] TYPE_IDS = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
}
