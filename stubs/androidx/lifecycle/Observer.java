// Stand-in for androidx.lifecycle.Observer (lifecycle-livedata-core, Android only).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
