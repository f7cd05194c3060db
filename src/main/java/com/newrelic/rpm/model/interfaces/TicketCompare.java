package com.newrelic.rpm.model.interfaces;

/**
 * Interface that models ticket states so they can be compared
 */
public interface TicketCompare {

    /**
     * Getter for open status so the object can be compared.
     * @return
     */
    public boolean isTicketOpen();

}
