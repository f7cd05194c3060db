/*
 * Orders ErrorModel objects by timestamp string, newest first, parsing each with the UTC formatter
 * from NRDateUtils and comparing the resulting milliseconds.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.core.ErrorModel;
import com.newrelic.rpm.util.NRDateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

/**
 * Custom comparator used for sorting the Error List
 */
public class ErrorDateComparator implements Serializable, Comparator<ErrorModel> {

    @Override
    public int compare(ErrorModel lhs, ErrorModel rhs) {

        int ret = 0;
        Date leftDate = null;
        Date rightDate = null;

        try {
            leftDate = NRDateUtils.getUtcFormatter().parse(lhs.getTimestamp());
            rightDate = NRDateUtils.getUtcFormatter().parse(rhs.getTimestamp());
        } catch (ParseException e){
            // If either timestamp fails to parse, the pair compares as equal (0) instead of
            // throwing, so such errors stay wherever the sort leaves them.
            return ret;
        }

        if (leftDate.getTime() != rightDate.getTime()){
            ret = leftDate.getTime() > rightDate.getTime() ? -1 : 1;
        }

        return ret;
    }
}
