package com.newrelic.rpm.util.synthetics;

import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;
import com.newrelic.rpm.model.synthetics.SyntheticsStoplight;

import java.util.HashMap;
import java.util.List;

public class SyntheticsUtils {


    /**
     * Sets the stoplight value of each monitor from the stoplight map.
     *
     * @param monitors the monitors to update
     * @param stoplightMap stoplight states keyed by monitor id
     */
    public static void addStoplightVals(List<SyntheticsMonitor> monitors, HashMap<String, SyntheticsStoplight> stoplightMap){

        // Does nothing unless both the monitors and the map hold entries.
        if(stoplightMap!=null && stoplightMap.size()>0 && monitors!=null && monitors.size()>0){
            // A "0" key marks the all-clear case. Monitors with no entry of their own then get 5,
            // otherwise 0.
            boolean allOk = stoplightMap.keySet().contains("0");
            for(SyntheticsMonitor monitor: monitors ){
                SyntheticsStoplight stop = stoplightMap.get(monitor.getMonitorId());
                if(stop!=null){
                    monitor.setStoplight(convertStoplight(stop.getCurrentSeverity()));
                }else if(allOk){
                    monitor.setStoplight(5);
                }else{
                    monitor.setStoplight(0);
                }
            }
        }
    }


    /**
     * @param mysqlStoplight the stoplight severity from the synthetics api
     * @return the adjusted int value
     */
    private static int convertStoplight(int mysqlStoplight) {

        int stoplight = 0;
        switch (mysqlStoplight) {
            case 0:
                stoplight = 3;
                break;
            case 1:
                stoplight = 2;
                break;
            case 2:
                stoplight = 1;
                break;
            case 3:
                break;
            case 4:
                stoplight = -1;
                break;
            case 5:
                stoplight = -2;
                break;
            default:
                break;
        }

        return stoplight;
    }
}
