/*
 * Field cardinalities flagging which are repeated: VECTOR and PACKED_VECTOR are, SCALAR and MAP
 * are not.
 */
package unnamed;

public enum FieldCardinality {
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);
    
    public final boolean isRepeated;

    FieldCardinality(boolean isRepeated) {
        this.isRepeated = isRepeated;
    }
}
