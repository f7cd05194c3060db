// Stand-in for androidx.lifecycle.LiveData (lifecycle-livedata-core, Android only): an observable
// holder that delivers values on the main thread to observers whose lifecycle is at least STARTED
// (or always, for observeForever), as the real one does.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    static final int START_VERSION = -1;
    static final Object NOT_SET = new Object();
    private static Handler mainHandler;

    private final Object dataLock = new Object();
    private final LinkedHashMap<Observer<? super T>, ObserverWrapper> observers = new LinkedHashMap<>();
    private int activeCount = 0;
    private boolean changingActiveState;
    private volatile Object data;
    volatile Object pendingData = NOT_SET;
    private int version;
    private boolean dispatchingValue;
    private boolean dispatchInvalidated;

    public LiveData(T value) { data = value; version = START_VERSION + 1; }
    public LiveData() { data = NOT_SET; version = START_VERSION; }

    /**
     * The library posts through ArchTaskExecutor, whose executor tests can replace so that
     * postValue runs at once (as InstantTaskExecutorRule does). This stub always posts to a
     * Handler on the main Looper, so such a replacement has no effect here.
     */
    private static Handler handler() {
        synchronized (LiveData.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            return mainHandler;
        }
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(ObserverWrapper observer) {
        if (!observer.active) return;
        if (!observer.shouldBeActive()) { observer.activeStateChanged(false); return; }
        if (observer.lastVersion >= version) return;
        observer.lastVersion = version;
        observer.observer.onChanged((T) data);
    }

    void dispatchingValue(ObserverWrapper initiator) {
        if (dispatchingValue) { dispatchInvalidated = true; return; }
        dispatchingValue = true;
        do {
            dispatchInvalidated = false;
            if (initiator != null) {
                considerNotify(initiator);
                initiator = null;
            } else {
                for (ObserverWrapper w : new ArrayList<>(observers.values())) {
                    considerNotify(w);
                    if (dispatchInvalidated) break;
                }
            }
        } while (dispatchInvalidated);
        dispatchingValue = false;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        ObserverWrapper existing = observers.get(observer);
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) return;
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(Observer<? super T> observer) {
        ObserverWrapper existing = observers.get(observer);
        if (existing instanceof LiveData.LifecycleBoundObserver) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) return;
        AlwaysActiveObserver wrapper = new AlwaysActiveObserver(observer);
        observers.put(observer, wrapper);
        wrapper.activeStateChanged(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper removed = observers.remove(observer);
        if (removed == null) return;
        removed.detachObserver();
        removed.activeStateChanged(false);
    }

    public void removeObservers(LifecycleOwner owner) {
        for (Map.Entry<Observer<? super T>, ObserverWrapper> e : new ArrayList<>(observers.entrySet())) {
            if (e.getValue().isAttachedTo(owner)) removeObserver(e.getKey());
        }
    }

    protected void postValue(T value) {
        boolean postTask;
        synchronized (dataLock) {
            postTask = pendingData == NOT_SET;
            pendingData = value;
        }
        if (!postTask) return;
        handler().post(() -> {
            Object newValue;
            synchronized (dataLock) {
                newValue = pendingData;
                pendingData = NOT_SET;
            }
            @SuppressWarnings("unchecked") T v = (T) newValue;
            setValue(v);
        });
    }

    /**
     * The library throws IllegalStateException when setValue, observe, observeForever,
     * removeObserver or removeObservers runs off the main thread. This stub checks no thread and
     * runs them on the caller's.
     */
    protected void setValue(T value) {
        version++;
        data = value;
        dispatchingValue(null);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object d = data;
        return d != NOT_SET ? (T) d : null;
    }

    public boolean isInitialized() { return data != NOT_SET; }

    int getVersion() { return version; }

    protected void onActive() {}
    protected void onInactive() {}

    public boolean hasObservers() { return !observers.isEmpty(); }
    public boolean hasActiveObservers() { return activeCount > 0; }

    void changeActiveCounter(int change) {
        int previous = activeCount;
        activeCount += change;
        if (changingActiveState) return;
        changingActiveState = true;
        try {
            while (previous != activeCount) {
                boolean needToCallActive = previous == 0 && activeCount > 0;
                boolean needToCallInactive = previous > 0 && activeCount == 0;
                previous = activeCount;
                if (needToCallActive) onActive();
                else if (needToCallInactive) onInactive();
            }
        } finally {
            changingActiveState = false;
        }
    }

    class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            this.owner = owner;
        }

        @Override boolean shouldBeActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State current = owner.getLifecycle().getCurrentState();
            if (current == Lifecycle.State.DESTROYED) { removeObserver(observer); return; }
            Lifecycle.State prev = null;
            while (prev != current) {
                prev = current;
                activeStateChanged(shouldBeActive());
                current = owner.getLifecycle().getCurrentState();
            }
        }

        @Override boolean isAttachedTo(LifecycleOwner owner) { return this.owner == owner; }

        @Override void detachObserver() { owner.getLifecycle().removeObserver(this); }
    }

    abstract class ObserverWrapper {
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = START_VERSION;

        ObserverWrapper(Observer<? super T> observer) { this.observer = observer; }

        abstract boolean shouldBeActive();
        boolean isAttachedTo(LifecycleOwner owner) { return false; }
        void detachObserver() {}

        void activeStateChanged(boolean newActive) {
            if (newActive == active) return;
            active = newActive;
            changeActiveCounter(active ? 1 : -1);
            if (active) dispatchingValue(this);
        }
    }

    private class AlwaysActiveObserver extends ObserverWrapper {
        AlwaysActiveObserver(Observer<? super T> observer) { super(observer); }
        @Override boolean shouldBeActive() { return true; }
    }
}
