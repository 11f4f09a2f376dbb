// Stand-in for Volley's DefaultRetryPolicy: the timeout of the first try, how many retries, and how the timeout grows.
package unnamed;

public class DefaultRetrySettings {
    public final int timeoutMs;
    public final int maxRetries;
    public final float backoff;

    public DefaultRetrySettings(int timeoutMs, int maxRetries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoff;
    }
}
