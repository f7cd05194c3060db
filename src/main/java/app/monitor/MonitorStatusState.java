/*
 * Immutable snapshot of a monitor's status plus two UI flags: whether monitors may be disabled and
 * whether an enable change is loading. Equality and hashing cover all three fields, so snapshots
 * holding the same values are interchangeable.
 */
package app.monitor;

import com.newrelic.domain.synthetics.SyntheticsDAO;


public final class MonitorStatusState {
   public final SyntheticsDAO.MonitorStatus monitorStatus;
   public final boolean canDisableMonitors;
   public final boolean enabledLoading;

   public MonitorStatusState(SyntheticsDAO.MonitorStatus monitorStatus, boolean canDisableMonitors, boolean enabledLoading) {
      this.monitorStatus = monitorStatus;
      this.canDisableMonitors = canDisableMonitors;
      this.enabledLoading = enabledLoading;
   }

   @Override
   public final String toString() {
      return "Status(monitorStatus=" + this.monitorStatus + ", canDisableMonitors=" + this.canDisableMonitors + ", enabledLoading=" + this.enabledLoading + ")";
   }

   @Override
   public final int hashCode() {
      // Computes (status*31 + canDisable)*31 + enabledLoading with Boolean hashes 1231 for true
      // and 1237 for false; e.g. a status hash of 7 with false, true gives (217+1237)*31+1231 =
      // 46305.
      int hash = (this.monitorStatus.hashCode() * 31 + Boolean.hashCode(this.canDisableMonitors)) * 31;
      return Boolean.hashCode(this.enabledLoading) + hash;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this != other) {
         matched: {
            if (other instanceof MonitorStatusState) {
               other = (MonitorStatusState)other;
               // monitorStatus is compared with ==, by reference rather than through equals.
               if (this.monitorStatus == ((MonitorStatusState)other).monitorStatus && this.canDisableMonitors == ((MonitorStatusState)other).canDisableMonitors && this.enabledLoading == ((MonitorStatusState)other).enabledLoading) {
                  break matched;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }
}
