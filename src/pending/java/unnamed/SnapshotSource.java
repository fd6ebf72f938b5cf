/*
 * Holds a key, IV, options and file list and builds a new Snapshot from them on every create()
 * call. The arrays and list are stored by reference, so later changes by the caller reach later
 * snapshots.
 */
package unnamed;

import java.io.File;
import java.util.List;

public class SnapshotSource implements Creators.Creator {

  public final SnapshotOptions options;
  public final byte[] key;
  public final byte[] iv;
  public final List<File> files;

  public SnapshotSource(
      byte[] key,
      byte[] iv,
      SnapshotOptions options,
      List<File> files) {
    this.key = key;
    this.iv = iv;
    this.options = options;
    this.files = files;
  }


  @Override
  public Snapshot create() {
    return new Snapshot(key, iv, options, files);
  }

}
