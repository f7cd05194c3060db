/*
 * Holds no data, so a receiver acts on its class alone.
 */
package com.newrelic.rpm.event.meatballz;

public class UpdateMeatballzChartsEvent {

  public UpdateMeatballzChartsEvent() {
  }

}
