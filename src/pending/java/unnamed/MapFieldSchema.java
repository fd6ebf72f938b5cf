/*
 * Implements MapFieldOperations for map fields stored as FieldMap. Each Object argument is cast to
 * FieldMap, so a value of another type throws ClassCastException, and the map itself tracks
 * whether it is mutable.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapFieldSchema implements MapFieldOperations {

    @Override
    public final Map<?, ?> asMutableMap(Object obj) {
        return (FieldMap) obj;
    }

    @Override
    public final Object newMap(Object obj) {
        // Ignores its argument and returns a mutable copy of FieldMap.empty(), so the result can
        // be filled in.
        return FieldMap.empty().mutableCopy();
    }

    @Override
    public final boolean isImmutable(Object obj) {
        return !((FieldMap) obj).isMutable();
    }

    @Override
    public final Map<?, ?> asMap(Object obj) {
        return (FieldMap) obj;
    }

    @Override
    public final FieldMapMetadata<?, ?> metadataOf(Object obj) {
        FieldMapEntry fieldMapEntry = (FieldMapEntry) obj;
        throw new NoSuchMethodError();
    }

    @Override
    public final Object makeImmutable(Object obj) {
        ((FieldMap) obj).makeImmutable();
        // Freezes the map in place and returns the same object.
        return obj;
    }

    @Override
    public final Object merge(Object obj, Object obj2) {
        FieldMap fieldMap = (FieldMap) obj;
        FieldMap other = (FieldMap) obj2;
        // An empty other returns fieldMap as is, even if it is immutable. Otherwise an immutable
        // target is first replaced by a mutable copy, so callers must keep the returned map rather
        // than the one they passed in.
        if (!other.isEmpty()) {
            if (!fieldMap.isMutable()) {
                fieldMap = fieldMap.mutableCopy();
            }
            fieldMap.mergeFrom(other);
        }
        return fieldMap;
    }

    @Override
    public final int computeSize(int i, Object obj, Object obj2) {
        FieldMap fieldMap = (FieldMap) obj;
        FieldMapEntry fieldMapEntry = (FieldMapEntry) obj2;
        // An empty map adds nothing, so its size is 0.
        if (fieldMap.isEmpty()) {
            return 0;
        }
        Iterator it = fieldMap.entrySet().iterator();
        if (!it.hasNext()) {
            return 0;
        }
        Map.Entry entry = (Map.Entry) it.next();
        entry.getKey();
        entry.getValue();
        throw new NoSuchMethodError();
    }
}
