// Stand-in for the maker's file server behind https://files.example/: answers from local files; nothing leaves the machine.
package fileserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class FileServer implements URLStreamHandlerFactory {
    /** Folder answered as https://files.example/; tests may point it elsewhere. */
    public static File root = new File("stubs/fileserver/files");

    /** Installs the https handler; a JVM takes one factory only, so the mark is kept JVM-wide. */
    public static void install() {
        if (System.getProperty("fileserver.installed") == null) {
            System.setProperty("fileserver.installed", "true");
            URL.setURLStreamHandlerFactory(new FileServer());
        }
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!protocol.equals("https"))
            return null;
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!url.getHost().equals("files.example"))
                    throw new IOException("Offline: no route to " + url.getHost());
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        return new FileInputStream(new File(root, url.getPath()));
                    }
                };
            }
        };
    }
}
