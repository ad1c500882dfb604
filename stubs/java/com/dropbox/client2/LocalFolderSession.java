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

import com.dropbox.client2.session.Session;

/**
 * A session over a root folder. It counts as linked while the folder exists, and Dropbox paths
 * are read relative to it.
 */
public class LocalFolderSession implements Session {

    private final File root;
    private HttpClient httpClient;

    public LocalFolderSession(File root) {
        this.root = root;
    }

    /**
     * Always the full Dropbox, never an app folder.
     */
    @Override
    public Session.AccessType getAccessType() {
        return Session.AccessType.DROPBOX;
    }

    /**
     * Signs nothing; there is no server to sign for.
     */
    @Override
    public void sign(HttpRequest request) {
    }

    /**
     * Sets no timeout; there is no server to wait for.
     */
    @Override
    public void setRequestTimeout(HttpUriRequest request) {
    }

    @Override
    public Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * Linked while the root folder exists.
     */
    @Override
    public boolean isLinked() {
        // The SDK's own sessions count as linked once they hold an access token pair; here only
        // the folder's existence matters.
        return root.isDirectory();
    }

    /**
     * Null: no proxy is used.
     */
    @Override
    public Session.ProxyInfo getProxyInfo() {
        return null;
    }

    /**
     * A plain-HTTP client, made on the first call and kept. It has no HTTPS support: under
     * Robolectric, android-all's own org.apache.http.conn.ssl classes hide httpclient's, and
     * HttpClients.createDefault() fails on them.
     */
    @Override
    public synchronized HttpClient getHttpClient() {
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
     * The absolute path of the root folder, which stands for the content server.
     */
    @Override
    public String getContentServer() {
        // The SDK's sessions return a content server host name for HTTPS URLs; this one returns a
        // folder path that DropboxAPI reads files under.
        return root.getAbsolutePath();
    }
}
