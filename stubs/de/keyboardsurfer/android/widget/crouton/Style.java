// Stand-in for de.keyboardsurfer.android.widget.crouton.Style: a crouton's colour and how long it shows.
package de.keyboardsurfer.android.widget.crouton;

public class Style {
    public static final int DURATION_INFINITE = -1;
    public static final Style ALERT = new Style(0xffcc0000, 3000);
    public static final Style CONFIRM = new Style(0xff99cc00, 3000);
    public static final Style INFO = new Style(0xffaaaaaa, 3000);

    public final int backgroundColor;
    public final int durationInMilliseconds;

    public Style(int backgroundColor, int durationInMilliseconds) {
        this.backgroundColor = backgroundColor;
        this.durationInMilliseconds = durationInMilliseconds;
    }
}
