// Stand-in for the Play services tasks API's Task (outside code, not served here).
package unnamed;

public interface Task<TResult> {
}
