/*
 * Fetches a Glide URL model as an InputStream through an asynchronous call. loadData copies the
 * model's URL and headers into a request, stores the callback and enqueues the call, then
 * onResponse or onFailure reports back through that callback. A successful body is handed over as
 * a stream wrapped with its content length. cleanup closes the stream and body and drops the
 * callback, and cancel aborts the call in flight.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.HttpException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {

    public final Call.Factory callFactory;
    public final GlideUrl model;
    public InputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile because loadData writes it while cancel may read it from another thread.
     */
    public volatile Call call;

    public OkHttpFetcher(Call.Factory callFactory, GlideUrl model) {
        this.callFactory = callFactory;
        this.model = model;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.b(this.model.f());

        for (Map.Entry<String, String> headerEntry : this.model.getHeaders().entrySet()) {
            // Each header from the model is added to the request.
            requestBuilder.a(headerEntry.getKey(), headerEntry.getValue());
        }

        Request request = requestBuilder.a();
        // The callback is stored before the call is enqueued, so an asynchronous reply always
        // finds it set.
        this.callback = callback;
        this.call = this.callFactory.newCall(request);
        this.call.enqueue(this);
    }

    @Override
    public void cleanup() {
        // Closing the stream can throw; the exception is swallowed so the body below is still
        // closed.
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException ignored) {
        }

        ResponseBody body = this.responseBody;
        if (body != null) {
            body.close();
        }

        this.callback = null;
    }

    @Override
    public void cancel() {
        // A local copy keeps a concurrent change to the call from slipping in between the null
        // check and the cancel.
        Call local = this.call;
        if (local != null) {
            local.cancel();
        }

    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Level 3 is Log.DEBUG, so the exception is logged only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }

        this.callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is kept even for a failed response, so cleanup can still close it.
        this.responseBody = response.body();
        if (response.i()) {
            ResponseBody body = this.responseBody;
            Preconditions.checkNotNull(body);
            long contentLength = body.contentLength();
            // The body's byte stream is wrapped with the body's declared content length before it
            // is handed over.
            this.stream = ContentLengthInputStream.obtain(this.responseBody.byteStream(), contentLength);
            this.callback.onDataReady(this.stream);
        } else {
            // A non-successful response becomes an HttpException carrying the response message and
            // status code.
            this.callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }

    }
}
