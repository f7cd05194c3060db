/*
 * Read-only view of a named, timestamped group of items whose list is untyped.
 */
package app.contract;

import com.newrelic.common.date.NRTime;

import java.util.List;

public interface MeasurementBatch {
    List getItems();
    
    NRTime getTimestamp();
    
    String getName();
}
