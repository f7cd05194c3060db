/*
 * Continuation that runs in the empty coroutine context; resuming it does not forward anything but
 * stores the received object in result and sets delegate to null.
 */
package Unit;

import functions.Block;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ResumableContinuation implements Continuation {
    public Block function;
    public Continuation delegate;
    public Object result;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate = null;
        this.result = result;
    }
}
