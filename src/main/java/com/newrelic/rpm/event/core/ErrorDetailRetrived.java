/*
 * Wraps one ErrorModel in a package-private field that is set by the constructor and read through
 * getErrorModel.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.ErrorModel;

public class ErrorDetailRetrived {

    ErrorModel errorModel;

    public ErrorDetailRetrived(ErrorModel errorModel) {
        this.errorModel = errorModel;
    }

    public ErrorModel getErrorModel() {
        return errorModel;
    }
}
