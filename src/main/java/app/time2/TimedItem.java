package app.time2;

import com.newrelic.common.date.NRTime;

public abstract class TimedItem {
    /**
     * Fixed at construction; getTime can be overridden, so subclasses may return another value.
     */
    public final NRTime time;

    public TimedItem(NRTime time) {
        this.time = time;
    }

    public NRTime getTime() {
        return time;
    }
}
