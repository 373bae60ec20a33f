// Stand-in for the maker's file server at https://files.example/ (serves local files; nothing leaves the machine).
package fileserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;

public class FileServer implements URLStreamHandlerFactory {
    public static final String HOST = "files.example";
    /** Folder served as https://files.example/; tests may point it elsewhere. */
    public static File root = new File("stubs/fileserver/files");

    private static final String INSTALLED = "fileserver.installed";
    private static boolean installed;

    /** Installs the https handler, at most once per JVM (also across Robolectric class loaders). */
    public static synchronized void install() {
        if (installed) return;
        installed = true;
        if (System.getProperty(INSTALLED) != null) return;
        URL.setURLStreamHandlerFactory(new FileServer());
        System.setProperty(INSTALLED, "true");
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!"https".equals(protocol)) return null;
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) {
                return new Connection(u);
            }
        };
    }

    /**
     * The root to serve. The factory is JVM-wide but a Robolectric sandbox may load its own copy of
     * this class, so prefer the copy seen by the current thread's context class loader.
     */
    static File currentRoot() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null) {
            try {
                Class<?> copy = Class.forName(FileServer.class.getName(), false, loader);
                if (copy != FileServer.class) return (File) copy.getField("root").get(null);
            } catch (ReflectiveOperationException | ClassCastException | LinkageError ignored) {
            }
        }
        return root;
    }

    /** Maps a URL to a file under the root; other hosts and paths leaving the root are refused. */
    static File resolve(URL u) throws IOException {
        if (!HOST.equalsIgnoreCase(u.getHost())) {
            throw new IOException("Offline: no route to " + u.getHost());
        }
        String path = u.getPath();
        if (path.startsWith("/")) path = path.substring(1);
        File dir = currentRoot().getCanonicalFile();
        File f = new File(dir, path).getCanonicalFile();
        if (!f.getPath().startsWith(dir.getPath() + File.separator)) throw new FileNotFoundException(u.toString());
        return f;
    }

    static class Connection extends HttpsURLConnection {
        Connection(URL u) {
            super(u);
        }

        @Override
        public void connect() throws IOException {
            resolve(url);
            connected = true;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            File f = resolve(url);
            connected = true;
            if (!f.isFile()) throw new FileNotFoundException(url.toString());
            return new FileInputStream(f);
        }

        @Override
        public int getResponseCode() throws IOException {
            responseCode = resolve(url).isFile() ? HTTP_OK : HTTP_NOT_FOUND;
            return responseCode;
        }

        @Override
        public String getResponseMessage() throws IOException {
            return getResponseCode() == HTTP_OK ? "OK" : "Not Found";
        }

        @Override
        public long getContentLengthLong() {
            try {
                File f = resolve(url);
                return f.isFile() ? f.length() : -1;
            } catch (IOException e) {
                return -1;
            }
        }

        @Override
        public int getContentLength() {
            long n = getContentLengthLong();
            return n > Integer.MAX_VALUE ? -1 : (int) n;
        }

        @Override
        public String getContentType() {
            String p = url.getPath().toLowerCase();
            if (p.endsWith(".xml")) return "text/xml";
            if (p.endsWith(".png")) return "image/png";
            if (p.endsWith(".html")) return "text/html";
            return "application/octet-stream";
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public String getCipherSuite() {
            return "TLS_LOCAL_STAND_IN";
        }

        @Override
        public Certificate[] getLocalCertificates() {
            return null;
        }

        @Override
        public Certificate[] getServerCertificates() {
            return new Certificate[0];
        }
    }
}
