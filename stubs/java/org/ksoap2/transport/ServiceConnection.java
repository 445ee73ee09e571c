// A replacement for ksoap2's ServiceConnection, written from the app's callers: the connection to the
// service's URL, which callers close.
package org.ksoap2.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceConnection {
    final HttpURLConnection connection;

    ServiceConnection(String url, int timeout) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
    }

    public void disconnect() {
        connection.disconnect();
    }
}
