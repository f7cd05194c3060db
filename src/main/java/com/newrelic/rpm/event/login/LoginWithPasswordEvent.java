/*
 * Carries the inputs for a password login: gcm id, email, password, OS version, uuid and build
 * version. As a ShowProgressEvent subclass it can be handled wherever that parent type is
 * expected.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.ShowProgressEvent;

public class LoginWithPasswordEvent extends ShowProgressEvent {

    private String gcmId;
    private String email;
    private String password;
    private String osVersion;
    private String uuid;
    private String buildVersion;

    /**
     * All six parameters are Strings, so callers must keep the order gcmId, email, password,
     * osVersion, uuid, buildVersion; a swap still compiles.
     */
    public LoginWithPasswordEvent(String gcmId, String email, String password, String osVersion, String uuid, String buildVersion){
        this.gcmId = gcmId;
        this.email = email;
        this.password = password;
        this.osVersion = osVersion;
        this.uuid = uuid;
        this.buildVersion = buildVersion;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUuid() {
        return uuid;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getGcmId() {
        return gcmId;
    }
}
