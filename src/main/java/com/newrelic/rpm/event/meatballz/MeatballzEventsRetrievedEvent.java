/*
 * Wraps a MeatballzEventsListResponse, the same body type MeatballzScrolledEventsRetrievedEvent
 * uses, so only the class tells the two apart.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzEventsListResponse;

public class MeatballzEventsRetrievedEvent {

  private MeatballzEventsListResponse body;

  public MeatballzEventsRetrievedEvent(MeatballzEventsListResponse meatballzEventsListResponse) {
    body = meatballzEventsListResponse;
  }

  public MeatballzEventsListResponse getBody() {
    return body;
  }
}
