package com.newrelic.rpm.model.meatballz;


// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzEndpoint {
    private String url;
    private String name;

    public MeatballzEndpoint() {
    }

    public MeatballzEndpoint(String url, String name) {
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
