package com.newrelic.rpm.model.papi;

import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class PapiMobileResponse {
    private List<PapiMobile> applications;
    private List<PapiMobile> items;

    public PapiMobileResponse() {
    }

    public List<PapiMobile> getApplications() {
        return applications;
    }

    public void setApplications(List<PapiMobile> applications) {
        this.applications = applications;
    }

    public List<PapiMobile> getItems() {
        return items;
    }

    public void setItems(List<PapiMobile> items) {
        this.items = items;
    }

}
