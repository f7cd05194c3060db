/*
 * Carries a list of SavedMeatballFilter objects together with the raw Retrofit Response, so a
 * receiver can read both the filters and the response itself.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;

import java.util.List;

import retrofit2.Response;

public class MeatballzFiltersRetrievedEvent {

  private List<SavedMeatballFilter> filters;
  private final Response response;

  /**
   * Both arguments are stored as given, without null checks or copies, and the list reference is
   * shared with the caller.
   */
  public MeatballzFiltersRetrievedEvent(List<SavedMeatballFilter> filters,Response response) {
    this.filters = filters;
    this.response = response;
  }

  public List<SavedMeatballFilter> getFilters() {
    return filters;
  }

  public Response getResponse() {
    return response;
  }
}
