/*
 * Pairs a MeatballzChartResponse with a MeatballzQuery, both fixed at construction, so a receiver
 * gets the two together in one object.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzChartResponse;
import com.newrelic.rpm.model.meatballz.MeatballzQuery;

public class MeatballzChartDataRetrieved {

  private MeatballzChartResponse body;
  private MeatballzQuery query;

  /**
   * Neither argument is checked, so getBody or getQuery may return null.
   */
  public MeatballzChartDataRetrieved(MeatballzChartResponse meatballzChartResponse, MeatballzQuery query) {
    body = meatballzChartResponse;
    this.query = query;
  }

  public MeatballzChartResponse getBody() {
    return body;
  }

  public MeatballzQuery getQuery() {
    return query;
  }
}
