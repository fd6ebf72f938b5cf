package unnamed;

import com.belroto.meb.asynctask.webservice.APIConnector;

import java.io.InputStream;
import java.util.List;

/**
 * A screen that hands itself to ApiRequestTask (ASKActivity): the replies come back to its
 * getASKAsyncTaskFinished... methods.
 */
public interface ASKAsyncTaskListener extends ApiRequestTask.Listener {

    void getASKAsyncTaskFinishedResponseString(String key, String result);

    void getASKAsyncTaskFinishedResponseStream(String key, InputStream stream);

    @Override
    default void onASKAsyncTaskFinishedResponseString(String key, String result) {
        getASKAsyncTaskFinishedResponseString(key, result);
    }

    @Override
    default void onASKAsyncTaskFinishedResponseStream(String key, InputStream stream) {
        getASKAsyncTaskFinishedResponseStream(key, stream);
    }

    /**
     * Sends the requests in one Wrapper/callMultipleRequest call; each reply comes back under its
     * request's key.
     */
    default void callMultipleRequest(List<ApiRequest> requests, String mode, int compressLevel, boolean secure) {
        ApiRequest.callMultipleRequest(secure ? APIConnector.MEB_SECURE_API_URL : APIConnector.MEB_API_URL,
                requests, mode, compressLevel, this);
    }
}
