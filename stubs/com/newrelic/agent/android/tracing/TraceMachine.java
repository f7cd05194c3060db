// Stand-in for com.newrelic.agent.android.tracing.TraceMachine (the agent SDK): keeps a per-thread stack of
// the methods entered, and the finished traces in memory.
package com.newrelic.agent.android.tracing;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class TraceMachine {
    private static final ThreadLocal<Deque<Trace>> STACK = ThreadLocal.withInitial(ArrayDeque::new);
    private static final List<Trace> finished = new ArrayList<>();
    private static final int MAX_FINISHED = 1000;

    private TraceMachine() {}

    /**
     * Pushes a trace even when no interaction trace is running, where the agent records nothing.
     */
    public static void enterMethod(Trace trace, String name, ArrayList<String> annotationParams) {
        STACK.get().push(new Trace(name, annotationParams));
    }

    public static void enterMethod(String name) {
        enterMethod(null, name, null);
    }

    public static void exitMethod() {
        Trace t = STACK.get().poll();
        if (t == null) return;
        t.exitTimestamp = System.currentTimeMillis();
        synchronized (finished) {
            if (finished.size() >= MAX_FINISHED) finished.remove(0);
            finished.add(t);
        }
    }

    public static Trace getCurrentTrace() {
        return STACK.get().peek();
    }

    public static List<Trace> getFinishedTraces() {
        synchronized (finished) {
            return new ArrayList<>(finished);
        }
    }
}
