package com.mivinex.app.qhmott.model.bean;

import java.util.List;

/**
 * One episode and the addresses it can be played from.
 */
public class Juji {
    /**
     * Null rather than empty when never set, so check it before iterating.
     */
    private List<VisitAddress> visitAddress;

    public List<VisitAddress> getVisitAddress() {
        return visitAddress;
    }

    /**
     * Static nested class, so it can be created without a Juji instance.
     */
    public static class VisitAddress {
        private String bfUrl;
        private String format;

        public String getBfUrl() {
            return bfUrl;
        }

        public String getFormat() {
            return format;
        }
    }
}
