/*
 * Opens HTTP connections with fixed timeouts and no automatic redirects, reads whole responses
 * into byte arrays, and checks device connectivity. openConnection() configures a connection, and
 * readBytes() or readResponse() then drain its input stream. isNetworkAvailable() calls
 * checkInitialized() before querying ConnectivityManager, and canInitialize() returns false here.
 * On API levels below 19, HTTPS connections are given a wrapping SSL socket factory.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class NetworkFetcher extends InitializableComponent {
    public final SSLSocketFactory legacySslFactory;

    public NetworkFetcher(AppComponent3 appComponent3) {
        super(appComponent3);
        // Null from API 19 onward, which is what keeps openConnection() from installing the custom
        // factory on those levels.
        this.legacySslFactory = Build.VERSION.SDK_INT < 19 ? new SslSocketFactoryWrapper() : null;
    }

    public static byte[] readBytes(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
        	ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            // Reads in 1024-byte chunks; for example, a 2500-byte body takes reads of 1024, 1024
            // and 452 bytes before read returns -1.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                // Stops at end of stream (-1) and also on a zero-byte read.
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            return byteArrayOutputStream.toByteArray();
        } finally {
            // Null only when getInputStream() threw, in which case there is no stream to close.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public final boolean isNetworkAvailable() {
        checkInitialized();
        // A SecurityException from getActiveNetworkInfo(), for example when the network-state
        // permission is missing, leaves networkInfo null, so the method reports no network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException unused) {
            // treated as no network
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    public final HttpURLConnection openConnection(URL url) throws IOException {
        URLConnection openConnection = url.openConnection();
        if (openConnection instanceof HttpURLConnection) {
            if (this.legacySslFactory != null && (openConnection instanceof HttpsURLConnection)) {
                ((HttpsURLConnection) openConnection).setSSLSocketFactory(this.legacySslFactory);
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
            // setDefaultUseCaches sets the default for URLConnections created afterwards, not only
            // for this one.
            httpURLConnection.setDefaultUseCaches(false);
            // Connect timeout is 60 seconds and read timeout is 61 seconds.
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setReadTimeout(61000);
            // Redirects are not followed, so callers receive 3xx responses themselves.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            return httpURLConnection;
        }
        // Reached for URLs whose connection is not HTTP, such as file: or jar: URLs.
        throw new IOException("Failed to obtain HTTP connection");
    }

    public static byte[] readResponse(NetworkFetcher fetcher, HttpURLConnection httpURLConnection) throws IOException {
        return readBytes(httpURLConnection);
    }

    @Override
    public final boolean canInitialize() {
        return false;
    }
}
