/*
 * Maps MonitorStatus constants to switch case numbers in an array sized to the constant count;
 * slot 0 gets case 1 and the other slots stay 0.
 */
package app.format2;

import com.newrelic.domain.synthetics.SyntheticsDAO;

public abstract class MonitorStatusSwitchMap {
   public static final int[] $SwitchMap$com$newrelic$domain$synthetics$SyntheticsDAO$MonitorStatus = new int[SyntheticsDAO.MonitorStatus.values().length];

   static {
      try {
         $SwitchMap$com$newrelic$domain$synthetics$SyntheticsDAO$MonitorStatus[0] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
