// Stand-in for butterknife.ButterKnife (Butterknife runtime): finds the generated <Target>_ViewBinding class of the
// target (or of its nearest superclass that has one) and runs its constructor on the source view or context.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class ButterKnife {
    /**
     * Never read or filled here, unlike ButterKnife, which caches each target class's binding
     * constructor in a map.
     */
    private static final Map<String, Constructor<?>> CACHE = new HashMap<>();

    private ButterKnife() {}

    public static Unbinder bind(Activity target) { return bind(target, target.getWindow().getDecorView()); }
    public static Unbinder bind(View target) { return bind(target, target); }
    public static Unbinder bind(Dialog target) { return bind(target, target.getWindow().getDecorView()); }
    public static Unbinder bind(Object target, Activity source) { return create(target, source.getWindow().getDecorView(), source); }
    public static Unbinder bind(Object target, Dialog source) { return bind(target, source.getWindow().getDecorView()); }
    public static Unbinder bind(Object target, View source) { return create(target, source, source.getContext()); }

    /** For bindings of resources only: the binding's (target, Context) constructor, else its (target, View) one on an Activity's window. */
    public static Unbinder bind(Object target, Context source) {
        if (source instanceof Activity) return bind(target, (Activity) source);
        return create(target, null, source);
    }

    private static Unbinder create(Object target, View view, Context context) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.")) break;
            Class<?> binding;
            try {
                binding = Class.forName(name + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            Constructor<?> ctor = null;
            Object source = null;
            // ButterKnife looks up only the binding's (target class, View) constructor. This stub
            // also accepts a constructor whose second parameter is a Context, and when it has only
            // an Activity context it falls back to that Activity's decor view.
            for (Constructor<?> k : binding.getConstructors()) {
                Class<?>[] p = k.getParameterTypes();
                if (p.length != 2 || !p[0].isInstance(target)) continue;
                if (view != null && p[1] == View.class) { ctor = k; source = view; break; }
                if (context != null && p[1] == Context.class && (ctor == null || view == null)) { ctor = k; source = context; }
                if (view == null && context != null && p[1] == View.class && ctor == null && context instanceof Activity) {
                    ctor = k; source = ((Activity) context).getWindow().getDecorView();
                }
            }
            if (ctor == null) throw new IllegalStateException("No usable constructor in " + binding.getName());
            try {
                return (Unbinder) ctor.newInstance(target, source);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException("Unable to create binding instance.", cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to invoke " + ctor, e);
            }
        }
        return Unbinder.EMPTY;
    }
}
