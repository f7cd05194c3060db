package com.newrelic.rpm.model.core;


// Written from its callers in the older activities (the tree holds no source for it).
public class SortByModel {
    private String key;
    private String readable;

    public SortByModel() {
    }

    public SortByModel(String key, String readable) {
        this.key = key;
        this.readable = readable;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getReadable() {
        return readable;
    }

    public void setReadable(String readable) {
        this.readable = readable;
    }

}
