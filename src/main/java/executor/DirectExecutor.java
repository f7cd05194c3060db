package executor;

import java.util.concurrent.Executor;

/**
 * Helper object for applying work on the current thread.
 */
public final class DirectExecutor implements Executor {
    /**
     * Shared instance; the class has no fields, so one instance serves every caller.
     */
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        // Runs the task synchronously on the calling thread, and any exception goes straight to
        // the caller.
        runnable.run();
    }
}
