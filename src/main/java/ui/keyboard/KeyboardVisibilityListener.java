package ui.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;

/**
 * Sets keyboardState on every global layout pass, so observers see the keyboard open or close
 * without polling.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final MutableState<Boolean> keyboardState;

    public KeyboardVisibilityListener(View rootView, MutableState<Boolean> keyboardState) {
        this.rootView = rootView;
        this.keyboardState = keyboardState;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        View rootView = this.rootView;
        rootView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = rootView.getRootView().getHeight();
        // If the keyboard is open, the height of the visible area will be significantly less than the total screen height
        int keypadHeight = screenHeight - rect.bottom;
        // Example: with a 2000 px root view, this is true only when rect.bottom is below 1700, a
        // gap of more than 300 px.
        keyboardState.setValue(keypadHeight > screenHeight * 0.15);
    }
}
