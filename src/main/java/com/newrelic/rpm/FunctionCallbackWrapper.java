/*
 * Adapts a Function1 to the ErrorsInboxDao listener: onResult hands each result to the callback
 * after casting it to NewRelicApplication$setupFirebase$1, so any other Function1 fails with
 * ClassCastException.
 */
package com.newrelic.rpm;

import listeners.ErrorsInboxDao;

import kotlin.jvm.functions.Function1;

public final class FunctionCallbackWrapper implements ErrorsInboxDao {
    public final Function1 callback;

    public FunctionCallbackWrapper(Function1 callback) {
        this.callback = callback;
    }

    @Override // listeners.ErrorsInboxDao
    public final void onResult(Object obj) {
        NewRelicApplication application = NewRelicApplication.instance;
        ((NewRelicApplication$setupFirebase$1) this.callback).invoke(obj);
    }
}
