// Stand-in for the ad and analytics SDK's dependency-injection plumbing (providers, bindings, set providers, checks).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Values come through providers: the cached one calls its delegate once and keeps the result, with
 * no locking. The set provider adds single values, then whole collections, into one ordered set.
 */
interface Provider<T> {
    T get();
}

final class CachedProvider<T> implements Provider<T> {
    Provider<T> delegate;
    T value;

    CachedProvider(Provider<T> delegate) { this.delegate = delegate; }

    static <T> Provider<T> of(Provider<T> delegate) { return new CachedProvider<>(delegate); }

    public T get() {
        if (delegate != null) {
            value = delegate.get();
            delegate = null;
        }
        return value;
    }
}

final class SetProvider {
    static SetProviderBuilder builder(int individual, int collections) { return new SetProviderBuilder(individual, collections); }
}

final class SetProviderBuilder {
    final List<Provider<?>> individualProviders;
    final List<Provider<?>> collectionProviders;

    SetProviderBuilder(int individual, int collections) {
        individualProviders = new ArrayList<>(individual);
        collectionProviders = new ArrayList<>(collections);
    }

    Provider build() {
        return () -> {
            Set<Object> set = new LinkedHashSet<>();
            for (Provider<?> p : individualProviders) {
                set.add(p.get());
            }
            for (Provider<?> p : collectionProviders) {
                set.addAll((Collection<?>) p.get());
            }
            return set;
        };
    }
}

class Binding<T> {
    Binding(T listener, Executor executor) {
    }
}

final class Checks {
    static <T> T checkNotNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }
}

final class Holder {
    static <T> Set<T> of(T value) { return Collections.singleton(value); }
}
