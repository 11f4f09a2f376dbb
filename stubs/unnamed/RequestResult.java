// Stand-in for Volley's Response: the listeners a request answers through.
package unnamed;

public class RequestResult {
    public interface Listener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }
}
