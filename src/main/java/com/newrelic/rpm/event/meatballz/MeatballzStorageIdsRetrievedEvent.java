/*
 * Has the same shape as MeatballzNetworkIdsRetrievedEvent, one MeatballzProcessIdNameResponse set
 * at construction and returned by getBody, and differs only in class.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzProcessIdNameResponse;

public class MeatballzStorageIdsRetrievedEvent {

  private MeatballzProcessIdNameResponse body;

  public MeatballzStorageIdsRetrievedEvent(MeatballzProcessIdNameResponse meatballzStorageIdsResponse) {
    body = meatballzStorageIdsResponse;
  }

  public MeatballzProcessIdNameResponse getBody() {
    return body;
  }
}
