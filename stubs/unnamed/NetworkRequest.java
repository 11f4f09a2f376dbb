// Stand-in for Volley's Request: the method, URL, form parameters, retry settings and listeners of one request.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class NetworkRequest {
    public final int method;
    public final String url;
    public final RequestResult.Listener listener;
    public final RequestResult.ErrorListener errorListener;
    public DefaultRetrySettings retryPolicy;

    protected NetworkRequest(int method, String url, RequestResult.Listener listener, RequestResult.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public Map<String, String> getParams() {
        return new HashMap<String, String>();
    }
}
