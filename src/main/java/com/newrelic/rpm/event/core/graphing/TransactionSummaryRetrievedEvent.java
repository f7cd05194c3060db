/*
 * Pairs a TransactionSummary with the raw retrofit2 Response it was read from. Both are set once
 * in the constructor and only read through getters, and the class can be handled wherever a
 * HideProgressEvent is expected.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.graphing.TransactionSummary;

import retrofit2.Response;

/**
 * Event that contains the retrieved transaction summary
 */
public class TransactionSummaryRetrievedEvent extends HideProgressEvent {
    private TransactionSummary transactionSummary;
    private Response response;

    public TransactionSummaryRetrievedEvent(TransactionSummary transactionSummary, Response response) {
        this.transactionSummary = transactionSummary;
        this.response = response;
    }

    public TransactionSummary getTransactionSummary() {
        return transactionSummary;
    }

    public Response getResponse() {
        return response;
    }
}
