// Stand-in for de.keyboardsurfer.android.widget.crouton.Crouton: a message strip shown at the top of an
// activity's content for the style's duration (a TextView added over android.R.id.content).
package de.keyboardsurfer.android.widget.crouton;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class Crouton {
    private static final List<Crouton> showing = new ArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final CharSequence text;
    private final Style style;
    private TextView view;

    private Crouton(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        this.text = text;
        this.style = style;
    }

    public static Crouton makeText(Activity activity, CharSequence text, Style style) { return new Crouton(activity, text, style); }

    public static Crouton makeText(Activity activity, int textResourceId, Style style) {
        return makeText(activity, activity.getString(textResourceId), style);
    }

    public static void showText(Activity activity, CharSequence text, Style style) { makeText(activity, text, style).show(); }

    public CharSequence getText() { return text; }

    public Style getStyle() { return style; }

    public boolean isShowing() { return view != null && view.getParent() != null; }

    /**
     * Unlike the library, which queues croutons and shows them one at a time with in and out
     * animations, this stub adds each one at once and without animation, so two croutons shown
     * together overlap at the top of the content.
     */
    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(style.backgroundColor);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        showing.add(this);
        if (style.durationInMilliseconds != Style.DURATION_INFINITE) handler.postDelayed(this::hide, style.durationInMilliseconds);
    }

    public void hide() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        showing.remove(this);
    }

    public static void cancelAllCroutons() {
        for (Crouton c : new ArrayList<>(showing)) c.hide();
        handler.removeCallbacksAndMessages(null);
    }

    public static void clearCroutonsForActivity(Activity activity) {
        for (Crouton c : new ArrayList<>(showing)) if (c.activity == activity) c.hide();
    }

    /** The croutons on screen now, oldest first. */
    public static List<Crouton> getShowing() { return new ArrayList<>(showing); }
}
