package com.newrelic.rpm.model.core;

import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class ErrorResponse {
    private List<ErrorModel> errors;

    public ErrorResponse() {
    }

    public List<ErrorModel> getErrors() {
        return errors;
    }

    public void setErrors(List<ErrorModel> errors) {
        this.errors = errors;
    }

}
