package reporters;

import java.util.Map;

/**
 * Records an analytics event of a workflow, with its attributes.
 */
public interface EventReporter {
    void recordEvent(String workflowName, String eventName, Map map);
}
