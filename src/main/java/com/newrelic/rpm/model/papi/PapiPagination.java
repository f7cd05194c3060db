package com.newrelic.rpm.model.papi;


// Written from its callers in the older activities (the tree holds no source for it).
public class PapiPagination {
    private String nextUrl;
    private String lastUrl;
    private String previousUrl;

    public PapiPagination() {
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public String getLastUrl() {
        return lastUrl;
    }

    public void setLastUrl(String lastUrl) {
        this.lastUrl = lastUrl;
    }

    public String getPreviousUrl() {
        return previousUrl;
    }

    public void setPreviousUrl(String previousUrl) {
        this.previousUrl = previousUrl;
    }

}
