package unnamed;

import com.google.android.gms.internal.icing.zzdk;

/**
 * Interface for a record exposing a config record, payload, version and a setter.
 */
public interface ContainerRecord extends RecordBase {
    ConfigRecord getRecord();

    void setRecord(zzdk data);

    ByteArray getPayload();

    int getVersion();
}
