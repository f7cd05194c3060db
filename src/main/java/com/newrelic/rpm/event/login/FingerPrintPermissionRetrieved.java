package com.newrelic.rpm.event.login;

/**
 * Whether the fingerprint permission
 *  is allowed or not
 */
public class FingerPrintPermissionRetrieved {

    private boolean permission;

    public FingerPrintPermissionRetrieved(boolean permission) {
        this.permission = permission;
    }

    /**
     * Named isEnabled, but it returns the permission value given to the constructor.
     */
    public boolean isEnabled() {
        return permission;
    }
}
