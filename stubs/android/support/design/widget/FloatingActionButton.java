// Stand-in for android.support.design.widget.FloatingActionButton (design library): an ImageButton that can be shown
// and hidden.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) { super(context); }
    public FloatingActionButton(Context context, AttributeSet attrs) { super(context, attrs); }
    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void show() { setVisibility(VISIBLE); }
    public void hide() { setVisibility(GONE); }
    /**
     * The size is ignored here, whereas the library's button changes its diameter.
     */
    public void setSize(int size) {}
}
