/*
 * A raw List that also exposes its elements as sequences or raw objects, accepts ByteSequence
 * elements, and offers an unmodifiable view.
 */
package unnamed;

import java.util.List;

public interface ByteSequenceList extends List {

  List<?> getSequences();

  Object getRaw(int index);

  void addBytes(ByteSequence element);

  ByteSequenceList unmodifiableView();
}
