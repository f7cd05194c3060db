/*
 * Carries one NRTime value in a package-private field, read through getTime.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.NRTime;

public class MeatballzTimeChosenEvent {
  NRTime time;
  public MeatballzTimeChosenEvent(NRTime time) {
    this.time = time;
  }

  public NRTime getTime() {
    return time;
  }
}
