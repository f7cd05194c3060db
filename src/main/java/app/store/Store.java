package app.store;

/**
 * A module of the object graph. AppComponentFactory builds three, told apart by kind: 6 is the
 * session store, 7 the storage store and 8 the cache store of AppComponent.
 */
public final class Store {
    public final int kind;

    public Store(int kind) {
        this.kind = kind;
    }
}
