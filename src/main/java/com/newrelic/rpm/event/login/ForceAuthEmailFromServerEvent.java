/*
 * Holds the gcm id, email, OS version and uuid for the request. The fields match
 * DetermineLoginEvent's, yet the separate type lets a receiver route it differently, and it
 * extends ShowProgressEvent.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.ShowProgressEvent;

/**
 * Asks the server to send
 *  the login email
 */
public class ForceAuthEmailFromServerEvent extends ShowProgressEvent{

    private String gcmId;
    private String email;
    private String osVersion;
    private String uuid;

    public ForceAuthEmailFromServerEvent(String gcmId, String email, String osVersion, String uuid){
        this.gcmId = gcmId;
        this.email = email;
        this.osVersion = osVersion;
        this.uuid = uuid;
    }

    public String getEmail() {
        return email;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUuid() {
        return uuid;
    }

    public String getGcmId() {
        return gcmId;
    }
}
