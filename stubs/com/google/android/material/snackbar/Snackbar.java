// Stand-in for com.google.android.material.snackbar.Snackbar (Material Components): the same message bar as the
// design library's (text and an optional action at the bottom of the nearest CoordinatorLayout or content frame).
package com.google.android.material.snackbar;

import android.view.View;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2, LENGTH_SHORT = -1, LENGTH_LONG = 0;

    private final android.support.design.widget.Snackbar bar;

    private Snackbar(android.support.design.widget.Snackbar bar) {
        this.bar = bar;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(android.support.design.widget.Snackbar.make(view, text, duration));
    }

    public static Snackbar make(View view, int resId, int duration) {
        return new Snackbar(android.support.design.widget.Snackbar.make(view, resId, duration));
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) { bar.setAction(text, listener); return this; }
    public Snackbar setAction(int resId, View.OnClickListener listener) { bar.setAction(resId, listener); return this; }
    public Snackbar setActionTextColor(int color) { bar.setActionTextColor(color); return this; }
    public Snackbar setText(CharSequence text) { bar.setText(text); return this; }
    public Snackbar setDuration(int duration) { bar.setDuration(duration); return this; }
    public int getDuration() { return bar.getDuration(); }
    public View getView() { return bar.getView(); }
    public boolean isShown() { return bar.isShown(); }
    public void show() { bar.show(); }
    public void dismiss() { bar.dismiss(); }
}
