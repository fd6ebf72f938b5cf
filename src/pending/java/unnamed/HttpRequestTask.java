/*
 * Runnable that performs one HTTP fetch through its owning fetcher and hands the status, headers,
 * body and any error to a callback on the owner's callback executor. run opens the connection and
 * reads the response code, then the headers, then the body, and always disconnects before
 * reporting.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class HttpRequestTask implements Runnable {
    public final String tag;
    public final URL url;
    public final FetchCallback callback;
    public final Map<String, String> headers;
    public final NetworkFetcher owner;

    /**
     * 새로운 네트워크 작업 태스크를 초기화합니다.
     * 전달된 본문과 헤더는 사용하지 않습니다.
     */
    public HttpRequestTask(final NetworkFetcher owner, final String tag, final URL url, final byte[] array, final Map<String, String> map, final FetchCallback callback) {
        this.owner = owner;
        // Tag, URL and callback are checked up front, so a bad argument fails at construction
        // rather than on the worker thread.
        Preconditions.checkNotEmpty(tag);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(callback);
        this.url = url;
        this.callback = callback;
        this.tag = tag;
        this.headers = null;
    }

    /**
     * 콜백 호출을 owner의 실행기에 위임합니다.
     */
    public final void notifyCallback(final int n, final Exception ex, final byte[] array, final Map<String, List<String>> map) {
        this.owner.getCallbackExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                callback.onFetched(tag, n, ex, array, map);
            }
        });
    }

    @Override
    public final void run() {
        this.owner.prepare();
        int responseCode = 0;
        HttpURLConnection conn = null;
        Map<String, List<String>> headers = null;
        Exception exception = null;
        byte[] bytesVia = null;

        try {
            conn = this.owner.openConnection(this.url);
            if (this.headers != null) {
                for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                    conn.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            responseCode = conn.getResponseCode();
            headers = conn.getHeaderFields();
            bytesVia = NetworkFetcher.readBytesVia(owner, conn);
        } catch (final IOException ex) {
            // An I/O failure still reaches the callback along with whatever was read before it,
            // for example a status of 0 and null headers if opening the connection failed.
            exception = ex;
        } catch (final Throwable ex) {
            // 그 밖의 오류도 콜백에 알린 뒤 다시 던집니다.
            if (conn != null) {
                conn.disconnect();
            }
            // Here the callback gets no exception and no body, only the status and headers read so
            // far, before the error is rethrown to the running thread.
            notifyCallback(responseCode, null, null, headers);
            throw ex;
        }
        if (conn != null) {
            conn.disconnect();
        }
        notifyCallback(responseCode, exception, bytesVia, headers);
    }
}
