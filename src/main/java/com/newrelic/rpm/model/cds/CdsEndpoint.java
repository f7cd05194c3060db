package com.newrelic.rpm.model.cds;


// Written from its callers in the older activities (the tree holds no source for it).
public class CdsEndpoint {
    private String url;
    private String name;

    public CdsEndpoint() {
    }

    public CdsEndpoint(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
