// Stand-in for icepick.Injector (Icepick runtime): the base of the generated $$Icepick classes and the Helper they
// use to put each field into the state Bundle under "<class>$$Icepick.<field>" and read it back.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {}

        public void save(T target, Bundle state) {}
    }

    /**
     * Helper here has only the scalar, String, CharSequence, Serializable, Bundle and Parcelable
     * accessors and the Bundler path, while the library's Helper also has boxed, array and list
     * variants, so generated code that calls those will not compile against this stub.
     */
    public static class Helper {
        private final String baseKey;
        private final Map<String, Bundler<?>> bundlers;

        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
            this.bundlers = bundlers;
        }

        private String key(String name) { return baseKey + name; }

        public boolean getBoolean(Bundle state, String name) { return state.getBoolean(key(name)); }
        public void putBoolean(Bundle state, String name, boolean value) { state.putBoolean(key(name), value); }
        public int getInt(Bundle state, String name) { return state.getInt(key(name)); }
        public void putInt(Bundle state, String name, int value) { state.putInt(key(name), value); }
        public long getLong(Bundle state, String name) { return state.getLong(key(name)); }
        public void putLong(Bundle state, String name, long value) { state.putLong(key(name), value); }
        public float getFloat(Bundle state, String name) { return state.getFloat(key(name)); }
        public void putFloat(Bundle state, String name, float value) { state.putFloat(key(name), value); }
        public double getDouble(Bundle state, String name) { return state.getDouble(key(name)); }
        public void putDouble(Bundle state, String name, double value) { state.putDouble(key(name), value); }
        public String getString(Bundle state, String name) { return state.getString(key(name)); }
        public void putString(Bundle state, String name, String value) { state.putString(key(name), value); }
        public CharSequence getCharSequence(Bundle state, String name) { return state.getCharSequence(key(name)); }
        public void putCharSequence(Bundle state, String name, CharSequence value) { state.putCharSequence(key(name), value); }
        public Serializable getSerializable(Bundle state, String name) { return state.getSerializable(key(name)); }
        public void putSerializable(Bundle state, String name, Serializable value) { state.putSerializable(key(name), value); }
        public Bundle getBundle(Bundle state, String name) { return state.getBundle(key(name)); }
        public void putBundle(Bundle state, String name, Bundle value) { state.putBundle(key(name), value); }

        @SuppressWarnings("unchecked")
        public <T extends Parcelable> T getParcelable(Bundle state, String name) { return (T) state.getParcelable(key(name)); }

        public void putParcelable(Bundle state, String name, Parcelable value) { state.putParcelable(key(name), value); }

        @SuppressWarnings("unchecked")
        public <T> T getWithBundler(Bundle state, String name) {
            Bundler<?> bundler = bundlers.get(name);
            if (bundler == null) throw new IllegalStateException("No bundler for field " + name);
            return (T) bundler.get(key(name), state);
        }

        @SuppressWarnings("unchecked")
        public <T> void putWithBundler(Bundle state, String name, T value) {
            Bundler<T> bundler = (Bundler<T>) bundlers.get(name);
            if (bundler == null) throw new IllegalStateException("No bundler for field " + name);
            if (value != null) bundler.put(key(name), value, state);
        }
    }
}
