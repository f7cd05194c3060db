/*
 * Keeps a FrameLayout root together with a ComposeView behind the ViewBinding interface; getRoot
 * returns the root frame given at construction.
 */
package ui.compose.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class SummaryComposeBinding implements ViewBinding {
    public final ComposeView composeView;
    public final FrameLayout root;

    public SummaryComposeBinding(FrameLayout root,
                                 ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
