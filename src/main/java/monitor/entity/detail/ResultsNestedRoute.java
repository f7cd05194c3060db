/*
 * Deep-link pattern for nested result details; the braced names are placeholders for guid, id,
 * type and name arguments.
 */
package monitor.entity.detail;

public final class ResultsNestedRoute {

    public static final String ROUTE = "nr-link://" + "monitor_entity_detail_results_detail_route" + "_nested/{guid_arg}?id={id_arg}?type={type_arg}?name={name_arg}";
}
