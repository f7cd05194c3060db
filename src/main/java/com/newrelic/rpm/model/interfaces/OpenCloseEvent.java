package com.newrelic.rpm.model.interfaces;

/**
 * Interface that should be implemented by anything capable of opening or closing on the wire.
 */
public interface OpenCloseEvent {

    /**
     * Getter for the createdAt time stamp
     * @return
     */
    public String getCreatedAt();

    /**
     * Getter for the updated at time stamp
     * @return
     */
    public String getUpdatedAt();

    /**
     * Getter for the closed at timestamp
     * @return
     */
    public String getClosedAt();

    /**
     * Returns true if the object implementing this event is in the open state.
     * @return
     */
    public boolean isOpen();
}
