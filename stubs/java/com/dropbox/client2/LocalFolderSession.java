// Stand-in for a Dropbox SDK session: a local folder that plays the user's Dropbox. It talks to
// no server and holds no keys.
package com.dropbox.client2;

import java.io.File;
import java.util.Locale;

import org.apache.http.HttpRequest;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

import com.dropbox.client2.c.a;
import com.dropbox.client2.c.b;
import com.dropbox.client2.c.c;

/**
 * A session over a root folder. It counts as linked while the folder exists, and Dropbox paths
 * are read relative to it.
 */
public class LocalFolderSession implements a {

    private final File root;
    private HttpClient httpClient;

    public LocalFolderSession(File root) {
        this.root = root;
    }

    /**
     * Always the full Dropbox, never an app folder.
     */
    @Override
    public b a() {
        return b.DROPBOX;
    }

    /**
     * Signs nothing; there is no server to sign for.
     */
    @Override
    public void a(HttpRequest request) {
    }

    /**
     * Signs nothing; there is no server to sign for.
     */
    @Override
    public void a(HttpUriRequest request) {
    }

    @Override
    public Locale b() {
        return Locale.getDefault();
    }

    /**
     * Linked while the root folder exists.
     */
    @Override
    public boolean c() {
        return root.isDirectory();
    }

    /**
     * Null: there are no stored credentials.
     */
    @Override
    public c d() {
        return null;
    }

    /**
     * A plain-HTTP client, made on the first call and kept. It has no HTTPS support: under
     * Robolectric, android-all's own org.apache.http.conn.ssl classes hide httpclient's, and
     * HttpClients.createDefault() fails on them.
     */
    @Override
    public synchronized HttpClient e() {
        if (httpClient == null) {
            Registry<ConnectionSocketFactory> schemes =
                    RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("http", PlainConnectionSocketFactory.getSocketFactory())
                    .build();
            httpClient = HttpClients.custom()
                    .setConnectionManager(new PoolingHttpClientConnectionManager(schemes))
                    .build();
        }
        return httpClient;
    }

    /**
     * The absolute path of the root folder.
     */
    @Override
    public String f() {
        return root.getAbsolutePath();
    }
}
