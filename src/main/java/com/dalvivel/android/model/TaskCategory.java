/*
 * Holds a task category as a Realm model with an id, a name and a color index, built from a
 * TaskCategoryDTO, through Builder, or empty for the parcel reader. The public getters and setters
 * go through the realmGet$/realmSet$ pairs, which by default read and write the plain fields.
 * Builder collects values, and build passes itself to the private constructor, which copies them
 * through the setters.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.TaskCategoryDTO;

import io.realm.RealmObject;
import app.realm.TaskCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TaskCategory extends RealmObject implements TaskCategoryRealmProxyInterface {
    /**
     * Boxed so a category can exist without an id, which Builder leaves null unless set and the
     * parcel format keeps distinct from 0.
     */
    public Long id;

    public int colorIndex;
    public String name;

    public TaskCategory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public TaskCategory(TaskCategoryDTO dto) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(dto.getId());
        realmSet$name(dto.getName());
        realmSet$colorIndex(dto.getColorIndex());
    }

    /**
     * Sets fields through the public setters, which route to realmSet$, and only then runs the
     * proxy hook.
     */
    private TaskCategory(Builder builder) {
        setId(builder.id);
        setName(builder.name);
        setColorIndex(builder.colorIndex);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getColorIndex() {
        return realmGet$colorIndex();
    }

    public Long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Setters delegate to realmSet$ so that an overriding proxy accessor receives the value.
     */
    public void setColorIndex(int colorIndex) {
        realmSet$colorIndex(colorIndex);
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public int realmGet$colorIndex() {
        return colorIndex;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$colorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void realmSet$id(Long id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    /**
     * Builds task categories
     */
    public static final class Builder {
        private Long id;
        private String name;
        /**
         * Defaults to 0, and id to null, when build is called without setting them.
         */
        private int colorIndex;

        public Builder() {
        }

        /**
         * set the id
         *
         * @param id persistent id
         * @return builder
         */
        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        /**
         * set the name
         *
         * @param name name of the category
         * @return builder
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * set the color index
         *
         * @param colorIndex color index
         * @return builder
         */
        public Builder colorIndex(int colorIndex) {
            this.colorIndex = colorIndex;
            return this;
        }

        /**
         * build the task category
         *
         * @return task category
         */
        public TaskCategory build() {
            // Each call creates a new category from the builder's current values, so one builder
            // can produce several categories.
            return new TaskCategory(this);
        }
    }
}
