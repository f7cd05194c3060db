/*
 * Bundles one TransactionModel with a raw retrofit Response. Both are stored as passed in and only
 * read back through the getters.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.TransactionModel;

import retrofit2.Response;

public class TransactionRetrievedEvent {

    private TransactionModel transactionModel;
    private Response response;

    public TransactionRetrievedEvent(TransactionModel transactionModel, Response response) {
        this.transactionModel = transactionModel;
        this.response = response;
    }

    public TransactionModel getTransactionModel() {
        return transactionModel;
    }

    public Response getResponse() {
        return response;
    }
}
