/*
 * Carries the environment properties reported for a server host as plain strings, filled by Gson
 * and turned into a readable multi-line report by toString. Many JSON keys contain spaces, dots
 * and parentheses, so each such field is bound to its key through @SerializedName. The last three
 * fields have no annotation and so take keys matching their field names under Gson's default
 * naming. Nothing here validates or converts the values; getters and setters only store and return
 * them.
 */
package com.newrelic.rpm.model.core;

import com.google.gson.annotations.SerializedName;

public class ServerEnvironmentModel {

    /**
     * Every property, including counts such as the CPU count, is held as a String, so any numeric
     * use needs parsing by the caller.
     */
    @SerializedName("CPU Count")
    private String cpu_count;
    @SerializedName("Daemon Version")
    private String daemon_version;
    @SerializedName("distro(release)")
    private String distro_release;
    @SerializedName("distro(type)")
    private String distro_type;
    /**
     * This key contains dots; Gson matches it as one literal key, not as a path into a nested
     * object.
     */
    @SerializedName("newrelic.version")
    private String nr_version;
    @SerializedName("System Type")
    private String system_type;
    @SerializedName("uname(machine)")
    private String uname_machine;
    @SerializedName("uname(nodename)")
    private String uname_nodename;
    @SerializedName("uname(release)")
    private String uname_release;
    @SerializedName("uname(sysname)")
    private String uname_sysname;
    @SerializedName("uname(version)")
    private String uname_version;

    private String cpu_description;
    private String max_memory;
    private String metric_limit;

    public String getCpu_count() {
        return cpu_count;
    }

    public void setCpu_count(String cpu_count) {
        this.cpu_count = cpu_count;
    }

    public String getDaemon_version() {
        return daemon_version;
    }

    public void setDaemon_version(String daemon_version) {
        this.daemon_version = daemon_version;
    }

    public String getDistro_release() {
        return distro_release;
    }

    public void setDistro_release(String distro_release) {
        this.distro_release = distro_release;
    }

    public String getDistro_type() {
        return distro_type;
    }

    public void setDistro_type(String distro_type) {
        this.distro_type = distro_type;
    }

    public String getNr_version() {
        return nr_version;
    }

    public void setNr_version(String nr_version) {
        this.nr_version = nr_version;
    }

    public String getSystem_type() {
        return system_type;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }

    public String getUname_machine() {
        return uname_machine;
    }

    public void setUname_machine(String uname_machine) {
        this.uname_machine = uname_machine;
    }

    public String getUname_nodename() {
        return uname_nodename;
    }

    public void setUname_nodename(String uname_nodename) {
        this.uname_nodename = uname_nodename;
    }

    public String getUname_release() {
        return uname_release;
    }

    public void setUname_release(String uname_release) {
        this.uname_release = uname_release;
    }

    public String getUname_sysname() {
        return uname_sysname;
    }

    public void setUname_sysname(String uname_sysname) {
        this.uname_sysname = uname_sysname;
    }

    public String getUname_version() {
        return uname_version;
    }

    public void setUname_version(String uname_version) {
        this.uname_version = uname_version;
    }

    public String getMax_memory() {
        return max_memory;
    }

    public void setMax_memory(String max_memory) {
        this.max_memory = max_memory;
    }

    public String getCpu_description() {
        return cpu_description;
    }

    public void setCpu_description(String cpu_description) {
        this.cpu_description = cpu_description;
    }

    public String getMetric_limit() {
        return metric_limit;
    }

    public void setMetric_limit(String metric_limit) {
        this.metric_limit = metric_limit;
    }

    @Override
    public String toString() {
        // Builds one "label : value" line per field after a "Server Environment" heading, with no
        // newline after the last line; a field never set appears as the word null because string
        // concatenation renders null that way.
        return "Server Environment\n" +
                "cpu count : " + cpu_count + "\n" +
                "daemon version : " + daemon_version + "\n" +
                "distro release : " + distro_release + "\n" +
                "distro type : " + distro_type + "\n" +
                "new relic version : " + nr_version + "\n" +
                "system type : " + system_type + "\n" +
                "uname machine : " + uname_machine + "\n" +
                "uname nodename : " + uname_nodename + "\n" +
                "uname release : " + uname_release + "\n" +
                "uname sysname : " + uname_sysname + "\n" +
                "uname version : " + uname_version + "\n" +
                "max memory : " + max_memory + "\n" +
                "cpu description : " + cpu_description + "\n" +
                "metric limit : " + metric_limit;
    }
}
