package app.card;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

// Inset drawable that reports no padding and no minimum size.
public final class NoPaddingInsetDrawable extends InsetDrawable
{

    public NoPaddingInsetDrawable( Drawable drawable, int left, int top, int right, int bottom )
    {
        super( drawable, left, top, right, bottom );
    }

    /**
     * Returning -1 never exceeds a view's own minimum, so the insets never enlarge it.
     */
    @Override
    public int getMinimumWidth()
    {
        return -1;
    }

    /**
     * Returning false adds no padding and sets the rect to zero.
     */
    @Override
    public boolean getPadding( Rect padding )
    {
        padding.set( 0, 0, 0, 0 );
        return false;
    }

    @Override
    public int getMinimumHeight()
    {
        return -1;
    }

}
