/*
 * A data-free subclass of HideProgressEvent; only its type carries meaning.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.event.HideProgressEvent;

public class HideRefreshEvent extends HideProgressEvent{
    public HideRefreshEvent() {

    }
}
