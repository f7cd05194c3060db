/*
 * Wraps a MeatballzEventsCountResponse given to the constructor; getBody returns that same object,
 * and nothing in the class changes it afterward.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzEventsCountResponse;

public class MeatballzEventsCountRetrievedEvent {

  private MeatballzEventsCountResponse body;

  public MeatballzEventsCountRetrievedEvent(MeatballzEventsCountResponse meatballzEventsCountResponse) {
    body = meatballzEventsCountResponse;
  }

  public MeatballzEventsCountResponse getBody() {
    return body;
  }
}
