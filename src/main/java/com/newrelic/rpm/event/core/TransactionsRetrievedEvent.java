/*
 * Holds a list of TransactionV2Model objects and a raw retrofit Response. Unlike its siblings, the
 * constructor takes the Response first.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.TransactionV2Model;

import java.util.List;

import retrofit2.Response;

public class TransactionsRetrievedEvent {

    private Response response;
    private List<TransactionV2Model> mTransactions;

    public TransactionsRetrievedEvent(Response response, List<TransactionV2Model> transactions) {
        this.response = response;
        this.mTransactions = transactions;
    }

    public Response getResponse() {
        return response;
    }

    public List<TransactionV2Model> getmTransactions() {
        return mTransactions;
    }

    /**
     * A null list counts as empty. Null gives true, an empty list gives true, and one transaction
     * gives false.
     */
    public boolean getIsEmpty() {
        return mTransactions == null ? true : mTransactions.isEmpty();
    }
}
