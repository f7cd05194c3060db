/*
 * Wraps a Context in the theme named by a view's style attribute, then layers an explicit theme
 * attribute on top. It returns the original context when no style is set or when the context
 * already carries that theme.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeWrapperUtils {
    public static final int[] THEME_ATTRS = {
            android.R.attr.theme,
            2130969725
    };

    public static final int[] STYLE_ATTRS = {
            2130969326
    };

    public static Context wrapWithStyleTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        int styleResId = ta.getResourceId(0, 0);
        ta.recycle();

        // Checking the wrapper's theme id avoids stacking a second wrapper with the same theme.
        boolean isAlreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == styleResId;
        if (styleResId != 0 && !isAlreadyWrapped) {

            Context newContext = new ContextThemeWrapper(context, styleResId);

            // Read from the original context with no default style: android:theme wins, the second
            // attribute is used when the first is 0, and when both are 0 only the style wrapper
            // applies.
            ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int themeId = ta.getResourceId(0, 0);
            int materialThemeId = ta.getResourceId(1, 0);
            ta.recycle();

            if (themeId == 0) {
                // Fall back to the second theme attribute.
                themeId = materialThemeId;
            }
            if (themeId != 0) {
                newContext.getTheme().applyStyle(themeId, true);
            }

            return newContext;
        } else {
            return context;
        }
    }
}
