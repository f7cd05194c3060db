// Stand-in for uk.co.chrisjenx.calligraphy.TypefaceUtils: loads (and caches) a Typeface from the assets;
// a font that can't be loaded gives the default typeface.
package uk.co.chrisjenx.calligraphy;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceUtils {
    private static final Map<String, Typeface> sCache = new HashMap<>();

    private TypefaceUtils() {}

    public static Typeface load(AssetManager assetManager, String filePath) {
        synchronized (sCache) {
            Typeface t = sCache.get(filePath);
            if (t != null) return t;
            try {
                t = Typeface.createFromAsset(assetManager, filePath);
            } catch (Exception e) {
                t = Typeface.DEFAULT;
            }
            sCache.put(filePath, t);
            return t;
        }
    }
}
