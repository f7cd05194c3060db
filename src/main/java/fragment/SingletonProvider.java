/*
 * A memberless SingletonBase subclass whose shared instance lives in the static INSTANCE field.
 */
package fragment;

public final class SingletonProvider extends SingletonBase {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
}
