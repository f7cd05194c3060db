// Stand-in for android.support.design.widget.Snackbar (design library): a message bar (text and an optional action)
// added at the bottom of the nearest CoordinatorLayout or content frame, removed after its duration.
package android.support.design.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2, LENGTH_SHORT = -1, LENGTH_LONG = 0;

    public abstract static class Callback {
        /**
         * This stub sends only action, timeout and manual events, whereas the library also reports
         * swipes and a newer Snackbar replacing this one.
         */
        public static final int DISMISS_EVENT_SWIPE = 0, DISMISS_EVENT_ACTION = 1, DISMISS_EVENT_TIMEOUT = 2, DISMISS_EVENT_MANUAL = 3, DISMISS_EVENT_CONSECUTIVE = 4;

        public void onDismissed(Snackbar snackbar, int event) {}

        public void onShown(Snackbar snackbar) {}
    }

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView message;
    private final Button action;
    private int duration;
    private Callback callback;
    private final Runnable timeout = () -> dismiss(Callback.DISMISS_EVENT_TIMEOUT);

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        message = new TextView(context);
        message.setText(text);
        action = new Button(context);
        action.setVisibility(View.GONE);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        view.addView(action);
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View v = view;
        while (v != null) {
            if (v instanceof CoordinatorLayout) return (ViewGroup) v;
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) return (ViewGroup) v;
                fallback = (ViewGroup) v;
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        // If no frame is found, this stub falls back to the given view when it is a ViewGroup,
        // whereas the library fails to find a parent here.
        if (fallback == null && view instanceof ViewGroup) fallback = (ViewGroup) view;
        if (fallback == null) throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        return fallback;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(findSuitableParent(view), text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        if (text == null || text.length() == 0 || listener == null) {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setText(text);
            action.setOnClickListener(v -> {
                listener.onClick(v);
                dismiss(Callback.DISMISS_EVENT_ACTION);
            });
        }
        return this;
    }

    public Snackbar setAction(int resId, View.OnClickListener listener) { return setAction(parent.getContext().getText(resId), listener); }
    public Snackbar setActionTextColor(int color) { action.setTextColor(color); return this; }
    public Snackbar setText(CharSequence text) { message.setText(text); return this; }
    public Snackbar setText(int resId) { return setText(parent.getContext().getText(resId)); }
    public Snackbar setDuration(int duration) { this.duration = duration; return this; }
    public int getDuration() { return duration; }
    public Snackbar setCallback(Callback callback) { this.callback = callback; return this; }
    public View getView() { return view; }
    public boolean isShown() { return view.getParent() != null; }

    /**
     * No queue is kept, so showing another Snackbar leaves this one in place, whereas the
     * library's manager dismisses the older one; both appear and leave without animation.
     */
    public void show() {
        if (view.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            parent.addView(view, lp);
            if (callback != null) callback.onShown(this);
        }
        view.removeCallbacks(timeout);
        if (duration != LENGTH_INDEFINITE) {
            long ms = duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration;
            view.postDelayed(timeout, ms);
        }
    }

    public void dismiss() { dismiss(Callback.DISMISS_EVENT_MANUAL); }

    private void dismiss(int event) {
        view.removeCallbacks(timeout);
        if (view.getParent() == null) return;
        parent.removeView(view);
        if (callback != null) callback.onDismissed(this, event);
    }
}
