/*
 * The common view of rollup categories and labels: name, header, key and list position.
 */
package com.newrelic.rpm.model.rollup;

public interface IRollupsAndLabelsListIem {
    String getName();
    String getHeader();
    String getKey();
    int getListPosition();
}
