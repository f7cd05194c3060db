/*
 * Carries a boxed Float start time, which may be null, set once in the constructor.
 */
package com.newrelic.rpm.event.meatballz;

public class MeatballzEventSquareSelectedEvent {
  private Float startTime;
  public MeatballzEventSquareSelectedEvent(Float startTime) {
    this.startTime = startTime;
  }

  public Float getStartTime() {
    return startTime;
  }
}
