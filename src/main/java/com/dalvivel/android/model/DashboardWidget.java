/*
 * Server model of one dashboard widget.
 */
package com.dalvivel.android.model;

import java.util.Map;

/**
 * One widget of a group dashboard as the server sends it: its kind (name), its place (column, then
 * order within the column) and a configuration map that the dashboard fills as content loads. The id
 * is given on the device.
 */
public class DashboardWidget {

    private int column;
    private Map<String, Object> configuration;
    private String id;
    private String name;
    private int order;

    public int getColumn() {
        return column;
    }

    public Map<String, Object> getConfiguration() {
        return configuration;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    /**
     * configuration and id are the only fields with setters; the others come from deserialization
     * alone.
     */
    public void setConfiguration(Map<String, Object> configuration) {
        this.configuration = configuration;
    }

    public void setId(String id) {
        this.id = id;
    }
}
