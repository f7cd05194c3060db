/*
 * Declares two error requests: one fetches an error's detail by error id, the other fetches an
 * app's error list over a time window.
 */
package com.newrelic.rpm.dao;

public interface ErrorEventsDAO {

	void getErrorDetail(String appId, final String errorId, String accountGuid);

	void getErrorList(String platformId, String appId, String duration, String endTime);

}
