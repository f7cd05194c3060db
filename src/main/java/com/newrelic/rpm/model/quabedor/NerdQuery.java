package com.newrelic.rpm.model.quabedor;


// Written from its callers in the older activities (the tree holds no source for it).
public class NerdQuery {
    private String query;

    public NerdQuery() {
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

}
