/*
 * Maps an ApmErrorTraceConfig to a FoundClass through one method.
 */
package app.deserialization;

import app.apm.ApmErrorTraceConfig;

public interface KotlinClassFinder {
    FoundClass findKotlinClass(ApmErrorTraceConfig apmErrorTraceConfig);
}
