/*
 * Pairs a list of ErrorModel objects with a raw retrofit Response. There is no emptiness helper
 * here, so callers must handle a null list themselves.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.ErrorModel;

import java.util.List;

import retrofit2.Response;

public class ErrorsRetrievedEvent {
    List<ErrorModel> erros;
    Response response;

    public ErrorsRetrievedEvent(List<ErrorModel> erros, Response response) {
        this.erros = erros;
        this.response = response;
    }

    public List<ErrorModel> getErros() {
        return erros;
    }

    public Response getResponse() {
        return response;
    }
}
