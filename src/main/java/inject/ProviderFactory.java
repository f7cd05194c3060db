package inject;

/**
 * A provider of one binding of the object graph. Whether get() builds a new object or returns a
 * kept one is up to the implementation (SwitchingProvider builds, ScopedProvider keeps).
 */
public interface ProviderFactory<T> {
    T get();
}
