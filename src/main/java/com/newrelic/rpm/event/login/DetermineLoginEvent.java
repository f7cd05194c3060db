/*
 * Carries the data used to decide how an email should log in: a gcm id, the email, the OS version
 * string and a uuid. As a ShowProgressEvent subclass it can be handled wherever that parent type
 * is expected.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.ShowProgressEvent;

public class DetermineLoginEvent extends ShowProgressEvent {

    private String gcmId;
    private String email;
    private String osVersion;
    private String uuid;

    public DetermineLoginEvent(String gcmId, String email, String osVersion, String uuid){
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
