/*
 * Groups a set of tasks built from a CategorisedTasksDTO. It holds the categories, the tasks
 * without a category, and a map from each category id to that category's tasks.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.CategorisedTasksDTO;
import com.dalvivel.android.data.api.dto.TaskCategoryDTO;
import com.dalvivel.android.data.api.dto.TaskDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategorisedTasks {
    public Long groupId;
    public List<TaskCategory> categories;
    public List<Task> uncategorisedTasks;
    public Map<Long, List<Task>> categorisedTasks;

    public CategorisedTasks() {
    }

    public CategorisedTasks(CategorisedTasksDTO categorisedTasks) {
        categories = new ArrayList<>(categorisedTasks.getCategories().size());
        for (TaskCategoryDTO taskCategoryDTO : categorisedTasks.getCategories()) {
            categories.add(new TaskCategory(taskCategoryDTO));
        }

        uncategorisedTasks = new ArrayList<>();
        for (TaskDTO taskDTO : categorisedTasks.getUncategorisedTasks()) {
            uncategorisedTasks.add(new Task(taskDTO));
        }

        // Every category id first maps to an empty list, so a category with no tasks still has an
        // entry. Collections.emptyList is immutable, so callers cannot add to these placeholder
        // lists.
        this.categorisedTasks = new HashMap<>();
        for (TaskCategoryDTO taskCategoryDTO : categorisedTasks.getCategories()) {
            this.categorisedTasks.put(taskCategoryDTO.getId(), Collections.<Task>emptyList());
        }
        // Each non-empty inner list is filed under the category of its first task and replaces
        // that category's placeholder. A later list with the same category id replaces an earlier
        // one.
        for (List<TaskDTO> taskDTOs : categorisedTasks.getCategorisedTasks()) {
            if (!taskDTOs.isEmpty()) {
                List<Task> tasks = new ArrayList<>();
                for (TaskDTO taskDTO : taskDTOs) {
                    tasks.add(new Task(taskDTO));
                }
                this.categorisedTasks.put(taskDTOs.get(0).getCategory().getId(), tasks);
            }
        }
    }

    public List<TaskCategory> getCategories() {
        return categories;
    }

    public Map<Long, List<Task>> getCategorisedTasks() {
        return categorisedTasks;
    }

    public List<Task> getUncategorisedTasks() {
        return uncategorisedTasks;
    }
}
