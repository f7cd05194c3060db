package com.newrelic.rpm.model.synthetics;


// Written from its callers in the older activities (the tree holds no source for it).
public class SyntheticsEndpoint {
    private String url;
    private String name;

    public SyntheticsEndpoint() {
    }

    public SyntheticsEndpoint(String url, String name) {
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
