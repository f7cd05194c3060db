/*
 * Gives a text view a font picked by an integer style attribute and loaded from the app's assets.
 * Each constructor passes its attributes to init, which maps the style to an asset path and looks
 * that path up in a cache shared by every instance, loading only on a miss. Without attributes, as
 * with the context-only constructor, the view keeps its default typeface.
 */
package com.newrelic.rpm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.TextView;

import com.newrelic.rpm.R;

/**
 * A TextView that sets a font chosen by its NRTextView style attribute, caching loaded typefaces
 * (NRButton is its Button counterpart).
 */
public class NRTextView extends TextView
{

    /**
     * Static, so all NRTextView instances share it. It holds up to 5 fonts, keyed by asset path.
     */
    private static LruCache<String, Typeface> sTypefaceCache;

    public NRTextView(Context context)
    {
        super(context);
        // In the layout editor's preview init is skipped, so no asset is read there.
        if(!isInEditMode())
        {
            init(null);
        }
    }

    public NRTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if(!isInEditMode())
        {
            init(attrs);
        }
    }

    public NRTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if(!isInEditMode())
        {
            init(attrs);
        }
    }

    private void init(AttributeSet attrs)
    {
        // Created by the first view that runs init and reused by all later ones.
        if (sTypefaceCache == null)
        {
            sTypefaceCache = new LruCache<>(5);
        }

        if (attrs != null)
        {
            // Index 0 is the styleable's first attribute. A missing value reads as 0.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NRTextView);

            int style = a.getInteger(0, 0);
            String key;
            // Values 1 to 5 each pick a weight; 0 and any other number fall to Book, so a style of
            // 7 looks like no style.
            switch (style)
            {
                case 1:
                    key = "fonts/GothamNarrow-Medium.otf";
                    break;
                case 2:
                    key = "fonts/GothamNarrow-Thin.otf";
                    break;
                case 3:
                    key = "fonts/GothamNarrow-Bold.otf";
                    break;
                case 4:
                    key = "fonts/GothamNarrow-BookItalic.otf";
                    break;
                case 5:
                    key = "fonts/GothamNarrow-Light.otf";
                    break;
                default:
                    key = "fonts/GothamNarrow-Book.otf";
            }

            // A second view with style 3 gets the Bold typeface stored by the first without
            // reading the file again.
            Typeface typeface = sTypefaceCache.get(key);
            if (typeface == null)
            {
                typeface = Typeface.createFromAsset(getContext().getAssets(), key);
                sTypefaceCache.put(key, typeface);
            }

            setTypeface(typeface);

            // Hands the attribute array back once the style is read; it must not be used after
            // this.
            a.recycle();
        }
    }
}
