package com.newrelic.rpm.event.account;

/**
 * Written from its callers in the older activities (NRMainActivity): posted on logout with the
 * current account id and its access token.
 */
public class LogOutUserEvent {
    private final long accountId;
    private final String accessToken;

    public LogOutUserEvent(long accountId, String accessToken) {
        this.accountId = accountId;
        this.accessToken = accessToken;
    }
}
