package com.newrelic.rpm.util;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.quabedor.NRCapabilities;
import com.newrelic.rpm.model.quabedor.NRFeatureFlag;

public class RBACChecker {

    /**
     * The acknowledge capability is only required when both RBAC feature flags are enabled;
     * otherwise acknowledging is allowed.
     *
     * @param account The user's account, if this is null, presume they cannot ack,
     *
     * @return true if they're allowed to ack.
     */
    public static boolean canAcknowledgeIncidents(NRAccount account){
        // A null account or null metadata leaves this false, so acknowledging is denied.
        boolean canAcknowledgeIncidents = false;
        boolean ackCapabilityPresent = false;
        boolean isMobileRbacEnabled = false;
        boolean isAlertsUIRbacEnabled = false;

        if(account != null){
            if(account.getAccountMetaData() != null){
                NRCapabilities alertAcknowledgeCapability = new NRCapabilities("alerts.acknowledge.incident");
                //Build a temporary NRCapabilities and check the presence of the capability in the user account.
                ackCapabilityPresent = account.getAccountMetaData().getCapabilities().contains(alertAcknowledgeCapability);
                for(NRFeatureFlag flag:account.getAccountMetaData().getFeatureFlags()){
                    // If a flag name appears more than once, the last occurrence wins.
                    if(flag.getName().equals("MobileApps/rbac_enabled")){
                        isMobileRbacEnabled = flag.getValue();
                    }
                    if("Hawthorne_AlertsUI/rbac_enabled".equals(flag.getName())){
                        isAlertsUIRbacEnabled = flag.getValue();
                    }
                }
                // The capability is checked only when both flags are true. If either flag is
                // missing or false, acknowledging is allowed.
                if(isMobileRbacEnabled && isAlertsUIRbacEnabled){
                    canAcknowledgeIncidents = ackCapabilityPresent;
                }
                else{
                    canAcknowledgeIncidents = true;
                }
            }
        }
        return canAcknowledgeIncidents;
    }


    /**
     * Resolving needs the crash-resolve capability only when both mobile RBAC flags are enabled.
     */
    public static boolean canResolveMobileCrash(NRAccount account){
        boolean canResolveMobileCrash = false;
        boolean mobileCrashResolveCapabilityPresent = false;
        boolean isMobileRbacEnabled = false;
        boolean isMobileRbacMainFeatureFlagEnabled = false;


        // A null account or null metadata leaves this false, so resolving is denied.
        if(account != null){
            if(account.getAccountMetaData() != null){
                NRCapabilities mobileCrashResolveCapability = new NRCapabilities("mobile.resolve_occurrences.crashes");
                mobileCrashResolveCapabilityPresent = account.getAccountMetaData().getCapabilities().contains(mobileCrashResolveCapability);
                for(NRFeatureFlag flag:account.getAccountMetaData().getFeatureFlags()){
                    if(flag.getName().equals("MobileApps/rbac_enabled")){
                        isMobileRbacEnabled = flag.getValue();
                    }
                    if("RPM/mobile_rbac".equals(flag.getName())){
                        isMobileRbacMainFeatureFlagEnabled = flag.getValue();
                    }
                }
                // The capability decides only when both flags are true. The last value of each
                // flag wins.
                if(isMobileRbacMainFeatureFlagEnabled && isMobileRbacEnabled){
                    canResolveMobileCrash = mobileCrashResolveCapabilityPresent;
                }
                else{
                    // Unless both mobile RBAC flags are enabled, the user can resolve crashes by default.
                    canResolveMobileCrash = true;
                }
            }
        }
        return canResolveMobileCrash;
    }

}
