/*
 * Writes a map entry as two fields, the key as field 1 and the value as field 2, each encoded by
 * its type from the metadata; computeEntrySize adds the same two field sizes.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzel;

public final class MapEntryCodec<K, V> {

  public static <K, V> void writeEntry(zzel writer, MapEntryMetadata<K, V> metadata, K key, V value) {
    FieldCodec.writeField(writer, metadata.keyType, 1, key);
    FieldCodec.writeField(writer, metadata.valueType, 2, value);
  }

  public static <K, V> int computeEntrySize(MapEntryMetadata<K, V> metadata, K key, V value) {
    return FieldCodec.computeFieldSize(metadata.keyType, 1, key)
        + FieldCodec.computeFieldSize(metadata.valueType, 2, value);
  }
}
