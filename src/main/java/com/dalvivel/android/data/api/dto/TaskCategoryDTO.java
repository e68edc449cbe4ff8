/*
 * Task category as exchanged with the server.
 */
package com.dalvivel.android.data.api.dto;

/**
 * Task category payload; built with only a name and colour index when a category is created.
 */
public class TaskCategoryDTO {

    private int colorIndex;
    private Long id;
    private String name;

    public int getColorIndex() {
        return colorIndex;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The builder has no id, so a built category always has a null id. A colorIndex left unset is
     * 0.
     */
    public static final class Builder {
        private int colorIndex;
        private String name;

        public TaskCategoryDTO build() {
            TaskCategoryDTO taskCategoryDTO = new TaskCategoryDTO();
            taskCategoryDTO.colorIndex = colorIndex;
            taskCategoryDTO.name = name;
            return taskCategoryDTO;
        }

        public Builder colorIndex(int colorIndex) {
            this.colorIndex = colorIndex;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }
    }
}
