/*
 * Wraps a MeatballzProcessIdNameResponse; the process-ID and storage-ID events use the same body
 * type, so receivers tell them apart only by class.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzProcessIdNameResponse;

public class MeatballzNetworkIdsRetrievedEvent {

  private MeatballzProcessIdNameResponse body;

  public MeatballzNetworkIdsRetrievedEvent(MeatballzProcessIdNameResponse meatballzStorageIdsResponse) {
    body = meatballzStorageIdsResponse;
  }

  public MeatballzProcessIdNameResponse getBody() {
    return body;
  }
}
