/*
 * Declares the transaction lookups an implementation must provide. Each is keyed by account id,
 * and most also take application and transaction ids. Every method returns void, so no result
 * comes back through these signatures.
 */
package com.newrelic.rpm.dao;

/**
 * This class is for transaction api's
 */
public interface TransactionDAO {


    /**
     * Interface fields are implicitly static and final, so TAG is one constant shared by all
     * implementations. It holds this interface's fully qualified name.
     */
    public final String TAG = TransactionDAO.class.getName();


    public void getTransactionSummary(long accountId, String appId, String transId);
    public void getTransactionByIdForAccount(long accountId) ;


    public void getErrorRateForTransaction(long accountId, String appId, String transactionId);

    public void getApdexForTransaction(long accountId, String appId, String transactionId);

    public void getAppServerForTransaction(long accountId, String appId, String transactionId);

    public void getBroswerThroughputForTransaction(long accountId, String appId, String transactionId);

    public void getBrowserApdexForTransaction(long accountId, String appId, String transactionId);

    public void getBrowserLoadTimeForTransaction(long accountId, String appId, String transactionId);

    public void getAppServerThroughputForTransaction(long accountId, String appId, String transactionId);


    /**
     * Unlike the metric lookups above, this method and the next also take an event type string
     * along with the three ids.
     */
    public void getErrorsForTransId(long accountId, String appId, String transactionId, String eventType);

    public void getEventsForTransId(long accountId, String appId, String transactionId, String eventType);

}
