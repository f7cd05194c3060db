package ui.binding;

import widget.TitleLayout;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout that holds a title text view.
 */
public final class TitleTextBinding implements ViewBinding {

    /**
     * The views are the ones passed in. getRoot returns rootView.
     */
    public final TitleLayout rootView;
    public final TextView titleText;

    public TitleTextBinding(TitleLayout root, TextView titleText) {
        this.rootView = root;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
