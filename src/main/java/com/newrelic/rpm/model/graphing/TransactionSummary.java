/*
 * Groups one named transaction's numeric id, name and app name with a nested block of performance
 * figures. It holds no logic, and the summary stays null until setSummary is called.
 */
package com.newrelic.rpm.model.graphing;

public class TransactionSummary {

    private long named_transaction_id;
    private TransSummary summary;
    private String name;
    private String app_name;

    public long getNamed_transaction_id() {
        return named_transaction_id;
    }

    public void setNamed_transaction_id(long named_transaction_id) {
        this.named_transaction_id = named_transaction_id;
    }

    public TransSummary getSummary() {
        return summary;
    }

    public void setSummary(TransSummary summary) {
        this.summary = summary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing TransactionSummary to
     * construct it (outer.new TransSummary()), and it keeps a reference to that outer object.
     */
    public class TransSummary{

        /**
         * Apdex scores are held as strings, unlike the other figures, so callers must parse them
         * before any arithmetic.
         */
        private String apdex_score;
        private String rum_apdex_score;
        /**
         * Unset doubles and longs default to 0, so a figure that was never set cannot be told
         * apart from a real zero.
         */
        private double error_rate;
        private double response_time;
        /**
         * Each plain figure has a separate rum_-prefixed twin field; the class never combines the
         * two or derives one from the other.
         */
        private double rum_response_time;
        private double throughput;
        private double rum_throughput;
        /**
         * Counts are long rather than int, so they can hold values above 2,147,483,647.
         */
        private long call_count;
        private long rum_call_count;

        public String getApdex_score() {
            return apdex_score;
        }

        public void setApdex_score(String apdex_score) {
            this.apdex_score = apdex_score;
        }

        public String getRum_apdex_score() {
            return rum_apdex_score;
        }

        public void setRum_apdex_score(String rum_apdex_score) {
            this.rum_apdex_score = rum_apdex_score;
        }

        public double getError_rate() {
            return error_rate;
        }

        public void setError_rate(double error_rate) {
            this.error_rate = error_rate;
        }

        public double getResponse_time() {
            return response_time;
        }

        public void setResponse_time(double response_time) {
            this.response_time = response_time;
        }

        public double getRum_response_time() {
            return rum_response_time;
        }

        public void setRum_response_time(double rum_response_time) {
            this.rum_response_time = rum_response_time;
        }

        public double getThroughput() {
            return throughput;
        }

        public void setThroughput(double throughput) {
            this.throughput = throughput;
        }

        public double getRum_throughput() {
            return rum_throughput;
        }

        public void setRum_throughput(double rum_throughput) {
            this.rum_throughput = rum_throughput;
        }

        public long getCall_count() {
            return call_count;
        }

        public void setCall_count(long call_count) {
            this.call_count = call_count;
        }

        public long getRum_call_count() {
            return rum_call_count;
        }

        public void setRum_call_count(long rum_call_count) {
            this.rum_call_count = rum_call_count;
        }
    }
}
