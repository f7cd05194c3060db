// Stand-in for icepick.Icepick (Icepick runtime): saves and restores an object's @State fields through the generated
// <Class>$$Icepick injector of its class (or of its nearest superclass that has one).
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {
    private static final Injector.Object<Object> NONE = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> CACHE = new HashMap<>();

    private Icepick() {}

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
        Injector.Object<Object> found = CACHE.get(cls);
        if (found != null) return found;
        String name = cls.getName();
        if (cls == Object.class || name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.")) {
            found = NONE;
        } else {
            try {
                Class<?> injector = Class.forName(name + "$$Icepick", true, cls.getClassLoader());
                java.lang.reflect.Constructor<?> ctor = injector.getDeclaredConstructor();
                ctor.setAccessible(true);
                found = (Injector.Object<Object>) ctor.newInstance();
            } catch (ClassNotFoundException e) {
                found = injectorFor(cls.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to make the state injector of " + name, e);
            }
        }
        CACHE.put(cls, found);
        return found;
    }

    /**
     * The library also has Parcelable overloads that custom views use to wrap their super state;
     * this stub handles only Bundles.
     */
    public static <T> void saveInstanceState(T target, Bundle state) {
        if (state == null) return;
        injectorFor(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state == null) return;
        injectorFor(target.getClass()).restore(target, state);
    }
}
