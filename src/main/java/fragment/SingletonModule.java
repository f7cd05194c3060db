/*
 * Adds nothing to SingletonBase; its one shared instance is held in INSTANCE.
 */
package fragment;

public final class SingletonModule extends SingletonBase {
    public static final SingletonModule INSTANCE = new SingletonModule();
}
