/*
 * Shared singleton route for the Kubernetes entity-detail screen, named from one base string.
 */
package app.entitydetail;

public final class KubernetesEntityDetail extends EntityDetailRoute {
   public static final KubernetesEntityDetail KUBERNETES = new KubernetesEntityDetail("apm_entity_detail_kubernetes");

   public KubernetesEntityDetail(String name) {
      super(name);
   }
}
