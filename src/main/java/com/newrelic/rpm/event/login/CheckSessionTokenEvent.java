/*
 * Carries a session token to be checked, together with OS and build version strings. As a
 * ShowProgressEvent subclass it can be handled by code written for that type; the fields are set
 * once and only read afterwards.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.ShowProgressEvent;

public class CheckSessionTokenEvent extends ShowProgressEvent {

    private String sessionToken;
    private String osVersion;
    private String buildVersion;

    public CheckSessionTokenEvent(String sessionToken, String osVersion, String buildVersion){
        this.sessionToken = sessionToken;
        this.osVersion = osVersion;
        this.buildVersion = buildVersion;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getBuildVersion() {
        return buildVersion;
    }
}
