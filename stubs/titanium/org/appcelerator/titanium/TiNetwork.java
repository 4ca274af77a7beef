package org.appcelerator.titanium;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/**
 * Stand-in for Titanium's runtime: Titanium.Network. HTTP goes through java.net.HttpURLConnection
 * off the main thread; the callbacks run on the main thread.
 */
public class TiNetwork
{
    public final int NETWORK_NONE = 0;
    private static final int NETWORK_UNKNOWN = 4;
    private final TiRootActivity activity;

    TiNetwork(TiRootActivity activity)
    {
        this.activity = activity;
    }

    // NETWORK_NONE when the ConnectivityManager has no connected active network
    public int getNetworkType()
    {
        ConnectivityManager connectivity =
            (ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected() ? NETWORK_UNKNOWN : NETWORK_NONE;
    }

    public HTTPClient createHTTPClient()
    {
        return new HTTPClient();
    }

    /**
     * This holds only onload, onerror and responseText, with no status, readyState, headers or
     * other callbacks as Titanium's HTTPClient has.
     */
    public class HTTPClient
    {
        public Function onload;
        public Function onerror;
        public String responseText;
        private int timeout;
        private String method;
        private String url;

        public void setTimeout(int timeout)
        {
            this.timeout = timeout;
        }

        public void open(String method, String url)
        {
            this.method = method;
            this.url = url;
        }

        public void send()
        {
            request(method, url, timeout);
        }

        // The data's fields, form-encoded (null or undefined as empty), are appended as the query
        public void send(Scriptable data)
        {
            StringBuilder query = new StringBuilder();
            for (Object name : data.getIds()) {
                Object value = data.get((String) name, data);
                query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode((String) name, StandardCharsets.UTF_8))
                    .append('=').append(value == null || value == Undefined.instance ? ""
                        : URLEncoder.encode(Context.toString(value), StandardCharsets.UTF_8));
            }
            request(method, url + query, timeout);
        }

        private void request(String method, String address, int timeout)
        {
            new Thread(() -> {
                String body = null;
                String reason;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod(method);
                    int status = connection.getResponseCode();
                    reason = status + " " + connection.getResponseMessage();
                    if (status < 400) {
                        try (InputStream in = connection.getInputStream()) {
                            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        }
                    }
                } catch (IOException e) {
                    reason = e.getMessage();
                }
                String text = body;
                String failure = reason;
                activity.handler.post(() -> {
                    if (text != null) {
                        responseText = text;
                        activity.call(onload, this);
                    } else {
                        activity.call(onerror, this, new Failure(failure));
                    }
                });
            }).start();
        }
    }

    // What the error callback gets: its error is the reason
    public static class Failure
    {
        public final String error;

        Failure(String error)
        {
            this.error = error;
        }
    }
}
