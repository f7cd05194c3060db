/*
 * Carries everything for logging in with an email code: gcm id, email, the code, a version string,
 * uuid and build version.
 */
package com.newrelic.rpm.event.login;

public class LoginWithEmailCodeEvent {

    private String gcmId;
    private String email;
    private String code;
    private String version;
    private String uuid;
    private String buildVersion;

    /**
     * Argument order is gcmId, email, code, version, uuid, buildVersion; all are Strings, so
     * swapped arguments compile silently.
     */
    public LoginWithEmailCodeEvent(String gcmId, String email, String code, String version, String uuid, String buildVersion){
        this.gcmId = gcmId;
        this.email = email;
        this.code = code;
        this.version = version;
        this.uuid = uuid;
        this.buildVersion = buildVersion;
    }

    public String getEmail() {
        return email;
    }

    public String getCode() {
        return code;
    }

    public String getVersion() {
        return version;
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
