/*
 * Abstract supplier of an NRTime; each subclass decides how getTime produces it.
 */
package app.time2;

import com.newrelic.common.date.NRTime;

public abstract class TimeSource {
    public abstract NRTime getTime();
}
