// Stand-in for a Mobile Ads SDK flag (a default value).
package unnamed;

public class AdFlag<T> {
    final T value;

    AdFlag(T value) {
        this.value = value;
    }
}
