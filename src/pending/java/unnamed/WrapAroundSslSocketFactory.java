/*
 * An SSLSocketFactory that lets a delegate factory create each socket and then hands the result to
 * wrapSocket, which returns it inside a TlsSocketWrapper. Without an argument, the delegate is the
 * HttpsURLConnection default factory. Cipher suite queries go straight to the delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class WrapAroundSslSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public WrapAroundSslSocketFactory() {
        // Reads the process-wide default factory once, at construction, so later changes to that
        // default do not affect this instance.
        this(HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    public WrapAroundSslSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Socket createSocket(Socket socket, String string, int i, boolean bl) throws IOException {
        // Every createSocket overload casts the delegate's socket to SSLSocket before wrapping, so
        // the delegate must produce SSLSocket instances.
        return wrapSocket((SSLSocket) this.delegate.createSocket(socket, string, i, bl));
    }

    @Override
    public final Socket createSocket(String string, int i) throws IOException {
        return wrapSocket((SSLSocket) this.delegate.createSocket(string, i));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return wrapSocket((SSLSocket) this.delegate.createSocket(inetAddress, i));
    }

    @Override
    public final Socket createSocket(String string, int i, InetAddress inetAddress, int i2) throws IOException {
        return wrapSocket((SSLSocket) this.delegate.createSocket(string, i, inetAddress, i2));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return wrapSocket((SSLSocket) this.delegate.createSocket(inetAddress, i, inetAddress2, i2));
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket() throws IOException {
        // The unconnected socket is wrapped too, so sockets that are connected later also pass
        // through TlsSocketWrapper.
        return wrapSocket((SSLSocket) this.delegate.createSocket());
    }

    public final SSLSocket wrapSocket(SSLSocket socket) {
        // Hands this factory to the wrapper along with the socket.
        return new TlsSocketWrapper(this, socket);
    }
}
