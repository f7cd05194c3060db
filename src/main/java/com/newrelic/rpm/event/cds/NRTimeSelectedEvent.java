/*
 * Wraps one NRTime value, set in the constructor and read through getTime.
 */
package com.newrelic.rpm.event.cds;

import com.newrelic.rpm.model.meatballz.NRTime;

public class NRTimeSelectedEvent {

    private NRTime time;

    public NRTimeSelectedEvent(NRTime time) {this.time = time;}

    public NRTime getTime() {return time;}
}
