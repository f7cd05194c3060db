package alerts

import com.newrelic.domain.alert.model.Incident
import com.newrelic.domain.alert.model.Issue

/**
 * The choices of the alert filter dialogs, in the order they are listed.
 */
object AlertFilterOptions {
    val issuePriorities: List<Issue.Priority> = Issue.Priority.entries
    val issueStates: List<Issue.State> = Issue.State.entries
    val incidentPriorities: List<Incident.Priority> = Incident.Priority.entries
    val incidentStates: List<Incident.State> = Incident.State.entries
}
