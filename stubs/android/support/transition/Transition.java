// Stand-in for android.support.transition.Transition (support library): animation settings for a layout change. No
// animation is run here: the change shows at once.
package android.support.transition;

import android.animation.TimeInterpolator;

public abstract class Transition {
    private long duration = -1;
    private TimeInterpolator interpolator;

    public Transition setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public long getDuration() { return duration; }

    public Transition setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public TimeInterpolator getInterpolator() { return interpolator; }
}
