// Stand-in for androidx.fragment.app.FragmentFactory (fragment, an AAR): fragments built by class name.
package androidx.fragment.app;

public class FragmentFactory {
    public static Class<? extends Fragment> loadFragmentClass(ClassLoader classLoader, String className) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> c = (Class<? extends Fragment>) Class.forName(className, false, classLoader);
            return c;
        } catch (ClassNotFoundException e) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className + ": make sure class name exists", e);
        }
    }

    public Fragment instantiate(ClassLoader classLoader, String className) {
        try {
            java.lang.reflect.Constructor<? extends Fragment> ctor = loadFragmentClass(classLoader, className).getConstructor();
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className
                + ": make sure class name exists, is public, and has an empty constructor that is public", e);
        }
    }
}
