/*
 * Holds the payload list of saved filters returned as one response.
 */
package com.newrelic.rpm.model.meatballz;

import java.util.List;

public class SavedFilterResponse {
    List<SavedMeatballFilter> payload;

    public SavedFilterResponse() {
    }

    public List<SavedMeatballFilter> getPayload() {
        return payload;
    }

    public void setPayload(List<SavedMeatballFilter> payload) {
        this.payload = payload;
    }
}
