// Stand-in for Volley's StringRequest: a request whose answer is the body as a String.
package unnamed;

public class TextRequest extends NetworkRequest {
    public TextRequest(int method, String url, RequestResult.Listener listener, RequestResult.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
