package app.time2;

import com.newrelic.common.date.NRTime;

public final class DefaultTimeItem extends TimedItem {
    /**
     * Created once at class load and shared; it always wraps NRTime.DEFAULT_TIME.
     */
    public static final DefaultTimeItem DEFAULT;

    static {
        DEFAULT = new DefaultTimeItem(NRTime.DEFAULT_TIME);
    }

    public DefaultTimeItem(NRTime time) {
        super(time);
    }
}
