package Unit;

public interface Lazy {
    Object getValue();

    boolean isInitialized();
}
