/*
 * Holds a list of task categories, a list of task lists and a list of uncategorised tasks, as a
 * plain mutable bean.
 */
package com.dalvivel.android.data.api.dto;

import java.util.Collections;
import java.util.List;

public class CategorisedTasksDTO {

    /**
     * Each list starts as Collections.emptyList(), so getters return an empty list rather than
     * null until a setter replaces it; that default is immutable, so adding to it throws
     * UnsupportedOperationException.
     */
    private List<TaskCategoryDTO> categories = Collections.emptyList();
    private List<List<TaskDTO>> categorisedTasks = Collections.emptyList();
    private List<TaskDTO> uncategorisedTasks = Collections.emptyList();

    public List<TaskCategoryDTO> getCategories() {
        return categories;
    }

    public List<List<TaskDTO>> getCategorisedTasks() {
        return categorisedTasks;
    }

    public List<TaskDTO> getUncategorisedTasks() {
        return uncategorisedTasks;
    }

    /**
     * Setters store the list as given, so passing null makes the matching getter return null.
     */
    public void setCategories(List<TaskCategoryDTO> categories) {
        this.categories = categories;
    }

    public void setCategorisedTasks(List<List<TaskDTO>> categorisedTasks) {
        this.categorisedTasks = categorisedTasks;
    }

    public void setUncategorisedTasks(List<TaskDTO> uncategorisedTasks) {
        this.uncategorisedTasks = uncategorisedTasks;
    }
}
