/*
 * Wraps a MeatballzViolationResponse passed in at construction; getBody returns that same
 * reference, and the class never replaces it.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzViolationResponse;

public class MeatballzViolationsRetrievedEvent {

  private MeatballzViolationResponse body;

  public MeatballzViolationsRetrievedEvent(MeatballzViolationResponse meatballzViolationResponse) {
    this.body = meatballzViolationResponse;
  }

  public MeatballzViolationResponse getBody() {
    return body;
  }
}
