package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * API call whose failures are passed to a completion source.
 */
public abstract class TaskApiCall<T> extends ApiCallBase {

    public final TaskCompletionSource<T> completionSource;

    /**
     * Create a new TaskApiCall.
     *
     * @param identity         value passed to the base call
     * @param completionSource the source that receives failures
     */
    public TaskApiCall(int identity, TaskCompletionSource<T> completionSource) {
        super(identity);
        this.completionSource = completionSource;
    }

    @Override
    public void failWithStatus(Status status) {
        // The status reaches the task wrapped in an ApiException.
        completionSource.setException(new ApiException(status));
    }

    @Override
    public void failWithException(RuntimeException e) {
        completionSource.setException(e);
    }

    /**
     * Every failure completes the task exceptionally. Only DeadObjectException is rethrown as
     * well, so the caller also learns the connection is gone. Other RemoteExceptions and
     * RuntimeExceptions end here.
     */
    @Override
    public final void run(ApiRequest2.Client<?> requestClient) throws DeadObjectException {
        try {
            doExecute(requestClient);
        } catch (DeadObjectException e) {
            failWithStatus(ExceptionMapper2.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            failWithStatus(ExceptionMapper2.toStatus(e));
        } catch (RuntimeException e) {
            failWithException(e);
        }
    }

    /**
     * Subclasses do the work here and let exceptions escape for run to route.
     */
    public abstract void doExecute(ApiRequest2.Client<?> requestClient) throws RemoteException;
}
