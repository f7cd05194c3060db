/*
 * Bundles the outcome of a token check, a Throwable, a raw Retrofit Response and an int status,
 * into one HideProgressEvent subtype fixed at construction.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.HideProgressEvent;

import retrofit2.Response;

public class TokenCheckResponseEvent extends HideProgressEvent {

  private Throwable error;

  private Response response;

  /**
   * The status is whatever int the caller passes; the class never derives it from the response.
   */
  private int status;

  /**
   * No argument is checked, so getError and getResponse may each return null.
   */
  public TokenCheckResponseEvent(Throwable error, Response response, int status) {
    this.error = error;
    this.response = response;
    this.status = status;
  }

  public Throwable getError() {
    return error;
  }

  public Response getResponse() {
    return response;
  }

  public int getStatus() {
    return status;
  }
}
