/*
 * Wraps a MeatballzEventsListResponse in a class separate from MeatballzEventsRetrievedEvent, so a
 * receiver can handle the two lists differently by type.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzEventsListResponse;

public class MeatballzScrolledEventsRetrievedEvent {

  private MeatballzEventsListResponse body;

  public MeatballzScrolledEventsRetrievedEvent(MeatballzEventsListResponse meatballzEventsListResponse) {
    body = meatballzEventsListResponse;
  }

  public MeatballzEventsListResponse getBody() {
    return body;
  }
}
