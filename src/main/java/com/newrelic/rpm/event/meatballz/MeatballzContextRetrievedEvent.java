/*
 * Holds a MeatballzContextResponse in a package-private field, so classes in this package can read
 * it directly as well as through getPayload.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzContextResponse;

public class MeatballzContextRetrievedEvent {

  MeatballzContextResponse payload;

  public MeatballzContextRetrievedEvent(MeatballzContextResponse payload) {
    this.payload = payload;
  }

  public MeatballzContextResponse getPayload() {
    return payload;
  }

}
