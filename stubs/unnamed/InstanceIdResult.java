// Stand-in for Firebase's InstanceIdResult.
package unnamed;

/**
 * Lacks getId(), unlike Firebase's.
 */
public class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
