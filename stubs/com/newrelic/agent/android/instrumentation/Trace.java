// Stand-in for com.newrelic.agent.android.instrumentation.Trace (the agent SDK): the method-trace annotation; no effect.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Trace {
    MetricCategory category() default MetricCategory.NONE;

    boolean skipTransactionTrace() default false;
}
