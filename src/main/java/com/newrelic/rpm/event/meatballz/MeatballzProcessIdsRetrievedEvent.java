/*
 * Holds a MeatballzProcessIdNameResponse exposed as getIdResponse, while its network and storage
 * counterparts expose the same type as getBody.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzProcessIdNameResponse;

public class MeatballzProcessIdsRetrievedEvent {

  private MeatballzProcessIdNameResponse idResponse;

  public MeatballzProcessIdsRetrievedEvent(MeatballzProcessIdNameResponse meatballzProcessIdsResponse) {
    this.idResponse = meatballzProcessIdsResponse;
  }

  public MeatballzProcessIdNameResponse getIdResponse() {
    return idResponse;
  }
}
