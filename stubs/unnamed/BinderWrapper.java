// Stand-in for Play services' ObjectWrapper (wraps an object to pass it over a binder).
package unnamed;

public class BinderWrapper<T> {
    public BinderWrapper(T object) {
    }
}
