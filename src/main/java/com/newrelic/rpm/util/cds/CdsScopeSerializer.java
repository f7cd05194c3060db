/*
 * Writes a CdsScope as a JSON object with exactly one array: host names if any hosts are set,
 * otherwise real agent ids. If both lists are null or empty, the result is an empty object.
 */
package com.newrelic.rpm.util.cds;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.newrelic.rpm.model.cds.CdsScope;
import com.newrelic.rpm.model.cds.RealAgent;

import java.lang.reflect.Type;

public class CdsScopeSerializer implements JsonSerializer<CdsScope> {
    @Override
    public JsonElement serialize(CdsScope src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jObj = new JsonObject();
        JsonArray scopeArray = new JsonArray();

        // Hosts take priority, so when both lists are filled only "hosts" is written and the agent
        // ids are ignored.
        if(src.getHosts() != null && src.getHosts().size() > 0){
            for(RealAgent ra : src.getHosts()){
                scopeArray.add(ra.getHost());
            }
            jObj.add("hosts", scopeArray);
        }else if(src.getReal_agent_ids() != null && src.getReal_agent_ids().size() > 0) {
            for(RealAgent ra : src.getReal_agent_ids()){
                scopeArray.add(ra.getId());
            }
            jObj.add("real_agent_ids", scopeArray);
        }
        // For example, hosts [a, b] give {"hosts":["a","b"]}; two empty lists give {}.
        return jObj;
    }
}
