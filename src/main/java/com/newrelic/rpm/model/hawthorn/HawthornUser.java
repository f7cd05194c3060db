package com.newrelic.rpm.model.hawthorn;


// Written from its callers in the older activities (the tree holds no source for it).
public class HawthornUser {
    private String email;

    public HawthornUser() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
