/*
 * Keeps a TaskCompleter in a public field and overrides both BaseCallback result methods with
 * empty final bodies, so subclasses cannot replace them.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.icing.zzo;

public class ResultCallback5<T> extends BaseCallback {
    public TaskCompleter<T> callback;

    public ResultCallback5(TaskCompleter<T> callback) { this.callback = callback; }

    @Override
    public final void onIcingResult(zzo result) { }

    @Override
    public final void onStatusAndFile(Status status, ParcelFileDescriptor result) { }
    }
