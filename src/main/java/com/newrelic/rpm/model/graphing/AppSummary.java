/*
 * Pairs an application id string with the Summary of its metric values; both stay null until set.
 */
package com.newrelic.rpm.model.graphing;

/**
 * AppSummaryModel
 *
 */
public class AppSummary {

    private String application_id;
    /**
     * Summary is Parcelable, so it can be passed on its own even though AppSummary is not.
     */
    private Summary summary;

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }
}
