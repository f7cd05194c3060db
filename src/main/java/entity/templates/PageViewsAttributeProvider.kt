package entity.templates

import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.quabedor.response.KeySetResult
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider
import com.newrelic.domain.entity.ui.provider.GroupBy

/**
 * Group-by options of the browser page views list. spaEnabled says whether the list is faceted on
 * BrowserInteraction events (browserInteractionName) or on PageView events (browserTransactionName),
 * as the page views config's default grouping does; that attribute leads the options.
 */
class PageViewsAttributeProvider(private val spaEnabled: Boolean) : BaseEntityAttributeProvider() {

    override fun groupAttributes(list: List<KeySetResult>): ArrayList<GroupBy> {
        val defaultKey = if (spaEnabled) "browserInteractionName" else "browserTransactionName"
        // Only string attributes can be faceted on; they are listed by key, the default one first.
        val attributes = list.filter { it.type == "string" }
            .sortedWith(compareBy<KeySetResult> { it.key != defaultKey }.thenBy { it.key })
        return attributes.mapTo(ArrayList()) { GroupBy(it.key.camelCaseToLabel(), it) }
    }
}
