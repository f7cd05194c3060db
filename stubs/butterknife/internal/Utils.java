// Stand-in for butterknife.internal.Utils (Butterknife runtime): the view and resource look-ups of the generated
// _ViewBinding classes.
package butterknife.internal;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class Utils {
    private Utils() {}

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) return view;
        String name = getResourceEntryName(source, id);
        throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional' (methods) annotation.");
    }

    public static View findOptionalView(View source, int id, String who) {
        return source.findViewById(id);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        return view == null ? null : castView(view, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            String name = getResourceEntryName(view, id);
            throw new IllegalStateException("View '" + name + "' with ID " + id + " for " + who + " was of the wrong type ("
                    + view.getClass().getName() + "). See cause for more info.", e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T castParam(Object value, String from, int fromPos, String to, int toPos, Class<T> cls) {
        try {
            return cls.cast(value);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Parameter #" + (fromPos + 1) + " of method '" + from
                    + "' was of the wrong type for parameter #" + (toPos + 1) + " of method '" + to + "'. See cause for more info.", e);
        }
    }

    public static int getColor(Resources resources, Resources.Theme theme, int id) {
        return resources.getColor(id, theme);
    }

    public static Drawable getDrawable(Resources resources, Resources.Theme theme, int id) {
        return resources.getDrawable(id, theme);
    }

    /**
     * The value's type is not checked here, whereas ButterKnife throws Resources.NotFoundException
     * when the resource is not a float.
     */
    public static float getFloat(Resources resources, int id) {
        android.util.TypedValue value = new android.util.TypedValue();
        resources.getValue(id, value, true);
        return value.getFloat();
    }

    private static String getResourceEntryName(View view, int id) {
        if (view.isInEditMode()) return "<unavailable while editing>";
        try {
            return view.getContext().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
