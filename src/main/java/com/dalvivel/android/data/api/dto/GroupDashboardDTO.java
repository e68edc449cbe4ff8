/*
 * Response holding a group dashboard's widget list.
 */
package com.dalvivel.android.data.api.dto;

import com.dalvivel.android.model.DashboardWidget;

import java.util.List;

/**
 * A group's dashboard: the widgets it shows.
 */
public class GroupDashboardDTO {

    private List<DashboardWidget> widgets;

    /**
     * Null when the response has no widgets field.
     */
    public List<DashboardWidget> getWidgets() {
        return widgets;
    }
}
