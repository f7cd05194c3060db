/*
 * Executor that runs each task synchronously inside execute, so the task has finished, or its
 * unchecked exception has reached the caller, before execute returns.
 */
package app.analytics2;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int mode;
    
    public DirectExecutor(int mode) {
        this.mode = mode;
    }
    
    // Every mode runs the task on the calling thread
    @Override
    public void execute(Runnable r) {
        switch (mode) {
            case 0:
                r.run();
                return;
            default:
                r.run();
                return;
        }
    }
}
