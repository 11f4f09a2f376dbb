// Stand-in for Volley's VolleyError: a request that got no good answer.
package unnamed;

public class RequestError extends Exception {
    public RequestError(Throwable cause) {
        super(cause);
    }
}
