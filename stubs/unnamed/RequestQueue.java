// Stand-in for Volley's RequestQueue: runs each request on a worker thread over HttpURLConnection and answers on the main thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RequestQueue {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue(Context context) {
    }

    public void add(final NetworkRequest request) {
        // Each request gets a new thread here, unlike Volley, which hands requests to a fixed pool
        // of network dispatcher threads (four by default).
        new Thread(() -> {
            try {
                String body = perform(request);
                mainHandler.post(() -> request.listener.onResponse(body));
            } catch (IOException e) {
                RequestError error = new RequestError(e);
                mainHandler.post(() -> request.errorListener.onErrorResponse(error));
            }
        }).start();
    }

    // As Volley does, only a timeout is retried, each retry waiting longer by the backoff factor.
    private static String perform(NetworkRequest request) throws IOException {
        int timeout = request.retryPolicy.timeoutMs;
        for (int retries = 0; ; retries++) {
            try {
                return send(request, timeout);
            } catch (SocketTimeoutException e) {
                if (retries >= request.retryPolicy.maxRetries) {
                    throw e;
                }
                timeout += (int) (timeout * request.retryPolicy.backoff);
            }
        }
    }

    private static String send(NetworkRequest request, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Only method 1 (POST) is handled here. Any other method, such as PUT or DELETE, goes
            // out as a plain GET with no body, unlike Volley, which sends each method as given.
            if (request.method == 1) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + request.url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
