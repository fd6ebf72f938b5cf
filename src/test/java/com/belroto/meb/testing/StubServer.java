package com.belroto.meb.testing;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The stand-in server (stubs/server/server.py), started once per JVM. Sets meb.server to its
 * address and makes the JVM trust its certificate.
 */
public final class StubServer {
    // Robolectric loads this class once per sandbox; the JVM-wide property keeps one server.
    private static final String STARTED = "meb.stub.server";
    /**
     * Set only in the class copy that launched the server; the shutdown hook reads it.
     */
    private static Process process;
    private static String address;

    private StubServer() {
    }

    /**
     * Robolectric's runner with the server started before the Application is created. Each test
     * gets a sandbox of its own, as each start of the app on a phone gets a new process: the app
     * keeps its managers and database paths in static fields.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            // Starting here puts meb.server in place before any test of the class runs.
            start();
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // The added name differs for every test method, so no two methods share a
            // configuration and therefore a sandbox.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass("process." + method.getDeclaringClass().getName() + "." + method.getName())
                    .build();
        }
    }

    /** Starts the server if needed; returns "127.0.0.1:port". */
    public static synchronized String start() {
        if (address == null) {
            // Another sandbox's copy of this class has its own null field, so the JVM-wide
            // property is checked to reuse a server already running.
            address = System.getProperty(STARTED);
        }
        if (address != null) {
            System.setProperty("meb.server", address);
            return address;
        }
        try {
            File root = projectRoot();
            trust(new File(root, "stubs/server/cert.pem"));
            ProcessBuilder pb = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0");
            pb.directory(root);
            // Merging stderr into stdout lets one reader both find the PORT line and collect any
            // error text for the failure message.
            pb.redirectErrorStream(true);
            process = pb.start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            StringBuilder seen = new StringBuilder();
            while ((line = out.readLine()) != null) {
                if (line.startsWith("PORT ")) {
                    address = "127.0.0.1:" + line.substring(5).trim();
                    break;
                }
                seen.append(line).append('\n');
            }
            if (address == null) {
                // readLine returned null, so the process closed its output before printing a port,
                // and seen holds everything it wrote.
                throw new IllegalStateException("stub server did not start:\n" + seen);
            }
            // Keeps emptying the pipe after the port line, so the server cannot block once the OS
            // pipe buffer fills.
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) {
                        // the server's log is dropped
                    }
                } catch (Exception ignore) {
                    // server stopped
                }
            }, "stub-server-log");
            // As a daemon, this reader does not keep the JVM alive.
            drain.setDaemon(true);
            drain.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
            // STARTED is set only once the port is known, so a failed launch leaves later calls
            // free to try again.
            System.setProperty(STARTED, address);
            System.setProperty("meb.server", address);
            return address;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start stub server", e);
        }
    }

    /** Restores the server's initial data. */
    public static void reset() {
        post("/__reset");
    }

    public static int post(String path) {
        try {
            // start() both ensures the server runs and supplies host:port, so post works even when
            // no Runner started it.
            HttpURLConnection c = (HttpURLConnection) new URL("https://" + start() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                // Writing an empty body sends the POST with a zero-length body.
                os.write(new byte[0]);
            }
            int code = c.getResponseCode();
            // Codes of 400 and above are returned, not thrown. Their body comes from the error
            // stream, which may be null, hence the check.
            try (InputStream is = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                if (is != null) {
                    is.readAllBytes();
                }
            }
            return code;
        } catch (Exception e) {
            throw new IllegalStateException("stub server request failed: " + path, e);
        }
    }

    static File projectRoot() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        // Walks up from the working directory to the first ancestor that holds the server script.
        while (dir != null && !new File(dir, "stubs/server/server.py").exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            throw new IllegalStateException("stubs/server/server.py not found above " + System.getProperty("user.dir"));
        }
        return dir;
    }

    private static void trust(File pem) throws Exception {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) creates an empty store, so only the PEM's certificates are trusted.
        ks.load(null, null);
        try (InputStream in = new FileInputStream(pem)) {
            int i = 0;
            for (Certificate cert : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                // Each certificate in the file gets its own alias: stub0, stub1, and so on.
                ks.setCertificateEntry("stub" + i++, cert);
            }
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        // Both defaults are replaced: HttpsURLConnection's factory, used by post, and the
        // SSLContext default, used by clients that ask for it.
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        SSLContext.setDefault(ctx);
    }
}
