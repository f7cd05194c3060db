/*
 * Orders TicketCompare objects by open state only: open tickets come before closed ones, returning
 * -1 when only lhs is open and 0 when both states match.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.interfaces.TicketCompare;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Used to compare open tickets vs. closed tickets.
 */
public class OpenTicketComparator implements Serializable, Comparator<TicketCompare> {

    @Override
    public int compare(TicketCompare lhs, TicketCompare rhs) {

        int ret;

        boolean b1 = lhs.isTicketOpen();
        boolean b2 = rhs.isTicketOpen();

        if (b1 == b2) ret = 0;
        else ret = b1 ? -1 : 1;

        return ret;
    }
}
